package com.facebook.ads;

/**
 * Stand-in for the ad network's Ad: any ad that loads.
 */
public interface Ad {
}
