/*
 * Holds the ad placement identifiers that FacebookAds reads when it creates its banner and
 * interstitial ads.
 */
package com.solbenia.batterycooler.batterystatus;

public class AdPlacementIds {
    public static String bannerPlacementId="YOUR_BANNER_PLACEMENT_ID";
    public static String interstitialPlacementId="YOUR_INTERSTITIAL_PLACEMENT_ID";
    public static String nativePlacementId="YOUR_NATIVE_PLACEMENT_ID";

}
