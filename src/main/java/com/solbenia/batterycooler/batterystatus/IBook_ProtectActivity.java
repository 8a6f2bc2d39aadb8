/*
 * Shows a live battery panel, either for a charging session or on demand. onCreate reads the
 * From_reciver extra, then, on a zero-delay post, finds the views and applies the font and stored
 * settings (speech pitch and speed, temperature unit, spoken summary). It also registers
 * batteryReceiver for ACTION_BATTERY_CHANGED and builds TextToSpeech. Each broadcast updates the
 * level, temperature, voltage and session text, and speaks warnings for a nearly full, hot or
 * high-voltage battery. When the screen was started with the extra set, a Handler also adds the
 * level to the running graph every ten minutes. Back, the close button and onDestroy each
 * unregister the receiver and shut speech down.
 */
package com.solbenia.batterycooler.batterystatus;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class IBook_ProtectActivity extends Activity {
    TextView chargingText, statusText;
    TextToSpeech tts;
    Chronometer chronometer;
    TextView sessionText;
    IBook_RunningGraphView graphView;
    int startLevel;
    Handler handler;
    Runnable graphRefresher;
    private TextView detailsText;
    TextView voltageText;
    TextView tempText;
    /**
     * Set once registerBatteryReceiver has run; the unplug branch checks it before unregistering.
     */
    boolean receiverRegistered = false;
    /**
     * Percent from 0 to 100, shared by the receiver, the graph refresher and the spoken summary in
     * onInit.
     */
    int batteryLevel = 0;
    /**
     * Tenths of a degree Celsius as the broadcast gives them, for example 365 for 36.5 °C.
     */
    int temperature = 0;
    /**
     * Loaded from the "Celcius" preference; it picks the unit for both the display and speech.
     */
    Boolean celsius = true;

    /**
     * True when the From_reciver extra is set. It switches on the graph, the "Power connected"
     * label and ending the session when the charger is unplugged.
     */
    boolean fromReceiver = false;
    /**
     * Null until the first charging broadcast, then fixed for the life of the activity.
     */
    String chargingStarted;
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent) {
            // The string keys match the values of the BatteryManager EXTRA_ constants for present,
            // plugged, scale, health and status.
            boolean present = intent.getBooleanExtra("present", false);
            int plugged = intent.getIntExtra("plugged", -1);
            int scale = intent.getIntExtra("scale", -1);
            int level = -1;
            int health = intent.getIntExtra("health", 0);
            int status = intent.getIntExtra("status", 0);

            if (present) {

                level = intent.getIntExtra("level", -1);

                // Session ends once the charger is unplugged
                if (!isCharging(status) && fromReceiver && receiverRegistered) {
                    // Unregistering inside onReceive stops later broadcasts, but the rest of this
                    // call still runs, so the level, temperature and voltage are updated one last
                    // time.
                    unregisterReceiver(batteryReceiver);

                    if (tts != null) {
                        tts.stop();
                        tts.shutdown();
                    }

                    if (statusText != null) {
                        statusText.setText("Power disconnected");
                    }

                    if (sessionText != null) {
                        sessionText.setText("[ Session summary ]");
                        sessionText.setAlpha(0.80F);
                        sessionText.clearAnimation();
                    }

                    if (chronometer != null) {
                        chronometer.stop();
                    }
                }

                if (level >= 0 && scale > 0) {
                    // Converts to a percent with integer division, for example level 45 on scale
                    // 50 gives 90. A missing level or scale yields 0.
                    level = (level * 100) / scale;
                } else {
                    level = 0;
                }

                batteryLevel = level;

                // Latches the first non-zero reading; a 0% reading leaves startLevel to be set by
                // the next broadcast.
                if (startLevel == 0) {
                    startLevel = level;
                }

                String msg = Integer.toString(level) + "%";

                if (isCharging(status)) {
                    Date currentTime = new Date();
                    // Formats the time of the first charging broadcast, e.g. "3:07:45 PM", and
                    // keeps it for every later update.
                    SimpleDateFormat formatter = new SimpleDateFormat("h:mm:ss a");
                    if (chargingStarted == null) {
                        chargingStarted = formatter.format(currentTime);
                    }
                    String dateString = chargingStarted;

                    // The details text is rebuilt on every charging broadcast, so the mAh suffix
                    // below replaces the old one instead of piling up.
                    detailsText.setText("Charging started on " + dateString + "\n\nCharging session -   " + startLevel + " - " + batteryLevel + "%\n\n");

                    Double mAH = getBatteryCapacity();
                    if (mAH > 0) {
                        // if mah value was fetched, set description
                        Double capacity = mAH * ((batteryLevel - startLevel) / 100.0);
                        detailsText.setText(detailsText.getText().toString() + String.format("%.0f", capacity) + " mah filled with this session");
                    }
                } else if (!isCharging(status) && !fromReceiver) {
                    detailsText.setText("Not charging..");

                }

                if (chargingText != null) {
                    chargingText.setText(msg);
                }

                temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
                if (tempText != null) {

                    if (celsius) {
                        // 365 becomes 36.5 °C; the Fahrenheit branch gives 1.8 × 36.5 + 32 = 97.7
                        // °F.
                        String tp = String.format("%.1f", ((double) temperature / 10));
                        tempText.setText(tp + (char) 0x00B0 + "C");
                    } else {
                        double temperatureF = 1.8 * ((double) temperature / 10) + 32;
                        String tpF = String.format("%.1f", temperatureF);
                        tempText.setText(tpF + (char) 0x00B0 + "F");
                    }

                }


                int voltage = intent.getIntExtra("voltage", 0);
                if (voltageText != null) {
                    voltageText.setText(String.valueOf(voltage) + " mV");
                }

                // The check is true for 99 or 100. Speech is queued with QUEUE_ADD, so each
                // broadcast at that level while charging adds another announcement.
                if ((level == 100 || level > 98) && tts != null) {
                    if (isCharging(status)) {
                        tts.speak("Battery is full.Please disconnect charger.", TextToSpeech.QUEUE_ADD, null);
                    }

                }

                // Integer division makes 399 into 39, which does not trigger, while 400 gives 40,
                // which does, so the warning starts at 40.0 °C.
                if ((temperature / 10) > 39 && tts != null) {
                    if (isCharging(status)) {
                        tts.speak("High battery temperature.Please disconnect charger", TextToSpeech.QUEUE_ADD, null);
                    } else {
                        tts.speak("High battery temperature", TextToSpeech.QUEUE_ADD, null);
                    }
                }

                // Voltage is in millivolts, so this fires above 4.6 V.
                if (voltage > 4600 && tts != null) {
                    if (isCharging(status)) {
                        tts.speak("High voltage.Please disconect charger", TextToSpeech.QUEUE_ADD, null);
                    } else {
                        tts.speak("High voltage", TextToSpeech.QUEUE_ADD, null);
                    }
                }
            } else {
                // Reached only when the broadcast says no battery is present; nothing on screen is
                // updated.
                Toast.makeText(getBaseContext(), "Unable to get battery details", Toast.LENGTH_LONG).show();
            }
        }

    };

    private boolean isCharging(int status) {
        // FULL counts as charging, so a full battery still on the charger neither ends the session
        // nor shows "Not charging..".
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
            case BatteryManager.BATTERY_STATUS_FULL:
                return true;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
            default:
                return false;
        }
    }

    private void startGraphUpdates() {
        handler = new Handler();
        // No broadcast has reached batteryReceiver yet, so the first points take the level from
        // the sticky battery broadcast.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // The scale check avoids dividing by zero; a missing level reads as 0.
        if (battery != null && battery.getIntExtra("scale", -1) > 0) {
            batteryLevel = (battery.getIntExtra("level", 0) * 100) / battery.getIntExtra("scale", -1);
        }
        graphView.addValue(batteryLevel);
        graphRefresher = new Runnable() {
            @Override
            public void run() {
                graphView.addValue(batteryLevel);
                // 1 × 60 × 1000 × 10 = 600000 ms, ten minutes. The runnable posts itself again
                // each time until onDestroy removes it.
                handler.postDelayed(this, 1 * 60 * 1000 * 10);
            }
        };
        // post runs the refresher almost at once, so a second point follows right after the one
        // added above, then one every ten minutes.
        handler.post(graphRefresher);
    }

    private void registerBatteryReceiver() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // For this sticky action the current battery state is delivered soon after registering, so
        // the first onReceive does not wait for a change.
        registerReceiver(batteryReceiver, filter);

        receiverRegistered = true;
    }

    // Reads the battery capacity in mAh from the hidden PowerProfile class; 0 when unavailable
    public Double getBatteryCapacity() {
        // If the constructor cannot be found or fails, mPowerProfile_ stays null. The invoke below
        // then throws, and the second catch returns 0.
        Object mPowerProfile_ = null;

        final String POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile";

        try {

            mPowerProfile_ = Class.forName(POWER_PROFILE_CLASS)
                    .getConstructor(Context.class).newInstance(this);

        } catch (Exception e) {
            // Class not found?
        }

        double batteryCapacity = 0;

        try {

            batteryCapacity = (Double) Class
                    .forName(POWER_PROFILE_CLASS)
                    .getMethod("getAveragePower", java.lang.String.class)
                    .invoke(mPowerProfile_, "battery.capacity");

        } catch (Exception e) {
            batteryCapacity = 0;
        }
        return batteryCapacity;
    }




    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            // If the receiver was never registered or is already unregistered, this throws and the
            // catch skips the speech shutdown as well.
            unregisterReceiver(batteryReceiver);

            if (tts != null) {
                tts.stop();
                tts.shutdown();
            }
        } catch (Exception localException) {
        }
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ibook_activity_protect);
        View rootView = getWindow().getDecorView().getRootView();


        FacebookAds.loadBannerAd(getApplicationContext(), rootView);

        Bundle intentData = getIntent().getExtras();

        // With no extras, or without the From_reciver key, fromReceiver stays false and the screen
        // runs in on-demand mode.
        if (intentData != null) {
            if (getIntent().hasExtra("From_reciver")) {
                fromReceiver = intentData.getBoolean("From_reciver");
            }
        }

        // With a delay of 0 this still runs only after onCreate returns. The graph setup below
        // therefore happens first, before the receiver is registered.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                chargingText = (TextView) findViewById(R.id.chargingTextView);
                tempText = (TextView) findViewById(R.id.tempTextView);
                detailsText = (TextView) findViewById(R.id.chargingDetails);

                SharedPreferences settings = getSharedPreferences("BC_FUTUREAPPS", Context.MODE_PRIVATE);

                statusText = (TextView) findViewById(R.id.textView5);

                // Missing preferences fall back to speaking the summary, pitch and speed 50 and
                // Celsius.
                boolean announceBD = settings.getBoolean("speakBatteryDetails", true);

                if (fromReceiver) {
                    statusText.setText("Power connected");
                } else {

                    statusText.setText("On demand protection");
                }


                int pitch = settings.getInt("pitchBar", 50);
                int speed = settings.getInt("speedBar", 50);

                celsius = settings.getBoolean("Celcius", true);

                voltageText = (TextView) findViewById(R.id.voltageTextView);

                ImageView closeButton = (ImageView) findViewById(R.id.close);
                closeButton.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        try {
                            // Same shutdown as back, then finish; an unregister failure is caught
                            // and also skips the speech shutdown.
                            unregisterReceiver(batteryReceiver);

                            if (tts != null) {
                                tts.stop();
                                tts.shutdown();
                            }
                        } catch (Exception localException) {
                        }
                        finish();


                    }
                });


                Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/FiraSans_Light.ttf");

                statusText.setTypeface(tf);
                detailsText.setTypeface(tf);
                chargingText.setTypeface(tf);
                tempText.setTypeface(tf);
                voltageText.setTypeface(tf);


                registerBatteryReceiver();

                chargingText.setText("AC Charging 75%");
                tempText.setText("39°C");


                // Engine start-up is asynchronous; onInit uses the pitch, speed and announce
                // values captured from this runnable.
                tts = new TextToSpeech(getApplicationContext(),
                        new TextToSpeech.OnInitListener() {
                            @Override
                            public void onInit(int status) {
                                if (status != TextToSpeech.ERROR) {
                                    SharedPreferences settings = getSharedPreferences("BC_FUTUREAPPS", Context.MODE_PRIVATE);
                                    boolean english = settings.getBoolean("locale", false);

                                    // The "locale" preference forces US English; otherwise the
                                    // first device locale on API 24+ or the single locale before
                                    // that.
                                    if (english) {
                                        tts.setLanguage(Locale.US);
                                    } else {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            tts.setLanguage(getBaseContext().getResources().getConfiguration().getLocales().get(0));
                                        } else {
                                            //noinspection deprecation
                                            tts.setLanguage(getBaseContext().getResources().getConfiguration().locale);
                                        }
                                    }


                                    // The sliders are scaled so 50 gives the normal rate 1.0 and
                                    // 100 gives 2.0.
                                    tts.setPitch(pitch / 50f);
                                    tts.setSpeechRate(speed / 50f);

                                    if (announceBD) {
                                        // batteryLevel holds whatever the latest broadcast set, or
                                        // the graph's sticky reading, or 0 if neither is there.
                                        tts.speak("Battery protection is ON. Battery is " + String.valueOf(batteryLevel) + " percent charged.", TextToSpeech.QUEUE_ADD, null);
                                        if (celsius) {
                                            String tp = String.format("%.1f", ((double) temperature / 10));
                                            tts.speak("Temperature is " + tp + " degrees Celcius.", TextToSpeech.QUEUE_ADD, null);
                                        } else {
                                            double temperature_f = 1.8 * ((double) temperature / 10) + 32;
                                            String tpF = String.format("%.1f", temperature_f);
                                            tts.speak("Temperature is " + tpF + " degrees Fahrenheit.", TextToSpeech.QUEUE_ADD, null);
                                        }

                                    }

                                }

                            }
                        });

                sessionText = (TextView) findViewById(R.id.textView4);

                Animation anim = new AlphaAnimation(0.0f, 1.0f);
                // Fades from invisible to visible over 500 ms after a 200 ms offset, reversing
                // forever; the unplug branch clears it.
                anim.setDuration(500); //You can manage the blinking time with this parameter
                anim.setStartOffset(200);
                anim.setRepeatMode(Animation.REVERSE);
                anim.setRepeatCount(Animation.INFINITE);
                sessionText.startAnimation(anim);


                sessionText.setTypeface(tf);

                chronometer = (Chronometer) findViewById(R.id.chronometer2);
                chronometer.start();

                chronometer.setTypeface(tf);

            }
        }, 0);


        // Looked up outside the delayed runnable because startGraphUpdates adds a point to it
        // immediately.
        graphView = (IBook_RunningGraphView) findViewById(R.id.graph);

        if (fromReceiver) {
            startGraphUpdates();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The graph stops adding points with the screen.
        if (handler != null) {
            // Stops the refresher from adding points and re-posting itself after the screen is
            // gone.
            handler.removeCallbacks(graphRefresher);
        }

        try {
            // After back or close has already unregistered, this throws and the catch skips the
            // rest.
            unregisterReceiver(batteryReceiver);

            if (tts != null) {
                tts.stop();
                tts.shutdown();
            }
        } catch (Exception localException) {
        }
    }
}
