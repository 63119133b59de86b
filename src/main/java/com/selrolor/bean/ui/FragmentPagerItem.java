/*
 * Pairs a title with a support-library Fragment; the constructor stores both in public fields
 * exactly as given.
 */
package com.selrolor.bean.ui;

import android.support.v4.app.Fragment;

public class FragmentPagerItem {
    public String title;
    public Fragment mFragment;

    public FragmentPagerItem(String title,Fragment fragment){
        this.title = title;
        this.mFragment = fragment;
    }
}
