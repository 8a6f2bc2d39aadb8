package com.facebook.ads;

/**
 * Stand-in for the ad network's NativeAdListener: a(ad) loaded, onError failed; b, c and d are
 * the network's other events, which the stand-in never sends.
 */
public interface NativeAdListener {
    void a(Ad ad);

    void onError(Ad ad, AdError adError);

    void b(Ad ad);

    void c(Ad ad);

    void d(Ad ad);
}
