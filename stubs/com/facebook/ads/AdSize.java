package com.facebook.ads;

/**
 * Stand-in for the ad network's AdSize: the 50 dp banner.
 */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
