// Stand-in for the android-pickers library: a dialog with province, city and county wheels, each following the one before; submit reports the three picks.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import cn.addapp.pickers.entity.Area;
import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnAddressPickListener;

public class AddressPicker extends WheelPicker {
    private final ArrayList<Province> provinces;
    private boolean hideProvince;
    private boolean hideCounty;
    private String selectedProvince, selectedCity, selectedCounty;
    private NumberPicker provinceWheel, cityWheel, countyWheel;
    private OnAddressPickListener listener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    /** Hides the province wheel; the province stays the one named in setSelectedItem (else the first). */
    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    /** Names to start on; a name not in the lists starts that wheel at its first entry. */
    public void setSelectedItem(String province, String city, String county) {
        selectedProvince = province;
        selectedCity = city;
        selectedCounty = county;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    @Override
    View makeWheels() {
        int p = indexOf(provinces, selectedProvince);
        provinceWheel = wheel(names(provinces), 0, provinces.size() - 1, p);
        List<City> cities = provinces.get(p).getCities();
        int c = indexOf(cities, selectedCity);
        cityWheel = wheel(names(cities), 0, cities.size() - 1, c);
        List<County> counties = cities.get(c).getCounties();
        countyWheel = wheel(names(counties), 0, counties.size() - 1, indexOf(counties, selectedCounty));
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refill(cityWheel, names(provinces.get(newVal).getCities()), 0);
                refillCounties();
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refillCounties();
            }
        });
        provinceWheel.setVisibility(hideProvince ? View.GONE : View.VISIBLE);
        countyWheel.setVisibility(hideCounty ? View.GONE : View.VISIBLE);
        LinearLayout row = new LinearLayout(activity);
        for (NumberPicker wheel : new NumberPicker[]{provinceWheel, cityWheel, countyWheel}) {
            row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        return row;
    }

    private void refillCounties() {
        City city = provinces.get(provinceWheel.getValue()).getCities().get(cityWheel.getValue());
        refill(countyWheel, names(city.getCounties()), 0);
    }

    @Override
    void onSubmit() {
        Province province = provinces.get(provinceWheel.getValue());
        City city = province.getCities().get(cityWheel.getValue());
        County county = hideCounty ? null : city.getCounties().get(countyWheel.getValue());
        if (listener != null) {
            listener.onAddressPicked(province, city, county);
        }
    }

    private static String[] names(List<? extends Area> areas) {
        String[] names = new String[areas.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = areas.get(i).getAreaName();
        }
        return names;
    }

    private static int indexOf(List<? extends Area> areas, String name) {
        for (int i = 0; i < areas.size(); i++) {
            if (areas.get(i).getAreaName().equals(name)) {
                return i;
            }
        }
        return 0;
    }
}
