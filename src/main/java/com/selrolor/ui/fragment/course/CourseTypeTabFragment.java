/*
 * Hosts a tabbed pager with one CourseFragment per course type. The tab titles and the type codes
 * come from two string-array resources read in parallel. requestNum builds one child fragment per
 * title, serves them through a pager adapter on the child fragment manager, and passes the titles
 * and pager to the custom tab layout with the first tab selected. Nothing is fetched here, so
 * onNetRefresh does nothing.
 */
package com.selrolor.ui.fragment.course;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;

import butterknife.Bind;

import com.selrolor.R;
import com.selrolor.ui.base.BaseFragment;
import com.selrolor.widget.base.BaseFragmentPagerAdapter;
import com.selrolor.widget.base.CustomTablayout;

import java.util.ArrayList;
import java.util.List;

public class CourseTypeTabFragment extends BaseFragment {

    @Bind(R.id.type_ctl)
    CustomTablayout customTablayout;

    @Bind(R.id.type_view_pager)
    ViewPager viewPager;

    private String[] mTitles;
    private String[] mTypes;
    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;
    /**
     * Rebuilt in requestNum and cleared first, so pages don't pile up if initView runs again.
     */
    private List<BaseFragment> list = new ArrayList<>();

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

    /**
     * @return A new instance of fragment CourseTypeTabFragment.
     */
    public static CourseTypeTabFragment newInstance() {
        CourseTypeTabFragment fragment = new CourseTypeTabFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater, R.layout.fragment_courses_type);
    }

    @Override
    protected void initView() {
        setNoTitle();
        requestNum();
    }

    private void requestNum() {
        list.clear();
        mTitles = getResources().getStringArray(R.array.course_tab_type_title);
        mTypes = getResources().getStringArray(R.array.course_tab_type);

        // The loop is bounded by the title count, so the type array must be at least as long: with
        // 3 titles and 3 types there are 3 pages, and extra types are ignored.
        for (int i = 0; i < mTitles.length; i++) {
            list.add(CourseFragment.newInstance(mTypes[i]));
        }
        // Pages live inside this fragment, so the child fragment manager owns them.
        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            protected Fragment getItemFragment(int position) {
                return list.get(position);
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
        // Titles are read back from the adapter, which serves mTitles.
        customTablayout.setTitles(baseFragmentPagerAdapter.getTitles());
        // Runs after setAdapter so the tab layout sees the pages, starting on index 0.
        customTablayout.setViewPager(viewPager, 0);
    }


}
