/*
 * Shows one tab and one TrainerListFg page per trainer category, with an extra leading "all" tab.
 * initView shows a loading state and asks the presenter for the categories. onTrainerSort builds
 * the titles and the matching category list, then initViewPager creates one page per title and
 * links the tab strip to the pager. Because hasFailFrag returns true, onNetRefresh repeats the
 * same request.
 */
package com.selrolor.ui.fragment.trainer_hall;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.Bind;

import com.selrolor.R;
import com.selrolor.bean.net.CategoryBean;
import com.selrolor.presenter.traier.TrainerListPresenter;
import com.selrolor.presenter.traier.TrainerListView;
import com.selrolor.resp.TrainerCatsRes;
import com.selrolor.resp.TrainerListRes;
import com.selrolor.ui.base.BaseFragment;
import com.selrolor.widget.base.BaseFragmentPagerAdapter;
import com.selrolor.widget.base.CustomTablayout;

import java.util.ArrayList;
import java.util.List;

public class TrainerCategoryFg extends BaseFragment<TrainerListPresenter> implements TrainerListView {

    @Bind(R.id.custom_tab)
    CustomTablayout customTablayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    private List<Fragment> listFg = new ArrayList<>();
    private List<CategoryBean> categoryBeanList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The type is stored in the arguments Bundle, so it survives the fragment being recreated.
     */
    public static TrainerCategoryFg newInstance(String type) {
        TrainerCategoryFg fragment = new TrainerCategoryFg();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected TrainerListPresenter createPresenter() {
        return new TrainerListPresenter(this);
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater, R.layout.fragment_trainer_category);
    }

    @Override
    protected void initView() {
        setNoTitle();
        getNetData();
    }

    @Override
    public void onNetRefresh(boolean isBtnClick) {
        getNetData();
    }

    @Override
    protected boolean hasFailFrag() {
        return true;
    }

    private void getNetData() {
        showLoading();
        mPresenter.postSortTrainers();
    }

    @Override
    public void onTrainerList(TrainerListRes res) {

    }

    @Override
    public void onTrainerSort(TrainerCatsRes res) {
        List<String> titles = new ArrayList<>();

        // Clearing first keeps a repeated response from adding duplicate categories.
        categoryBeanList.clear();
        categoryBeanList.add(new CategoryBean(""));
        titles.add(getString(R.string.all));
        for (int i = 0; i < res.getResult().size(); i++) {
            titles.add(res.getResult().get(i).getName());
        }

        customTablayout.setTitles(titles);

        categoryBeanList.addAll(res.getResult());
        initViewPager(titles);
        dismissLoading();
    }


    /**
     * Each page asks TrainerListFg for the category at the same index; titles and categoryBeanList
     * must stay the same length, or get(i) fails.
     */
    private void initViewPager(final List<String> titles) {
        listFg.clear();
        for (int i = 0; i < titles.size(); i++) {
            listFg.add(TrainerListFg.newInstance(categoryBeanList.get(i).getId()));
        }
        BaseFragmentPagerAdapter baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            protected Fragment getItemFragment(int position) {
                return listFg.get(position);
            }

            @Override
            protected String[] getMTitles() {
                return null;
            }

            @Override
            protected List<String> getAutoMTitles() {
                return titles;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                return super.instantiateItem(container, position);
            }

            // POSITION_NONE tells ViewPager that every page has gone, so pages are rebuilt when
            // the adapter is refreshed rather than kept.
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        };
        viewPager.setAdapter(baseFragmentPagerAdapter);
        customTablayout.setTitles(titles);
        // Starts on tab 0, the "all" category.
        customTablayout.setViewPager(viewPager, 0);
    }
}
