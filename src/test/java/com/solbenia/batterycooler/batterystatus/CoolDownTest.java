/*
 * Runs IBook_CoolDownActivity with one user package and one system package installed, and steps
 * the main looper 20 ms at a time. Each step is expected to take the next app in the list and show
 * its icon, and to kill its background processes unless it is this app or a system app. The
 * shadowed ActivityManager reports the last package killed. Once the list is done, the screen
 * switches to its finished texts and the done image.
 */
package com.solbenia.batterycooler.batterystatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class CoolDownTest {

    @Test
    public void killsEachNonSystemAppButItselfEvery20msThenShowsCooledDown() {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // z.system carries FLAG_SYSTEM, which is what keeps it from being killed; a.user has no
        // flags.
        for (String name : new String[] {"a.user", "z.system"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.applicationInfo.flags = name.equals("z.system") ? ApplicationInfo.FLAG_SYSTEM : 0;
            packages.installPackage(info);
        }
        ColorDrawable icon = new ColorDrawable();
        // This drawable is the one the test expects on screen while a.user is handled.
        packages.setApplicationIcon("a.user", icon);
        // The spinner's frames would move the clock otherwise; the list runs: this app, a.user, z.system.
        ShadowChoreographer.setPaused(true);
        Activity a = Robolectric.buildActivity(IBook_CoolDownActivity.class).setup().get();
        ActivityManager am = a.getSystemService(ActivityManager.class);
        ImageView shown = a.findViewById(R.id.app_icons);
        TextView step = a.findViewById(R.id.appname);

        // The first step reaches this app itself, which is skipped, so nothing has been killed
        // yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertNull(shadowOf(am).getBackgroundPackage());
        // The second step kills a.user and shows its icon.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertEquals("a.user", shadowOf(am).getBackgroundPackage());
        assertSame(icon, shown.getDrawable());
        assertEquals("Hibernating apps...", step.getText().toString());

        // The third step reaches z.system, which is skipped, so a.user stays the last package
        // killed and the finished state appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertEquals("a.user", shadowOf(am).getBackgroundPackage());
        assertEquals("Killed background running processes", step.getText().toString());
        assertEquals("Cooled down", ((TextView) a.findViewById(R.id.textView6)).getText().toString());
        assertEquals(R.drawable.done, shadowOf(shown.getDrawable()).getCreatedFromResId());
    }
}
