/*
 * A plain Activity, so neither fragment support nor the library's AppCompat theme check applies.
 */
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

/**
 * Stand-in for the support library's AppCompatActivity: a framework Activity whose support action
 * bar is the framework one.
 */
public class AppCompatActivity extends Activity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
