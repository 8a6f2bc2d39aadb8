package com.facebook.ads;

/**
 * Stand-in for the ad network's AdError. The stand-in's loads never fail.
 */
public class AdError {
}
