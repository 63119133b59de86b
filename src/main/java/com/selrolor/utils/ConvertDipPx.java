/*
 * Converts dp to pixels and reads the screen width in pixels, both from the context's display
 * metrics.
 */
package com.selrolor.utils;

import android.content.Context;

public class ConvertDipPx {

    public static int dip2px(Context context, float dip) {
        // Adding 0.5f before the cast rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 +
        // 0.5, cast to 5.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 屏幕宽度（px） */
    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
