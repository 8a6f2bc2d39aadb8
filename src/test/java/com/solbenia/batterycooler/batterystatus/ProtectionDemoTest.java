/*
 * Opens IBook_ProtectionActivity with saved voice settings and checks that it applies them to its
 * speaker, speaks a sample for each warning button, clears the show_demo flag on opening and
 * leaves for IBook_ProtectActivity by skip or by back.
 */
package com.solbenia.batterycooler.batterystatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ProtectionDemoTest {

    @Test
    public void speaksTheSamplesWithTheSavedVoiceClearsTheDemoAndSkipAndBackOpenProtection() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("BC_FUTUREAPPS", 0);
        // Pitch 100, speed 25 and locale on are the inputs behind the US language and the 200 and
        // 50 checked below.
        prefs.edit().putInt("pitchBar", 100).putInt("speedBar", 25).putBoolean("locale", true).putBoolean("show_demo", true).commit();
        IBook_ProtectionActivity demo = Robolectric.buildActivity(IBook_ProtectionActivity.class).setup().get();
        assertFalse(prefs.getBoolean("show_demo", true));

        shadowOf(demo.speaker).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        for (int id : new int[] {R.id.temp, R.id.fullcharge, R.id.highvoltage}) demo.findViewById(id).performClick();
        assertEquals(Arrays.asList("High battery temperature.Please disconnect charger.",
                "Battery is full.Please disconnect charger.", "High voltage.Please disconect charger."),
                shadowOf(demo.speaker).getSpokenTextList());
        assertEquals(Locale.US, shadowOf(demo.speaker).getCurrentLanguage());
        // TextToSpeech keeps pitch and rate in mParams as the float times 100, so 200 and 50 mean
        // a pitch of 2.0 and a rate of 0.5.
        Bundle voice = ReflectionHelpers.getField(demo.speaker, "mParams");
        assertEquals(200, voice.getInt("pitch"));
        assertEquals(50, voice.getInt("rate"));

        demo.findViewById(R.id.skip).performClick();
        assertTrue(demo.isFinishing());
        // Each getNextStartedActivity call consumes one started intent, so the second check sees
        // only the one started by back.
        assertEquals(IBook_ProtectActivity.class.getName(), shadowOf(demo).getNextStartedActivity().getComponent().getClassName());
        demo.onBackPressed();
        assertEquals(IBook_ProtectActivity.class.getName(), shadowOf(demo).getNextStartedActivity().getComponent().getClassName());
    }
}
