/*
 * Reads the province list off the main thread, then shows a three-level address picker built from
 * it. Set the callback and any hide flags before calling execute with three strings, the default
 * province, city and county; onPostExecute uses the callback either to report failure or as the
 * picker's listener.
 */
package com.selrolor.utils;

import android.app.Activity;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnAddressPickListener;
import cn.addapp.pickers.picker.AddressPicker;

/**
 * 省市区选择：后台读取 assets/city.json，读完后弹出三级地址选择器
 */
public class AddressPickTask extends AsyncTask<String, Void, ArrayList<Province>> {
    private final Activity activity;
    private Callback callback;
    private String selectedProvince = "";
    private String selectedCity = "";
    private String selectedCounty = "";
    private boolean hideProvince;
    private boolean hideCounty;

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * @param params 默认选中的省、市、区
     */
    @Override
    protected ArrayList<Province> doInBackground(String... params) {
        // execute must pass at least three values, or reading params throws before the file is
        // opened.
        selectedProvince = params[0];
        selectedCity = params[1];
        selectedCounty = params[2];
        // Any failure while opening or parsing, such as a missing asset or bad JSON, is caught and
        // turned into null; the reader is closed either way.
        try (Reader reader = new InputStreamReader(activity.getAssets().open("city.json"), "UTF-8")) {
            return new Gson().fromJson(reader, new TypeToken<ArrayList<Province>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<Province> result) {
        // A null result and an empty list both count as failure, so the picker is never shown
        // without data.
        if (result == null || result.isEmpty()) {
            callback.onAddressInitFailed();
            return;
        }
        AddressPicker picker = new AddressPicker(activity, result);
        picker.setHideProvince(hideProvince);
        picker.setHideCounty(hideCounty);
        picker.setSelectedItem(selectedProvince, selectedCity, selectedCounty);
        picker.setOnAddressPickListener(callback);
        picker.show();
    }

    public interface Callback extends OnAddressPickListener {

        void onAddressInitFailed();

    }
}
