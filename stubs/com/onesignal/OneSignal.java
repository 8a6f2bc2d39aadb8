package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the push service's client, with no server: init registers the handler for opened
 * notifications, and openNotification plays the push service's part by handing it an opened
 * notification.
 */
public class OneSignal {
    private static NotificationOpenedHandler openedHandler;

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    /** The init builder. */
    public static class Builder {
        private NotificationOpenedHandler handler;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        /** A boolean setting of the push service; the stand-in has nothing it applies to. */
        public Builder a(boolean setting) {
            return this;
        }

        /** Registers. */
        public void init() {
            // Only stores the handler, replacing any earlier one; the OneSignal SDK's init also
            // starts the client and registers the device for push.
            openedHandler = handler;
        }
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    /** Hands an opened notification to the registered handler, as the push service does. */
    public static void openNotification(OSNotificationOpenResult result) {
        if (openedHandler != null) {
            openedHandler.notificationOpened(result);
        }
    }
}
