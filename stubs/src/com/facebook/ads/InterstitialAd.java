// Stand-in for Audience Network: no ad ever fills. An interstitial load always fails.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadAdConfig config) {
        config.noFill(this);
    }

    /**
     * This is empty here, while the SDK's show displays a loaded interstitial.
     */
    public void show() {
    }
}
