// Stand-in for AppLovin MAX: no ad ever fills. A native ad's frame is a plain view.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    /**
     * The binder is ignored in this stub, unlike the SDK's native ad view, which lays out the
     * views the binder names.
     */
    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
    }
}
