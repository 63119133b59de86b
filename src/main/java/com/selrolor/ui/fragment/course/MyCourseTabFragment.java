/*
 * Shows the user's courses and bundles as two tabbed pages. After inflating the tab layout,
 * initView builds a MyCoursesFragment page and a MyBundlesFragment page. It puts them behind a
 * pager adapter titled from the my_courses string array and links the tab strip to the pager at
 * index 0. The two view fields are set by the generated binder before requestNum uses them. This
 * container has no failure page and ignores network refresh.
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
import com.selrolor.ui.fragment.bundle.MyBundlesFragment;
import com.selrolor.widget.base.BaseFragmentPagerAdapter;
import com.selrolor.widget.base.CustomTablayout;

import java.util.ArrayList;
import java.util.List;

public class MyCourseTabFragment extends BaseFragment {
    @Bind(R.id.ctl)
    CustomTablayout customTablayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    private String[] mTitles;
    /**
     * Page order here sets tab order: index 0 is the course list, index 1 the bundle list.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();
    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;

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
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater, R.layout.fragment_course_tablayout);
    }

    @Override
    protected void initView() {
        setNoTitle();
        requestNum();
    }

    /**
     * Each call appends two more pages, so it must run only once per view setup. Otherwise the
     * pager would hold more pages than there are titles.
     */
    private void requestNum() {
        mTitles = getResources().getStringArray(R.array.my_courses);
        fragmentList.add(new MyCoursesFragment());
        fragmentList.add(new MyBundlesFragment());
        // The adapter serves the fragments held in fragmentList by position and takes its titles
        // from mTitles; null is passed for auto titles.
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
        // Titles go to the strip through the adapter before the pager is attached at index 0.
        customTablayout.setTitles(baseFragmentPagerAdapter.getTitles());
        customTablayout.setViewPager(viewPager, 0);
    }
}
