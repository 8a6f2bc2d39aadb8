/*
 * Launches the app through AppHost, starts the home screen from the intent the splash started and
 * prints each AppItem in its grid; it asserts nothing, so it fails only if a step throws.
 */
package com.solbenia.batterycooler.batterystatus;

import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the app as Android does from its launcher against the config stand-in, follows
 * the splash to the home screen and prints the apps it lists.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost.serveConfig();
        AppHost.launch();
        // The type argument casts the started activity, whose grid is then read for its items.
        GridView grid = AppHost.<IBook_Main_Activity_>start(AppHost.awaitNextStarted()).findViewById(R.id.gridView1);
        System.out.println("Home screen lists:");
        for (int i = 0; i < grid.getCount(); i++) {
            AppItem item = (AppItem) grid.getItemAtPosition(i);
            System.out.println("  " + item.getName() + " (" + item.getLink() + "): " + item.getDescription());
        }
    }
}
