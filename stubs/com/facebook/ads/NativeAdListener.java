package com.facebook.ads;

/**
 * Stand-in for the ad network's NativeAdListener: an AdListener with the media event, which the
 * stand-in never sends.
 */
public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
