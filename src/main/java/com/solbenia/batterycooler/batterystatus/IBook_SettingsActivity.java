/*
 * Runs the settings screen for speech, protection, notification and display options, all stored in
 * the BC_FUTUREAPPS preferences. onCreate loads a banner ad and posts a Runnable 10 ms later. That
 * Runnable starts the speech engine, finds and styles the views, shows the saved values, and only
 * then attaches listeners. Each listener writes its value with commit, and the voice, bar and
 * locale listeners also update the shared speaker. onDestroy releases the engine.
 */
package com.solbenia.batterycooler.batterystatus;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.util.Locale;

public class IBook_SettingsActivity extends android.support.v7.app.AppCompatActivity {

    /**
     * Created inside the delayed Runnable, so it stays null until that Runnable runs; the
     * listeners below use it.
     */
    TextToSpeech speaker;
    CheckBox protectionCheck;
    SeekBar pitchBar;
    SeekBar speedBar;
    CheckBox notificationCheck;
    Switch speakSwitch;
    Button displayButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ibook_activity_settings);

        View rootView = getWindow().getDecorView().getRootView();
        FacebookAds.loadBannerAd(getApplicationContext(),rootView);

        Handler handler = new Handler();

        // Mode 0 is MODE_PRIVATE; the same file is reopened in each listener.
        SharedPreferences prefs = getSharedPreferences("BC_FUTUREAPPS", 0);

        // Read once here and captured by both the engine's init callback and the toggle's starting
        // state.
        final boolean useEnglish = prefs.getBoolean("locale", false);



        // View lookup, engine start and listener setup all happen in this posted Runnable, after
        // onCreate returns. A 10 ms delay on the main-thread Handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                speaker = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {

                        // Any status other than ERROR counts as ready; on error no language, pitch
                        // or rate is set.
                        if (status != TextToSpeech.ERROR) {

                            if (useEnglish) {
                                speaker.setLanguage(Locale.US);
                            } else {

                                // API 24 (N) and later take the first entry of the locale list;
                                // older APIs read the deprecated single locale field.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    speaker.setLanguage(getBaseContext().getResources().getConfiguration().getLocales().get(0));
                                } else {
                                    speaker.setLanguage(getBaseContext().getResources().getConfiguration().locale);
                                }
                            }
                            // The engine starts at the saved bar values, mapped as the bars
                            // map them, so a sample from either bar uses both saved settings.
                            SharedPreferences prefs = getSharedPreferences("BC_FUTUREAPPS", 0);
                            speaker.setPitch(prefs.getInt("pitchBar", 50) / 50f);
                            speaker.setSpeechRate(prefs.getInt("speedBar", 50) / 50f);
                        }
                    }
                });
                Typeface type = Typeface.createFromAsset(getAssets(), "fonts/FiraSans_Light.ttf");


                protectionCheck = (CheckBox) findViewById(R.id.open_protection_check);

                pitchBar = (SeekBar) findViewById(R.id.pitchBar);
                speedBar = (SeekBar) findViewById(R.id.speedBar);
                notificationCheck = (CheckBox) findViewById(R.id.notification);
                speakSwitch = (Switch) findViewById(R.id.speak_battery_details);
                displayButton = (Button) findViewById(R.id.displaySettings);

                Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_top);
                TextView toolTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);

                setSupportActionBar(toolbar);

                // Clearing the built-in title leaves only the custom toolbar_title view showing.
                toolbar.setTitle(null);

                final TextView textView = (TextView) findViewById(R.id.textView);
                final TextView textView1 = (TextView) findViewById(R.id.textView3);
                final TextView textView2 = (TextView) findViewById(R.id.textView14);
                textView2.setTypeface(type);
                textView.setTypeface(type);
                textView1.setTypeface(type);
                notificationCheck.setTypeface(type);
                speakSwitch.setTypeface(type);
                protectionCheck.setTypeface(type);
                toolTitle.setTypeface(type);
                displayButton.setTypeface(type);

                SharedPreferences prefs = getSharedPreferences("BC_FUTUREAPPS", 0);

                // A key missing on first launch falls back to these defaults: protection, spoken
                // details and the temperature notification all start on, and pitch and speed start
                // at the midpoint 50.
                boolean show_protection_on_charge = prefs.getBoolean("openProtectionCheck", true);
                boolean speak_battery_details = prefs.getBoolean("speakBatteryDetails", true);
                final int pitch = prefs.getInt("pitchBar", 50);
                final int speed = prefs.getInt("speedBar", 50);
                boolean show_notification = prefs.getBoolean("showTempNotification", true);

                // The saved values are applied before any listener is attached. Restoring them
                // therefore writes nothing back, speaks no sample and schedules no alarm.
                speakSwitch.setChecked(speak_battery_details);
                protectionCheck.setChecked(show_protection_on_charge);
                pitchBar.setProgress(pitch);
                speedBar.setProgress(speed);
                notificationCheck.setChecked(show_notification);

                final ToggleButton localeToggle = (ToggleButton) findViewById(R.id.toggleButton);
                localeToggle.setTypeface(type);

                Locale locale;

                // The toggle's off label names the device's primary locale, for example "Accent
                // set as English (United Kingdom)", so the user sees what turning it off selects.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    locale = getBaseContext().getResources().getConfiguration().getLocales().get(0);
                } else {
                    locale = getBaseContext().getResources().getConfiguration().locale;
                }
                localeToggle.setTextOff("Accent set as " + locale.getDisplayLanguage() + " (" + locale.getDisplayCountry() + ")");
                localeToggle.setTextOn("Accent set as English (US)");

                // Checked means US English, matching the meaning of the "locale" key.
                localeToggle.setChecked(useEnglish);

                localeToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        SharedPreferences prefs = getSharedPreferences("BC_FUTUREAPPS", 0);
                        // The choice is saved before the voice changes, and the engine switches
                        // language at once, so the next sample uses it.
                        prefs.edit().putBoolean("locale", isChecked).commit();
                        if (isChecked) {
                            speaker.setLanguage(Locale.US);
                        } else {

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                speaker.setLanguage(getBaseContext().getResources().getConfiguration().getLocales().get(0));
                            } else {
                                speaker.setLanguage(getBaseContext().getResources().getConfiguration().locale);
                            }
                        }
                    }
                });

                protectionCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        SharedPreferences prefs = getSharedPreferences("BC_FUTUREAPPS", 0);
                        // Saves the user's choice under openProtectionCheck. Turning it off also
                        // shows a toast that protection still opens from the notification.
                        prefs.edit().putBoolean("openProtectionCheck", isChecked).commit();
                        if (!isChecked) {

                            Toast.makeText(getBaseContext(), "You still can open protection through notification", Toast.LENGTH_LONG).show();
                        }

                    }
                });

                notificationCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        SharedPreferences prefs = getSharedPreferences("BC_FUTUREAPPS", 0);

                        prefs.edit().putBoolean("showTempNotification", isChecked).commit();


                        if (isChecked) {

                            // Poll the battery receiver every 30 seconds
                            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                            Intent intent = new Intent(getBaseContext(),
                                    IBook_BatteryReciever.class);
                            // Request code 1111 with this explicit intent identifies the
                            // broadcast; the off branch rebuilds the same pair to reach the same
                            // PendingIntent.
                            PendingIntent pendingIntent = PendingIntent.getBroadcast(getBaseContext(), 1111, intent, 0);
                            alarmManager.setRepeating(AlarmManager.RTC,
                                    System.currentTimeMillis(),
                                    30000L, pendingIntent);

                        } else {

                            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);


                            // Removes the notification posted with id 0 from the status bar.
                            nm.cancel(0);

                            Intent intent = new Intent(getBaseContext(),
                                    IBook_BatteryReciever.class);


                            PendingIntent pending_Intent = PendingIntent.getBroadcast(getBaseContext(), 1111,
                                    intent, 0);


                            // Cancels the PendingIntent matched by component and request code
                            // 1111, the one the on branch handed to the alarm.
                            pending_Intent.cancel();
                        }

                    }
                });


                speakSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        // Each change of the switch, either way, asks for an interstitial ad
                        // before saving.
                        FacebookAds.loadInterstitialAd(getApplicationContext());

                        SharedPreferences prefs = getSharedPreferences("BC_FUTUREAPPS", 0);
                        prefs.edit().putBoolean("speakBatteryDetails", isChecked).commit();
                    }
                });

                pitchBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                        // Progress 50 gives pitch 1.0, and 100 gives 2.0; the settings screen and
                        // the demo screen both map bar values this way.
                        speaker.setPitch((float) i / 50);

                        SharedPreferences prefs = getSharedPreferences("BC_FUTUREAPPS", 0);

                        // Writes on every progress step, including each step while dragging.
                        prefs.edit().putInt("pitchBar", i).commit();

                        // QUEUE_FLUSH drops any sample still playing, so dragging only leaves the
                        // sample for the latest value rather than a backlog.
                        speaker.speak("This is how I will speak", TextToSpeech.QUEUE_FLUSH, null);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });

                speedBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                        // Same mapping as pitch: progress divided by 50 becomes the rate
                        // multiplier.
                        speaker.setSpeechRate((float) i / 50);

                        SharedPreferences prefs = getSharedPreferences("BC_FUTUREAPPS", 0);

                        prefs.edit().putInt("speedBar", i).commit();

                        // Flushing the queue keeps only the newest sample while the bar moves.
                        speaker.speak("This is how I will speak", TextToSpeech.QUEUE_FLUSH, null);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });

                displayButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If no activity handles the display settings action, startActivity
                        // throws; the catch turns that into a toast instead of a crash.
                        try {
                            startActivity(new Intent(Settings.ACTION_DISPLAY_SETTINGS));
                        } catch (Exception e) {
                            Toast.makeText(getBaseContext(), "Unable to featch display settings in your phone", Toast.LENGTH_LONG).show();
                        }
                    }
                });

            }
        }, 10);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if the screen is destroyed before the posted Runnable created the engine; otherwise
        // the engine stops speaking and is released.
        if (speaker != null) {
            speaker.stop();
            speaker.shutdown();
        }
    }


}
