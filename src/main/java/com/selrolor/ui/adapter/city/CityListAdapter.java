/*
 * Feeds a PinnedSectionListView with a country list grouped by first letter, where letter headers
 * stay pinned while scrolling. The constructor adds two entries to the front of the caller's list
 * and flattens it into mPinnedBeans rows of three view types. getView inflates and binds each row
 * by that type. Taps on a country row or on an entry of the frequently used grid go to
 * OnCityClickListener as a name and code pair.
 */
package com.selrolor.ui.adapter.city;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrolor.R;
import com.selrolor.bean.ui.city.CountrySortModel;
import com.selrolor.bean.ui.city.PinnedBean;
import com.selrolor.utils.PinyinUtils;
import com.selrolor.widget.city.PinnedSectionListView;
import com.selrolor.widget.city.WrapHeightGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

// View types: 1 = pinned letter header, 0 = country row, 3 = frequently used grid
public class CityListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    /**
     * Maps each header letter to its index in mCities, not to a row position in mPinnedBeans,
     * which holds extra header rows.
     */
    private HashMap<String, Integer> letterIndexes;
    /**
     * Flattened rows behind getCount, getItem and getItemViewType, built in the constructor.
     */
    private List<PinnedBean> mPinnedBeans;
    private LayoutInflater inflater;
    private List<String> lists;
    private Context mContext;
    /**
     * Must be greater than the largest view type, 3, because ListView requires getItemViewType to
     * return values below getViewTypeCount.
     */
    private static final int VIEW_TYPE_COUNT = 4;

    private List<CountrySortModel> mCities;


    public CityListAdapter(Context context, List<CountrySortModel> cities) {
        this.mContext = context;
        this.mCities = cities;
        inflater = LayoutInflater.from(context);
        // The passed list is changed in place. Two identical entries go to the front, so they
        // share one first letter and index 1 always takes the same-letter branch below.
        mCities.add(0, new CountrySortModel(context.getResources().getString(R.string.usual_area_country), "1", "1"));
        mCities.add(1, new CountrySortModel(context.getResources().getString(R.string.usual_area_country), "1", "1"));

        final int size = mCities.size();
        letterIndexes = new HashMap<String, Integer>();
        lists = new ArrayList<String>();
        mPinnedBeans = new ArrayList<PinnedBean>();
        for (int index = 0; index < size; index++) {
            // A letter different from the previous one starts a group with a header row, and from
            // index 2 on the group's first country follows its header. For example, A, A, B after
            // the two inserted entries gives: header, grid-or-row, header A, A, A, header B, B.
            String currentLetter = PinyinUtils.getFirstLetter(mCities.get(index).sortLetters, context);
            String previousLetter = index >= 1 ? PinyinUtils.getFirstLetter(mCities.get(index - 1).sortLetters, context) : "";
            if (!TextUtils.equals(currentLetter, previousLetter)) {
                letterIndexes.put(currentLetter, index);
                mPinnedBeans.add(new PinnedBean(1, currentLetter));
                if (index > 1) {
                    mPinnedBeans.add(new PinnedBean(0, mCities.get(index).countryName, mCities.get(index).countryNumber));
                    lists.add(currentLetter);
                }
            } else {
                // A same-letter entry whose letter equals the usual_area_country text becomes the
                // frequently used grid row instead of a country row. This is how the inserted
                // entry at index 1 becomes the grid, provided PinyinUtils returns that text for
                // it.
                if (currentLetter.equals(context.getResources().getString(R.string.usual_area_country))) {
                    mPinnedBeans.add(new PinnedBean(3, mCities.get(index).countryName));
                } else {
                    mPinnedBeans.add(new PinnedBean(0, mCities.get(index).countryName, mCities.get(index).countryNumber));
                }
            }
        }
    }

    public static class CityViewHolder {
        TextView name;
        TextView letter;
    }

    public static class HotHolder {
        WrapHeightGridView mGridView;
    }

    public static class SelectHolder {
        TextView select;
    }

    /**
     * Returns the first row whose uppercased text starts with the given character, whether header
     * or country row. '*' maps to the top, and -1 means no row matches.
     */
    public int getPositionForSection(int section) {
        if (section == '*') {
            return 0;
        }
        for (int i = 0; i < getCount(); i++) {
            String sortStr = mPinnedBeans.get(i).getText();
            char firstChar = sortStr.toUpperCase(Locale.CHINESE).charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }


    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        return mPinnedBeans.get(position).getType();
    }

    @Override
    public int getCount() {
        return mPinnedBeans == null ? 0 : mPinnedBeans.size();
    }

    @Override
    public PinnedBean getItem(int position) {
        return mPinnedBeans == null ? null : mPinnedBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Exactly one of the three holders is used, chosen by the row's view type. A type other
        // than 0, 1 or 3 leaves all three null and returns convertView unchanged, which may be
        // null.
        final CityViewHolder holder;
        final SelectHolder selectHolder;
        final HotHolder hotHolder;
        int type = getItemViewType(position);
        if (convertView == null) {
            if (type == 1) {
                convertView = inflater.inflate(R.layout.item_select, parent, false);
                selectHolder = new SelectHolder();
                selectHolder.select = convertView.findViewById(R.id.select);
                convertView.setTag(selectHolder);
                holder = null;
                hotHolder = null;
            } else if (type == 0) {
                convertView = inflater.inflate(R.layout.item_city_listview, parent, false);
                holder = new CityViewHolder();
                holder.name = convertView.findViewById(R.id.tv_item_city_listview_name);
                holder.letter = convertView.findViewById(R.id.code_num_tv);
                convertView.setTag(holder);
                selectHolder = null;
                hotHolder = null;
            } else if (type == 3) {
                convertView = inflater.inflate(R.layout.view_hot_city, parent, false);
                hotHolder = new HotHolder();
                hotHolder.mGridView = convertView.findViewById(R.id.gridview_hot_city);
                convertView.setTag(hotHolder);
                holder = null;
                selectHolder = null;
            } else {
                selectHolder = null;
                holder = null;
                hotHolder = null;
            }
        } else {
            // The tag casts rely on ListView only passing back a recycled view of the same view
            // type.
            if (type == 1) {
                selectHolder = (SelectHolder) convertView.getTag();
                holder = null;
                hotHolder = null;
            } else if (type == 0) {
                holder = (CityViewHolder) convertView.getTag();
                selectHolder = null;
                hotHolder = null;
            } else if (type == 3) {
                hotHolder = (HotHolder) convertView.getTag();
                selectHolder = null;
                holder = null;
            } else {
                selectHolder = null;
                holder = null;
                hotHolder = null;
            }
        }
        if (type == 1) {
            selectHolder.select.setText(mPinnedBeans.get(position).getText());
        } else if (type == 0) {
            holder.name.setText(mPinnedBeans.get(position).getText());
            holder.letter.setText(mPinnedBeans.get(position).getCountryCode());
            // Only the name text is clickable, not the whole row. The listener is read at tap
            // time, so setting it after binding still takes effect.
            holder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCityClickListener != null) {
                        onCityClickListener.onCityClick(mPinnedBeans.get(position).getText(), mPinnedBeans.get(position).getCountryCode());
                    }
                }
            });
        } else if (type == 3) {
            // A new grid adapter is created each time the grid row binds. A tap reports the tapped
            // grid entry's name and number, not this row's data.
            final HotCityGridAdapter hotCityGridAdapter = new HotCityGridAdapter(mContext);
            hotHolder.mGridView.setAdapter(hotCityGridAdapter);
            hotHolder.mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (onCityClickListener != null) {
                        onCityClickListener.onCityClick(hotCityGridAdapter.getItem(position).countryName,
                                hotCityGridAdapter.getItem(position).countryNumber);
                    }
                }
            });
        }
        return convertView;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Only letter headers pin at the top while scrolling.
        return viewType == 1;
    }

    public interface OnCityClickListener {

        void onCityClick(String name, String code);

    }

    private OnCityClickListener onCityClickListener;

    public void setOnCityClickListener(OnCityClickListener listener) {
        onCityClickListener = listener;
    }

}
