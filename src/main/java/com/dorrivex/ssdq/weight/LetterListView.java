/*
 * Draws the letters A–Z evenly down its height and turns a touch's y position into a letter. While
 * a finger is down, the letter under it is drawn in red and reported to the listener each time it
 * changes. Lifting or cancelling the touch clears the highlight.
 */
package com.dorrivex.ssdq.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical A–Z index bar. Touching or sliding over it reports each letter reached.
 */
public class LetterListView extends View {
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    /**
     * Index of the highlighted letter, or -1 when no letter is touched.
     */
    private int chosen = -1;

    public LetterListView(Context context) {
        this(context, null);
    }

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12sp, scaled by the user's font-size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each letter gets an equal share of the view's height.
        float cell = getHeight() / (float) LETTERS.length();
        for (int i = 0; i < LETTERS.length(); i++) {
            paint.setColor(i == chosen ? Color.RED : Color.DKGRAY);
            // The baseline sits three quarters of the way down the cell, which places the glyph
            // roughly in its middle.
            canvas.drawText(LETTERS.substring(i, i + 1), getWidth() / 2f, cell * (i + 0.75f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
        } else {
            // Example: with height 520 and y 130, 130/520 × 26 = 6.5, which truncates to 6, the
            // letter "G".
            int i = (int) (event.getY() / getHeight() * LETTERS.length());
            // Indices outside 0–25 are ignored. The listener hears a letter only when it differs
            // from the last one, so sliding within one cell reports it once.
            if (i >= 0 && i < LETTERS.length() && i != chosen) {
                chosen = i;
                if (listener != null) {
                    listener.onTouchingLetterChanged(LETTERS.substring(i, i + 1));
                }
            }
        }
        invalidate();
        // Returning true keeps the move and up events coming after the down.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
