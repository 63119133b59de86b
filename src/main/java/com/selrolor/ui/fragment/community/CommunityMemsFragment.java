/*
 * Shows a paged list of one community's people, chosen by the tab position in the arguments: all
 * members, muted members or the blacklist. The presenter fetches each page with the adapter's
 * marker and a limit of 10. The list callbacks feed setListData, which replaces the rows during a
 * swipe refresh and appends them otherwise, then saves the next marker. Tapping a row opens a
 * management menu, and the chosen action goes to the presenter with the tapped row's position; its
 * callback then edits that row's role or removes it. The viewer's role comes from the arguments
 * and is later refreshed by onMyRole; it drives both the adapter and the first muted-list request.
 */
package com.selrolor.ui.fragment.community;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrolor.R;
import com.selrolor.bean.ui.DialogBean;
import com.selrolor.presenter.community.CommunityMemsPresenter;
import com.selrolor.presenter.community.CommunityMemsView;
import com.selrolor.resp.CommunityMemsRes;
import com.selrolor.resp.CommunityRoleRes;
import com.selrolor.resp.SuccessResp;
import com.selrolor.resp.bean.CommunityMemsBean;
import com.selrolor.ui.activity.community.CommuMemsListActivity;
import com.selrolor.ui.adapter.CommunityMemsAdapter;
import com.selrolor.ui.base.BaseFragment;
import com.selrolor.widget.DialogUtils;
import com.selrolor.widget.dialog.CmunityMemsManageFragment;
import com.selrolor.widget.dialog.CommomDialog;

import java.util.List;

/**
 * Acts as the presenter's view for list and action results and as the adapter's load-more
 * listener, so scrolling to the end calls requestData with the saved marker.
 */
