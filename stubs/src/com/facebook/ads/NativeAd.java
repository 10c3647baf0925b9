// Stand-in for Audience Network: no ad ever fills. A native ad whose load always fails.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
    }

    /**
     * This is empty in the stub, while the SDK's method ties the views to the ad's clicks and
     * impressions.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
    }
}
