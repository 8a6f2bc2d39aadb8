package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad network's banner AdView, with no network: a plain view of the size's
 * height; a load is filled at once, posted to the main thread.
 */
public class i extends View implements Ad {
    private f listener;

    public i(Context context, String placementId, h size) {
        super(context);
        setMinimumHeight(size.height);
    }

    public void setAdListener(f listener) {
        this.listener = listener;
    }

    /** Loads the ad. */
    public void a() {
        post(() -> {
            if (listener != null) {
                listener.a(this);
            }
        });
    }
}
