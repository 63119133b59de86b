/*
 * A ViewPager that can squeeze pages horizontally while they scroll. Pages are looked up by
 * position in a map filled by setObjectForPosition. Positions never registered are skipped, and
 * the Standard effect leaves every page untouched.
 */
package com.selrolor.widget.my_view_pager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

/**
 * 带翻页动画的 ViewPager，页面需通过 setObjectForPosition 登记
 */
public class MyViewPager extends ViewPager {

    public enum TransitionEffect {
        Standard, Accordion
    }

    private TransitionEffect mEffect = TransitionEffect.Standard;
    /**
     * Entries are never removed, so a reused position keeps its old view until it is registered
     * again.
     */
    private final HashMap<Integer, View> mObjs = new HashMap<>();

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransitionEffect(TransitionEffect effect) {
        mEffect = effect;
    }

    public void setObjectForPosition(View view, int position) {
        mObjs.put(position, view);
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        // Offset grows from 0 to 1 as the next page comes in. At 0.25 the left page is scaled to
        // 0.75, pinned at its right edge, and the right page to 0.25, pinned at its left edge.
        if (mEffect == TransitionEffect.Accordion) {
            // 左页向右边缘收拢，右页从左边缘展开
            accordion(mObjs.get(position), getWidth(), 1 - offset);
            // At offset 0 the next page is set to full width instead of zero, so a page at rest is
            // never left collapsed.
            accordion(mObjs.get(position + 1), 0, offset == 0 ? 1 : offset);
        }
        super.onPageScrolled(position, offset, offsetPixels);
    }

    private void accordion(View page, float pivotX, float scaleX) {
        if (page != null) {
            page.setPivotX(pivotX);
            page.setScaleX(scaleX);
        }
    }
}
