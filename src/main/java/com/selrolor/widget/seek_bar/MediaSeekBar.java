/*
 * Draws progress as a filled rectangle from the left edge whose width is current divided by max of
 * the view's width. Each setter triggers a redraw, and nothing is drawn until max is above zero.
 */
package com.selrolor.widget.seek_bar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.selrolor.R;

/**
 * 播放条上的进度线，只显示不拖动
 */
public class MediaSeekBar extends View {

    private final Paint mPaint = new Paint();
    private int mMax;
    private int mCurrent;

    public MediaSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(getResources().getColor(R.color.blue_little));
    }

    public void setMaxProgress(int max) {
        mMax = max;
        invalidate();
    }

    public void setCurrentProgress(int current) {
        mCurrent = current;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mMax > 0) {
            // Current is capped at max, so the bar never overflows. With max 200, current 50 and
            // width 400, the bar is 100 px wide.
            canvas.drawRect(0, 0, getWidth() * (Math.min(mCurrent, mMax) / (float) mMax), getHeight(), mPaint);
        }
    }
}
