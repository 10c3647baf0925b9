// Stand-in for Google Mobile Ads: no ad ever fills. Every load ends with this error.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
