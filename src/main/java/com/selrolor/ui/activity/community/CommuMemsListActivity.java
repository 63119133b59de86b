/*
 * Shows a community's members as tabs, with one CommunityMemsFragment per title. setupViews takes
 * the community id from the intent and asks the presenter for the user's role in that community.
 * The tabs are built only when onMyRole delivers the role, and each fragment is created with it.
 * The other presenter callbacks do nothing here, and refreshData lets callers reload one tab's
 * fragment.
 */
package com.selrolor.ui.activity.community;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.selrolor.R;
import com.selrolor.presenter.community.CommunityMemsPresenter;
import com.selrolor.presenter.community.CommunityMemsView;
import com.selrolor.resp.CommunityMemsRes;
import com.selrolor.resp.CommunityRoleRes;
import com.selrolor.resp.SuccessResp;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.ui.fragment.community.CommunityMemsFragment;
import com.selrolor.widget.base.BaseFragmentPagerAdapter;
import com.selrolor.widget.base.CustomTablayout;

import java.util.ArrayList;
import java.util.List;

public class CommuMemsListActivity extends BaseActivity<CommunityMemsPresenter> implements CommunityMemsView {

    /**
     * tablayout 默认position;
     */
    public final static String DEFUALTPOSITION = "defualtPosition";

    @Bind(R.id.tablayout)
    CustomTablayout tablayout;

    @Bind(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Filled once the role arrives and empty before that, so refreshData does nothing until then.
     */
    private List<CommunityMemsFragment> fragmentList = new ArrayList<>();

    String communityId = "100401";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_mems_list);
    }

    @Override
    protected void setupViews() {
        setTitle(R.string.community_members);
        // Replaces the default id; if the intent has no such extra, communityId becomes null.
        communityId = getIntent().getStringExtra("communityId");
        getNetData();
    }

    private void getNetData() {
        mPresenter.postCommunityMyRole(communityId);
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {
        getNetData();
    }

    @Override
    protected CommunityMemsPresenter createPresenter() {
        return new CommunityMemsPresenter(this);
    }


    private void iniCousTabLayoutView(int role) {

        final String[] titles = getResources().getStringArray(R.array.title_community_mems);

        for (int i = 0; i < titles.length; i++) {
            // Each fragment gets its tab index and the role; for example, three titles and role 2
            // give fragments (0,2), (1,2) and (2,2).
            fragmentList.add(CommunityMemsFragment.newInstance(i, role));
        }

        // Names the page that setViewPager selects first, defaulting to 0.
        int position=getIntent().getIntExtra(DEFUALTPOSITION,0);
        BaseFragmentPagerAdapter baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            protected Fragment getItemFragment(int position) {
                // This position is the pager's page index and shadows the outer one; pages map
                // one-to-one onto fragmentList.
                return fragmentList.get(position);
            }

            @Override
            protected String[] getMTitles() {
                return titles;
            }

            @Override
            protected List<String> getAutoMTitles() {
                return null;
            }
        };
        viewPager.setAdapter(baseFragmentPagerAdapter);
        tablayout.setTitles(baseFragmentPagerAdapter.getTitles());
        tablayout.setViewPager(viewPager, position);

    }

    public void refreshData(int position) {
        // Positions at or past the list size, such as any position before the role loads, are
        // ignored.
        if (position < fragmentList.size()) {
            CommunityMemsFragment communityMemsFragment = fragmentList.get(position);
            if (communityMemsFragment != null) {
                communityMemsFragment.refreshData();
            }
        }
    }

    /**
     * This screen takes no action on these presenter results.
     */
    @Override
    public void onListCommunity(CommunityMemsRes communitiesRes) {

    }

    @Override
    public void onListBlackCommunity(CommunityMemsRes communitiesRes) {

    }

    @Override
    public void onSaveOwner(SuccessResp successResp, int position) {

    }

    @Override
    public void onSaveAdmin(SuccessResp successResp, int position) {

    }


    @Override
    public void onRemoveAdmin(SuccessResp successResp, int position) {

    }

    @Override
    public void onRemoveMember(SuccessResp successResp, int position) {

    }

    @Override
    public void onMuteMember(SuccessResp successResp, int position) {

    }

    @Override
    public void onUnMuteMember(SuccessResp successResp, int position) {

    }

    @Override
    public void onMyRole(CommunityRoleRes res) {
        // The role from the presenter decides how every member tab is built.
        iniCousTabLayoutView(res.getResult());
    }
}
