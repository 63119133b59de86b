/*
 * Infers soft keyboard changes from height changes: it tracks the tallest height seen at the
 * current width, and reports pops, closes and height changes to one listener.
 */
package com.selrolor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 根据自身高度变化判断软键盘弹出、收起和高度变化（窗口需 adjustResize）
 */
public class ResizeLayout extends LinearLayout {

    private OnResizeListener mListener;
    private int mMaxHeight;

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnResizeListener(OnResizeListener l) {
        mListener = l;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The maximum is updated before the checks, so a new tallest height is reported as a close
        // at once.
        mMaxHeight = oldw != w ? h : Math.max(mMaxHeight, h);
        // 宽度变化是横竖屏切换，不是键盘
        if (mListener == null || oldh == 0 || oldw != w) {
            return;
        }
        // With a maximum of 1800: going 1800→1100 pops with 700, then 1100→1000 changes to 800,
        // then 1000→1800 closes with 800.
        if (h == mMaxHeight) {
            mListener.OnSoftClose(h - oldh);
        } else if (oldh == mMaxHeight) {
            mListener.OnSoftPop(mMaxHeight - h);
        } else {
            mListener.OnSoftChanegHeight(mMaxHeight - h);
        }
    }

    public interface OnResizeListener {
        /** 软键盘弹起，height 为键盘高度 */
        void OnSoftPop(int height);

        /** 软键盘关闭 */
        void OnSoftClose(int height);

        /** 软键盘高度改变 */
        void OnSoftChanegHeight(int height);
    }
}
