/*
 * A grid layout manager for a RecyclerView nested in another: it sizes itself from the item height
 * recorded by its WrapHeightBaseAdapter instead of measuring children.
 */
package com.selrolor.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * recycleview嵌套进recycleview时强制计算子item的高度
 */
public class GridLayoutWrapHeightManager extends GridLayoutManager {
    private RecyclerView innerRecyclerView;

    public GridLayoutWrapHeightManager(Context context, int spanCount, RecyclerView innerRecyclerView) {
        super(context, spanCount);
        this.innerRecyclerView = innerRecyclerView;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler,
            RecyclerView.State state, int widthSpec, int heightSpec) {


        try {
            // Until an item has been drawn itemHeight is still 0, so that pass uses the normal
            // grid measurement.
            if (innerRecyclerView.getAdapter()!=null
                    && ((WrapHeightBaseAdapter) innerRecyclerView.getAdapter()).getItemHeight() > 0) {
                int mMeasuredWidth = View.MeasureSpec.getSize(widthSpec);
                // Rows are item count divided by span count, rounded up: 7 items in 3 spans give 2
                // plus 1 for the remainder, so 3 rows; with item height 40 the height is 120.
                int lineCount = innerRecyclerView.getAdapter().getItemCount() / getSpanCount();
                if (innerRecyclerView.getAdapter().getItemCount() % getSpanCount() > 0) {
                    lineCount++;
                }
                int mMeasuredHeight = lineCount * ((WrapHeightBaseAdapter) innerRecyclerView.getAdapter()).getItemHeight();
                setMeasuredDimension(mMeasuredWidth, mMeasuredHeight);
            } else {
                super.onMeasure(recycler, state, widthSpec, heightSpec);
            }
        } catch (Exception e) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }
    }
}
