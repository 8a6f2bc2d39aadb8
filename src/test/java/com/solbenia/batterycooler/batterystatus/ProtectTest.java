/*
 * Opens IBook_ProtectActivity through Robolectric and feeds it battery readings via
 * DashboardTest.sendBattery, then checks the text shown, the phrases given to its TextToSpeech and
 * the level graph. A screen opened with the From_reciver extra runs a charging session that ends
 * on unplug, while a plain one keeps updating; both can be open at once and receive the same
 * readings.
 */
package com.solbenia.batterycooler.batterystatus;

import static com.solbenia.batterycooler.batterystatus.DashboardTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ProtectTest {

    /**
     * The BatteryManager status values for charging and discharging, passed as the status of each
     * reading.
     */
    static final int CHARGING = 2, UNPLUGGED = 3;

    /**
     * Idling the main looper after setup runs work the screen posts while opening, before the test
     * sends any reading.
     */
    static ActivityController<IBook_ProtectActivity> open(boolean fromReceiver) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IBook_ProtectActivity.class);
        if (fromReceiver) intent.putExtra("From_reciver", true);
        ActivityController<IBook_ProtectActivity> screen = Robolectric.buildActivity(IBook_ProtectActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void fillsEachReadingSpeaksTheWarningsAndCloses() {
        IBook_ProtectActivity screen = open(false).get();
        // This reading arrives before the speech engine reports SUCCESS, yet its 40 percent and
        // 35.2 degrees are the first two phrases spoken, so the screen keeps it for the greeting;
        // temperature is given in tenths, 352 being 35.2.
        DashboardTest.sendBattery(screen, 40, CHARGING, 352, 4200);
        shadowOf(screen.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Full charge, 40.5 degrees and 4700 mV while charging speak all three disconnect
        // warnings, and the session details span from the first level, 40, to this 100.
        DashboardTest.sendBattery(screen, 100, CHARGING, 405, 4700);
        assertEquals("100%", text(screen, R.id.chargingTextView));
        assertEquals("40.5°C", text(screen, R.id.tempTextView));
        assertEquals("4700 mV", text(screen, R.id.voltageTextView));
        assertTrue(text(screen, R.id.chargingDetails).endsWith("session -   40 - 100%\n\n600 mah filled with this session"));
        // Once unplugged, the same heat and voltage speak only the two short warnings, with no
        // request to disconnect.
        DashboardTest.sendBattery(screen, 50, UNPLUGGED, 405, 4700);
        assertEquals("Not charging..", text(screen, R.id.chargingDetails));
        assertEquals(Arrays.asList("Battery protection is ON. Battery is 40 percent charged.", "Temperature is 35.2 degrees Celcius.",
                "Battery is full.Please disconnect charger.", "High battery temperature.Please disconnect charger",
                "High voltage.Please disconect charger", "High battery temperature", "High voltage"),
                shadowOf(screen.tts).getSpokenTextList());

        screen.findViewById(R.id.close).performClick();
        assertTrue(screen.isFinishing());
        assertTrue(shadowOf(screen.tts).isShutdown());
    }

    @Test
    public void aReceiverSessionGraphsTheLevelAndEndsOnUnplugButAnOnDemandOneGoesOn() {
        // The level before the screen opens comes from the sticky battery broadcast.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("present", true).putExtra("level", 70).putExtra("scale", 100).putExtra("status", CHARGING));
        ActivityController<IBook_ProtectActivity> sessionScreen = open(true);
        IBook_ProtectActivity session = sessionScreen.get(), onDemand = open(false).get();
        assertEquals("Power connected", text(session, R.id.textView5));
        DashboardTest.sendBattery(session, 80, CHARGING, 300, 4200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        // Only the receiver session records graph points: the sticky 70 appears twice before the
        // 80 reading, while the on-demand screen's graph stays empty.
        assertEquals(Arrays.asList(70f, 70f, 80f), session.graphView.values);
        assertTrue(onDemand.graphView.values.isEmpty());

        DashboardTest.sendBattery(session, 79, UNPLUGGED, 300, 4200);
        assertEquals("Power disconnected", text(session, R.id.textView5));
        assertEquals("[ Session summary ]", text(session, R.id.textView4));
        assertTrue(shadowOf(session.tts).isShutdown());
        assertEquals("On demand protection", text(onDemand, R.id.textView5));
        // The 60 percent reading reaches the on-demand screen but leaves the ended session at 79,
        // so the session stops taking readings on unplug.
        DashboardTest.sendBattery(session, 60, CHARGING, 300, 4200);
        assertEquals("79%", text(session, R.id.chargingTextView));
        assertEquals("60%", text(onDemand, R.id.chargingTextView));

        // After destroy no more points are added: ten more minutes leave the three points already
        // taken.
        sessionScreen.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals(3, session.graphView.values.size());
    }
}
