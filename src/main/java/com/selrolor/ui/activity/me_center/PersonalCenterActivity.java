/*
 * Hosts the personal info screen. It sets the common fragment layout and title, turns off the
 * failure fragment, and places a new PersonalFragment in container_fg. It has no network load of
 * its own, so onNetRefresh is empty.
 */
package com.selrolor.ui.activity.me_center;

import android.os.Bundle;

import com.selrolor.R;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.ui.fragment.me_center.PersonalFragment;

/**
 * 个人中心
 */

public class PersonalCenterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_fg);
    }

    @Override
    protected void setupViews() {
        setHasFailedFragment(false);
        setTitle(getString(R.string.personal_info_title));
        addFragment(R.id.container_fg, new PersonalFragment());
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {
    }

}
