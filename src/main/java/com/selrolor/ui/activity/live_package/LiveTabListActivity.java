/*
 * Hosts the live list: setupViews sets the title, registers this activity with ActivityContainers
 * and places a new LiveTabFragment into the container_fg slot of the shared fragment layout. It
 * passes false to setHasFailedFragment, and a network refresh does nothing here.
 */
package com.selrolor.ui.activity.live_package;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.selrolor.R;
import com.selrolor.app.ActivityContainers;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.ui.fragment.course.LiveTabFragment;

public class LiveTabListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_fg);
    }

    @Override
    protected void setupViews() {
        setHasFailedFragment(false);
        setTitle(R.string.live_title);
        ActivityContainers.getInstance().addActivityByClass(this, LiveTabListActivity.class);
        LiveTabFragment trainerCategoryFg = new LiveTabFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.container_fg, trainerCategoryFg);
        ft.commit();
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {

    }
}
