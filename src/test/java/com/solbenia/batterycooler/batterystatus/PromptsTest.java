/*
 * Drives the rating prompt from AppRater and the share prompt from AppSharePrompt on a bare
 * Activity, counting launches by repeated check calls and reading the outcome from the latest
 * dialog, the next started intent and the apprater preferences. Launch counts build up within a
 * test, so each test's calls must run in order, and clearing the preferences starts the count
 * again.
 */
package com.solbenia.batterycooler.batterystatus;

import static com.solbenia.batterycooler.batterystatus.DashboardTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PromptsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final SharedPreferences prefs = activity.getSharedPreferences("futureapps_bc_apprater", 0);

    /**
     * Calls checkRatingPrompt once per launch and returns the latest dialog Robolectric recorded,
     * or null if none was shown; ShadowDialog keeps that dialog until reset, so a null return
     * means no dialog at all so far.
     */
    private Dialog ratingPromptOnLaunch(int launch) {
        for (int i = 0; i < launch; i++) {
            AppRater.checkRatingPrompt(activity, activity);
        }
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void ratingPromptShowsFromTheThirdLaunchAndANoRatingOpensTheStore() {
        assertNull(ratingPromptOnLaunch(2));
        // Two launches showed nothing, so this single call is the third launch and returns the
        // prompt.
        Dialog prompt = ratingPromptOnLaunch(1);
        prompt.findViewById(R.id.textView9).performClick();
        assertEquals("market://details?id=" + activity.getPackageName(), nextStarted().getDataString());
        assertTrue(prefs.getBoolean("dontshowagain", false));
    }

    @Test
    public void lowRatingOpensTheMailChooserAndLaterStopsThePromptForGood() {
        Dialog prompt = ratingPromptOnLaunch(3);
        ((RatingBar) prompt.findViewById(R.id.ratingBar)).setRating(2);
        prompt.findViewById(R.id.textView9).performClick();
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());

        // Clearing the preferences resets the launch count and the dontshowagain flag, so three
        // more launches bring the prompt back.
        prefs.edit().clear().commit();
        ratingPromptOnLaunch(3).findViewById(R.id.textView8).performClick();
        assertTrue(prefs.getBoolean("dontshowagain", false));
        // Without the reset the old prompt would still be the latest dialog and the null check
        // could not pass.
        ShadowDialog.reset();
        assertNull(ratingPromptOnLaunch(1));
    }

    @Test
    public void sharePromptWaitsForTheRatingPromptSixLaunchesAndADay() {
        for (int i = 0; i < 6; i++) {
            AppSharePrompt.checkSharePrompt(activity, activity);
        }
        assertNull(ShadowDialog.getLatestDialog());
        prefs.edit().putBoolean("dontshowagain", true).commit();
        for (int i = 0; i < 6; i++) {
            AppSharePrompt.checkSharePrompt(activity, activity);
        }
        assertNull(ShadowDialog.getLatestDialog());

        // Backdating the share first-launch time by exactly 24 hours lets the next check show the
        // share prompt.
        prefs.edit().putLong("date_firstlaunch_share", System.currentTimeMillis() - 24 * 3600 * 1000).commit();
        AppSharePrompt.checkSharePrompt(activity, activity);
        ShadowDialog.getLatestDialog().findViewById(R.id.textView9).performClick();
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + activity.getPackageName()));
        assertTrue(prefs.getBoolean("dontshowagain_share", false));
    }
}
