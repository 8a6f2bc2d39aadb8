package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the push service's client, with no server: init registers the handler for opened
 * notifications, and a(ac) plays the push service's part by handing it an opened notification.
 */
public class aj {
    private static j openedHandler;

    /** Handler for opened notifications. */
    public interface j {
        void a(ac result);
    }

    /** The init builder. */
    public static class Builder {
        private j handler;

        /** Sets the opened-notification handler. */
        public Builder a(j handler) {
            this.handler = handler;
            return this;
        }

        /** A boolean setting of the push service; the stand-in has nothing it applies to. */
        public Builder a(boolean setting) {
            return this;
        }

        /** Registers. */
        public void a() {
            openedHandler = handler;
        }
    }

    public static Builder b(Context context) {
        return new Builder();
    }

    /** Hands an opened notification to the registered handler, as the push service does. */
    public static void a(ac result) {
        if (openedHandler != null) {
            openedHandler.a(result);
        }
    }
}
