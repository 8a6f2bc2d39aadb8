package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad network's InterstitialAd, with no network: a load is filled at once, posted
 * to the main thread; there is no ad to show.
 */
public class l implements Ad {
    private o listener;
    private boolean loaded;

    public l(Context context, String placementId) {
    }

    /** Sets the listener. */
    public void a(o listener) {
        this.listener = listener;
    }

    /** Loads the ad. */
    public void a() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) {
                listener.a(this);
            }
        });
    }

    /** Shows the ad; true when one was loaded. */
    public boolean b() {
        return loaded;
    }
}
