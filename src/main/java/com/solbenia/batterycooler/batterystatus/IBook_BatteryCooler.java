package com.solbenia.batterycooler.batterystatus;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.onesignal.ab;
import com.onesignal.ac;
import com.onesignal.aj;

import org.json.JSONObject;

public class IBook_BatteryCooler extends Application {
    // The battery receiver that the last alarm tick registered, if any
    IBook_BatteryReciever batteryReceiver;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registers the listener below for opened notifications.
        aj.b(this).a(new NotificationOpenedListener()).a(true).a();
    }

    private class NotificationOpenedListener implements aj.j {
        private NotificationOpenedListener() {
        }

        @Override
        public void a(ac result) {
            String activityToLaunch;
            ab.a_2 actionType = result.b.a;
            JSONObject data = result.a.d.f;
            // optString with a null fallback means a missing key logs nothing.
            if (!(data == null || (activityToLaunch = data.optString("Battery", null)) == null)) {
                Log.i("OneSignalExample", "Battery set with value: " + activityToLaunch);
            }
            if (actionType == ab.a_2.ActionTaken) {
                Log.i("OneSignalExample", "Button pressed with id: " + result.b.b);
            }
        }
    }
}
