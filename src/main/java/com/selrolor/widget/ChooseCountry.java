/*
 * Shows a single-choice dialog of country names from the country_tab string array and, on Confirm,
 * passes the picked name with its matching country_num entry to the caller's listener. Each
 * getCountry call builds one CountryBean, presets it from areaName, updates it on every row tap
 * and hands it over on Confirm; Cancel only closes the dialog.
 */
package com.selrolor.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.selrolor.R;
import com.selrolor.bean.ui.CountryBean;

/**
 * Description: 选择国家
 */
public class ChooseCountry {

    private static ChooseCountry mInstance = null;

    /**
     * Created on the first call and reused afterwards; the instance holds no other state, so each
     * getCountry call stands alone.
     */
    public static ChooseCountry getInstance() {

        if (mInstance == null) {
            mInstance = new ChooseCountry();
        }
        return mInstance;
    }

    public void getCountry(String areaName, Context ct, final IOnComfirmListener comfirmListener) {

        AlertDialog.Builder dialog = new AlertDialog.Builder(ct);
        dialog.setTitle(ct.getString(R.string.choosearea));

        int pos = 0;
        final CountryBean countryBean = new CountryBean();

        // Both arrays are read by the same index, so country_num needs at least as many entries as
        // country_tab; row i pairs regions[i] with regionNumbers[i].
        final String[] regions = ct.getResources().getStringArray(R.array.country_tab);
        final String[] regionNumbers = ct.getResources().getStringArray(R.array.country_num);

        // If areaName matches no entry, row 0 is shown checked and countryBean holds row 0 until a
        // row is tapped. If names repeat, the last match wins.
        for (int i = 0; i < regions.length; i++) {
            if (i == 0 || areaName.equals(regions[i])) {
                pos = i;
                countryBean.setCountryName(regions[i]);
                countryBean.setCountryCode(regionNumbers[i]);

            }
        }

        // A tap only records the row in countryBean; the dialog stays open and the listener hears
        // nothing until Confirm.
        dialog.setSingleChoiceItems(regions, pos, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.i("--------------", "which:" + which);
                countryBean.setCountryCode(regionNumbers[which]);
                countryBean.setCountryName(regions[which]);
            }
        });

        // Passes the same countryBean the row taps updated, so the listener gets the last tapped
        // row, or the preset row if none was tapped.
        dialog.setPositiveButton(ct.getString(R.string.dialog_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.i("--------------", " onClick which:" + which);
                comfirmListener.IOnCountryListener(countryBean);
            }
        });


        dialog.setNegativeButton(ct.getString(R.string.cannel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.i("--------------", " onClick which:" + which);
            }
        });

        dialog.show();
    }


    public interface IOnComfirmListener {
        void IOnCountryListener(CountryBean countryBean);
    }
}
