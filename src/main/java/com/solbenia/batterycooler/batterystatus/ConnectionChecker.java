/*
 * Keeps static values shared across the app, such as the baseUrl that ConfigLoader puts before its
 * file name, and offers an instance check of whether any network is connected.
 */
package com.solbenia.batterycooler.batterystatus;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

public class ConnectionChecker {
    private Context context;
    public static String version = "1.0";
    public static String baseUrl;

    public static ArrayList<AppItem> entries;

    public static String marketUrl = "market://details?id=";
    public static String marketUrlBackup = "market://details?id=";


    public static String encodedServerPath = "aHR0cDovL3d3dy5qYWxhbm11ZHUud2Vic2l0ZS9pQm9va1NlcnZpY2Uv\n";

    public ConnectionChecker(Context c) {
        context = c;
    }


    /**
     * Returns true as soon as any network reported by getAllNetworkInfo is CONNECTED; a missing
     * service, a null list or no connected network gives false.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            if (netInfo != null) {
                for (NetworkInfo ni : netInfo) {
                    if (ni.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
