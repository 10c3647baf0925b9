// Stand-in for the AppLovin SDK's helpers: sizes computed from the display.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdkUtils {
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
