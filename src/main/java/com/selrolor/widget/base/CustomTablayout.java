/*
 * Builds one weighted TextView tab per title inside a HorizontalScrollView; fillViewport stretches
 * the row so the weights share any spare width, and the row scrolls when the titles overflow.
 * select is the single place the selection changes: it records the index, recolors every tab,
 * scrolls the chosen tab toward the center and invalidates so dispatchDraw paints the underline.
 * Clicks, pager page changes and setViewPager all go through select, and a click also moves the
 * pager and notifies the listener.
 */
package com.selrolor.widget.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrolor.R;
import com.selrolor.utils.ConvertDipPx;

import java.util.List;

/**
 * 顶部标签栏：标签放得下时平分宽度，放不下时横向滚动；选中标签变色并带下划线，
 * 可与 ViewPager 联动
 */
public class CustomTablayout extends HorizontalScrollView implements View.OnClickListener {

    private final LinearLayout mTabsLl;
    private final Paint mIndicatorPaint = new Paint();
    private final int mIndicatorHeight;
    private int mSelected;
    private ViewPager mViewPager;
    private TabSelectedListener mListener;

    public CustomTablayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        mTabsLl = new LinearLayout(context);
        addView(mTabsLl, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorPaint.setColor(getResources().getColor(R.color.blue_little));
        // The underline is 2dp thick in pixels, for example 6px at density 3.
        mIndicatorHeight = ConvertDipPx.dip2px(getContext(), 2);
    }

    public void setTitles(List<String> titles) {
        mTabsLl.removeAllViews();
        for (String title : titles) {
            TextView tab = new TextView(getContext());
            tab.setText(title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(ConvertDipPx.dip2px(getContext(), 12), 0, ConvertDipPx.dip2px(getContext(), 12), 0);
            tab.setOnClickListener(this);
            mTabsLl.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        }
        // Each setTitles call resets the selection to the first tab, even when a linked pager
        // shows another page.
        select(0);
    }

    /**
     * 与 ViewPager 联动，并选中 index 页
     */
    public void setViewPager(ViewPager viewPager, int index) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // ViewPager fires onPageSelected only when the page actually changes, so the explicit
        // select keeps the tabs right when index is already the current page.
        viewPager.setCurrentItem(index);
        select(index);
    }

    public void setTabSelectedListener(TabSelectedListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // A tab's index in the row is its position, matching the order of the titles passed to
        // setTitles.
        int position = mTabsLl.indexOfChild(v);
        select(position);
        if (mViewPager != null) {
            mViewPager.setCurrentItem(position);
        }
        if (mListener != null) {
            mListener.tabClicked(position);
        }
    }

    private void select(int position) {
        mSelected = position;
        for (int i = 0; i < mTabsLl.getChildCount(); i++) {
            ((TextView) mTabsLl.getChildAt(i)).setTextColor(getResources().getColor(
                    i == position ? R.color.blue_little : R.color.common_text_title));
        }
        View tab = mTabsLl.getChildAt(position);
        if (tab != null) {
            // Centers the tab: with a 1080px bar and a 200px tab at left 1000, this scrolls to
            // 1000 - (1080 - 200) / 2 = 560; HorizontalScrollView clamps values outside its scroll
            // range.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = mTabsLl.getChildAt(mSelected);
        if (tab != null) {
            // The underline spans the tab's text area inside its side padding and fills the bottom
            // mIndicatorHeight pixels; it is drawn after the children so it stays on top.
            canvas.drawRect(tab.getLeft() + tab.getPaddingLeft(), getHeight() - mIndicatorHeight,
                    tab.getRight() - tab.getPaddingRight(), getHeight(), mIndicatorPaint);
        }
    }

    public interface TabSelectedListener {
        void tabClicked(int position);
    }
}
