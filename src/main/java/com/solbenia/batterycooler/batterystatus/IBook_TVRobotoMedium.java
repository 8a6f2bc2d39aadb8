/*
 * Gives a TextView the Roboto Medium font from the app's assets. Each of the three constructors
 * runs the helper after the superclass constructor, whether the view is built in code or inflated
 * from XML.
 */
package com.solbenia.batterycooler.batterystatus;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class IBook_TVRobotoMedium extends TextView {

    public IBook_TVRobotoMedium(Context context) {
        super(context);
        applyRobotoMedium();
    }

    public IBook_TVRobotoMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyRobotoMedium();
    }

    public IBook_TVRobotoMedium(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyRobotoMedium();
    }

    private void applyRobotoMedium() {
        // A new Typeface is loaded from assets for each instance; the font file must exist in
        // assets/fonts.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Medium.ttf");
        this.setTypeface(tf);
    }
}
