package com.solbenia.batterycooler.batterystatus;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Splash screen: when online it loads remote configuration in the background and then opens the
 * main screen.
 */
public class Free_SplashActivity extends android.support.v7.app.AppCompatActivity {
    ConnectionChecker networkChecker;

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

        protected Void loadApps(Void... voidArgs) {
            int i = 0;
            // A null config adds no entries, but onLoadFinished still opens the main screen.
            JSONObject fetchConfig = ConfigLoader.fetchConfig();
            if (fetchConfig != null) {
                try {
                    if (fetchConfig.length() > 0) {
                        // The first element also supplies the version and URLs, and the loop below
                        // treats it as an app entry too.
                        JSONArray jSONArray = fetchConfig.getJSONArray("FSSApps");
                        JSONObject jSONObject = jSONArray.getJSONObject(0);
                        ConnectionChecker.version = jSONObject.getString("FSSVersion");
                        ConnectionChecker.marketUrl = jSONObject.getString("FSSurl");
                        ConnectionChecker.marketUrlBackup = jSONObject.getString("FSApp");
                        int length = jSONArray.length();
                        if (length > 0) {
                            while (true) {
                                int i2 = i;
                                if (i2 >= length) {
                                    break;
                                }
                                AppItem appItem = new AppItem();
                                JSONObject jSONObject2 = jSONArray.getJSONObject(i2);
                                String string = jSONObject2.getString("FSSName");
                                String string2 = jSONObject2.getString("FSSUrl");
                                String string3 = jSONObject2.getString("FSSIcon");
                                String string4 = jSONObject2.getString("FSSDesc");
                                appItem.setName(string);
                                appItem.setLink(string2);
                                appItem.setIconUrl(string3);
                                appItem.setDescription(string4);
                                // Only entries flagged as visible are listed
                                if (jSONObject2.getString("FSSView").contains("true")) {
                                    ConnectionChecker.entries.add(appItem);
                                }
                                i = i2 + 1;
                            }
                        }
                    }
                } catch (JSONException unused) {
                }
            }
            return null;
        }

        protected void onLoadFinished(Void r1) {
            super.onPostExecute(r1);
            // Runs whether or not the config loaded.
            Free_SplashActivity.this.startActivity(new Intent(Free_SplashActivity.this, IBook_Main_Activity_.class));
            Free_SplashActivity.this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must be called before content is set, so it comes before
        // setContentView.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ibook_activity_splash);
        com.facebook.ads.AdSettings.addTestDevice("00000000-0000-0000-0000-000000000000");
        // The list is replaced on each launch so entries from an earlier run are not repeated.
        ConnectionChecker.entries = new ArrayList<>();
        this.networkChecker = new ConnectionChecker(this);
        try {
            if (this.networkChecker.isNetworkConnected()) {
                // baseUrl is set before the task starts, so the fetch runs with it.
                ConnectionChecker.baseUrl = new String(Base64.decode(ConnectionChecker.encodedServerPath, 0), StandardCharsets.UTF_8);
                new LoadConfigTask().execute(new Void[0]);
                return;
            }
            // When offline, OK finishes the splash without opening the main screen.
            cn.pedant.SweetAlert.SweetAlertDialog sweetAlertDialog = new cn.pedant.SweetAlert.SweetAlertDialog(this, 3);
            sweetAlertDialog.setCanceledOnTouchOutside(false);
            sweetAlertDialog.setTitleText("OOps!").setContentText("Network Not Available! Please Check your Internet Connection!!").setConfirmText("OK").showCancelButton(false).setConfirmClickListener(new cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(cn.pedant.SweetAlert.SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.cancel();
                    Free_SplashActivity.this.finish();
                }
            }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
