/*
 * Hides the soft keyboard for an Activity's focused view, converts between dp and px, and keeps
 * the remembered keyboard height as a string in CommonUtils' sys map under one key. When nothing
 * is stored, the default is 250 dp.
 */
package com.selrolor.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.selrolor.widget.my_view_pager.Util;

/**
 * 软键盘：关闭键盘，记住键盘高度（dp）
 */
public class KeyboardUtils {
    private static final String KEY_KEYBOARD_HEIGHT = "def_keyboard_height";
    private static final int DEF_KEYBOARD_HEIGHT_DP = 250;

    public static void closeSoftKeyboard(Context context) {
        // A non-Activity context has no current focus to take a window token from, so nothing
        // happens.
        if (!(context instanceof Activity)) {
            return;
        }
        View focus = ((Activity) context).getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static int dip2px(Context context, int dp) {
        return Util.dpToPx(context.getResources(), dp);
    }

    public static int px2dip(Context context, int px) {
        // Rounds to the nearest dp: 601px at density 3 gives 200.33 + 0.5, cast to 200.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getDefKeyboardHeight(Context context) {
        String height = CommonUtils.getSysMap(KEY_KEYBOARD_HEIGHT);
        // A null or empty stored entry falls back to 250; otherwise the string saved by
        // setDefKeyboardHeight is parsed back.
        return TextUtils.isEmpty(height) ? DEF_KEYBOARD_HEIGHT_DP : Integer.parseInt(height);
    }

    public static void setDefKeyboardHeight(Context context, int height) {
        CommonUtils.addSysMap(KEY_KEYBOARD_HEIGHT, String.valueOf(height));
    }
}
