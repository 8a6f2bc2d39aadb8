package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad network's banner AdView, with no network: a plain view of the size's
 * height; a load is filled at once, posted to the main thread.
 */
public class AdView extends View implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        // Takes the height as pixels, not dp as NativeAdView.render does, while the SDK's banner
        // is 50 dp tall.
        setMinimumHeight(size.height);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        post(() -> {
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }
}
