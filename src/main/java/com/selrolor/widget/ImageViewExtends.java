/*
 * ImageView that drops to half opacity while pressed and returns to full opacity otherwise,
 * updated on each drawable state change.
 */
package com.selrolor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 标题栏图标按钮，按下时变暗
 */
public class ImageViewExtends extends ImageView {

    public ImageViewExtends(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        setAlpha(isPressed() ? 0.5f : 1f);
    }
}
