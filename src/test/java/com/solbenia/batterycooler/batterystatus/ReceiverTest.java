/*
 * Exercises IBook_BatteryReciever through the application: boot schedules a repeating alarm whose
 * tick leads to a temperature notification with id 0, power connection posts notification 1 and
 * may open IBook_ProtectActivity, and flags in BC_FUTUREAPPS gate each step. Notifications and
 * registered receivers are read back from Robolectric's shadows.
 */
package com.solbenia.batterycooler.batterystatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.PowerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class ReceiverTest {

    final Application app = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = app.getSharedPreferences("BC_FUTUREAPPS", 0);
    final ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));

    /**
     * Idling the main looper lets the receivers run before the test asserts.
     */
    void broadcast(String action) {
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The alarm's tick, then a battery broadcast of 38.5 °C. */
    static void tickThenBattery(Context context) {
        // The tick's intent carries no action, matching the saved alarm intent checked below;
        // sendBattery takes the temperature in tenths.
        new IBook_BatteryReciever().onReceive(context, new Intent());
        DashboardTest.sendBattery(context, 50, 2, 385, 4000);
    }

    String title(int id) {
        return notifications.getNotification(id).extras.getString(Notification.EXTRA_TITLE);
    }

    @Test
    public void bootSchedulesTheTickThatPostsTheTemperatureAndPowerOpensProtection() {
        broadcast(Intent.ACTION_BOOT_COMPLETED);
        ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        // The tick repeats every 30000 ms, that is every 30 seconds.
        assertEquals(30000, alarm.interval);
        Intent tick = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(IBook_BatteryReciever.class.getName(), tick.getComponent().getClassName());
        assertNull(tick.getAction());

        prefs.edit().putBoolean("Celcius", false).commit();
        tickThenBattery(app);
        // With Celcius off, 38.5 °C shows as 38.5 × 9 / 5 + 32 = 101.3 °F.
        assertEquals("Battery Temperature: 101.3 °F", title(0));

        broadcast(Intent.ACTION_POWER_CONNECTED);
        assertEquals("You are connected to Power", title(1));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(IBook_ProtectActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("From_reciver", false));

        broadcast(Intent.ACTION_POWER_DISCONNECTED);
        // Unplugging removes both the power notification and the temperature notification.
        assertEquals(0, notifications.size());
    }

    @Test
    public void theTickListensOnlyWithTheScreenOnOutOfPowerSaveAndTheNotificationOn() {
        ShadowPowerManager power = shadowOf(app.getSystemService(PowerManager.class));
        // Each of the three gated ticks (screen off, power save on, notification off) must post
        // nothing.
        power.setIsInteractive(false);
        tickThenBattery(app);
        power.setIsInteractive(true);
        power.setIsPowerSaveMode(true);
        tickThenBattery(app);
        power.setIsPowerSaveMode(false);
        prefs.edit().putBoolean("showTempNotification", false).commit();
        tickThenBattery(app);
        assertEquals(0, notifications.size());

        prefs.edit().putBoolean("showTempNotification", true).commit();
        tickThenBattery(app);
        assertEquals(1, notifications.size());
        // A second tick must not add another battery listener: exactly one registered receiver
        // handles ACTION_BATTERY_CHANGED.
        tickThenBattery(app);
        assertEquals(1, shadowOf(app).getRegisteredReceivers().stream()
                .filter(registered -> registered.intentFilter.hasAction(Intent.ACTION_BATTERY_CHANGED)).count());
    }

    @Test
    public void theTemperatureIconFollowsItsRangeAndTheLightIsRedOnlyAbove42() {
        // Each case gives a temperature in tenths, the expected icon and the LED colour: 42.0 °C
        // still takes ticker_4 with no light, and 42.1 °C is the first to take ticker_5 and red.
        int[][] cases = {{270, R.drawable.ticker_1, 0}, {320, R.drawable.ticker_2, 0}, {370, R.drawable.ticker_3, 0},
                {420, R.drawable.ticker_4, 0}, {421, R.drawable.ticker_5, 0xFF0000}};
        for (int[] c : cases) {
            // Handing ACTION_BATTERY_CHANGED straight to the receiver posts notification 0 without
            // any tick.
            new IBook_BatteryReciever().onReceive(app, new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("temperature", c[0]));
            Notification n = notifications.getNotification(0);
            assertEquals(c[1], n.getSmallIcon().getResId());
            assertEquals(c[2], n.ledARGB);
        }
    }

    @Test
    public void powerWithProtectionOffOnlyNotifies() {
        prefs.edit().putBoolean("openProtectionCheck", false).commit();
        broadcast(Intent.ACTION_POWER_CONNECTED);
        assertEquals(1, notifications.size());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
