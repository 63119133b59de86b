/*
 * A RecyclerView adapter for a list of strings that shows either the first count items or all of
 * them, keeps a set of chosen positions, and records the measured height of bound item views so
 * GridLayoutWrapHeightManager can size a nested grid. Choices are added by position or by matching
 * text; itemHeight is updated on each bound item's next pre-draw.
 */
package com.selrolor.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrolor.R;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 嵌套进去的recycleview的Adapter，记录item的高度，
 * 供嵌套RV计算高度
 */
public class WrapHeightBaseAdapter extends RecyclerView.Adapter<WrapHeightBaseAdapter.ViewHolder> {
    private List<String> mDatas;
    /**
     * Limit on shown items while showAll is false.
     */
    private int MIN_VALUE;
    private boolean showAll;
    private int textSize;
    private int itemHeight;
    private LinearLayout.LayoutParams layoutParams;
    private Context context;
    /**
     * Chosen positions; as a set, adding the same position twice keeps one entry.
     */
    private Set<Integer> result = new HashSet<>();


    public int getItemHeight() {
        return itemHeight;
    }

    /**
     * Holds the given list itself, not a copy, so setData and outside changes to that list affect
     * each other. This form sets textSize and leaves layoutParams null; the other does the
     * reverse.
     */
    public WrapHeightBaseAdapter(List datas, int count, int textSize) {
        mDatas = datas;
        MIN_VALUE = count;
        this.textSize = textSize;
    }

    public void putChosed(List<String> list) {
        for (String s : list) {
            putChoose(s);
        }
    }

    /**
     * Newlines and spaces are removed from both strings before comparing, so "New York" matches
     * "NewYork\n"; only the first matching position is added, and no match adds nothing.
     */
    public void putChoose(String str) {

        if (mDatas == null)
            return;
        for (int i = 0; i < mDatas.size(); i++) {
            str = str.replace("\n", "").replace(" ", "");
            String data = mDatas.get(i).replace("\n", "").replace(" ", "");
            if (data.equals(str)) {
                putChosed(i);
                return;
            }
        }
    }

    public void putChosed(Integer pos) {
        result.add(pos);
    }


    public WrapHeightBaseAdapter(List datas, int count, LinearLayout.LayoutParams layoutParams) {
        mDatas = datas;
        MIN_VALUE = count;
        this.layoutParams = layoutParams;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // context stays null until the first view holder is created.
        context = viewGroup.getContext();
        return ViewHolder.newInstance(context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        // The next pre-draw stores this item's measured height and removes the listener; returning
        // true lets drawing go ahead.
        holder.itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                itemHeight = holder.itemView.getMeasuredHeight();
                holder.itemView.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });


    }


    @Override
    public int getItemCount() {
        // With showAll false the count is capped at MIN_VALUE: with count 6, 10 items show 6 and 4
        // items show 4.
        return showAll ? mDatas.size() : (mDatas.size() > MIN_VALUE ? MIN_VALUE : mDatas.size());
    }

    /**
     * Clears and refills the same list object held since construction, then redraws every row.
     */
    public void setData(List<String> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView innerItem;
        ImageView selectIv;
        RelativeLayout inner_layout;

        public static ViewHolder newInstance(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_inner_viewholder, null);
            return new ViewHolder(view);
        }

        public ViewHolder(View itemView) {
            super(itemView);

            selectIv = itemView.findViewById(R.id.select_iv);
            innerItem = itemView.findViewById(R.id.inner_item);
            inner_layout = itemView.findViewById(R.id.inner_layout);
        }
    }


    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
        notifyDataSetChanged();
    }

    public LinearLayout.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public List<String> getData() {
        return mDatas;
    }

    public int getTextSize() {
        return textSize;
    }

    public Context getContext() {
        return context;
    }

    public Set<Integer> getResult() {
        return result;
    }


    /**
     * Returns the first position in the HashSet's iteration order, which is not insertion order,
     * or 0 when nothing is chosen, so an empty set and a chosen row 0 give the same result.
     */
    public Integer getFirstChose() {
        Integer i = 0;
        for (Iterator it = result.iterator(); it.hasNext(); ) {
            i = (Integer) it.next();
            return i;
        }
        return i;
    }
}
