package com.facebook.ads;

/**
 * Stand-in for the ad network's InterstitialAdListener: an AdListener with the display events,
 * which the stand-in never sends.
 */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
