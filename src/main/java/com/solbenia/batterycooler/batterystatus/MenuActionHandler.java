/*
 * Turns a menu item id into an action: opening the settings or protect screen with a custom
 * animation, the store listing, the system battery usage or battery saver screens, a share sheet,
 * or a web page. Each action starts an activity from the given context, and the method returns
 * true for any id, known or not.
 */
package com.solbenia.batterycooler.batterystatus;

import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

public class MenuActionHandler {




    /**
     * Tries the market: URI first, which needs a store app; if no app can handle it,
     * ActivityNotFoundException is caught and the same listing opens as a web page.
     */
    private static void openStoreListing(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id="
                        + context.getPackageName())

        );
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            // No store app installed, fall back to the web listing
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("http://play.google.com/store/apps/details?id="
                            + context.getPackageName())));
        }

    }

    /**
     * The R.id cases come from the menu resources, while -10, -11 and 24 match only when a caller
     * passes those literal values.
     */
    public static boolean handleMenuAction(final Context context,int itemId) {
        switch (itemId) {
            case R.id.settings:
                Intent settingsIntent=new Intent(context, IBook_SettingsActivity.class);
                settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                // makeCustomAnimation exists from Jelly Bean (API 16) on, so older devices open
                // the screen without the enter and exit animations.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ActivityOptions options = ActivityOptions.makeCustomAnimation(context,
                            R.anim.anim1, R.anim.anim2);
                    context.startActivity(settingsIntent, options.toBundle());

                } else {
                    context.startActivity(settingsIntent);
                }
                break;
            case R.id.rate:
                // Shows the thank-you toast first, then leaves the app for the store page.
                Toast.makeText(context, "Thank you! please consider 5 stars to support " +
                        "us!", Toast.LENGTH_SHORT).show();
                openStoreListing(context);
                break;
            case R.id.battStats:
                // Some devices have no screen for ACTION_POWER_USAGE_SUMMARY; the failure is
                // caught and reported with a toast instead of a crash.
                try {
                    Intent batteryStatsIntent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                    batteryStatsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    batteryStatsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    context.startActivity(batteryStatsIntent);
                } catch (Exception e) {
                    Toast.makeText(context, "Unable to fetch battery usage in your " +
                            "phone", Toast.LENGTH_LONG).show();
                }
                break;
            case -10:
                try {
                    // ACTION_BATTERY_SAVER_SETTINGS was added in API 22; where no screen handles
                    // it, the catch shows a toast.
                    Intent saverIntent = new Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS);
                    saverIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    saverIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    context.startActivity(saverIntent);
                } catch (Exception e) {
                    Toast.makeText(context, "Unable to open battery saver in your " +
                            "phone", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.share:

                //Start share intent
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // The share text ends with a store link built from this app's package name, and
                // text/plain lets any app that accepts plain text receive it.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Check out battery app for battery protection with advanced proactive voice alert .Click to download  https://play.google.com/store/apps/details?id="+context.getPackageName());
                shareIntent.setType("text/plain");

                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                context.startActivity(shareIntent);


                break;
            case -11:
                // Follows the same launch path as the settings case, with the same animation
                // fallback below Jelly Bean.
                Intent intent=new Intent(context, IBook_ProtectActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ActivityOptions options = ActivityOptions.makeCustomAnimation(context,
                            R.anim.anim1, R.anim.anim2);
                    context.startActivity(intent, options.toBundle());

                } else {
                    context.startActivity(intent);

                }
                break;
            case 24:
                // Opens a fixed web address in whatever app handles ACTION_VIEW for it.
                Intent aboutIntent = new Intent(Intent.ACTION_VIEW);

                aboutIntent.setData(Uri.parse("http://amzn.to/2rspf2U"));
                aboutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                aboutIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                context.startActivity(aboutIntent);
                break;
            default:
                break;
        }
        // True is returned for every id, the default case included, so the caller always sees the
        // item as handled.
        return true;
    }
}
