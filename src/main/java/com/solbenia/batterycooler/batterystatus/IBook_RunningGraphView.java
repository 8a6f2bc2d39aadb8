/*
 * Draws a small line chart of the most recent readings. Each value is a circle with its number
 * beside it, and lines join consecutive values. addValue appends a reading, keeps at most five and
 * requests a redraw. onDraw scales the kept values vertically between their own minimum and
 * maximum and spaces them evenly across the width.
 */
package com.solbenia.batterycooler.batterystatus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IBook_RunningGraphView extends View {

    /**
     * x is the drawing cursor shared by addValue and onDraw; onDraw resets it to 0 before
     * plotting.
     */
    float x = getPaddingLeft();
    float bottomPadding = getPaddingBottom();
    /**
     * Oldest reading first; addValue trims from index 0.
     */
    List<Float> values = new ArrayList<>();

    public IBook_RunningGraphView(Context context) {
        super(context);
    }

    public IBook_RunningGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IBook_RunningGraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Must run on the UI thread, since it calls invalidate and mutates the list that onDraw reads.
     */
    public void addValue(float value) {

        values.add(value);
        // Only the last five readings are plotted
        if (values.size() > 5) {
            values.remove(0);

        }
        invalidate();
        x = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Every draw, with or without a new value, starts from the left edge.
        x = 0;
        if (!values.isEmpty()) {
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);

            paint.setStrokeWidth(2);

            paint.setStrokeCap(Paint.Cap.ROUND);

            // The lowest reading maps to the bottom edge and the highest to the top. With readings
            // 1, 2, 3 and height 100, gap is 2 and unit is 50, so 1 is drawn at y=100, 2 at y=50
            // and 3 at y=0.
            float max = Collections.max(values);
            float min = Collections.min(values);

            int height = canvas.getHeight();
            // Fall back to a fixed range when all readings are equal
            float gap = (max - min != 0.0f) ? (max - min) : 2.0f;

            float unit = height / gap;

            int width = canvas.getWidth();
            // width and size are both ints, so the division drops the remainder before the float
            // conversion: width 302 with 3 values gives 100.
            float meshwidth = width / values.size();

            for (int i = 0; i < values.size(); i++) {
                // Opacity grows by 25 per index, so newer readings are drawn more opaque.
                paint.setAlpha(i * 25);

                canvas.drawCircle(x, height - (values.get(i) - min) * unit, 10f, paint);

                paint.setTextSize(20);
                canvas.drawText(String.valueOf(values.get(i)), x + 15f, height - (values.get(i) - min) * unit, paint);

                if (i > 0) {
                    // The line runs from the previous point, one meshwidth to the left, to the
                    // current point, so it is skipped for the first value.
                    canvas.drawLine(x - meshwidth, height - (values.get(i - 1) - min) * unit, x, height - (values.get(i) - min) * unit,
                            paint);
                }
                x += meshwidth;
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }

}
