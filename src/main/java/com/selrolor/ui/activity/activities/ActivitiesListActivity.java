/*
 * Hosts the activity type list: it sets the page title and places an ActivitiesTypeFragment in the
 * shared single-container layout.
 */
package com.selrolor.ui.activity.activities;

import android.os.Bundle;

import com.selrolor.R;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.ui.fragment.activity.ActivitiesTypeFragment;

/**
 * 活动列表
 */
public class ActivitiesListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_fg);
    }

    @Override
    protected void setupViews() {
        setTitle(getString(R.string.activity_list));
        addFragment(R.id.container_fg, new ActivitiesTypeFragment());
    }

    /**
     * A network refresh request does nothing on this screen.
     */
    @Override
    protected void onNetRefresh(boolean isBtnClick) {

    }
}
