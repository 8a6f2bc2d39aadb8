package com.solbenia.batterycooler.batterystatus;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

/**
 * Exit screen with two buttons and a list of promoted apps. Yes only finishes this activity; No
 * and the back key reopen the main activity with a slide animation. The list shows the shared
 * entries loaded by the splash screen, and tapping one opens its store page.
 */
public class Free_ExitActivity extends android.support.v7.app.AppCompatActivity {
    ExitAppAdapter appAdapter;
    ListView appList;
    Button noButton;
    Button yesButton;

    @Override
    public void onBackPressed() {
        // The superclass call finishes this activity, and the main activity is started afterwards;
        // overridePendingTransition runs after both so the slide applies to this switch.
        super.onBackPressed();
        startActivity(new Intent(this, IBook_Main_Activity_.class));
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.free_activity_exit);
        this.yesButton = (Button) findViewById(R.id.btnYes);
        this.noButton = (Button) findViewById(R.id.btnNo);
        this.yesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Free_ExitActivity.this.finish();
            }
        });
        this.noButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Free_ExitActivity.this.startActivity(new Intent(Free_ExitActivity.this, IBook_Main_Activity_.class));
                Free_ExitActivity.this.finish();
                // The interstitial is requested with the application context because this activity
                // has already been told to finish.
                FacebookAds.loadInterstitialAd(Free_ExitActivity.this.getApplicationContext());
                Free_ExitActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
        this.appList = (ListView) findViewById(R.id.listApps);
        // The adapter is handed the static list the splash task fills; if that load failed or
        // found no visible entries, the list shows nothing.
        this.appAdapter = new ExitAppAdapter(getApplicationContext(), ConnectionChecker.entries);
        this.appList.setAdapter(this.appAdapter);
        this.appList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                try {
                    // The position indexes the same list the adapter shows; any exception, such as
                    // no activity handling the URI, is swallowed and the tap does nothing.
                    Free_ExitActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ConnectionChecker.entries.get(position).getLink().toString())));
                } catch (Exception unused) {
                }
            }
        });
    }
}
