/*
 * Shows live battery details on one screen, refreshed from the sticky ACTION_BATTERY_CHANGED
 * broadcast: charge, estimated time left, health, temperature, capacity, voltage and technology,
 * with spoken warnings through TextToSpeech. The receiver writes batteryLevel and
 * batteryTemperature, and the welcome speech, the once-a-second temperature graph, the unit toggle
 * and the capacity dialog all read them back. onCreate wires the views, registers the receiver,
 * schedules a repeating alarm, starts the graph loop and builds the exit dialog that onBackPressed
 * shows. onDestroy undoes the receiver, the speech engine and the graph loop. The options menu and
 * the info buttons pass work to helper classes and open info dialogs.
 */
package com.solbenia.batterycooler.batterystatus;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

import java.util.Locale;

public class IBook_MainActivity extends AppCompatActivity {
    /**
     * View references filled in onCreate and written by the battery receiver; the receiver checks
     * most of them for null before writing.
     */
    TextView tempTextView, timeTextView, voltageTextView, chargingTextView, batteryTypeTextView, capacityTextView, saverTextView, protectionTextView;
    TextView batteryStatusTextView, batteryTempStatusView;
    IBook_RunningGraphView graphView;
    TextToSpeech tts;

    /**
     * Native ad that is loaded when back is pressed and rendered into the exit dialog's layout
     * once it arrives.
     */
    private NativeAd adView;
    AlertDialog.Builder dialogBuilder;
    View exitDialogView;
    AlertDialog exitDialog;
    /**
     * Handles every battery broadcast on the main thread, so the shared fields it writes need no
     * locking against the graph runnable or the click handlers.
     */
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Defaults apply when an extra is absent: a missing level or scale stays -1, which
            // skips the percentage below, and a missing temperature reads as 0.
            boolean present = intent.getBooleanExtra("present", false);
            String technology = intent.getStringExtra("technology");
            int plugged = intent.getIntExtra("plugged", -1);
            int scale = intent.getIntExtra("scale", -1);
            int health = intent.getIntExtra("health", 0);
            int status = intent.getIntExtra("status", 0);
            int rawlevel = intent.getIntExtra("level", -1);
            int voltage = intent.getIntExtra("voltage", 0);
            int temperature = intent.getIntExtra("temperature", 0);
            int level = 0;

