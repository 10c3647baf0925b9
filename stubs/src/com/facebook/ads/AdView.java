// Stand-in for Audience Network: no ad ever fills. A banner is an empty view whose load fails.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    /**
     * The placement id and size are dropped here, unlike in the SDK.
     */
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadAdConfig config) {
        config.noFill(this);
    }
}
