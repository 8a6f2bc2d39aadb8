/*
 * Shows a share dialog once the rating prompt in AppRater is finished. Launches are counted only
 * after AppRater has stored "dontshowagain" in the same preferences file, and the dialog appears
 * from the sixth counted launch that is at least one day after the first counted one.
 * checkSharePrompt updates the counters and passes its editor to showSharePrompt, whose Share and
 * Later buttons set "dontshowagain_share" to stop the prompt for good.
 */
package com.solbenia.batterycooler.batterystatus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

public class AppSharePrompt {


    public static void checkSharePrompt( Context context, Activity a) {

        SharedPreferences prefs_share = context.getSharedPreferences(
                "futureapps_bc_apprater", 0);
        if (prefs_share.getBoolean("dontshowagain_share", false)) {
            return ;
        }
        // Launches made before the rating prompt is closed are not counted, so the six-launch wait
        // starts only after that.
        if(!prefs_share.getBoolean("dontshowagain", false)){
            return;
        }
        SharedPreferences.Editor editor_share = prefs_share.edit();

        // Increment launch counter
        long launch_count_share = prefs_share.getLong("launch_count_share", 0) + 1;
        editor_share.putLong("launch_count_share", launch_count_share);

        // Get date of first launch
        long date_firstLaunch_share = prefs_share.getLong("date_firstlaunch_share", 0);
        if (date_firstLaunch_share == 0) {
            date_firstLaunch_share = System.currentTimeMillis();
            editor_share.putLong("date_firstlaunch_share", date_firstLaunch_share);
        }

        // Wait for six launches and one day after the first launch


        if (launch_count_share >= 6) {
            // 24*3600*1000 is 86,400,000 ms, one day, and it fits in an int. Example: with the
            // first counted launch at time T, a sixth launch at T plus two hours shows nothing,
            // and the first launch after T plus one day shows the dialog.
            if (System.currentTimeMillis() >= date_firstLaunch_share + (24*3600*1000)) {
                showSharePrompt(context, editor_share,  a);
            }
        }

        // Saves the counters at once, because the dialog is still open when showSharePrompt
        // returns.
        editor_share.commit();


    }


    /**
     * Cancel only closes the dialog, so it comes back on the next launch; Share and Later both
     * close it and set the share flag when the editor is not null.
     */
    public static void showSharePrompt(final Context context, final SharedPreferences.Editor editor_share, final Activity a) {
        AlertDialog.Builder dialogBuilder=new AlertDialog.Builder(a);
        final View dialogView=a.getLayoutInflater().inflate(R.layout.ibook_share_pop_up,null);
        dialogBuilder.setView(dialogView);
        final AlertDialog dialog = dialogBuilder.create();

        dialog.show();

        final TextView textViewLater,textViewCancel,textViewRateAction,textViewTitle,textViewTitle2;


        textViewLater=(TextView)dialogView.findViewById(R.id.textView8);
        textViewCancel=(TextView)dialogView.findViewById(R.id.textView10);
        textViewRateAction=(TextView)dialogView.findViewById(R.id.textView9);
        textViewTitle=(TextView)dialogView.findViewById(R.id.textView7);
        textViewTitle2=(TextView)dialogView.findViewById(R.id.textView11);

        Typeface tf = Typeface.createFromAsset(a.getAssets(), "fonts/FiraSans_Light.ttf");
        textViewLater.setTypeface(tf);
        textViewCancel.setTypeface(tf);
        textViewTitle.setTypeface(tf);
        textViewRateAction.setTypeface(tf);
        textViewTitle2.setTypeface(tf);


        textViewRateAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                if (editor_share != null) {
                    editor_share.putBoolean("dontshowagain_share", true);
                    editor_share.commit();
                }
                //Start share intent
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // The link is built from the running app's package name, so it points at this
                // app's store page.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Check out battery cooler app with advanced voice enabled battery protection.Click to download  https://play.google.com/store/apps/details?id="+context.getPackageName());
                shareIntent.setType("text/plain");

                // NEW_TASK is needed because the given context may not be an activity, and
                // starting an activity from a non-activity context requires it.
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                context.startActivity(shareIntent);

            }
        });
        textViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        textViewLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (editor_share != null) {
                    editor_share.putBoolean("dontshowagain_share", true);
                    editor_share.commit();
                }
            }
        });


    }
}
