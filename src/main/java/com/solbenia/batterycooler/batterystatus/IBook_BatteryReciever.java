package com.solbenia.batterycooler.batterystatus;

import android.app.ActivityOptions;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

/**
 * Broadcast receiver that drives the battery notifications. Boot completion schedules a repeating
 * alarm whose intent has no action; on each tick, if temperature notifications are enabled and the
 * screen is on, and on API 21 and later power saving is off, the receiver registers itself for
 * battery-changed broadcasts through the application. Battery changes then post or replace the
 * temperature notification, connecting power posts a status notification and may open the
 * protection screen, and disconnecting cancels the app's notifications. Preferences under
 * BC_FUTUREAPPS decide whether to notify, which unit to show and whether to auto-open.
 */
public class IBook_BatteryReciever extends BroadcastReceiver {
    private void registerBatteryReceiver(Context context) {
        // Registered on the application context so the registration outlives this onReceive call.
        // The application keeps the last tick's receiver, which gives way to this one, so that
        // one receiver listens however many ticks come.
        IBook_BatteryCooler application = (IBook_BatteryCooler) context.getApplicationContext();
        if (application.batteryReceiver != null) {
            application.unregisterReceiver(application.batteryReceiver);
        }
        application.batteryReceiver = this;
        // ACTION_BATTERY_CHANGED is sticky, so the new registration also receives the latest
        // battery broadcast right away.
        application.registerReceiver(this, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /**
     * temper is always in Celsius, whatever unit Text shows, and drives the lights and the ticker
     * icon.
     */
    private void showTemperatureNotification(Context context, String Text, double temper) {
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.cool_down_notification);
        Intent i = new Intent(context, IBook_CoolDownActivity.class);
        Intent intent = new Intent(context, IBook_MainActivity.class);
        // Both PendingIntents share request code 1 but target different activities, so they stay
        // distinct.
        PendingIntent ip1 = PendingIntent.getActivity(context, 1, i, 0);
        PendingIntent pi = PendingIntent.getActivity(context, 1, intent, 0);
        contentView.setTextViewText(R.id.header, "battery temperature is " + Text);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context).setAutoCancel(true).setContent(contentView).setContentTitle("Battery Temperature: " + Text).setContentText("Powered by battery cooler app").setSmallIcon(R.drawable.temp).setPriority(Notification.PRIORITY_HIGH).setOngoing(true).setShowWhen(false).setWhen(System.currentTimeMillis()).setDefaults(Notification.DEFAULT_ALL);
        contentView.setOnClickPendingIntent(R.id.coolDown, ip1);
        contentView.setOnClickPendingIntent(R.id.openApp, pi);
        // Above 42.0 the lights blink 500 ms on and 500 ms off; for example, 38.4 picks ticker_4
        // and exactly 42.0 still picks ticker_4.
        if (temper > 42.0d) {
            mBuilder.setLights(0xFF0000, 500, 500);
        }
        // Ticker icon by temperature range in degrees Celsius
        if (temper <= 27.0d) {
            mBuilder.setSmallIcon(R.drawable.ticker_1);
        } else if (temper > 27.0d && temper <= 32.0d) {
            mBuilder.setSmallIcon(R.drawable.ticker_2);
        } else if (temper > 32.0d && temper <= 37.0d) {
            mBuilder.setSmallIcon(R.drawable.ticker_3);
        } else if (temper > 37.0d && temper <= 42.0d) {
            mBuilder.setSmallIcon(R.drawable.ticker_4);
        } else if (temper > 42.0d) {
            mBuilder.setSmallIcon(R.drawable.ticker_5);
        } else {
            mBuilder.setSmallIcon(R.drawable.temp);
        }
        // The fixed id 0 makes each battery update replace the previous temperature notification
        // instead of adding one.
        notificationManager.notify(0, mBuilder.build());
    }

