/*
 * Checks the application class, the notification-open handler, the running graph and the font text
 * views under Robolectric. The notification test feeds OneSignal a built open result and reads
 * back what was logged under the OneSignalExample tag. The graph test adds readings, draws onto a
 * 100 by 90 bitmap and checks the circle positions that the canvas shadow recorded.
 */
package com.solbenia.batterycooler.batterystatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppAndViewsTest {

    @Test
    public void openedNotificationLogsItsBatteryValueAndPressedButton() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof IBook_BatteryCooler);
        OSNotificationOpenResult opened = new OSNotificationOpenResult();
        opened.notification.payload.additionalData = new JSONObject().put("Battery", "full");
        opened.action.type = OSNotificationAction.ActionType.ActionTaken;
        opened.action.actionID = "cool";
        // Two log lines are expected in order: the Battery value from additionalData, then the
        // action's ID.
        OneSignal.openNotification(opened);
        assertEquals(Arrays.asList("Battery set with value: full", "Button pressed with id: cool"),
                ShadowLog.getLogsForTag("OneSignalExample").stream().map(log -> log.msg).toList());
    }

    @Test
    public void graphKeepsTheLastFiveReadingsScaledBetweenLowestAndHighest() {
        IBook_RunningGraphView graph = new IBook_RunningGraphView(RuntimeEnvironment.getApplication());
        for (float value : new float[] {99, 30, 10, 20, 40, 30}) {
            // Six readings go in but only the last five are kept, so 99 drops out and does not
            // affect the scale.
            graph.addValue(value);
        }
        assertEquals(Arrays.asList(30f, 10f, 20f, 40f, 30f), graph.values);
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 90, Bitmap.Config.ARGB_8888));
        graph.draw(canvas);
        // Y runs from 0 at the highest kept reading to the full 90 px height at the lowest: with
        // lowest 10 and highest 40, 30 maps to (40 - 30) / 30 * 90 = 30, 10 maps to 90 and 40 to
        // 0.
        assertEquals(30f, shadowOf(canvas).getDrawnCircle(0).centerY, 0.01);
        assertEquals(90f, shadowOf(canvas).getDrawnCircle(1).centerY, 0.01);
        assertEquals(0f, shadowOf(canvas).getDrawnCircle(3).centerY, 0.01);
        // X steps by the width divided by five readings, 20 px, so the fifth point sits at 4 * 20
        // = 80.
        assertEquals(80f, shadowOf(canvas).getDrawnCircle(4).centerX, 0.01);
        graph.draw(canvas);
        // Each draw records five circles, so index 5 is the first point of the second draw, back
        // at x 0.
        assertEquals(0f, shadowOf(canvas).getDrawnCircle(5).centerX, 0.01);
    }

    @Test
    public void fontViewsSetTheirRobotoFontsFromAssets() {
        // The typeface's family name is the asset path the view loaded it from.
        assertEquals("fonts/Roboto-Black.ttf", shadowOf(new IBook_TVRobotoBlack(RuntimeEnvironment.getApplication())
                .getTypeface()).getFontDescription().getFamilyName());
        assertEquals("fonts/Roboto-Medium.ttf", shadowOf(new IBook_TVRobotoMedium(RuntimeEnvironment.getApplication())
                .getTypeface()).getFontDescription().getFamilyName());
    }
}
