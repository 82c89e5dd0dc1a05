package com.beldelio.aungbarlay;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * The interstitial listener that LuckyNumber.loadFacebookAds registers. btnCalculateClicked shows
 * the interstitial instead of the result, so dismissing it is what shows the result.
 */
public final class LuckyNumberInterstitialListener implements InterstitialAdListener {
    /**
     * The result is shown on this activity once the interstitial is dismissed.
     */
    private final LuckyNumber activity;

    public LuckyNumberInterstitialListener(LuckyNumber activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // btnCalculateClicked skips the result when the ad shows, so without this call the result
        // never appears.
        activity.showResult();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // A failed load is only logged. adError may be null, hence the check.
        Log.d("", "Interstitial ad failed to load: " + (adError == null ? null : adError.getErrorMessage()));
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    /**
     * Nothing happens on load; btnCalculateClicked decides when to show the ad.
     */
    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
