/*
 * Shows a demo screen where three buttons speak sample battery warnings through TextToSpeech.
 * onCreate marks the demo as shown in the BC_FUTUREAPPS preferences and reads the saved pitch and
 * speed. It then starts the speech engine, whose init callback sets the language and voice before
 * enabling the buttons. Both the back key and the skip label close this screen and open
 * IBook_ProtectActivity. onDestroy stops and releases the engine.
 */
package com.solbenia.batterycooler.batterystatus;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Locale;

public class IBook_ProtectionActivity extends android.support.v7.app.AppCompatActivity {

    TextToSpeech speaker;

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity first; the protect screen is then started in
        // its place.
        super.onBackPressed();

        Intent i = new Intent(
                getBaseContext(),
                IBook_ProtectActivity.class);
        // CLEAR_TOP removes activities above an existing protect screen in the task, and
        // NO_HISTORY keeps the new one off the back stack once the user leaves it.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // The custom enter/exit animation bundle is only passed on API 16 (Jelly Bean) and later;
        // older devices start the activity plainly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            startActivity(i, ActivityOptions.makeCustomAnimation(getBaseContext(),
                    R.anim.anim1, R.anim.anim2).toBundle());
        } else {
            startActivity(i);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ibook_activity_demo_protection);
        final Button temp = (Button) findViewById(R.id.temp);
        final Button fullCharge = (Button) findViewById(R.id.fullcharge);
        final Button highVoltage = (Button) findViewById(R.id.highvoltage);
        final TextView skip = (TextView) findViewById(R.id.skip);

        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling finish before starting the next activity gives the same result as the
                // back key: this demo is gone from the stack.
                finish();

                Intent i = new Intent(
                        getBaseContext(),
                        IBook_ProtectActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                    startActivity(i, ActivityOptions.makeCustomAnimation(getBaseContext(),
                            R.anim.anim1, R.anim.anim2).toBundle());
                } else {
                    startActivity(i);
                }

            }
        });
        Typeface tf = Typeface.createFromAsset(getAssets(),
                "fonts/FiraSans_Light.ttf");
        temp.setTypeface(tf);
        fullCharge.setTypeface(tf);
        highVoltage.setTypeface(tf);
        skip.setTypeface(tf);

        // Buttons stay disabled until the speech engine is ready
        temp.setEnabled(false);
        fullCharge.setEnabled(false);
        highVoltage.setEnabled(false);

        // Mode 0 is MODE_PRIVATE. The settings screen writes these keys.
        SharedPreferences prefs = getSharedPreferences("BC_FUTUREAPPS", 0);

        // Missing keys default to 50, the midpoint that maps to normal pitch and rate below.
        final int pitchBar = prefs.getInt("pitchBar", 50);
        final int speedBar = prefs.getInt("speedBar", 50);

        // commit writes synchronously, so show_demo is false on disk before the speech engine is
        // even created.
        prefs.edit().putBoolean("show_demo", false).commit();

        // Engine start is asynchronous; onInit runs later and only then are the buttons enabled.
        speaker = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // Any status other than ERROR is treated as ready. On error the buttons stay
                // disabled.
                if (status != TextToSpeech.ERROR) {

                    SharedPreferences prefs = getSharedPreferences("BC_FUTUREAPPS", 0);

                    // true selects US English; false follows the device's current locale.
                    boolean useEnglish = prefs.getBoolean("locale", false);

                    if (useEnglish) {
                        speaker.setLanguage(Locale.US);
                    } else {

                        // API 24 (N) and later expose a locale list, and its first entry is the
                        // primary locale. Older APIs use the single deprecated locale field.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            speaker.setLanguage(getBaseContext().getResources().getConfiguration().getLocales().get(0));
                        } else {
                            speaker.setLanguage(getBaseContext().getResources().getConfiguration().locale);
                        }
                    }
                    // Dividing by 50 maps a bar value to a multiplier: 50 gives 1.0 (normal), 100
                    // gives 2.0, 25 gives 0.5.
                    speaker.setPitch((float) pitchBar / 50);
                    speaker.setSpeechRate((float) speedBar / 50);

                    temp.setEnabled(true);
                    fullCharge.setEnabled(true);
                    highVoltage.setEnabled(true);
                }
            }
        });

        temp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // QUEUE_ADD appends to pending speech, so repeated presses play one after another
                // instead of cutting each other off.
                speaker.speak("High battery temperature.Please disconnect charger.", TextToSpeech.QUEUE_ADD, null);
            }
        });

        fullCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speaker.speak("Battery is full.Please disconnect charger.", TextToSpeech.QUEUE_ADD, null);
            }
        });

        highVoltage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speaker.speak("High voltage.Please disconect charger.", TextToSpeech.QUEUE_ADD, null);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The engine is only null if onCreate never reached its creation; stop ends any speech,
        // and shutdown frees the engine.
        if (speaker != null) {
            speaker.stop();
            speaker.shutdown();
        }
    }

}
