/*
 * Counts app launches in a private preferences file and, from the third counted launch on, shows a
 * rating dialog on each launch until the user closes it for good. checkRatingPrompt does the
 * counting and hands its open editor to showRatingDialog, whose button handlers later write the
 * "dontshowagain" flag through that same editor. Once that flag is true, counting stops here and
 * AppSharePrompt, which reads the same file, starts its own count.
 */
package com.solbenia.batterycooler.batterystatus;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

public class AppRater {
    public static void checkRatingPrompt( Context context, Activity a) {
        // Mode 0 is private mode; AppSharePrompt opens this same file name, so the keys here are
        // shared with it.
        SharedPreferences prefs = context.getSharedPreferences(
                "futureapps_bc_apprater", 0);
        // The Rate, Report and Later buttons set this flag, so after any of them this method
        // returns at once and the counter stops growing.
        if (prefs.getBoolean("dontshowagain", false)) {
            return ;
        }

        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        // Get date of first launch
        long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // A stored 0 means no first launch has been recorded yet, so the current time is saved
        // once and kept on later launches.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        // Show the prompt from the third launch on
        if (launch_count >= 3) {
            if (System.currentTimeMillis() >= date_firstLaunch) {
                // Example: the first and second calls only raise the count to 1 and 2; the third
                // call shows the dialog, and because Cancel does not set the flag, every later
                // launch shows it again.
                showRatingDialog(context, editor,  a);
            }
        }

        // showRatingDialog returns while the dialog is still open, so this commit saves the
        // counters right away; the button handlers commit the same editor again later, when they
        // set the flag.
        editor.commit();


    }


    /**
     * Builds the dialog from ibook_rater_pop_up: Cancel only closes it, Later closes it and sets
     * the flag, and the action button opens the store listing or starts an issue-report email,
     * depending on the rating. If the editor is null the dialog still works, but no flag is saved
     * and the prompt can return.
     */
    public static void showRatingDialog(final Context context, final SharedPreferences.Editor editor, final Activity a) {
        AlertDialog.Builder dialogBuilder=new AlertDialog.Builder(a);
        final View dialogView=a.getLayoutInflater().inflate(R.layout.ibook_rater_pop_up,null);
        dialogBuilder.setView(dialogView);

        final AlertDialog dialog = dialogBuilder.create();
        dialog.show();

        final TextView textViewLater,textViewCancel,textViewRateAction,textViewTitle;
        final RatingBar ratingBar;
        textViewLater=(TextView)dialogView.findViewById(R.id.textView8);
        textViewCancel=(TextView)dialogView.findViewById(R.id.textView10);
        textViewRateAction=(TextView)dialogView.findViewById(R.id.textView9);
        textViewTitle=(TextView)dialogView.findViewById(R.id.textView7);
        ratingBar=(RatingBar) dialogView.findViewById(R.id.ratingBar);

        Typeface tf = Typeface.createFromAsset(a.getAssets(), "fonts/FiraSans_Light.ttf");
        textViewLater.setTypeface(tf);
        textViewCancel.setTypeface(tf);
        textViewTitle.setTypeface(tf);
        textViewRateAction.setTypeface(tf);


        textViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // A step of 1 keeps ratings whole, so "above 3" means exactly 4 or 5 stars.
        ratingBar.setStepSize(1);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // Only the label changes here; the click handler reads the rating again. Example:
                // 4 stars shows "Rate", 3 stars shows "Report issue".
                if(v>3){
                    textViewRateAction.setText("Rate");
                }
                else{
                    textViewRateAction.setText("Report issue");
                }

            }
        });
        textViewRateAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // High or no rating opens the store, a low rating asks for an issue report
                if ((ratingBar.getRating() > 3) ||( ratingBar.getRating()==0)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id=" + context.getPackageName()));
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {
                        // No store app installed, fall back to the web listing
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                .parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                    }
                    dialog.dismiss();
                    // The flag is set on both branches, so whichever path the user takes, the
                    // prompt never shows again.
                    if (editor != null) {
                        editor.putBoolean("dontshowagain", true);
                        editor.commit();
                    }
                } else {
                    dialog.dismiss();

                    if (editor != null) {
                        editor.putBoolean("dontshowagain", true);
                        editor.commit();
                    }

                    // Any failure while building or starting the email chooser is caught and shown
                    // as a toast that names the contact address instead.
                    try {
                        Toast.makeText(a, "Choose gmail to report issue", Toast.LENGTH_LONG).show();
                        String[] TO = {"support@sampleapps.example"};
                        Intent emailIntent = new Intent(Intent.ACTION_SEND);
                        emailIntent.setData(Uri.parse("mailto:"));
                        emailIntent.setType("text/plain");

                        emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "I have issue with battery cooler app");
                        emailIntent.putExtra(Intent.EXTRA_TEXT, "Hi Sample Apps, I have issue with battery cooler app-<write your issue here>");
                        a.startActivity(Intent.createChooser(emailIntent, "Choose Gmail").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY));
                    } catch (Exception e) {

                        Toast.makeText(a, "Unable to report issue.Please send mail to support@sampleapps.example", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        textViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Later ends the prompt for good, just like the action button; only Cancel leaves it to
        // come back on the next launch.
        textViewLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                }
            }
        });


    }
}
