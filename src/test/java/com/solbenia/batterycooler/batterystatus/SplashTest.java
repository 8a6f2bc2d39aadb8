/*
 * Runs the splash screen through AppHost and checks where it leads. Online, it loads the app list
 * into ConnectionChecker's static fields and opens IBook_Main_Activity_. A config that fails to
 * load still opens home, with an empty list, and with no network the splash shows an OOps! dialog
 * whose OK finishes it.
 */
package com.solbenia.batterycooler.batterystatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void onlineLoadsTheListedAppsAndOpensHome() throws Exception {
        AppHost.serveConfig();
        AppHost.launch();
        Intent next = AppHost.awaitNextStarted();

        assertEquals(IBook_Main_Activity_.class.getName(), next.getComponent().getClassName());
        // ConnectionChecker keeps the loaded entries, version and marketUrlBackup in static
        // fields, which are read here after home opens.
        assertEquals(2, ConnectionChecker.entries.size());
        assertEquals("Sample Notes", ConnectionChecker.entries.get(0).getName());
        assertEquals("com.example.torch", ConnectionChecker.entries.get(1).getLink());
        assertEquals("1.0", ConnectionChecker.version);
        assertEquals("market://search?q=pub:Sample", ConnectionChecker.marketUrlBackup);
    }

    @Test
    public void aConfigThatFailsToLoadStillOpensHomeWithNoApps() throws Exception {
        String missing = AppHost.serveConfig().url("/missing/").toString();
        // ConnectionChecker takes its server path Base64-encoded, so the test encodes the URL of a
        // path under /missing/ on the served host.
        ConnectionChecker.encodedServerPath = Base64.getEncoder().encodeToString(missing.getBytes(StandardCharsets.UTF_8));
        AppHost.launch();
        assertEquals(IBook_Main_Activity_.class.getName(), AppHost.awaitNextStarted().getComponent().getClassName());
        assertTrue(ConnectionChecker.entries.isEmpty());
    }

    @Test
    public void offlineShowsTheOopsDialogWhoseOkFinishes() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // An inactive default network is the offline case.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        Activity splash = AppHost.launch();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("OOps!", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the work queued by the click run before the check that the splash finishes.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }
}
