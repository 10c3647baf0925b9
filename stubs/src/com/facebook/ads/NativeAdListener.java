// Stand-in for Audience Network: no ad ever fills, so only onError is ever called.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
