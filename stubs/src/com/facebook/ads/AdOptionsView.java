// Stand-in for Audience Network: no ad ever fills. The ad choices badge is an empty view.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdOptionsView extends FrameLayout {
    /**
     * This draws nothing in the stub, while the SDK's AdOptionsView shows the AdChoices icon for
     * the given ad.
     */
    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout layout) {
        super(context);
    }
}