public class CommunityMemsFragment extends BaseFragment<CommunityMemsPresenter> implements CommunityMemsView,BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.rv)
    RecyclerView recyclerView;
    @Bind(R.id.swip)
    SwipeRefreshLayout refreshLayout;
    /**
     * Intent extra key; the community id is read from the hosting activity's intent, not from the
     * fragment arguments.
     */
    public static final String COMMUNITYID="communityId";
    /**
     * Tab position from the arguments: 0 is all members, 1 is muted members, and any other value
     * is the blacklist.
     */
    private int mPos;
    private CommunityMemsAdapter mAdapter;
    private String marker="";
    /**
     * Page size sent with each list request.
     */
    private int limit=10;
    private String communityId;
    @Bind(R.id.no_data_bg)
    ImageView noDataIv;
    /**
     * Cleared after the first muted-tab request is skipped for a viewer whose role is neither 1
     * nor 2.
     */
    private boolean isFirst=true;
    private CmunityMemsManageFragment manageMoreProFragment;
    /**
     * Row tapped last; every action request carries it so the callback knows which row to change.
     */
    private int currentPosition;
    /**
     * Viewer's own role, 0 if the arguments lack it.
     */
    private int role;
    /**
     * Both values travel in the arguments bundle and are read back in setupViews.
     */
    public static CommunityMemsFragment newInstance(int pos,int role) {
        CommunityMemsFragment fragment = new CommunityMemsFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("pos",pos);
        bundle.putInt("role",role);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {
        // Clearing the marker makes the request start again from the first page.
        mAdapter.setMarker("");
        requestData();
    }

    @Override
    protected boolean hasFailFrag() {
        return true;
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater,R.layout.activity_common_rv);
        Bundle bundle=getArguments();
        mPos=bundle.getInt("pos",0);
        role=bundle.getInt("role",0);

    }

    @Override
    protected void initView() {
        setNoTitle();
        initReFreshView();
        initReview();
        // Read after the views are set up and before requestData, which sends it with every
        // request; requestData also needs mAdapter, created in initReview.
        communityId=getActivity().getIntent().getStringExtra(COMMUNITYID);
        requestData();


    }

    private void initReFreshView() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mAdapter.setMarker("");
                requestData();
                // Also reloads the viewer's role; onMyRole then pushes it into the adapter.
                mPresenter.postCommunityMyRole(communityId);

            }
        });


    }

    private void requestData() {
        // The adapter holds the paging marker: empty for the first page, then whatever the last
        // response returned. A null marker is sent as empty.
        String marker=mAdapter.getMarker();
        switch (mPos){
            case 0:
                mPresenter.postCommunityMems(communityId,marker!=null?marker:"",limit);
                break;
            case 1:
                // members without owner/admin role skip the first mute list request
                if ((role==1||role==2)||!isFirst){
                    mPresenter.postCommunityMutes(communityId,marker!=null?marker:"",limit);
                } else {
                    // Only this first call is skipped; later refreshes and load-more calls go
                    // through.
                    isFirst=false;
                }

                break;
            default:
                mPresenter.postCommunityBlacks(communityId,marker!=null?marker:"",limit);
                break;
        }
    }

    @Override
    public void showErrorMessage(String errorText) {
        super.showErrorMessage(errorText);
        // Stops the swipe spinner when a request fails.
        if (refreshLayout.isRefreshing()){
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected CommunityMemsPresenter createPresenter() {
        return new CommunityMemsPresenter(this);
    }

    private void initReview(){
          recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter=new CommunityMemsAdapter();
        mAdapter.setListener(new CommunityMemsAdapter.IOnItemClickListener() {
            @Override
            public void editListenr(int posion,int userId) {
                // The tapped member's role picks the menu on the all-members tab, and the position
                // is kept for the action callbacks.
                int roleType=mAdapter.getData().get(posion).getRole();
                currentPosition=posion;
                showPopWindow(roleType,userId);
            }
        });
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this,recyclerView);
        mAdapter.openLoadAnimation(2);
        mAdapter.setRole(role);

    }

    /**
     * With no more data the adapter shows its end state; otherwise it finishes the current load
     * and allows the next one.
     */
    private void judgeMore(BaseQuickAdapter mAdapter, boolean isHasMore) {
        if (!isHasMore) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
            mAdapter.setEnableLoadMore(true);
        }

    }
    @Override
    public void onLoadMoreRequested() {
        requestData();

    }

    @Override
    public void onListCommunity(CommunityMemsRes communitiesRes) {
        CommunityMemsRes.ResultBean resultBean=communitiesRes.getResult();
        setListData(resultBean.getList(),resultBean.getMarker(),resultBean.isHasMore());

    }

    @Override
    public void onListBlackCommunity(CommunityMemsRes communitiesRes) {
        CommunityMemsRes.ResultBean resultBean=communitiesRes.getResult();
        setListData(resultBean.getItems(),resultBean.getMarker(),resultBean.isHasMore());

    }

    private void setListData(List<CommunityMemsBean> items,String marker,boolean isHasMore){
        // The refreshing state decides between replacing and appending. A swipe or refreshData
        // sets it, so that page replaces the rows, while a load-more page is appended. For
        // example, with 10 rows shown and a new page of 10 arriving while not refreshing, the list
        // grows to 20.
        if (refreshLayout.isRefreshing()){
            mAdapter.setNewData(items);
            refreshLayout .setRefreshing(false);
        }else {

            mAdapter.addData(items);
        }
        judgeMore(mAdapter,isHasMore);
        // Saved so the next load-more continues after this page.
        mAdapter.setMarker(marker);
        judgeIsNodata();
    }
    private void judgeIsNodata(){

        noDataIv.setBackgroundResource(R.mipmap.no_content);
        // Visible when the data list is null or empty, hidden otherwise.
        noDataIv.setVisibility(mAdapter.getData()==null?View.VISIBLE:mAdapter.getData().size()==0?View.VISIBLE:View.GONE);
    }
    @Override
    public void onRemoveAdmin(SuccessResp successResp, int position) {
        // Role 3 is the plain-member role, so the removed admin stays in the list as a member.
        mAdapter.getData().get(position).setRole(3);
        mAdapter.notifyItemChanged(position);


    }

    @Override
    public void onRemoveMember(SuccessResp successResp, int position) {
        mAdapter.remove(position);
        judgeIsNodata();

    }

    /**
     * The muted row is not changed here; the hosting activity is asked to refresh with 1.
     */
    @Override
    public void onMuteMember(SuccessResp successResp, int position) {
        ((CommuMemsListActivity)getActivity()).refreshData(1);

    }

    @Override
    public void onUnMuteMember(SuccessResp successResp, int position) {
        mAdapter.remove(position);
        judgeIsNodata();

    }

    @Override
    public void onMyRole(CommunityRoleRes success) {
          // Stored so that muted-tab requests are no longer skipped once the new role is 1 or 2.
          role=success.getResult();
        mAdapter.setRole(success.getResult());


    }

    @Override
    public void onSaveOwner(SuccessResp successResp, int posion) {
    // Demotes the first loaded row with role 1, the old owner, to admin (2) before the chosen row
    // becomes owner. For example, with the owner at row 0 and the choice at row 4, row 0 ends as 2
    // and row 4 as 1.
    for (int i = 0; i <mAdapter.getData().size() ; i++) {
        int role=mAdapter.getData().get(i).getRole();
        if (role==1){
            mAdapter.getItem(i).setRole(2);
            mAdapter.notifyItemChanged(i);
            break;
        }

    }
         mAdapter.getItem(posion).setRole(1);
        mAdapter.notifyItemChanged(posion);

    }

    @Override
    public void onSaveAdmin(SuccessResp successResp, int posion) {
        mAdapter.getItem(posion).setRole(2);
        mAdapter.notifyItemChanged(posion);

    }

    private void showPopWindow(int role,final int userId){
        // A new menu is made on each tap, and its listener captures this member's userId.
        manageMoreProFragment=CmunityMemsManageFragment.instance();
        // The muted tab (mPos 1) gets the muted menu (1) and the blacklist tab the blacklist menu
        // (4); the all-members tab passes the member's role (2 admin, 3 member).
        int r=mPos==0?role:mPos==1?1:4;
        manageMoreProFragment.setRoleType(r);
        manageMoreProFragment.setIOnSelect(new CmunityMemsManageFragment.IOnSelect() {
            @Override
            public void onfunctionClick(int mRole) {
                // Codes 1 to 3, 7 and 8 act at once, while 4 to 6 (remove, blacklist, mute) first
                // ask for confirmation. Any code, known or not, then closes the menu.
                switch (mRole){
                    case 1:
                        setMaster(userId);
                        break;
                    case 2:
                        setManager(userId);
                        break;
                    case 3:
                        removeManager(userId);
                        break;
                    case 4:
                        showDialog(getString(R.string.delete),userId,mRole);
                        break;
                    case 5:
                        showDialog(getString(R.string.add_black),userId,mRole);
                        break;
                    case 6:
                        showDialog(getString(R.string.mute),userId,mRole);
                        break;
                    case 7:
                        unMuteMem(userId);
                        break;
                    case 8:
                      unBlakMem(userId);
                        break;
                }

                manageMoreProFragment.dismiss();
            }
        });

        manageMoreProFragment.show(getActivity().getSupportFragmentManager(),"managerPro");

    }

    private void showDialog(String content, final int userId, final int type) {
        DialogBean dialogBean=new DialogBean();
        dialogBean.setContext(getActivity());
        dialogBean.setTilte(getString(R.string.remind_title));
        // The action's label is formatted into the confirmation message.
        dialogBean.setMsg(String.format(getString(R.string.is_comfirm_content),content));
        dialogBean.setPositiveText(getString(R.string.comfirm));
        dialogBean.setAlterListen(new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // Only a confirmed choice runs the action and dismisses the dialog here; type is
                // the menu code that opened it.
                if (confirm){
                    switch (type){
                        case 4:
                            deleteMember(userId);
                            break;
                        case 5:
                            deleteBlakMem(userId);
                            break;
                        case 6:
                            muteMem(userId);
                            break;

                    }
                    dialog.dismiss();
                }
            }
        });

        DialogUtils.showAlterDialog(dialogBean);
    }
    private void unBlakMem(int userId){
        // userId is sent as its decimal string, and currentPosition is passed through so the
        // callback can update that row.
        mPresenter.postRemoveBlack(userId + "", communityId,currentPosition);
    }
    private void unMuteMem(int userId){
        mPresenter.postUnMute(userId + "", communityId,currentPosition);
    }
    private void muteMem(int userId){
        mPresenter.postMute(userId + "", communityId,currentPosition,365);
    }

    private void deleteBlakMem(int userId) {
        mPresenter.postBlackMems(userId + "", communityId,currentPosition);
    }

    private void deleteMember(int userId) {
        mPresenter.postRemoveMems(userId + "", communityId,currentPosition);
    }

    private void removeManager(int userId) {
        mPresenter.postRemoveAdmin(userId + "", communityId,currentPosition);
    }

    private void setManager(int userId) {
        mPresenter.postSaveAdmin(userId + "", communityId,currentPosition);
    }

    private void setMaster(int userId) {
        mPresenter.postSaveOwner(userId + "", communityId,currentPosition);
    }

    public void refreshData() {
        mAdapter.setMarker("");
        // Turning the spinner on first makes setListData replace the rows instead of appending
        // them.
        refreshLayout.setRefreshing(true);
        requestData();
    }

}
