// Stand-in for Audience Network: no ad ever fills. Banner sizes.
package com.facebook.ads;

public class AdSize {
    /**
     * This holds no width or height, unlike the SDK's sizes.
     */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
