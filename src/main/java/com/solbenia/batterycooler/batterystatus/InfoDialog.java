/*
 * Shows a custom dialog from the ibook_info layout with a title and a message; tapping either text
 * closes it.
 */
package com.solbenia.batterycooler.batterystatus;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

public class InfoDialog {
    public static void showInfoDialog(final Activity a, String message, String title) {

        AlertDialog.Builder dialogBuilder=new AlertDialog.Builder(a);
        final View dialogView=a.getLayoutInflater().inflate(R.layout.ibook_info,null);
        dialogBuilder.setView(dialogView);

        final AlertDialog dialog = dialogBuilder.create();

        dialog.show();


        final TextView textViewLater,textViewCancel;


        // Despite their names, textViewLater shows the title and textViewCancel shows the message.
        textViewLater=(TextView)dialogView.findViewById(R.id.textView12);
        textViewCancel=(TextView)dialogView.findViewById(R.id.textView13);


        // The font is loaded from the app's assets on every call and applied to both texts; the
        // message gets it only after the listeners are set.
        Typeface tf = Typeface.createFromAsset(a.getAssets(), "fonts/FiraSans_Light.ttf");
        textViewLater.setTypeface(tf);


        textViewLater.setText(title);
        textViewCancel.setText(message);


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

            }
        });

        textViewCancel.setTypeface(tf);
        // A transparent window background lets only the inflated layout's own background show,
        // without the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));



    }
}
