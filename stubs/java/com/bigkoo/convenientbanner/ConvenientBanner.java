// Stand-in for the ConvenientBanner library: a paging banner whose pages come from a holder creator, with page dots, auto-turning and tap reports.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends FrameLayout {
    public enum PageIndicatorAlign {
        ALIGN_PARENT_RIGHT
    }

    private final ViewPager mPager;
    private final LinearLayout mIndicator;
    private List<T> mData = new ArrayList<>();
    private int[] mIndicatorRes;
    private OnItemClickListener mClickListener;
    private boolean mCanLoop;
    private long mTurningTime;
    private final Runnable mTurning = new Runnable() {
        @Override
        public void run() {
            int next = mPager.getCurrentItem() + 1;
            if (!mData.isEmpty() && (next < mData.size() || mCanLoop)) {
                mPager.setCurrentItem(next % mData.size());
                postDelayed(this, mTurningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        addView(mIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    public ConvenientBanner setPages(final CBViewHolderCreator holderCreator, List<T> data) {
        mData = data;
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Counts only the real pages, so with looping on a swipe still stops at the last
                // page and only auto-turning wraps to the first; the ConvenientBanner library's
                // looping pager also lets the user swipe round from the last page to the first.
                return mData.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, final int position) {
                Holder<T> holder = holderCreator.createHolder();
                View page = holder.createView(getContext());
                holder.UpdateUI(getContext(), position, mData.get(position));
                page.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mClickListener != null) {
                            mClickListener.onItemClick(position);
                        }
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        setPageIndicator(mIndicatorRes);
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = (LayoutParams) mIndicator.getLayoutParams();
        lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mIndicator.setLayoutParams(lp);
        return this;
    }

    /** One dot per page: res[1] for the others, res[0] for the current page. */
    public ConvenientBanner setPageIndicator(int[] res) {
        mIndicatorRes = res;
        mIndicator.removeAllViews();
        if (res != null) {
            for (int i = 0; i < mData.size(); i++) {
                ImageView dot = new ImageView(getContext());
                dot.setPadding(5, 5, 5, 5);
                mIndicator.addView(dot);
            }
            updateIndicator();
        }
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
        return this;
    }

    /** With looping on, auto-turning goes from the last page back to the first. */
    public void setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
    }

    public void startTurning(long autoTurningTime) {
        removeCallbacks(mTurning);
        mTurningTime = autoTurningTime;
        postDelayed(mTurning, autoTurningTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTurning);
        super.onDetachedFromWindow();
    }

    private void updateIndicator() {
        // The current page gets res[0] here, the reverse of the ConvenientBanner library, which
        // shows res[1] on the current page and res[0] on the others.
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            ((ImageView) mIndicator.getChildAt(i)).setImageResource(mIndicatorRes[i == mPager.getCurrentItem() ? 0 : 1]);
        }
    }
}
