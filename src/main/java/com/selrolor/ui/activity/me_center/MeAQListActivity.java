/*
 * Shows two tabs with titles from me_learn_ask_vp_title. The first page is a MeAskQuestionFragment
 * and the second a MeAskListenFragment, each created with 0. The fragments are made once, kept in
 * fragmentList, and served to the pager adapter by position. Pressing the back key finishes the
 * screen, and held-key repeats are ignored.
 */
package com.selrolor.ui.activity.me_center;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import butterknife.Bind;

import com.selrolor.R;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.ui.base.BaseFragment;
import com.selrolor.ui.fragment.me_center.MeAskListenFragment;
import com.selrolor.ui.fragment.me_center.MeAskQuestionFragment;
import com.selrolor.widget.base.BaseFragmentPagerAdapter;
import com.selrolor.widget.base.CustomTablayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 提问页面...
 */
public class MeAQListActivity extends BaseActivity {

    @Bind(R.id.ask_learn_ctl)
    CustomTablayout mTlTeacherState;
    @Bind(R.id.ask_learn_state)
    ViewPager mVpTeacherState;
    /**
     * setCousTabLayoutView appends two fragments each time it runs, so it is called only once,
     * from setupViews. The adapter indexes this list by pager position.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_center_ask_learn);

    }

    @Override
    protected void setupViews() {
        // onNetRefresh below does nothing, so this screen has no retry path that reloads its tabs.
        setHasFailedFragment(false);
        setTitle(getString(R.string.me_ask_learn_title));
        //初始化
        setCousTabLayoutView();
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {

    }

    private void setCousTabLayoutView() {
        String[] mTitles = getResources().getStringArray(R.array.me_learn_ask_vp_title);

        fragmentList.add(MeAskQuestionFragment.newInstance(0));
        fragmentList.add(MeAskListenFragment.newInstance(0));

        BaseFragmentPagerAdapter baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            protected Fragment getItemFragment(int position) {
                // Returns the stored instance instead of a new one, so each tab keeps the same
                // fragment object.
                return fragmentList.get(position);
            }

            @Override
            protected String[] getMTitles() {
                return mTitles;
            }

            @Override
            protected List<String> getAutoMTitles() {
                return new ArrayList<>();
            }
        };

        mVpTeacherState.setAdapter(baseFragmentPagerAdapter);
        mTlTeacherState.setTitles(baseFragmentPagerAdapter.getTitles());
        mTlTeacherState.setViewPager(mVpTeacherState, 0);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Only the first back-key press, with repeat count 0, finishes the screen. Auto-repeats from a
     * held key are skipped. The method returns false for every key, including back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getRepeatCount() == 0) {
                    finish();
                }
        }
        return false;
    }
}