    private void showStatusNotification(Context context, String Text, String subText) {
        Intent OpenWindow = new Intent(context, IBook_ProtectActivity.class);
        // The flags are set before the PendingIntent copies the intent.
        OpenWindow.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        OpenWindow.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // Fixed id 1 keeps a single status notification; auto-cancel removes it when tapped.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context).setAutoCancel(true).setSmallIcon(R.drawable.noti_logo).setContentTitle(subText).setContentIntent(PendingIntent.getActivity(context, 0, OpenWindow, 0)).setContentText(Text);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(1, mBuilder.build());
    }

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // When the preference was never written, temperature notifications count as enabled.
        boolean showTempNotification = context.getSharedPreferences("BC_FUTUREAPPS", 0).getBoolean("showTempNotification", true);
        // Only the alarm intent built below arrives without an action.
        if (action == null) {
            // Repeating alarm: listen for battery changes only while the screen is on
            if (showTempNotification) {
                PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                // On API 21 and later, isInteractive replaces the older isScreenOn, and power-save
                // mode also blocks registration.
                if (Build.VERSION.SDK_INT >= 21) {
                    boolean isScreenOn = powerManager.isInteractive();
                    if (isScreenOn) {
                        if (!powerManager.isPowerSaveMode()) {
                            registerBatteryReceiver(context);
                        }
                    }
                } else if (powerManager.isScreenOn()) {
                    registerBatteryReceiver(context);
                }
            }
        } else if (action.equals(Intent.ACTION_BOOT_COMPLETED)) {
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent2 = new Intent(context, IBook_BatteryReciever.class);
            // RTC does not wake the device, the first alarm fires immediately, then every 30000
            // ms; the same request code and intent make a later boot replace the alarm rather than
            // add another.
            am.setRepeating(AlarmManager.RTC, System.currentTimeMillis(), 30000, PendingIntent.getBroadcast(context, 1111, intent2, 0));
        } else if (action.equals(Intent.ACTION_BATTERY_CHANGED) && showTempNotification) {
            String CorF = "";
            // The extra is missing on other intents, so it defaults to 0, shown as 0.0.
            int temper = intent.getIntExtra("temperature", 0);
            // The extra is in tenths of a degree Celsius
            if (context.getSharedPreferences("BC_FUTUREAPPS", 0).getBoolean("Celcius", true)) {
                // For example, 352 gives "35.2 °C", or 35.2 × 1.8 + 32 = 95.36, shown as "95.4
                // °F"; String.format uses the default locale, so the decimal separator can differ.
                CorF = String.format("%.1f", temper / 10.0d) + " °C";
            } else {
                CorF = String.format("%.1f", temper / 10.0d * 1.8d + 32.0d) + " °F";
            }
            // The Celsius value is kept separately so the thresholds do not depend on the display
            // unit.
            double temperf = temper / 10.0d;
            try {
                showTemperatureNotification(context, CorF, temperf);
            } catch (Exception e) {
            }
        } else if (action.equals(Intent.ACTION_POWER_CONNECTED)) {
            String title = "Tap to open battery protection";
            String status2 = "You are connected to Power";
            // The status notification is posted before the optional auto-open, so it appears even
            // when that preference is off.
            showStatusNotification(context, title, status2);
            boolean check = context.getSharedPreferences("BC_FUTUREAPPS", 0).getBoolean("openProtectionCheck", true);
            if (check) {
                Intent OpenWindow = new Intent(context, IBook_ProtectActivity.class);
                // NEW_TASK is required to start an activity from a receiver context.
                OpenWindow.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                OpenWindow.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                // Combined with NEW_TASK, CLEAR_TASK clears any existing task before the
                // protection screen starts.
                OpenWindow.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Bundle bundle = new Bundle();
                // The From_reciver extra marks this launch as coming from the receiver.
                bundle.putBoolean("From_reciver", true);
                OpenWindow.putExtras(bundle);
                // ActivityOptions.makeCustomAnimation needs API 16; older devices start the screen
                // without the animation.
                if (Build.VERSION.SDK_INT >= 16) {
                    context.startActivity(OpenWindow, ActivityOptions.makeCustomAnimation(context, R.anim.anim3, R.anim.anim4).toBundle());
                } else {
                    context.startActivity(OpenWindow);
                }
            }
        } else if (action.equals(Intent.ACTION_POWER_DISCONNECTED)) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        }
    }
}
