package com.kobakei.ratethisapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Stand-in for the rate-this-app helper: counts launches from the first one and, once both the
 * days and the launches of its criteria are reached, asks for a rating.
 */
public class RateThisApp {
    private static final String PREFS = "rate_this_app";
    /**
     * Stays null until init is called, so showRateDialogIfNeeded throws before it; the library
     * starts with a default config.
     */
    private static Config criteria;

    /** Criteria: days since the first launch and number of launches. */
    public static class Config {
        final int days;
        final int launches;

        public Config(int days, int launches) {
            this.days = days;
            this.launches = launches;
        }
    }

    public static void init(Config config) {
        criteria = config;
    }

    /** Keeps the first-launch date and counts this launch. */
    public static void onStart(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, 0);
        SharedPreferences.Editor editor = prefs.edit();
        if (prefs.getLong("first_launch", 0) == 0) {
            editor.putLong("first_launch", System.currentTimeMillis());
        }
        editor.putInt("launches", prefs.getInt("launches", 0) + 1).commit();
    }

    /** Shows the rate dialog when both criteria are reached and the user has not opted out. */
    public static void showRateDialogIfNeeded(final Context context) {
        // Returns nothing, where the library's method returns whether the dialog was shown.
        final SharedPreferences prefs = context.getSharedPreferences(PREFS, 0);
        long days = (System.currentTimeMillis() - prefs.getLong("first_launch", System.currentTimeMillis())) / (24L * 3600 * 1000);
        if (prefs.getBoolean("opt_out", false) || days < criteria.days || prefs.getInt("launches", 0) < criteria.launches) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setMessage("If you enjoy this app, please take a moment to rate it.")
                .setPositiveButton("Rate now", (dialog, which) -> {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
                    prefs.edit().putBoolean("opt_out", true).commit();
                })
                .setNeutralButton("Later", (dialog, which) -> prefs.edit().remove("first_launch").remove("launches").commit())
                .setNegativeButton("No, thanks", (dialog, which) -> prefs.edit().putBoolean("opt_out", true).commit())
                .show();
    }
}
