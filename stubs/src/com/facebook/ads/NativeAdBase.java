// Stand-in for Audience Network: no ad ever fills. What native and native banner ads share; a load always fails.
package com.facebook.ads;

public abstract class NativeAdBase implements Ad {
    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadAdConfig config) {
        config.noFill(this);
    }

    public void unregisterView() {
    }

    /**
     * These getters give a fixed null or false here, while the SDK returns the loaded ad's assets.
     */
    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return null;
    }
}
