package com.selrolor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 监听软键盘显示/隐藏的根布局，把变化通知给实现了 OnSizeChangedListener 的宿主 Activity
 */
public class InputMethodRelativeLayout extends RelativeLayout {

    private int mMaxHeight;

    public InputMethodRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mMaxHeight = Math.max(mMaxHeight, h);
        if (oldh == 0 || oldw != w || !(getContext() instanceof OnSizeChangedListener)) {
            return;
        }
        int softHeight = mMaxHeight - h;
        ((OnSizeChangedListener) getContext()).onSizeChange(softHeight > 0, softHeight, h);
    }

    public interface OnSizeChangedListener {
        /**
         * @param hasSoftInput        软键盘是否显示
         * @param softHeight          软键盘高度
         * @param softInputViewHeight 键盘弹出后布局的可见高度
         */
        void onSizeChange(boolean hasSoftInput, int softHeight, int softInputViewHeight);
    }
}
