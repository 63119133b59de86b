/*
 * After the list draws, finds the nearest pinned header at or above the first visible row, keeps a
 * separately created copy of it, and draws that copy at the top. The copy is pushed upward when
 * the next header row comes within its height. The copy is rebuilt only when the header position
 * changes. The adapter must implement PinnedSectionListAdapter, because isPinned casts to it.
 */
package com.selrolor.widget.city;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分组标题吸顶的 ListView：当前分组的标题画在顶部，下一个标题到达时把它推上去
 */
public class PinnedSectionListView extends ListView {

    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    private View mPinnedView;
    private int mPinnedPosition = -1;

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int first = getFirstVisiblePosition();
        int section = -1;
        for (int i = Math.min(first, getCount() - 1); i >= 0 && section < 0; i--) {
            if (isPinned(i)) section = i;
        }
        // No header at or above the first row, or no rows on screen, means nothing is pinned.
        if (section < 0 || getChildCount() == 0) {
            return;
        }
        if (section != mPinnedPosition) {
            mPinnedView = getAdapter().getView(section, null, this);
            mPinnedView.measure(MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mPinnedView.layout(0, 0, mPinnedView.getMeasuredWidth(), mPinnedView.getMeasuredHeight());
            mPinnedPosition = section;
        }
        int offset = 0;
        for (int i = 1; i < getChildCount(); i++) {
            if (isPinned(first + i)) {
                // Push-up: with a 60px header and the next header row's top at 40px, the copy is
                // drawn 20px higher; once that top is 60px or more, the offset stays 0.
                offset = Math.min(0, getChildAt(i).getTop() - mPinnedView.getHeight());
                break;
            }
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
        mPinnedView.draw(canvas);
        canvas.restore();
    }

    private boolean isPinned(int position) {
        PinnedSectionListAdapter adapter = (PinnedSectionListAdapter) getAdapter();
        return position < adapter.getCount() && adapter.isItemViewTypePinned(adapter.getItemViewType(position));
    }
}
