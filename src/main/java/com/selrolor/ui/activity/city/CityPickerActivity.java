/*
 * Builds the country list from three parallel string arrays, sorts it and shows it in a
 * pinned-section list; a tap ends the page with the chosen name and code as its result.
 */
package com.selrolor.ui.activity.city;

import android.content.Intent;
import android.os.Bundle;

import com.selrolor.R;
import com.selrolor.bean.ui.city.CountrySortModel;
import com.selrolor.ui.adapter.city.CityListAdapter;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.widget.city.PinnedSectionListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 选择国家/地区区号。以 startActivityForResult 打开，选中后返回 "areaCode"（如 "+86"）和 "areaZone"（名称）
 */
public class CityPickerActivity extends BaseActivity implements CityListAdapter.OnCityClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_picker);
    }

    @Override
    protected void setupViews() {
        setTitle(getString(R.string.choosearea));
        String[] names = getResources().getStringArray(R.array.country_tab);
        String[] numbers = getResources().getStringArray(R.array.country_num);
        String[] pinyin = getResources().getStringArray(R.array.country_pinyin);
        List<CountrySortModel> countries = new ArrayList<>();
        // The loop runs over country_tab, so country_num and country_pinyin need at least as many
        // entries, and entry i of each array describes the same country.
        for (int i = 0; i < names.length; i++) {
            countries.add(new CountrySortModel(names[i], numbers[i], pinyin[i]));
        }
        // CityListAdapter 按首字母分组，列表需先按首字母排好
        Collections.sort(countries, new Comparator<CountrySortModel>() {
            @Override
            public int compare(CountrySortModel o1, CountrySortModel o2) {
                return o1.sortLetters.compareToIgnoreCase(o2.sortLetters);
            }
        });
        CityListAdapter adapter = new CityListAdapter(this, countries);
        adapter.setOnCityClickListener(this);
        ((PinnedSectionListView) findViewById(R.id.country_lv)).setAdapter(adapter);
    }

    @Override
    public void onCityClick(String name, String code) {
        Intent data = new Intent();
        data.putExtra("areaCode", code);
        data.putExtra("areaZone", name);
        // setResult followed by finish delivers these extras to the caller's onActivityResult;
        // leaving with the back button sets no result, which the caller sees as RESULT_CANCELED.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {
    }
}
