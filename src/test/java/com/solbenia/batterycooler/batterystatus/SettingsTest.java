/*
 * Opens IBook_SettingsActivity with its speaker ready and checks that each control writes its key
 * to BC_FUTUREAPPS and acts at once. The voice bars reset pitch and rate and speak a sample, and
 * the display button opens the system display settings or shows a toast. The notification switch
 * sets or cancels the 30-second tick alarm.
 */
package com.solbenia.batterycooler.batterystatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.widget.CompoundButton;

import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Idling 10 ms runs work the screen posts on opening, and the speaker must get SUCCESS from
     * its init listener before it speaks; both tests rely on this.
     */
    static IBook_SettingsActivity open() {
        IBook_SettingsActivity s = Robolectric.buildActivity(IBook_SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        shadowOf(s.speaker).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return s;
    }

    @Test
    public void eachChoiceIsSavedTheBarsSpeakASampleAndDisplayOpensOrToasts() {
        IBook_SettingsActivity s = open();
        SharedPreferences prefs = s.getSharedPreferences("BC_FUTUREAPPS", 0);
        ((CompoundButton) s.findViewById(R.id.toggleButton)).setChecked(true);
        s.protectionCheck.setChecked(false);
        assertEquals("You still can open protection through notification", ShadowToast.getTextOfLatestToast());
        s.speakSwitch.setChecked(false);
        s.pitchBar.setProgress(100);
        s.speedBar.setProgress(25);
        assertTrue(prefs.getBoolean("locale", false));
        assertFalse(prefs.getBoolean("openProtectionCheck", true));
        assertFalse(prefs.getBoolean("speakBatteryDetails", true));
        assertEquals(100, prefs.getInt("pitchBar", 0));
        assertEquals(25, prefs.getInt("speedBar", 0));
        assertEquals(Locale.US, shadowOf(s.speaker).getCurrentLanguage());
        // Pitch and rate are kept times 100 in mParams, so progress 100 and 25 come out as pitch
        // 2.0 and rate 0.5.
        Bundle voice = ReflectionHelpers.getField(s.speaker, "mParams");
        assertEquals(200, voice.getInt("pitch"));
        assertEquals(50, voice.getInt("rate"));
        // Each bar change speaks the sample once, so the two changes give two samples.
        assertEquals(Arrays.asList("This is how I will speak", "This is how I will speak"), shadowOf(s.speaker).getSpokenTextList());

        s.displayButton.performClick();
        assertEquals(Settings.ACTION_DISPLAY_SETTINGS, shadowOf(s).getNextStartedActivity().getAction());
        // With checkActivities on, Robolectric throws when no activity resolves the intent, so the
        // second click takes the toast path.
        shadowOf(s.getApplication()).checkActivities(true);
        s.displayButton.performClick();
        assertEquals("Unable to featch display settings in your phone", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theNotificationSwitchSetsTheTickAndOffCancelsItAndKeepsNotification0Off() {
        IBook_SettingsActivity s = open();
        SharedPreferences prefs = s.getSharedPreferences("BC_FUTUREAPPS", 0);
        // Switching off first makes the switch to on a real change, because a CompoundButton calls
        // its listener only when its state changes.
        s.notificationCheck.setChecked(false);
        s.notificationCheck.setChecked(true);
        assertTrue(prefs.getBoolean("showTempNotification", false));
        ScheduledAlarm alarm = shadowOf(s.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        assertEquals(30000, alarm.interval);
        assertEquals(IBook_BatteryReciever.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        ShadowNotificationManager notifications = shadowOf(s.getSystemService(NotificationManager.class));
        // A tick followed by a 38.5 °C reading posts notification 0 while the switch is on.
        ReceiverTest.tickThenBattery(s.getApplication());
        assertNotNull(notifications.getNotification(0));
        s.notificationCheck.setChecked(false);
        assertFalse(prefs.getBoolean("showTempNotification", true));
        assertTrue(shadowOf(alarm.operation).isCanceled());
        assertNull(notifications.getNotification(0));
        // After switching off, a 40.1 °C reading still posts nothing.
        DashboardTest.sendBattery(s.getApplication(), 50, 2, 401, 4000);
        assertNull(notifications.getNotification(0));
    }
}
