// Stand-in for SafeDK's ad bridge: it does only the call it wraps.
package com.safedk.android.internal.special;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class SpecialsBridge {
    public static void interstitialAdShow(InterstitialAd ad, Activity activity) {
        ad.show(activity);
    }
}
