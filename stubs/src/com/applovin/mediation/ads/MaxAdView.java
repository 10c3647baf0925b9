// Stand-in for AppLovin MAX: no ad ever fills. A banner is an empty view.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.widget.FrameLayout;

public class MaxAdView extends FrameLayout {
    /**
     * The ad unit id is ignored here, while the SDK's banner requests ads for that unit.
     */
    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
    }

    /** No listener can be set, so a failed load has no one to tell. */
    public void loadAd() {
    }
}
