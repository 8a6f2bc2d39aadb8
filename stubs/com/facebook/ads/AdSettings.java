package com.facebook.ads;

/**
 * Stand-in for the ad network's AdSettings. With no network there are no test devices to add.
 */
public class AdSettings {

    /**
     * Does nothing in this stub; the Facebook ads SDK records the hash so that device is served
     * test ads.
     */
    public static void addTestDevice(String deviceHash) {
    }
}
