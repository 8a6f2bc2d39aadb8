package com.solbenia.batterycooler.batterystatus;

import android.app.ActivityOptions;
import android.app.AlarmManager;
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
 * Handles alarm ticks with a null action, boot, battery changes, and power connect and disconnect.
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
        application.registerReceiver(this, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
    }

    private void showTemperatureNotification(Context context, String Text, double temper) {
        Context context2 = context;
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.cool_down_notification);
        Intent i = new Intent(context2, IBook_CoolDownActivity.class);
        Intent intent = new Intent(context2, IBook_MainActivity.class);
        PendingIntent ip1 = PendingIntent.getActivity(context2, 1, i, 0);
        PendingIntent pi = PendingIntent.getActivity(context2, 1, intent, 0);
        contentView.setTextViewText(R.id.header, "battery temperature is " + Text);
        NotificationManager notificationManager = (NotificationManager) context2.getSystemService("notification");
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context).setAutoCancel(true).setContent(contentView).setContentTitle("Battery Temperature: " + Text).setContentText("Powered by battery cooler app").setSmallIcon(R.drawable.temp).setPriority(1).setOngoing(true).setShowWhen(false).setWhen(System.currentTimeMillis()).setDefaults(-1);
        contentView.setOnClickPendingIntent(R.id.coolDown, ip1);
        contentView.setOnClickPendingIntent(R.id.openApp, pi);
        // 16711680 is 0xFF0000.
        if (temper > 42.0d) {
            mBuilder.setLights(16711680, 500, 500);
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
        // Id 0 makes each reading replace the previous temperature notification. The status
        // notification uses id 1.
        notificationManager.notify(0, mBuilder.build());
    }

    private void showStatusNotification(Context context, String Text, String subText) {
        Context context2 = context;
        Intent OpenWindow = new Intent(context2, IBook_ProtectActivity.class);
        // The flags are set before the PendingIntent copies the intent.
        OpenWindow.setFlags(603979776);
        OpenWindow.addFlags(1073741824);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context2).setAutoCancel(true).setSmallIcon(R.drawable.noti_logo).setContentTitle(subText).setContentIntent(PendingIntent.getActivity(context2, 0, OpenWindow, 0)).setContentText(Text);
        ((NotificationManager) context2.getSystemService("notification")).notify(1, mBuilder.build());
    }

    public void onReceive(Context context, Intent intent) {
        Context context2 = context;
        String action = intent.getAction();
        // Both this preference and the Celsius one default to true when unset.
        boolean showTempNotification = context2.getSharedPreferences("BC_FUTUREAPPS", 0).getBoolean("showTempNotification", true);
        if (action == null) {
            // Repeating alarm: listen for battery changes only while the screen is on
            if (showTempNotification) {
                PowerManager powerManager = (PowerManager) context2.getSystemService("power");
                // On API 21 and above, ticks are also skipped in power save mode. Older devices
                // check only the screen.
                if (Build.VERSION.SDK_INT >= 21) {
                    boolean isScreenOn = powerManager.isInteractive();
                    if (isScreenOn) {
                        if (!powerManager.isPowerSaveMode()) {
                            registerBatteryReceiver(context2);
                        }
                    }
                } else if (powerManager.isScreenOn()) {
                    registerBatteryReceiver(context2);
                }
            }
        } else if (action.equals("android.intent.action.BOOT_COMPLETED")) {
            AlarmManager am = (AlarmManager) context2.getSystemService("alarm");
            Intent intent2 = new Intent(context2, IBook_BatteryReciever.class);
            // Repeats every 30000 ms (30 s) from now. The intent has no action, so ticks arrive in
            // the null-action branch.
            am.setRepeating(1, System.currentTimeMillis(), 30000, PendingIntent.getBroadcast(context2, 1111, intent2, 0));
        } else if (action.equals("android.intent.action.BATTERY_CHANGED") && showTempNotification) {
            String CorF = "";
            // The extra is read with a default of 0, so a missing extra shows 0.0.
            int temper = intent.getIntExtra("temperature", 0);
            // The extra is in tenths of a degree Celsius
            if (context2.getSharedPreferences("BC_FUTUREAPPS", 0).getBoolean("Celcius", true)) {
                CorF = String.format("%.1f", new Object[]{Double.valueOf(((double) temper) / 10.0d)}) + " °C";
            } else {
                // A reading of 385 becomes 38.5 °C and 38.5 × 1.8 + 32 = 101.3 °F.
                CorF = String.format("%.1f", new Object[]{Double.valueOf((((double) temper) / 10.0d) * 1.8d + 32.0d)}) + " °F";
            }
            // Thresholds always use Celsius, whatever unit is displayed.
            double temperf = ((double) temper) / 10.0d;
            // Exceptions are swallowed so a failed notification does not end broadcast handling.
            try {
                showTemperatureNotification(context2, CorF, temperf);
            } catch (Exception e) {
            }
        } else if (action.equals("android.intent.action.ACTION_POWER_CONNECTED")) {
            String title = "Tap to open battery protection";
            String status2 = "You are connected to Power";
            showStatusNotification(context2, title, status2);
            boolean check = context2.getSharedPreferences("BC_FUTUREAPPS", 0).getBoolean("openProtectionCheck", true);
            if (check) {
                Intent OpenWindow = new Intent(context2, IBook_ProtectActivity.class);
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which is required to start an
                // activity from a receiver context.
                OpenWindow.setFlags(268435456);
                OpenWindow.addFlags(1073741824);
                OpenWindow.addFlags(32768);
                Bundle bundle = new Bundle();
                bundle.putBoolean("From_reciver", true);
                OpenWindow.putExtras(bundle);
                // ActivityOptions.makeCustomAnimation exists only from API 16.
                if (Build.VERSION.SDK_INT >= 16) {
                    context2.startActivity(OpenWindow, ActivityOptions.makeCustomAnimation(context, R.anim.anim3, R.anim.anim4).toBundle());
                } else {
                    context2.startActivity(OpenWindow);
                }
            }
        } else if (action.equals("android.intent.action.ACTION_POWER_DISCONNECTED")) {
            ((NotificationManager) context2.getSystemService("notification")).cancelAll();
        }
    }
}
