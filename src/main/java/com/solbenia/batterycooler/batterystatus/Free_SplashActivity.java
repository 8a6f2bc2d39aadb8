/*
 * Splash screen that checks the network, then either loads the remote app configuration in the
 * background or shows a warning dialog. On a connection, it decodes the server path into
 * ConnectionChecker.baseUrl and starts the task; the task stores version and store URLs in static
 * fields and appends visible app entries to the shared list the exit screen shows. Whatever the
 * load returns, the main activity is then opened and the splash finishes. Because state passes
 * through ConnectionChecker's statics, the list is reset here before the task runs.
 */
package com.solbenia.batterycooler.batterystatus;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.Window;
import android.view.WindowManager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Free_SplashActivity extends android.support.v7.app.AppCompatActivity {
    ConnectionChecker networkChecker;

    /**
     * doInBackground runs on a worker thread and onPostExecute on the main thread; each only
     * forwards to a helper below.
     */
    class LoadConfigTask extends AsyncTask<Void, Void, Void> {
        LoadConfigTask() {
        }

        @Override
        protected Void doInBackground(Void... voidArgs) {
            return loadApps(voidArgs);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void voidResult) {
            onLoadFinished(voidResult);
        }

        /**
         * Any JSONException stops parsing silently, keeping entries already added; an empty
         * FSSApps array throws at index 0, so nothing is stored at all.
         */
        protected Void loadApps(Void... voidArgs) {
            JSONObject config = ConfigLoader.fetchConfig();
            if (config != null) {
                try {
                    if (config.length() > 0) {
                        JSONArray apps = config.getJSONArray("FSSApps");
                        JSONObject first = apps.getJSONObject(0);
                        // The version and both URLs come from the first array element only.
                        ConnectionChecker.version = first.getString("FSSVersion");
                        ConnectionChecker.marketUrl = first.getString("FSSurl");
                        ConnectionChecker.marketUrlBackup = first.getString("FSApp");
                        // The loop starts at 0, so the first element is also a candidate entry. A
                        // value such as "true" or "istrue" passes the contains check.
                        for (int i = 0; i < apps.length(); i++) {
                            AppItem appItem = new AppItem();
                            JSONObject app = apps.getJSONObject(i);
                            appItem.setName(app.getString("FSSName"));
                            appItem.setLink(app.getString("FSSUrl"));
                            appItem.setIconUrl(app.getString("FSSIcon"));
                            appItem.setDescription(app.getString("FSSDesc"));
                            // Only entries flagged as visible are listed
                            if (app.getString("FSSView").contains("true")) {
                                ConnectionChecker.entries.add(appItem);
                            }
                        }
                    }
                } catch (JSONException unused) {
                }
            }
            return null;
        }

        /**
         * Runs on the main thread after the load, whether it succeeded or not, and removes the
         * splash from the back stack.
         */
        protected void onLoadFinished(Void result) {
            super.onPostExecute(result);
            Free_SplashActivity.this.startActivity(new Intent(Free_SplashActivity.this, IBook_Main_Activity_.class));
            Free_SplashActivity.this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature and fullscreen flags are requested before setContentView, as the
        // platform requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ibook_activity_splash);
        com.facebook.ads.AdSettings.addTestDevice("00000000-0000-0000-0000-000000000000");
        // A fresh list is assigned here, so the exit screen never sees a null list and repeated
        // launches do not duplicate entries.
        ConnectionChecker.entries = new ArrayList<>();
        this.networkChecker = new ConnectionChecker(this);
        try {
            if (this.networkChecker.isNetworkConnected()) {
                // Flag 0 is Base64.DEFAULT; the decoded bytes are read as UTF-8, and the URL is
                // set before the task is started.
                ConnectionChecker.baseUrl = new String(Base64.decode(ConnectionChecker.encodedServerPath, 0), StandardCharsets.UTF_8);
                new LoadConfigTask().execute();
                // Returning here skips the no-network dialog.
                return;
            }
            cn.pedant.SweetAlert.SweetAlertDialog sweetAlertDialog = new cn.pedant.SweetAlert.SweetAlertDialog(this, cn.pedant.SweetAlert.SweetAlertDialog.WARNING_TYPE);
            // Outside touches cannot dismiss the dialog, so only OK closes it, and that also
            // finishes the splash.
            sweetAlertDialog.setCanceledOnTouchOutside(false);
            sweetAlertDialog.setTitleText("OOps!").setContentText("Network Not Available! Please Check your Internet Connection!!").setConfirmText("OK").showCancelButton(false).setConfirmClickListener(new cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(cn.pedant.SweetAlert.SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.cancel();
                    Free_SplashActivity.this.finish();
                }
            }).show();
        } catch (Exception e) {
            // Any failure while checking or showing only prints a stack trace; the splash stays
            // open.
            e.printStackTrace();
        }
    }
}
