package com.facebook.ads;

/**
 * Stand-in for the ad network's AdSize: a is the 50 dp banner.
 */
public class h {
    public static final h a = new h(50);

    final int height;

    private h(int height) {
        this.height = height;
    }
}
