/*
 * Builds a tabbed pager of ActivitiesListFragment pages, one for each entry of the activities tab
 * title array. Each page is given the type at the same index of the type array. initView runs
 * requestNum, which creates the pages, attaches the pager adapter and tab layout, and then wires
 * the checkbox that switches every page between big and small item views.
 */
package com.selrolor.ui.fragment.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Bind;

import com.selrolor.R;
import com.selrolor.ui.base.BaseFragment;
import com.selrolor.ui.fragment.course.CourseFragment;
import com.selrolor.widget.base.BaseFragmentPagerAdapter;
import com.selrolor.widget.base.CustomTablayout;

import java.util.ArrayList;
import java.util.List;

public class ActivitiesTypeFragment extends BaseFragment {

    @Bind(R.id.ctl)
    CustomTablayout customTablayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.switch_cb)
    CheckBox swithCb;
    private String[] mTitles;
    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;
    /**
     * Filled once, and only with ActivitiesListFragment instances, which the checkbox listener
     * relies on when it casts each entry.
     */
    private List<BaseFragment> fragmentList = new ArrayList<BaseFragment>();
    private String[] types;

    @Override
    protected void onNetRefresh(boolean isBtnClick) {

    }

    @Override
    protected boolean hasFailFrag() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public static CourseFragment newInstance(String type) {
        CourseFragment fragment = new CourseFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater, R.layout.fragment_activity_tablayout);
    }

    @Override
    protected void initView() {
        setNoTitle();
        requestNum();
    }

    private void initEvent() {
        swithCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Every page gets the new state, including pages whose views do not exist yet,
                // because setIsBig stores the flag until their views are bound.
                for (int i = 0; i < fragmentList.size(); i++) {
                    ((ActivitiesListFragment) fragmentList.get(i)).setIsBig(isChecked);
                }

            }
        });
    }

    private void requestNum() {
        mTitles = getResources().getStringArray(R.array.activities_tab_title);
        types = getResources().getStringArray(R.array.activities_tab_type);
        // The guard keeps the same page instances if the view is built again, so no page is added
        // twice.
        if (fragmentList.isEmpty()) {
            // types must have at least as many entries as mTitles, since both arrays are indexed
            // by i.
            for (int i = 0; i < mTitles.length; i++) {
                fragmentList.add(ActivitiesListFragment.newInstance(types[i]));
            }
        }
        // The pager uses this fragment's child fragment manager.
        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            protected Fragment getItemFragment(int position) {
                return fragmentList.get(position);
            }

            @Override
            protected String[] getMTitles() {
                return mTitles;
            }

            @Override
            protected List<String> getAutoMTitles() {
                return null;
            }
        };

        viewPager.setAdapter(baseFragmentPagerAdapter);
        customTablayout.setTitles(baseFragmentPagerAdapter.getTitles());
        // The pager starts on the first tab.
        customTablayout.setViewPager(viewPager, 0);
        // This runs last because the listener iterates fragmentList, which is filled above.
        initEvent();
    }


}
