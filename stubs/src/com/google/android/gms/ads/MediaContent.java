// Stand-in for Google Mobile Ads: no ad ever fills. The media of a native ad.
package com.google.android.gms.ads;

/**
 * Has no methods, unlike the real interface.
 */
public interface MediaContent {
}
