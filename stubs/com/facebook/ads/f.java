package com.facebook.ads;

/**
 * Stand-in for the ad network's AdListener: a(ad) loaded, a(ad, error) failed; b and c are the
 * network's other events, which the stand-in never sends.
 */
public interface f {
    void a(Ad ad);

    void a(Ad ad, AdError error);

    void b(Ad ad);

    void c(Ad ad);
}
