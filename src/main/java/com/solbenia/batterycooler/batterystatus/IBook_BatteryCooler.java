package com.solbenia.batterycooler.batterystatus;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

/**
 * Application that installs MultiDex first and starts the push library with a handler for opened
 * notifications. It also holds the one field through which the battery receiver tracks its current
 * registration across alarm ticks.
 */
public class IBook_BatteryCooler extends Application {
    // The battery receiver that the last alarm tick registered, if any
    IBook_BatteryReciever batteryReceiver;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so secondary dex classes are available before
        // the push library is started.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        OneSignal.startInit(this).setNotificationOpenedHandler(new NotificationOpenedListener()).a(true).init();
    }

    private class NotificationOpenedListener implements OneSignal.NotificationOpenedHandler {
        private NotificationOpenedListener() {
        }

        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
            // The handler only logs; the value read from the notification's extra data is never
            // used to start anything.
            String activityToLaunch;
            OSNotificationAction.ActionType actionType = result.action.type;
            JSONObject data = result.notification.payload.additionalData;
            // Logs only when the extra data exists and has a "Battery" key.
            if (!(data == null || (activityToLaunch = data.optString("Battery", null)) == null)) {
                Log.i("OneSignalExample", "Battery set with value: " + activityToLaunch);
            }
            if (actionType == OSNotificationAction.ActionType.ActionTaken) {
                Log.i("OneSignalExample", "Button pressed with id: " + result.action.actionID);
            }
        }
    }
}
