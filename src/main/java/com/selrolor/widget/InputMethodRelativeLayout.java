package com.selrolor.widget;

/**
 * 软键盘显示/隐藏的回调接口，BaseActivity 实现它
 */
public class InputMethodRelativeLayout {

    public interface OnSizeChangedListener {
        /**
         * @param hasSoftInput        软键盘是否显示
         * @param softHeight          软键盘高度
         * @param softInputViewHeight 键盘弹出后布局的可见高度
         */
        void onSizeChange(boolean hasSoftInput, int softHeight, int softInputViewHeight);
    }
}
