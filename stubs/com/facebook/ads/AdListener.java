package com.facebook.ads;

/**
 * Stand-in for the ad network's AdListener. The stand-in only ever sends onAdLoaded; the other
 * events need the network.
 */
public interface AdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
