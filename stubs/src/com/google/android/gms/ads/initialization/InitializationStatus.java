// Stand-in for Google Mobile Ads: no ad ever fills. The status handed to the init listener.
package com.google.android.gms.ads.initialization;

/**
 * Empty here; the real status maps adapters to their states.
 */
public class InitializationStatus {
}
