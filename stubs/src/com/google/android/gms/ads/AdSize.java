// Stand-in for Google Mobile Ads: no ad ever fills. Banner sizes.
package com.google.android.gms.ads;

public class AdSize {
    /**
     * This has no width or height, unlike the SDK's AdSize.
     */
    public static final AdSize BANNER = new AdSize();
}
