/*
 * Answers count, item and id from the shared datas list, which starts empty rather than null, so a
 * subclass only fills datas and writes getView.
 */
package com.selrolor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView 适配器基类，子类只需实现 getView
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context ctx;
    protected LayoutInflater inflater;
    protected List<T> datas = new ArrayList<>();

    public BaseListAdapter(Context ctx) {
        this.ctx = ctx;
        this.inflater = LayoutInflater.from(ctx);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay stable when items are inserted or removed.
        return position;
    }
}
