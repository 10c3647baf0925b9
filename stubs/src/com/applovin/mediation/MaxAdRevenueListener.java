// Stand-in for AppLovin MAX: no ad ever fills, so no revenue is ever paid.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
