// Stand-in for AppLovin MAX: no ad ever fills, so no MaxAd ever exists.
package com.applovin.mediation;

/**
 * MaxAd declares no methods in this stub, unlike the SDK's, which offers getters such as
 * getAdUnitId.
 */
public interface MaxAd {
}
