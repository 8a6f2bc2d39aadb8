/*
 * Runs a one-time cool-down screen. onCreate binds the views and fonts, then startCoolDown
 * collects the installed apps, the ActivityManager and this app's own package name. It hands them
 * to killBackgroundApps, which chains delayed passes on the shared handler and uses killIndex as
 * the cursor into the list. Each pass handles one app: it kills the background processes of a
 * non-system app other than this one and shows its icon. After the last entry the views switch to
 * the finished state, and onDestroy removes any pass still pending.
 */
package com.solbenia.batterycooler.batterystatus;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class IBook_CoolDownActivity extends AppCompatActivity
{
    private ImageView appIcon;
    /**
     * Cursor into the app list shared by every pass. It starts at 0 and is never reset, so the
     * sequence runs through the list once per activity instance.
     */
    int killIndex = 0;
    TextView statusText;
    private ImageView spinnerImage;
    // Runs the passes, so that onDestroy can stop them
    private Handler handler = new Handler();

    /**
     * Starts Cool Down Process, loops through and closes background running apps
     *
     * @param view TextView that shows the current step
     */
    private void startCoolDown(TextView view)
    {
        // Flags 0 asks for every installed app with no extra metadata; system apps are filtered
        // out later, in each pass.
        final List<ApplicationInfo> apps = getPackageManager().getInstalledApplications(0);
        final ActivityManager manager = (ActivityManager) getBaseContext().getSystemService(Context.ACTIVITY_SERVICE);
        final String packageName = getApplicationContext().getPackageName();
        view.setText("Hibernating apps...");
        statusText.setText("Cooling down..");
        // This only posts the first pass, so the spinner below starts in the same call before any
        // app is handled.
        killBackgroundApps(apps, packageName, manager, view);
        Animation rotation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        // Keeps the rotated transform once the animation ends, until clearAnimation runs in the
        // final pass.
        rotation.setFillAfter(true);
        spinnerImage.startAnimation(rotation);
    }

    /**
     * Kills the background processes of one app every 20 ms, then shows the finished state.
     *
     * @param apps        List of all apps
     * @param packageName App Package name
     * @param manager     Activity Manager Service
     * @param statusView  TextView
     */
    private void killBackgroundApps(final List<ApplicationInfo> apps,
                                    final String packageName,
                                    final ActivityManager manager,
                                    final TextView statusView) {
        // Each call posts one Runnable 20 ms ahead, and the next call happens inside run, so at
        // most one pass is pending at a time. For example, 100 apps take about 2 seconds.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ApplicationInfo app = apps.get(killIndex);
                // Bitmask test: apps with FLAG_SYSTEM set are skipped.
                if ((app.flags & ApplicationInfo.FLAG_SYSTEM) != ApplicationInfo.FLAG_SYSTEM) {
                    // Never kills this app's own processes.
                    if (!app.packageName.equals(packageName)) {
                        manager.killBackgroundProcesses(app.packageName);
                        try {
                            // An icon is shown only for apps that were actually killed; if the
                            // lookup fails, the failure is only logged and the pass continues.
                            appIcon.setImageDrawable(getPackageManager().getApplicationIcon(app.packageName));
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Advances for skipped apps too, so each list entry is visited exactly once.
                killIndex++;
                if (killIndex < apps.size())
                    killBackgroundApps(apps, packageName, manager, statusView);
                else {
                    statusView.setText("Killed background running processes");
                    statusText.setText("Cooled down");
                    appIcon.setImageResource(R.drawable.done);
                    spinnerImage.clearAnimation();
                    spinnerImage.setImageResource(R.drawable.coolergraphicscompleted);
                }
            }
        }, 20);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback, which ends the chain so no pass touches the
        // views after destroy.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ibook_activity_cool_down);
        View view = getWindow().getDecorView().getRootView();
        FacebookAds.loadBannerAd(getApplicationContext(),view);
        Typeface appNameFont = Typeface.createFromAsset(getAssets(), "fonts/FiraSans_Light.ttf");
        TextView appNameTextView  = (TextView)findViewById(R.id.appname);
        // Must be bound before startCoolDown at the call below, because that method writes to it.
        statusText = (TextView)findViewById(R.id.textView6);
        appIcon = (ImageView)findViewById(R.id.app_icons);
        spinnerImage = (ImageView)findViewById(R.id.imageView);
        appNameTextView.setTypeface(appNameFont);
        statusText.setTypeface(appNameFont);
        // The app-name view is reused as the step label and is overwritten with the progress text.
        startCoolDown(appNameTextView);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_top);
        TextView toolbartitle = (TextView)toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar); // Setting Toolbar
        toolbar.setTitle(null);
        setTitle(null);
        toolbartitle.setTypeface(appNameFont);

        try{
            Bundle parameters = new Bundle();
            parameters.putString("content","Cooled down");
        }catch (Exception e){

        }
    }
}
