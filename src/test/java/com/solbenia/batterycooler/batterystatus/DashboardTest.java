/*
 * Tests IBook_MainActivity by sending it ACTION_BATTERY_CHANGED broadcasts and checking its text
 * views, spoken text, graph, stored preferences and the activities it starts. sendBattery sends a
 * broadcast and idles the main looper so the receiver runs before the checks. The temperature unit
 * is kept in the BC_FUTUREAPPS preferences under Celcius, and clicking the temperature view flips
 * it. Button and menu tests clear the started-activity queue first, then take one intent per
 * action with nextStarted, so each check sees only what the preceding action started.
 */
package com.solbenia.batterycooler.batterystatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    static IBook_MainActivity startDashboard() {
        return Robolectric.buildActivity(IBook_MainActivity.class).setup().get();
    }

    /** Sends a battery broadcast with the given temperature (tenths of °C) and voltage (mV). */
    static void sendBattery(Context context, int level, int status, int temperature, int voltage) {
        // Scale is fixed at 100, so level is the percentage; the plug, health and technology
        // extras are fixed too, which gives "AC", "Good" and " Li-ion" in the views.
        context.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("present", true)
                .putExtra("level", level).putExtra("scale", 100).putExtra("status", status)
                .putExtra("plugged", BatteryManager.BATTERY_PLUGGED_AC).putExtra("health", BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra("temperature", temperature).putExtra("voltage", voltage).putExtra("technology", "Li-ion"));
        // The broadcast reaches the receiver only when the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Intent nextStarted() {
        // Takes the oldest started intent off the queue, or null if there is none; each call
        // consumes one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void dashboardFillsFromEachBroadcastSpeaksGraphsAndSwitchesTheSavedUnit() {
        IBook_MainActivity dashboard = startDashboard();
        sendBattery(dashboard, 45, BatteryManager.BATTERY_STATUS_CHARGING, 315, 4000);
        assertEquals("AC Charging 45%", text(dashboard, R.id.chargingTextView));
        // Remaining time works out to 270 s per percent: 45 * 270 = 12150 s, shown as 3 h 22 m 30
        // s.
        assertEquals("3 h 22 m 30 s left", text(dashboard, R.id.time));
        assertEquals("Good", text(dashboard, R.id.batteryStatusView));
        // Temperature arrives in tenths of a degree: 315 gives 31.5 °C.
        assertEquals("31.5 °C", text(dashboard, R.id.tempTextView));
        // Capacity shows 10 mah per percent, so 45 gives 450.
        assertEquals("450 mah", text(dashboard, R.id.capacityTextView));
        assertEquals("4000 mV", text(dashboard, R.id.voltageTextView));
        assertEquals(" Li-ion", text(dashboard, R.id.batteryTypeTextView));

        // Speech starts only after the engine reports SUCCESS, so the listener is invoked by hand;
        // the three phrases repeat the values just shown.
        shadowOf(dashboard.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(Arrays.asList("Welcome, Battery is 45 percent charged.", "Temperature is, 31.5, degrees Celcius.",
                "You battery will last, approximately, 3 hours, 22 minutes and 30 seconds"), shadowOf(dashboard.tts).getSpokenTextList());

        // After one second of looper time the graph holds a sample whose newest value is the last
        // temperature, 31.5.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(31.5f, dashboard.graphView.values.get(dashboard.graphView.values.size() - 1), 0);

        // The click switches to Fahrenheit, 31.5 * 9 / 5 + 32 = 88.7, and stores Celcius as false.
        dashboard.findViewById(R.id.tempTextView).performClick();
        assertEquals("88.7 °F", text(dashboard, R.id.tempTextView));
        assertFalse(dashboard.getSharedPreferences("BC_FUTUREAPPS", 0).getBoolean("Celcius", true));
    }

    @Test
    public void levelIsTakenOutOfScaleAndANewDashboardKeepsTheSavedUnit() {
        // commit writes the unit before the dashboard starts and reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("BC_FUTUREAPPS", 0).edit().putBoolean("Celcius", false).commit();
        IBook_MainActivity dashboard = startDashboard();
        // Only level, scale and temperature are sent: 45 out of 50 is 90%, which also gives 6 h 45
        // m 0 s (90 * 270 s) and 900 mah.
        dashboard.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("present", true)
                .putExtra("level", 45).putExtra("scale", 50).putExtra("temperature", 315));
        shadowOf(Looper.getMainLooper()).idle();
        // With no status or plug extras, the text begins with a space and reads Unknown.
        assertEquals(" Unknown 90%", text(dashboard, R.id.chargingTextView));
        assertEquals("6 h 45 m 0 s left", text(dashboard, R.id.time));
        assertEquals("900 mah", text(dashboard, R.id.capacityTextView));
        // The stored unit applies from the first reading, without any click.
        assertEquals("88.7 °F", text(dashboard, R.id.tempTextView));
    }

    @Test
    public void fullHotAndHighVoltageWarningsAreSpokenOnlyInTheirConditions() {
        IBook_MainActivity dashboard = startDashboard();
        // These sit just below each limit: level 98 while charging, 100 with status FULL, 39.9 °C
        // and 4600 mV, and none of them is spoken.
        sendBattery(dashboard, 98, BatteryManager.BATTERY_STATUS_CHARGING, 399, 4600);
        sendBattery(dashboard, 100, BatteryManager.BATTERY_STATUS_FULL, 399, 4600);
        assertTrue(shadowOf(dashboard.tts).getSpokenTextList().isEmpty());

        // At 99 while charging, 40.0 °C and 4601 mV, each warning is spoken with the charger
        // advice; discharging at the same values gives the short forms without it.
        sendBattery(dashboard, 99, BatteryManager.BATTERY_STATUS_CHARGING, 400, 4601);
        sendBattery(dashboard, 50, BatteryManager.BATTERY_STATUS_DISCHARGING, 400, 4601);
        assertEquals(Arrays.asList("Battery is full.Please disconnect charger.", "High battery temperature.Please disconnect charger",
                "High voltage.Please disconect charger", "High battery temperature", "High voltage"), shadowOf(dashboard.tts).getSpokenTextList());
        // 40.0 °C also marks the status as hot.
        assertEquals("battery is hot", text(dashboard, R.id.batterytemp_status));
    }

    @Test
    public void dashboardButtonsOpenTheirScreensDialogsAndTheAlarmAndPromptsRun() {
        IBook_MainActivity dashboard = startDashboard();
        AlarmManager alarms = (AlarmManager) dashboard.getSystemService(Context.ALARM_SERVICE);
        // The repeating alarm is scheduled at start with a 120000 ms, two-minute interval.
        assertEquals(120000, shadowOf(alarms).getNextScheduledAlarm().getIntervalMs());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The rater's launch count is read only after a second of looper time has run, and is then
        // 1.
        assertEquals(1, dashboard.getSharedPreferences("futureapps_bc_apprater", 0).getLong("launch_count", 0));
        // Drops the intents started during setup, so nextStarted sees only the clicks below.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        dashboard.findViewById(R.id.coolDown).performClick();
        assertEquals(IBook_CoolDownActivity.class.getName(), nextStarted().getComponent().getClassName());
        // With show_demo unset, the protection button opens IBook_ProtectionActivity; once it is
        // stored as false, the same button opens IBook_ProtectActivity.
        dashboard.findViewById(R.id.protection).performClick();
        assertEquals(IBook_ProtectionActivity.class.getName(), nextStarted().getComponent().getClassName());
        dashboard.getSharedPreferences("BC_FUTUREAPPS", 0).edit().putBoolean("show_demo", false).commit();
        dashboard.findViewById(R.id.protection).performClick();
        assertEquals(IBook_ProtectActivity.class.getName(), nextStarted().getComponent().getClassName());
        dashboard.findViewById(R.id.saver).performClick();
        // The saver button starts the system battery saver settings by action rather than by
        // class.
        assertEquals(Settings.ACTION_BATTERY_SAVER_SETTINGS, nextStarted().getAction());

        dashboard.findViewById(R.id.voltageTextView).performClick();
        assertEquals("Battery Voltage", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView12)).getText().toString());
        dashboard.findViewById(R.id.capacityTextView).performClick();
        // No broadcast has arrived in this test, so the remaining capacity is 0 out of the 1000
        // mah total.
        assertEquals("Remaining 0 mah out of 1000 mah. Today 5000 mah battery is considered as powerful",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView13)).getText().toString());

        // Back does not finish the dashboard; it shows the exit dialog, whose native ad container
        // holds one view.
        dashboard.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dashboard.exitDialog.isShowing());
        assertEquals(1, ((LinearLayout) dashboard.exitDialogView.findViewById(R.id.native_ad_fb)).getChildCount());
    }

    @Test
    public void menuItemsOpenSettingsStoreUsageShareProtectionAndTheLink() {
        IBook_MainActivity dashboard = startDashboard();
        // A SIM country of IN makes the menu include item 24, which is selected at the end.
        shadowOf((TelephonyManager) dashboard.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("IN");
        Menu menu = new RoboMenu(dashboard);
        dashboard.onCreateOptionsMenu(menu);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The app's store details path, reused in the rate link and the share text.
        String details = "details?id=" + dashboard.getPackageName();

        dashboard.onOptionsItemSelected(menu.findItem(R.id.settings));
        assertEquals(IBook_SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Rate opens the market link and shows a toast.
        dashboard.onOptionsItemSelected(menu.findItem(R.id.rate));
        assertEquals("market://" + details, nextStarted().getDataString());
        assertEquals("Thank you! please consider 5 stars to support us!", ShadowToast.getTextOfLatestToast());
        dashboard.onOptionsItemSelected(menu.findItem(R.id.battStats));
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, nextStarted().getAction());
        dashboard.onOptionsItemSelected(menu.findItem(R.id.share));
        assertTrue(nextStarted().getStringExtra(Intent.EXTRA_TEXT).endsWith(details));
        // Item -11 is the protection entry and opens IBook_ProtectActivity.
        dashboard.onOptionsItemSelected(menu.findItem(-11));
        assertEquals(IBook_ProtectActivity.class.getName(), nextStarted().getComponent().getClassName());
        dashboard.onOptionsItemSelected(menu.findItem(24));
        assertEquals("http://amzn.to/2rspf2U", nextStarted().getDataString());
    }

    @Test
    public void rateFallsBackToTheWebListingWithoutAStore() {
        Context app = RuntimeEnvironment.getApplication();
        String web = "http://play.google.com/store/apps/details?id=" + app.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With activity checking on, starting an intent that nothing resolves throws; only the web
        // listing resolves here, to the browser, so the market link fails and the handler falls
        // back to the web URL.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        // Called directly with the application context and the rate item ID, with no activity
        // involved.
        MenuActionHandler.handleMenuAction(app, R.id.rate);
        assertEquals(web, nextStarted().getDataString());
    }

    @Test
    public void menuHoldsSaverAndProtectionAndTheLinkOnlyForIndianSims() {
        IBook_MainActivity dashboard = startDashboard();
        Menu menu = new RoboMenu(dashboard);
        dashboard.onCreateOptionsMenu(menu);
        // Items -10 and -11 are present with no SIM country set; 24 appears only with the IN
        // country code.
        assertNotNull(menu.findItem(-10));
        assertNotNull(menu.findItem(-11));
        assertNull(menu.findItem(24));

        // The lowercase code also adds item 24, as the uppercase one does in the menu test, so the
        // match ignores case.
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

        // Before the unlock, the saver item only shows the unlock dialog and starts nothing.
        dashboard.onOptionsItemSelected(menu.findItem(-10));
        AlertDialog unlock = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Unlock on demand battery protection for FREE", shadowOf(unlock).getTitle().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // After the positive button is pressed, the same item opens the battery saver settings.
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
        // 34.5 °C reads as ok; 33.5 °C right after it reads as cool, so the earlier status does
        // not keep it at ok.
        sendBattery(dashboard, 50, BatteryManager.BATTERY_STATUS_DISCHARGING, 345, 4000);
        assertEquals("battery is ok", status.getText().toString());
        sendBattery(dashboard, 50, BatteryManager.BATTERY_STATUS_DISCHARGING, 335, 4000);
        assertEquals("battery is cool", status.getText().toString());
    }
}
