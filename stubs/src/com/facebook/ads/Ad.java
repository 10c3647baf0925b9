// Stand-in for Audience Network: no ad ever fills. Every load reports "No fill" to its listener's onError.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Ad declares no methods in this stub, while the SDK's Ad declares loadAd, destroy and
 * getPlacementId.
 */
public interface Ad {
    class LoadConfigBuilder {
        private AdListener listener;

        public LoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return new LoadAdConfig(listener);
        }
    }

    class LoadAdConfig {
        private final AdListener listener;

        LoadAdConfig(AdListener listener) {
            this.listener = listener;
        }

        void noFill(Ad ad) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) {
                    listener.onError(ad, new AdError(1001, "No fill"));
                }
            });
        }
    }
}
