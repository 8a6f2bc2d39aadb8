/*
 * Gives a TextView the Roboto Black font from the app's assets. Each of the three constructors
 * runs the helper after the superclass constructor, whether the view is built in code or inflated
 * from XML.
 */
package com.solbenia.batterycooler.batterystatus;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class IBook_TVRobotoBlack extends TextView {

    public IBook_TVRobotoBlack(Context context) {
        super(context);
        applyRobotoBlack();
    }

    public IBook_TVRobotoBlack(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyRobotoBlack();
    }

    public IBook_TVRobotoBlack(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyRobotoBlack();
    }

    private void applyRobotoBlack() {
        // A new Typeface is loaded from assets for each instance; the font file must exist in
        // assets/fonts.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Black.ttf");
        setTypeface(tf);
    }
}