            String isPresent = "";
            if (present) {
                // Guards the division. With scale 0 or a negative level the percentage stays 0.
                // Example: level 45 and scale 50 give 4500 / 50 = 90.
                if (rawlevel >= 0 && scale > 0) {
                    level = (rawlevel * 100) / scale;
                }
                // Stored for the welcome speech and the capacity dialog, which run outside this
                // receiver.
                batteryLevel=level;

                // The plug name is empty when the source is neither AC nor USB, so the text then
                // starts with a space, for example " Discharging 80%".
                isPresent = getPluggedName(plugged) + " " + getStatusName(status) + " " + level + "%";
                if (timeTextView!=null){
                    Double res=getBatteryCapacity();
                    String result;
                    // The estimate is capacity times charge fraction times 0.0075, in hours.
                    // Example: 3000 mAh at 50% gives 1500, then 11.25, shown as "11 h 15 m 0 s
                    // left", because 675 % 60 = 15 and 40500 % 60 = 0. With no capacity it reads
                    // "0 h 0 m 0 s left".
                    double v=res*((double)level/100);

                    double v1 = v*0.0075;
                    int timeInMin=(int)(v1*60)%60;
                    int timeInSec=(int)(v1*3600)%60;

                    result=String.format("%s h %s m %s s",(int)v1,timeInMin,timeInSec)+ " left";
                    timeTextView.setText(result);
                }

                if (batteryStatusTextView!=null){
                    batteryStatusTextView.setText(""+getHealthName(health));
                }
                if (chargingTextView!=null){
                    chargingTextView.setText(isPresent);
                }

                // Kept in tenths of a degree, as the broadcast delivers it. The graph and the unit
                // toggle divide by 10 themselves.
                batteryTemperature=temperature;

                if (tempTextView!=null){
                    if (useCelsius){
                        tempTextView.setText(String.format("%.1f",(temperature/10.0))+ " °C");
                    }else{
                        // Fahrenheit is derived from tenths of a Celsius degree. Example: 350
                        // gives 35.0 × 1.8 + 32 = 95.0 °F.
                        double fVal=(((double) temperature /10.0)*1.8)+32.0;
                        tempTextView.setText(String.format("%.1f",fVal) + " °F");
                    }
                }

                if (capacityTextView!=null){
                    Double res=getBatteryCapacity();
                    if (res>0){
                        // Shows the estimated remaining charge. Example: 4000 mAh at 25% shows
                        // "1000 mah".
                        Double result=res*((double)level/100);
                        capacityTextView.setText(String.format("%.0f",result) + " mah");
                    }else{
                        capacityTextView.setText("No data");
                    }
                }

                if (voltageTextView!=null){
                    voltageTextView.setText(String.valueOf(voltage)+" mV");
                }

                if (batteryTypeTextView!=null){
                    batteryTypeTextView.setText(" "+technology);
                }

                // True for levels 99 and 100. The warning is queued with QUEUE_ADD on every
                // broadcast while charging, so repeated broadcasts add repeated announcements.
                if ((level == 100 || level>98) && tts!=null){
                    if (isCharging(status)){
                        tts.speak("Battery is full.Please disconnect charger." ,TextToSpeech.QUEUE_ADD, null);
                    }
                }
                // Integer division truncates tenths, so 399 (39.9 °C) counts as 39 and is not hot,
                // while 400 is. Readings of 34–39 °C are "ok" and 33 °C or below "cool".
                if ((int) (temperature / 10) > 39) {
                    if (tts!=null){
                        if (isCharging(status)){
                            tts.speak("High battery temperature.Please disconnect charger" ,TextToSpeech.QUEUE_ADD, null);
                        }else{
                            tts.speak("High battery temperature" ,TextToSpeech.QUEUE_ADD, null);
                        }
                        batteryTempStatusView.setText("battery is hot");}

                }else if ((int) (temperature / 10) > 33) {
                    batteryTempStatusView.setText("battery is ok");

                } else if ((int) (temperature / 10) <= 33) {
                    batteryTempStatusView.setText("battery is cool");}
                // The voltage extra is in millivolts, so this fires above 4.6 V. The wording
                // depends on whether the charger is connected.
                if (voltage>4600 && tts!=null){
                    if (isCharging(status)){
                        tts.speak("High voltage.Please disconect charger" ,TextToSpeech.QUEUE_ADD, null);
                    }else{
                        tts.speak("High voltage" ,TextToSpeech.QUEUE_ADD, null);
                    }
                }
            } else {
                // Runs only when the broadcast reports no battery present; none of the views are
                // updated then.
                Toast.makeText(getBaseContext(), "Unable to get battery details", Toast.LENGTH_LONG).show();
            }


        }
    };

    /**
     * Maps only AC and USB. Any other plug value, including -1 for "not plugged", gives an empty
     * string.
     */
    private String getPluggedName(int plugged) {
        String pluggedName = "";

        switch (plugged) {
            case BatteryManager.BATTERY_PLUGGED_AC:
                pluggedName = "AC";
                break;

            case BatteryManager.BATTERY_PLUGGED_USB:
                pluggedName = "USB";
                break;

            default:
                break;
        }
        return pluggedName;
    }

    /**
     * Any health value not listed here, such as cold, falls back to "Unknown".
     */
    private String getHealthName(int status) {
        String healthName = "Unknown";
        switch (status) {
            case BatteryManager.BATTERY_HEALTH_GOOD:
                healthName = "Good";

                break;

            case BatteryManager.BATTERY_HEALTH_DEAD:
                healthName = "Dead";
                break;

            case BatteryManager.BATTERY_HEALTH_OVERHEAT:

                healthName = "Over Heat";
                break;

            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                healthName = "Over Voltage";
                break;

            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                healthName = "Failure";
                break;

            default:
                break;
        }
        return healthName;
    }

    /**
     * Only the CHARGING status counts. FULL returns false, so the full and high-temperature
     * warnings do not ask to disconnect once the battery reports full.
     */
    private boolean isCharging(int status) {
        boolean isCharging = false;

        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                isCharging = true;
                break;
        }

        return isCharging;
    }

    /**
     * Status values not listed here give "Unknown".
     */
    private String getStatusName(int status) {
        String statusName = "Unknown";

        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                statusName = "Charging";
                break;

            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                statusName = "Discharging";
                break;

            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                statusName = "Not Charging";
                break;

            case BatteryManager.BATTERY_STATUS_FULL:
                statusName = "Full";
                break;

            default:
                break;
        }

        return statusName;
    }

    /**
     * Written by the battery receiver and read by the graph loop, the speech callback, the unit
     * toggle and the capacity dialog. Both stay 0 until the first broadcast arrives.
     */
    int batteryLevel=0;
    int batteryTemperature=0;
    Handler handler;
    /**
     * Loaded from the "Celcius" preference in onCreate and flipped by tapping the temperature
     * view. It decides the unit everywhere a temperature is shown or spoken.
     */
    Boolean useCelsius=true;
    Runnable graphUpdater;
    /**
     * The handler is created on the main thread, so the runnable runs there and reads
     * batteryTemperature without racing the receiver. It re-posts itself every 1000 ms until
     * onDestroy removes it.
     */
    private void startGraphUpdates(){
        handler=new Handler();
        graphUpdater=new Runnable(){
            @Override
            public void run(){
                if (useCelsius){
                    // Adds one point per second in the current unit. A unit toggle therefore
                    // changes the scale of the points from then on.
                    graphView.addValue((float)(batteryTemperature/10.0));
                }else{
                    double fVal=(((double) batteryTemperature /10.0)*1.8)+32.0;

                    graphView.addValue((float)(fVal));
                }
                handler.postDelayed(graphUpdater,1000);
            }
        };
        handler.post(graphUpdater);
    }

    private void scheduleBatteryAlarm(){
        AlarmManager am= (AlarmManager)getSystemService(ALARM_SERVICE);
        // Wall-clock alarm that fires right away and then every 120000 ms (two minutes), sending a
        // broadcast to IBook_BatteryReciever. Request code 1111 with flags 0 reuses a matching
        // PendingIntent, so each onCreate resets the same alarm instead of adding a second one.
        am.setRepeating(AlarmManager.RTC,System.currentTimeMillis(),1000*120,
        PendingIntent.getBroadcast(getBaseContext(),1111,new Intent(getBaseContext(),IBook_BatteryReciever.class),0));
    }

    private void registerBatteryReceiver(){
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the latest battery state at
        // once, without waiting for a change.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    // Reads the design capacity through the hidden PowerProfile class; 0 when unavailable
    public Double getBatteryCapacity(){
        // If the constructor lookup fails, mPowerProfile stays null, the reflective invoke below
        // throws, and that exception is swallowed too, so the method still returns 0.
        Object mPowerProfile = null;
        double batteryCapacity=0;
        final String POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile";

        try {
            mPowerProfile = Class.forName(POWER_PROFILE_CLASS)
                    .getConstructor(Context.class)
                    .newInstance(this);
        } catch (Exception e) {
        }

        try {
            // The reflective result is cast to double. A non-numeric or null result throws inside
            // the try and also leaves the value at 0.
            batteryCapacity = (double) Class
                    .forName(POWER_PROFILE_CLASS)
                    .getMethod("getAveragePower", String.class)
                    .invoke(mPowerProfile, "battery.capacity");
        } catch (Exception e) {
        }
        return batteryCapacity;
    }
    @Override
    public void onBackPressed()
    {   if (!adView.isAdLoaded()) {adView.loadAd();}
        exitDialog. show() ;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both typefaces come from the app's assets folder. A missing file makes createFromAsset
        // throw during onCreate.
        Typeface thinFont= Typeface.createFromAsset(getAssets(),"fonts/FiraSans_Light.ttf");
        Typeface boldFont= Typeface.createFromAsset(getAssets(),"fonts/PT_Sans.ttf");

        setContentView(R.layout.ibook_activity_main);
        View view = getWindow().getDecorView().getRootView();
        FacebookAds.loadBannerAd(getApplicationContext(),view);
        setTitle(null);
        chargingTextView=findViewById(R.id.chargingTextView);
        tempTextView=findViewById(R.id.tempTextView);
        saverTextView=findViewById(R.id.saver);
        protectionTextView=findViewById(R.id.protection);
        batteryTempStatusView=findViewById(R.id.batterytemp_status);
        // All settings live in the "BC_FUTUREAPPS" file. Pitch and speed default to 50, which the
        // speech callback turns into a factor of 1.0.
        SharedPreferences sharedPreferences=getSharedPreferences("BC_FUTUREAPPS",MODE_PRIVATE);
        final boolean speakDetails=sharedPreferences.getBoolean("speakBatteryDetails",true);
        final int pitch=sharedPreferences.getInt("pitchBar",50);
        final int speed=sharedPreferences.getInt("speedBar",50);
        useCelsius=sharedPreferences.getBoolean("Celcius",true);
        Toolbar toolbar= (Toolbar)findViewById(R.id.toolbar_top);
        timeTextView=findViewById(R.id.time);
        timeTextView.setTypeface(thinFont);
        saverTextView.setTypeface(thinFont);
        protectionTextView.setTypeface(thinFont);
        // Placeholder text; the battery receiver replaces it on the first broadcast.
        timeTextView.setText("Left 01 hr:20 min:32 sec");
        final TextView mToolTitle= (TextView) toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbar.setTitle(null);

        // Toggles the temperature unit. The new choice is saved with commit, which writes
        // synchronously, before the field flips. The text is then redrawn from the stored tenths
        // reading, so no new broadcast is needed.
        tempTextView.setOnClickListener (new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // A shrink animation is started before the text changes and a grow animation after
                // it. Both are started in the same click, so they run on the view together.
                android.animation.AnimatorSet set = (android.animation.AnimatorSet) android.animation.AnimatorInflater.loadAnimator(IBook_MainActivity.this, R.animator.shrink_to_middle);
                set.setTarget(v);
                set.start();
                SharedPreferences.Editor editor= getSharedPreferences("BC_FUTUREAPPS",MODE_PRIVATE).edit();
                editor.putBoolean("Celcius",!useCelsius);
                editor.commit();
                useCelsius=!useCelsius;
                if (useCelsius){
                    tempTextView.setText(String.format("%.1f",(batteryTemperature/10.0))+ " °C");
                }else{
                    double fVal=(((double) batteryTemperature /10.0)*1.8)+32.0;
                    tempTextView.setText(String.format("%.1f",fVal) + " °F");
                }
                android.animation.AnimatorSet set1 = (android.animation.AnimatorSet) android.animation.AnimatorInflater.loadAnimator(IBook_MainActivity.this, R.animator.grow_from_middle);
                set1.setTarget(v);
                set1.start();



            }
        });
        capacityTextView=findViewById(R.id.capacityTextView);
        voltageTextView=findViewById(R.id.voltageTextView);
        batteryTypeTextView=findViewById(R.id.batteryTypeTextView);
        batteryStatusTextView=findViewById(R.id.batteryStatusView);
        graphView=(IBook_RunningGraphView)findViewById(R.id.graph);
        Button coolDown=findViewById(R.id.coolDown);

        chargingTextView.setTypeface(thinFont);
        tempTextView.setTypeface(boldFont);
        mToolTitle.setTypeface(thinFont);
        capacityTextView.setTypeface(thinFont);
        voltageTextView.setTypeface(thinFont);
        batteryTypeTextView.setTypeface(thinFont);
        batteryStatusTextView.setTypeface(thinFont);
        coolDown.setTypeface(thinFont);


        // Registered before the placeholder texts are set. The sticky broadcast is handled on the
        // main thread only after onCreate returns, so the real values then overwrite these
        // placeholders.
        registerBatteryReceiver();
        chargingTextView.setText("AC Charging 75%");
        tempTextView.setText("39 °C");
        batteryTempStatusView.setText("Battery is cool");

        // onInit runs later and asynchronously, so the welcome speech reads whatever batteryLevel
        // and batteryTemperature hold at that moment, which may still be 0.
        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if(status != TextToSpeech.ERROR) {
                    SharedPreferences sharedPreferences=getSharedPreferences("BC_FUTUREAPPS",MODE_PRIVATE);
                    // The "locale" flag forces US English. Otherwise the device's first configured
                    // locale is used: getLocales() on API 24 and later, the deprecated locale
                    // field before that.
                    boolean isEnglish=sharedPreferences.getBoolean("locale",false);
                    if (isEnglish){
                        tts.setLanguage(Locale.US);}
                    else{
                        tts.setLanguage(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? getBaseContext().getResources().getConfiguration().getLocales().get(0) : getBaseContext().getResources().getConfiguration().locale);

                    }

                    // Settings are stored on a 50-based scale. Example: a stored 100 gives pitch
                    // 2.0 and 25 gives 0.5.
                    tts.setPitch(pitch/50f);
                    tts.setSpeechRate(speed/50f);
                    if (speakDetails){
                        tts.speak("Welcome, Battery is "+ String.valueOf(batteryLevel)+" percent charged." ,TextToSpeech.QUEUE_ADD, null);
                        if (useCelsius){
                            tts.speak("Temperature is, " + String.format("%.1f",(batteryTemperature/10.0))+ ", degrees Celcius.",TextToSpeech.QUEUE_ADD, null);
                        }else{
                            double fVal=(((double) batteryTemperature /10.0)*1.8)+32.0;
                            tts.speak("Temperature is, " + String.format("%.1f",fVal)+ ", degrees Fahrenheit.",TextToSpeech.QUEUE_ADD, null);

                        }
                        Double res=getBatteryCapacity();
                        // Same estimate as in the receiver. Below one whole hour only minutes and
                        // seconds are spoken, together with a battery saver hint. Example: 1000
                        // mAh at 10% gives 0.75 h, spoken as 45 minutes and 0 seconds.
                        double v1 = (Double)res*((double)batteryLevel/100)*0.0075;
                        int timeInMin=(int)(v1*60)%60;
                        int timeInSec=(int)(v1*3600)%60;
                        int timeInHr=(int)v1;
                        if ((int)v1==0){
                            tts.speak("You have only, " + String.format("%s minutes and %s seconds",timeInMin,timeInSec) + " before shutdown.Please enable battery saver",TextToSpeech.QUEUE_ADD, null);

                        }else{
                            tts.speak("You battery will last, approximately, " + String.format("%s hours, %s minutes and %s seconds",timeInHr,timeInMin,timeInSec),TextToSpeech.QUEUE_ADD, null);
                        }
                    }
                }

            }
        });

        // Requests an interstitial ad and then opens the cool-down screen. The custom transition
        // uses ActivityOptions, which exists from API 16.
        coolDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FacebookAds.loadInterstitialAd(getApplicationContext());
                Intent intent=new Intent(IBook_MainActivity.this ,IBook_CoolDownActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= 16){
                    startActivity(intent, android.app.ActivityOptions.makeCustomAnimation(getBaseContext(), R.anim.anim1, R.anim.anim2).toBundle());}
                else{
                    startActivity(intent);
                }
            }
        });

        // The rating prompt and the share prompt are both posted through chargingTextView with the
        // same 1000 ms delay, so they run one after the other on the main thread once the view is
        // attached.
        chargingTextView.postDelayed(new Runnable() {
            public void run() {
                AppRater.checkRatingPrompt(IBook_MainActivity.this,IBook_MainActivity.this);

            }
        }, 1000);
        chargingTextView.postDelayed(new Runnable() {
            public void run() {
                AppSharePrompt.checkSharePrompt(IBook_MainActivity.this,IBook_MainActivity.this);


            }
        }, 1000);

        scheduleBatteryAlarm();


        startGraphUpdates();

        // Created now but loaded only when back is pressed.
        adView = new NativeAd(this, AdPlacementIds.nativePlacementId);
         dialogBuilder= new AlertDialog.Builder(this);


        // The inflated exit view is kept in a field so the ad listener can later find the ad
        // container inside it.
        exitDialogView= getLayoutInflater().inflate(R.layout.ibook_exit_dialog,null);
        dialogBuilder.setView(exitDialogView);
        // The labels are swapped against the button roles: the positive "NO" button requests an
        // interstitial and only closes the dialog, while the negative "YES" button finishes the
        // activity.
        dialogBuilder.setPositiveButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FacebookAds.loadInterstitialAd(getApplicationContext());
                dialog.cancel();
            }
        });
        dialogBuilder.setNegativeButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        exitDialog=dialogBuilder.create();


        adView.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Renders the loaded ad at the HEIGHT_300 size and appends it to the dialog's
                // container. Each successful load adds another view to that container. Errors and
                // the other callbacks are ignored.
                final View fbAdView = NativeAdView.render(IBook_MainActivity.this, adView, NativeAdView.Type.HEIGHT_300);
                LinearLayout adContainer = (LinearLayout) exitDialogView.findViewById(R.id.native_ad_fb);
                adContainer.addView(fbAdView);
            }
            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {

            }
            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }
            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

            }
            @Override
            public void onMediaDownloaded(com.facebook.ads.Ad ad) {

            }
        });



    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        // The ids -10 and -11 are added in code next to the inflated menu. onOptionsItemSelected
        // treats -10 specially, and everything else goes to MenuActionHandler.
        menu.add(0, -10, 0, "Battery saver");
        menu.add(0, -11, 0, "On demand protection");


        // "About" is added only when the SIM country code is "IN", compared without regard to
        // case. Any exception from the telephony lookup is swallowed, so the menu still shows.
        try{        TelephonyManager tmgr = (TelephonyManager)(getSystemService(Context.TELEPHONY_SERVICE));
            if (tmgr!=null){
                if ("IN".equalsIgnoreCase(tmgr.getSimCountryIso())) menu.add(0, 24, 0, "About");

            }


        }catch(Exception e){}




        return true;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerBatteryReceiver in onCreate. stop and shutdown release the speech
        // engine. Removing graphUpdater stops the self-reposting loop that would otherwise keep
        // running after the activity is gone.
        unregisterReceiver(batteryReceiver);
        if (tts!=null){
            tts.stop();
            tts.shutdown();
        }
        if (handler!=null){
            handler.removeCallbacks(graphUpdater);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Once "unlockOnDemandProtection" is true, every item goes straight to MenuActionHandler.
        // Without it, only item -10 falls through to the unlock dialog below.
        boolean isPro=getSharedPreferences("BC_FUTUREAPPS",Context.MODE_PRIVATE).getBoolean("unlockOnDemandProtection",false);
        if (isPro){return MenuActionHandler.handleMenuAction(getBaseContext(),item.getItemId());}
        else{
            if (item.getItemId()!=-10){
                return MenuActionHandler.handleMenuAction(getBaseContext(),item.getItemId());
            }

        }
        new AlertDialog.Builder(this)
                .setTitle("Unlock on demand battery protection for FREE")
                .setMessage("On demand battery protection is voice enabled protection that warns you for high voltage, battery full and high temperature events as you demand.You can unlock this feature for FREE by just watching video ad.This feature " +
                        "is already activated when you connect charger")
                .setPositiveButton("Unlock by watching ad", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FacebookAds.loadInterstitialAd(getApplicationContext());
                        // Tapping the positive button sets the unlock flag right away and saves it
                        // synchronously. Later selections of item -10 then skip this dialog.
                        SharedPreferences.Editor editor=getSharedPreferences("BC_FUTUREAPPS",MODE_PRIVATE).edit();
                        editor.putBoolean("unlockOnDemandProtection",true);
                        editor.commit();
                        Toast.makeText(getBaseContext(),"Congratulations, you have unlocked on demand protection",Toast.LENGTH_LONG).show();
                    }
                })
                .setNegativeButton("Not interested", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
        return  true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();



    }

    public void openProtection(View view){
        // "show_demo" defaults to true, so the first visit opens IBook_ProtectionActivity.
        // Otherwise IBook_ProtectActivity opens with CLEAR_TOP and NO_HISTORY. setFlags replaces
        // any earlier flags before addFlags adds NO_HISTORY.
        boolean demo=getSharedPreferences("BC_FUTUREAPPS", Context.MODE_PRIVATE).getBoolean("show_demo", true);
        if (demo){
            Intent intent1=new Intent(this, IBook_ProtectionActivity.class);
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent1);
        }else{
            Intent intent1=new Intent(getBaseContext(), IBook_ProtectActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent1.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            if (Build.VERSION.SDK_INT >= 16){startActivity(intent1, android.app.ActivityOptions.makeCustomAnimation(getBaseContext(), R.anim.anim1, R.anim.anim2).toBundle());}
            else{startActivity(intent1);
            }
        }
    }
    public void openSaver(View view){
        try {
            // If no settings screen handles this action, startActivity throws
            // ActivityNotFoundException. That exception is caught and shown as a toast.
            Intent intent1 = new Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS);


            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent1.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(intent1);
        }catch (Exception e){
            Toast.makeText(getBaseContext(),"Unable to open battery saver in your phone",Toast.LENGTH_LONG).show();
        }
    }

    public void showCapacity(View view) {
        FacebookAds.loadInterstitialAd(getApplicationContext());
        // The mAh figure is capacity times the stored level. Example: 4000 mAh at 25% shows
        // "Remaining 1000 mah out of 4000 mah".
        Double res = getBatteryCapacity();
        if (res > 0) {
            double result = res * ((double) batteryLevel / 100);

            InfoDialog.showInfoDialog(this,"Remaining "+String.format("%.0f",result)+" mah out of " + String.format("%.0f",res) + " mah. Today 5000 mah battery is considered as powerful", "Battery capacity");
        } else {
            InfoDialog.showInfoDialog(this,"Unable to get battery capacity", "Battery Capacity");
        }
    }

    public void showTechnology(View view) {
        // Reads the technology from the view text, which the receiver prefixes with a space.
        // Before the first broadcast this is the text set in the layout.
        InfoDialog.showInfoDialog(this,"Your battery technology is" + batteryTypeTextView.getText() + "\nTap this URL to know more about battery technologies https://goo.gl/UGv3jV ", "Battery Technology");
    }
    public void showVoltage(View view) {
        // Reuses the text already shown, including its " mV" suffix, rather than reading a new
        // value.
        InfoDialog.showInfoDialog(this,"Current voltage is " + voltageTextView.getText() + ".\nDangerous if crosses 5000 mV", "Battery Voltage");
    }
    public void showCondition(View view) {
        FacebookAds.loadInterstitialAd(getApplicationContext());
        // Reads the health label the receiver last wrote. Like showCapacity, it requests an
        // interstitial before showing the dialog.
        InfoDialog.showInfoDialog(this,"Your battery condiion is " + batteryStatusTextView.getText() + ".\nIf condition is over heat,dead,over voltage or failure, get it repaired.", "Battery Condition");
    }
}
