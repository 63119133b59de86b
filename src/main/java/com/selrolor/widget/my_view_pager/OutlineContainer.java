/*
 * FrameLayout subclass that holds a pager page and adds nothing beyond its one-argument
 * constructor.
 */
package com.selrolor.widget.my_view_pager;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * MyViewPager 的页面包装容器，页面本身是它的第一个子 View
 */
public class OutlineContainer extends FrameLayout {

    public OutlineContainer(Context context) {
        super(context);
    }
}
