package com.solbenia.batterycooler.batterystatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    static IBook_MainActivity startDashboard() {
        return Robolectric.buildActivity(IBook_MainActivity.class).setup().get();
    }

    /** Sends a battery broadcast with the given temperature (tenths of °C) and voltage (mV). */
    static void sendBattery(Context context, int level, int status, int temperature, int voltage) {
        context.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("present", true)
                .putExtra("level", level).putExtra("scale", 100).putExtra("status", status)
                .putExtra("plugged", BatteryManager.BATTERY_PLUGGED_AC).putExtra("health", BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra("temperature", temperature).putExtra("voltage", voltage).putExtra("technology", "Li-ion"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void menuHoldsSaverAndProtectionAndTheLinkOnlyForIndianSims() {
        IBook_MainActivity dashboard = startDashboard();
        Menu menu = new RoboMenu(dashboard);
        dashboard.onCreateOptionsMenu(menu);
        assertNotNull(menu.findItem(-10));
        assertNotNull(menu.findItem(-11));
        assertNull(menu.findItem(24));

        shadowOf((TelephonyManager) dashboard.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("in");
        menu = new RoboMenu(dashboard);
        dashboard.onCreateOptionsMenu(menu);
        assertNotNull(menu.findItem(24));
    }

    @Test
    public void batterySaverItemOpensTheSaverOnlyAfterTheUnlock() {
        IBook_MainActivity dashboard = startDashboard();
        Menu menu = new RoboMenu(dashboard);
        dashboard.onCreateOptionsMenu(menu);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        dashboard.onOptionsItemSelected(menu.findItem(-10));
        AlertDialog unlock = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Unlock on demand battery protection for FREE", shadowOf(unlock).getTitle().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        unlock.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.onOptionsItemSelected(menu.findItem(-10));
        assertEquals("android.settings.BATTERY_SAVER_SETTINGS",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void a33DegreeReadingCountsAsCoolWhateverCameBefore() {
        IBook_MainActivity dashboard = startDashboard();
        TextView status = dashboard.findViewById(R.id.batterytemp_status);
        sendBattery(dashboard, 50, BatteryManager.BATTERY_STATUS_DISCHARGING, 345, 4000);
        assertEquals("battery is ok", status.getText().toString());
        sendBattery(dashboard, 50, BatteryManager.BATTERY_STATUS_DISCHARGING, 335, 4000);
        assertEquals("battery is cool", status.getText().toString());
    }
}
