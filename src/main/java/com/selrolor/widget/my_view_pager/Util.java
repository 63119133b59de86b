/*
 * Converts dp to whole pixels using the display density of the given Resources.
 */
package com.selrolor.widget.my_view_pager;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * @Description: View内部方法
 */
public class Util {

    /*将dp转换为像素
     *
     * @param res
     * @param dp
     * @return
     */
    public static int dpToPx(Resources res, int dp) {
        // The cast truncates: 3 dp at density 1.5 is 4.5, returned as 4.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                res.getDisplayMetrics());
    }
}
