package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad network's InterstitialAd, with no network: a load is filled at once, posted
 * to the main thread; there is no ad to show.
 */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    /** Shows the ad; true when one was loaded. */
    public boolean show() {
        // Returns the load flag only: nothing appears and onInterstitialDisplayed is never sent,
        // where the SDK shows the ad full screen.
        return loaded;
    }
}
