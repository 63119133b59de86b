/*
 * Shows every name from country_tab as a centered text cell, matched by index with the code in
 * country_num, which must have at least as many entries. getItem builds a new CountrySortModel on
 * each call and passes the name as its third argument as well.
 */
package com.selrolor.ui.adapter.city;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrolor.R;
import com.selrolor.bean.ui.city.CountrySortModel;
import com.selrolor.utils.ConvertDipPx;

/**
 * 常用国家/地区网格：R.array.country_tab 与 country_num 中的全部条目
 */
public class HotCityGridAdapter extends BaseAdapter {

    private Context mContext;
    private String[] mNames;
    private String[] mNumbers;

    public HotCityGridAdapter(Context context) {
        mContext = context;
        mNames = context.getResources().getStringArray(R.array.country_tab);
        mNumbers = context.getResources().getStringArray(R.array.country_num);
    }

    @Override
    public int getCount() {
        return mNames.length;
    }

    @Override
    public CountrySortModel getItem(int position) {
        return new CountrySortModel(mNames[position], mNumbers[position], mNames[position]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView nameTv = (TextView) convertView;
        // Gravity, padding and color are set only when a new TextView is made; a recycled cell
        // already has them, so on reuse only the text changes.
        if (nameTv == null) {
            nameTv = new TextView(mContext);
            nameTv.setGravity(Gravity.CENTER);
            int padding = ConvertDipPx.dip2px(mContext, 8);
            nameTv.setPadding(padding, padding, padding, padding);
            nameTv.setTextColor(mContext.getResources().getColor(R.color.common_text_title));
        }
        nameTv.setText(mNames[position]);
        return nameTv;
    }
}
