/*
 * Sizes a bottom panel to the soft keyboard and tracks whether the keyboard, the panel, both or
 * neither are showing. After enableEmotionKeyborad registers this object, ResizeLayout's callbacks
 * drive OnSoftPop, OnSoftClose and OnSoftChanegHeight, while callers use showAutoView,
 * hideAutoView and hideKeyboardView. The panel height is remembered in dip through KeyboardUtils.
 * View changes are posted to the UI queue, so mKeyboardState and listener calls change before the
 * panel does on screen.
 */
package com.selrolor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.selrolor.utils.KeyboardUtils;

/**
 * 自动适应软键盘的拍
 */
public class AutoHeightLayout extends ResizeLayout implements ResizeLayout.OnResizeListener {

    /**
     * NONE is 100, FUNC is 102 and BOTH is 103; mKeyboardState only ever takes these three values.
     */
    public static final int KEYBOARD_STATE_NONE = 100;
    public static final int KEYBOARD_STATE_FUNC = KEYBOARD_STATE_NONE + 2;
    public static final int KEYBOARD_STATE_BOTH = KEYBOARD_STATE_FUNC + 1;
    /**
     * Held in dip, started from the KeyboardUtils default and written back to it whenever it
     * changes.
     */
    protected int mAutoViewHeight;              //底部区域高度
    protected int mKeyboardState = KEYBOARD_STATE_NONE;  //键盘状态
    protected View mAutoHeightLayoutView;       //底部自定义视图
    protected Context mContext;
    private KeyBoardViewListener keyBoardViewListener;
    public AutoHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mAutoViewHeight = KeyboardUtils.getDefKeyboardHeight(mContext);
    }

    /**
     * Until this runs, no resize callbacks arrive here, so state changes only through the show and
     * hide methods.
     */
    public void enableEmotionKeyborad() {
        setOnResizeListener(this);
    }

    public int getmAutoViewHeight() {
        return mAutoViewHeight;
    }

    public int getmKeyboardState() {
        return mKeyboardState;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setAutoHeightLayoutView(View v) {
        mAutoHeightLayoutView = v;
    }

    /**
     * Takes pixels and stores the dip value only when it is positive and new, then sets the panel
     * height in pixels. The panel's params are cast to LinearLayout.LayoutParams, so its parent
     * must be a LinearLayout. Passing 0 keeps the stored height but collapses the panel.
     */
    public void setAutoViewHeight(int height) {
        final int newHeight = KeyboardUtils.px2dip(mContext, height);
        if (newHeight > 0 && newHeight != mAutoViewHeight) {
            mAutoViewHeight = newHeight;
            KeyboardUtils.setDefKeyboardHeight(mContext, mAutoViewHeight);
        }

        if (mAutoHeightLayoutView != null) {
            mAutoHeightLayoutView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mAutoHeightLayoutView.getLayoutParams();
            params.height = height;
            mAutoHeightLayoutView.setLayoutParams(params);
        }
    }

    /**
     * State and listener change at once; closing the keyboard, setting zero height and GONE happen
     * later on the UI queue.
     */
    public void hideAutoView() {
        post(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.closeSoftKeyboard(mContext);
                setAutoViewHeight(0);
                if (mAutoHeightLayoutView != null) {
                    mAutoHeightLayoutView.setVisibility(View.GONE);
                }
            }
        });

        mKeyboardState = KEYBOARD_STATE_NONE;

        if(keyBoardViewListener!=null){
            keyBoardViewListener.onKeyBoardClose();
        }
    }

    /**
     * Leaves mKeyboardState and the stored height untouched.
     */
    public void hideKeyboardView() {
        post(new Runnable() {
            @Override
            public void run() {
                if (mAutoHeightLayoutView != null) {
                    mAutoHeightLayoutView.setVisibility(View.GONE);
                }
            }
        });
        if(keyBoardViewListener!=null){
            keyBoardViewListener.onKeyBoardClose();
        }
    }

    /**
     * Reapplies the stored height converted back to pixels. NONE becomes FUNC and any other state
     * becomes BOTH, so a call while the keyboard is up stays BOTH.
     */
    public void showAutoView() {
        if (mAutoHeightLayoutView != null) {
            mAutoHeightLayoutView.setVisibility(View.VISIBLE);
            setAutoViewHeight(KeyboardUtils.dip2px(mContext, mAutoViewHeight));
        }
        mKeyboardState = mKeyboardState == KEYBOARD_STATE_NONE ? KEYBOARD_STATE_FUNC : KEYBOARD_STATE_BOTH;
        isShowEmotionView = true;
    }

    /**
     * The panel takes the keyboard height but is made INVISIBLE, so it holds that space without
     * drawing.
     */
    @Override
    public void OnSoftPop(final int height) {
        mKeyboardState = KEYBOARD_STATE_BOTH;  //显示键盘
        post(new Runnable() {
            @Override
            public void run() {
                setAutoViewHeight(height);
                if (mAutoHeightLayoutView != null) {
                    mAutoHeightLayoutView.setVisibility(View.INVISIBLE);
                }
            }
        });
        if(keyBoardViewListener!=null){
            keyBoardViewListener.onSoftPop();
        }
        isShowEmotionView = false;
    }

    /**
     * Set by showAutoView and cleared by OnSoftPop; OnSoftClose reads it to decide whether the
     * panel stays.
     */
    private boolean isShowEmotionView = false;

    @Override
    public void OnSoftClose(int height) {
        if (isShowEmotionView) {
            mKeyboardState = mKeyboardState == KEYBOARD_STATE_BOTH ? KEYBOARD_STATE_FUNC : KEYBOARD_STATE_NONE;
            if (keyBoardViewListener != null) {
                keyBoardViewListener.onSoftClose();
            }
        } else {
            hideKeyboardView();
            mKeyboardState = KEYBOARD_STATE_NONE;
        }
    }

    @Override
    public void OnSoftChanegHeight(final int height) {
        // Follows each new keyboard height, applied later on the UI queue.
        post(new Runnable() {
            @Override
            public void run() {
                setAutoViewHeight(height);
            }
        });
    }

    public void setKeyBoardViewListener(KeyBoardViewListener keyBoardViewListener) {
        this.keyBoardViewListener = keyBoardViewListener;
    }

    public interface KeyBoardViewListener {

        /**
         * 软键盘弹出
         */
        void onSoftPop();

        /**
         * 软键盘收起
         */
        void onSoftClose();

        /**
         * 操作区域收起
         */
        void onKeyBoardClose();
    }
}
