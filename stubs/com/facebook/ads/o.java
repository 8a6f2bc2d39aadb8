package com.facebook.ads;

/**
 * Stand-in for the ad network's InterstitialAdListener: an AdListener with two more events, d and
 * e, which the stand-in never sends.
 */
public interface o extends f {
    void d(Ad ad);

    void e(Ad ad);
}
