/*
 * Tests the home screen IBook_Main_Activity_ and the exit screen Free_ExitActivity against app
 * data placed directly in ConnectionChecker's static fields. listTwoApps resets those fields
 * before every test, because tests change version. startHome builds the activity, idles the main
 * looper so start-up work and dialogs run, then clears the started intents so later nextStarted
 * calls see only what the test triggers. Dialogs are read back through ShadowAlertDialog, which
 * keeps the latest one shown.
 */
package com.solbenia.batterycooler.batterystatus;

import static com.solbenia.batterycooler.batterystatus.DashboardTest.nextStarted;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void listTwoApps() {
        // A fresh list each time, since the field is static and the activities under test read it.
        ConnectionChecker.entries = new ArrayList<>();
        for (String name : new String[] {"notes", "torch"}) {
            AppItem item = new AppItem();
            item.setName(name);
            item.setLink("com.example." + name);
            item.setDescription(name + " app");
            ConnectionChecker.entries.add(item);
        }
        // With published version 1.0, the home test expects no update dialog; the update test
        // raises it.
        ConnectionChecker.version = "1.0";
        // The update dialog opens marketUrl, and the tutorial view opens marketUrlBackup.
        ConnectionChecker.marketUrl = "market://details?id=com.example.new";
        ConnectionChecker.marketUrlBackup = "market://search?q=pub:Sample";
    }

    static IBook_Main_Activity_ startHome() {
        IBook_Main_Activity_ home = Robolectric.buildActivity(IBook_Main_Activity_.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return home;
    }

    @Test
    public void homeAsksForStorageShowsTheAdListsTheAppsAndOpensTheirLinks() {
        IBook_Main_Activity_ home = startHome();
        // Home requests the permissions held in its own permissions field at start.
        assertArrayEquals(home.permissions, shadowOf(home).getLastRequestedPermission().requestedPermissions);
        // One launch has been counted in the rate_this_app preferences.
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("rate_this_app", 0).getInt("launches", 0));
        LinearLayout ad = home.findViewById(R.id.fb_native_ad_container);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals(1, ad.getChildCount());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        GridView grid = home.findViewById(R.id.gridView1);
        // Row 1 is the second entry, torch.
        View row = grid.getAdapter().getView(1, null, grid);
        assertEquals("torch", ((TextView) row.findViewById(R.id.appname)).getText().toString());
        // Clicking it opens the store details page built from the entry's link.
        grid.performItemClick(row, 1, 1);
        assertEquals("market://details?id=com.example.torch", nextStarted().getDataString());

        home.findViewById(R.id.tv_editor).performClick();
        assertEquals(IBook_MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        home.findViewById(R.id.tv_mywork).performClick();
        // My work opens the developer page built from the developer_id string.
        assertEquals("https://play.google.com/store/apps/developer?id=" + home.getString(R.string.developer_id), nextStarted().getDataString());
        home.findViewById(R.id.tv_tutorial).performClick();
        assertEquals("market://search?q=pub:Sample", nextStarted().getDataString());

        // Back on home starts the exit screen.
        home.onBackPressed();
        assertEquals(Free_ExitActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void updateDialogOnlyForANewerPublishedVersionAndOfflineDialogFinishes() {
        Context app = RuntimeEnvironment.getApplication();
        // Installed 1.10 against a published 1.9 gives no dialog, so versions are compared part by
        // part as numbers and not as text, where "1.9" would sort after "1.10"; 1.11 is newer and
        // shows the dialog.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.10";
        ConnectionChecker.version = "1.9";
        startHome();
        // getLatestAlertDialog is still null, so no dialog has been shown in this test so far.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        ConnectionChecker.version = "1.11";
        IBook_Main_Activity_ home = startHome();
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update App!", shadowOf(update).getTitle().toString());
        // Accepting the update opens marketUrl and finishes home.
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.example.new", nextStarted().getDataString());
        assertTrue(home.isFinishing());

        // With the default network inactive, the latest dialog is the OOps! one, and its button
        // finishes home.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        home = startHome();
        AlertDialog offline = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("OOps!", shadowOf(offline).getTitle().toString());
        offline.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void exitListsTheAppsWithDescriptionsAndYesClosesWhileNoAndBackReturnHome() {
        Free_ExitActivity exit = Robolectric.buildActivity(Free_ExitActivity.class).setup().get();
        ListView list = exit.findViewById(R.id.listApps);
        // Row 0 shows the description of the first entry, notes.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("notes app", ((TextView) row.findViewById(R.id.txtDescription)).getText().toString());
        list.performItemClick(row, 0, 0);
        assertEquals("market://details?id=com.example.notes", nextStarted().getDataString());
        // Yes finishes the exit screen without starting anything; nextStarted is null because the
        // item click's intent was already taken.
        exit.findViewById(R.id.btnYes).performClick();
        assertTrue(exit.isFinishing());
        assertNull(nextStarted());

        exit = Robolectric.buildActivity(Free_ExitActivity.class).setup().get();
        // No and back both return to home, and No also finishes the exit screen.
        exit.findViewById(R.id.btnNo).performClick();
        assertEquals(IBook_Main_Activity_.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(exit.isFinishing());
        exit = Robolectric.buildActivity(Free_ExitActivity.class).setup().get();
        exit.onBackPressed();
        assertEquals(IBook_Main_Activity_.class.getName(), nextStarted().getComponent().getClassName());
    }
}
