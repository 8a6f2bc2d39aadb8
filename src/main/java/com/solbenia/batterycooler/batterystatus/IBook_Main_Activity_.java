/*
 * Builds the home screen: it hides the title bar and runs full screen, asks for storage
 * permissions if any are missing, starts the rate prompt, loads a native ad and fills a grid whose
 * taps open store listings. After styling three labels, it reads the installed version name. When
 * ConnectionChecker reports a connection, it compares that name with ConnectionChecker.version and
 * shows a non-cancellable update dialog if the installed one is older; with no connection, a
 * dialog closes the screen on OK. Three public View handlers open the editor screen, the
 * developer's store page or a backup store link.
 */
package com.solbenia.batterycooler.batterystatus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

import com.kobakei.ratethisapp.RateThisApp;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class IBook_Main_Activity_ extends AppCompatActivity {

    /**
     * Request code sent with the storage permission request; any grant result comes back tagged
     * with this value.
     */
    int requestCode = 1;
    /**
     * Both storage permissions are checked and requested together, so one missing grant triggers a
     * request for the pair.
     */
    String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    SharedPreferences prefs;
    GridView gridView;
    HomeAppAdapter adapter;
    ConnectionChecker network;
    private String versionName;
    private TextView editorText;
    private TextView myWorkText;
    private TextView tutorialText;
    private Typeface typeface;

    /**
     * Returns false at the first permission not granted, for example read granted but write
     * denied. Below API 23, or with a null context or null list, the loop is skipped and the
     * result is true, since runtime grants only exist from API 23 on.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Must run after setContentView, because the three findViewById lookups would return null
     * before the layout is set and setTypeface would then throw.
     */
    private void setupFonts() {

        typeface = Typeface.createFromAsset(getAssets(), "QuantifyBold.ttf");

        editorText = (TextView) findViewById(R.id.tv_editor);
        editorText.setTypeface(typeface);

        myWorkText = (TextView) findViewById(R.id.tv_mywork);
        myWorkText.setTypeface(typeface);

        tutorialText = (TextView) findViewById(R.id.tv_tutorial);
        tutorialText.setTypeface(typeface);

    }

    /**
     * The request starts only at loadAd and the listener gets the result later. On success the ad
     * is rendered at the 300 height into fb_native_ad_container and the container is made visible.
     * Errors, clicks, impressions and media events are ignored, so after a failure the container
     * keeps the visibility the layout gave it.
     */
    public void loadNativeAd(final Activity activity) {
        final LinearLayout adContainer = (LinearLayout) activity.findViewById(R.id.fb_native_ad_container);
        final NativeAd nativeAd = new NativeAd(activity, AdPlacementIds.nativePlacementId);

        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks for any ad other than the one created in this call.
                if (ad != nativeAd) {
                    return;
                }
                adContainer.setVisibility(View.VISIBLE);
                View adView = NativeAdView.render(activity, nativeAd, NativeAdView.Type.HEIGHT_300);
                // Clearing first makes a repeated load replace the earlier ad view instead of
                // stacking a second one.
                adContainer.removeAllViews();
                adContainer.addView(adView);
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });
        nativeAd.loadAd();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, the exit screen is started and this one finished; the
        // slide animation is set after both so it applies to this switch.
        startActivity(new Intent(this, Free_ExitActivity.class));
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // A window feature has to be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.ibook_activity_main_);


        // The permission request does not block; onCreate carries on at once whatever the user
        // answers.
        if (!hasPermissions(IBook_Main_Activity_.this, permissions)) {
            ActivityCompat.requestPermissions(IBook_Main_Activity_.this, permissions, requestCode);
        }

        // The library config takes days since install and launch count, here 5 and 3. onStart
        // records this launch and must come before showRateDialogIfNeeded, which checks those
        // counts.
        RateThisApp.init(new RateThisApp.Config(5, 3));
        RateThisApp.onStart(IBook_Main_Activity_.this);
        RateThisApp.showRateDialogIfNeeded(IBook_Main_Activity_.this);

        prefs = PreferenceManager.getDefaultSharedPreferences(IBook_Main_Activity_.this);

        loadNativeAd(IBook_Main_Activity_.this);
        gridView = (GridView) findViewById(R.id.gridView1);
        // The adapter and the click listener both index ConnectionChecker.entries by position, so
        // they must use the same list.
        adapter = new HomeAppAdapter(getApplicationContext(), ConnectionChecker.entries);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {


                try {
                    // Each tap builds a store details URI from that entry's link; any failure,
                    // such as no app handling the URI, is swallowed.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ConnectionChecker.entries.get(position).getLink().toString())));
                } catch (Exception localException) {
                }
            }
        });

        setupFonts();


        // If the package lookup fails, versionName stays null, split below throws, and the
        // catch at the end skips both dialogs.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }
        network = new ConnectionChecker(this);
        try {
            if (network.isNetworkConnected()) {

                // Ask for an update when the installed version is older than the published one
                String[] installed = versionName.split("\\.");
                // Versions compare part by part as whole numbers, so an installed "1.10" is newer
                // than a published "1.9"; a missing part counts as 0, and a part that is not a
                // number throws NumberFormatException and no dialog appears.
                String[] published = ConnectionChecker.version.split("\\.");
                int order = 0;
                // The loop stops at the first part that differs. Example: installed "1.2",
                // published "1.2.1" compares 1=1, 2=2, then the missing third part 0 against 1, so
                // order becomes -1 and the dialog shows.
                for (int i = 0; order == 0 && i < Math.max(installed.length, published.length); i++) {
                    order = Integer.compare(i < installed.length ? Integer.parseInt(installed[i]) : 0, i < published.length ? Integer.parseInt(published[i]) : 0);
                }
                if (order < 0) {

                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
                    // Neither an outside touch nor back closes this dialog, so the only way out is
                    // the confirm button.
                    sweetAlertDialog.setCanceledOnTouchOutside(false);
                    sweetAlertDialog.setCancelable(false);
                    sweetAlertDialog.setTitleText("Update App!").setContentText("Link Successful Aadhar Card Please Update your App!!").setConfirmText("Update Now")
                            .showCancelButton(false)
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {

                                    // As in the grid, a failure such as no app handling the
                                    // link is swallowed.
                                    try {
                                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(ConnectionChecker.marketUrl)));
                                    } catch (Exception localException) {
                                    }
                                    sweetAlertDialog.cancel();
                                    // The screen closes whether or not the store link opened.
                                    IBook_Main_Activity_.this.finish();
                                }
                            })
                            .show();

                }


            } else {

                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
                // Unlike the update dialog, setCancelable(false) is not called here, so this
                // dialog keeps the default Dialog behaviour of closing on back without running the
                // confirm listener.
                sweetAlertDialog.setCanceledOnTouchOutside(false);
                sweetAlertDialog.setTitleText("OOps!").setContentText("Network Not Available! Please Check your Internet Connection!!").setConfirmText("OK")
                        .showCancelButton(false)
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {

                                sweetAlertDialog.cancel();
                                IBook_Main_Activity_.this.finish();
                            }
                        }).show();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void onEditorClicked(View view) {
        Intent intent = new Intent(getApplicationContext(), IBook_MainActivity.class);
        startActivity(intent);
        // The editor screen is started first, then FacebookAds.loadInterstitialAd is called with
        // the application context.
        FacebookAds.loadInterstitialAd(getApplicationContext());
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void onMoreAppClicked(View view) {
        // The developer page URL is built from the developer_id string resource.
        startActivity
                (new Intent("android.intent.action.VIEW", Uri.parse(
                        "https://play.google.com/store/apps/developer?id="
                                + getString(R.string.developer_id)
                )));

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void onTopAppClicked(View view) {
        // Opens the URL held in ConnectionChecker.marketUrlBackup.
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(ConnectionChecker.marketUrlBackup)));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
