package com.facebook.ads;

/**
 * Stand-in for the ad network's AdSettings. With no network there are no test devices to add.
 */
public class g {

    /** Adds a test device. */
    public static void a(String deviceHash) {
    }
}
