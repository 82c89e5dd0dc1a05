// Stand-in for the ad service's interstitial: no ad ever loads, so isAdLoaded stays false, show
// does nothing and no listener callback fires by itself.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadAdConfig config) {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }

    public void destroy() {
    }

    public static class LoadConfigBuilder {
        /**
         * Drops the listener, which the real builder keeps.
         */
        public LoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            return this;
        }

        public LoadAdConfig build() {
            return new LoadAdConfig();
        }
    }

    public static class LoadAdConfig {
    }
}
