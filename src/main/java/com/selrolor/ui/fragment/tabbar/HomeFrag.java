/*
 * Home tab screen that loads page components through the presenter and shows them in one
 * RecyclerView behind a locally built header row. initView first builds the list, the tab map and
 * the pull-to-refresh handler, then attaches the click router, then starts loading. The home reply
 * fills the adapter. Clicks either switch the host activity's bottom tab or open a detail, list or
 * channel screen, chosen by the act, type and payload values. Components that need courses request
 * them with their adapter position, and the reply writes the courses back into that same
 * component.
 */
package com.selrolor.ui.fragment.tabbar;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;

import butterknife.Bind;

import com.selrolor.HomeMainActivity;
import com.selrolor.LinkWebActivity;
import com.selrolor.R;
import com.selrolor.bean.net.PayloadBean;
import com.selrolor.presenter.tabbar.HomeListPresenter;
import com.selrolor.presenter.tabbar.HomeView;
import com.selrolor.resp.CourseByidsListResp;
import com.selrolor.resp.CourseListResp;
import com.selrolor.resp.HomePageResp;
import com.selrolor.resp.LoginResp;
import com.selrolor.resp.bean.ComponentsBean;
import com.selrolor.ui.activity.activities.ActivitiesListActivity;
import com.selrolor.ui.activity.activities.ActivityDetailActivity;
import com.selrolor.ui.activity.channel.ChannelListActivity;
import com.selrolor.ui.activity.community.CommentDetailActivity;
import com.selrolor.ui.activity.couse_detail.BundleDetailActivity;
import com.selrolor.ui.activity.couse_detail.CourseDetailActivity;
import com.selrolor.ui.activity.couse_detail.CourseListActivity;
import com.selrolor.ui.activity.couse_detail.CourseTypesActivity;
import com.selrolor.ui.activity.couse_detail.LiveDetailActivity;
import com.selrolor.ui.activity.live_package.LiveTabListActivity;
import com.selrolor.ui.activity.me_center.MyCoursesActivity;
import com.selrolor.ui.activity.me_center.PersonalCenterActivity;
import com.selrolor.ui.activity.me_center.QuestionHomeActivity;
import com.selrolor.ui.activity.msg.MsgTypeListActivity;
import com.selrolor.ui.activity.trainer_hall.AQDetailActivity;
import com.selrolor.ui.activity.trainer_hall.TrainerCategoryActivity;
import com.selrolor.ui.adapter.home.HomePageAdapter;
import com.selrolor.ui.base.BaseFragment;
import com.selrolor.utils.JumpClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HomeFrag extends BaseFragment<HomeListPresenter> implements HomeView {


    @Bind(R.id.rv)
    RecyclerView mRv;

    /**
     * Created in initRvView and used by initEvent, so it must exist before the click listener is
     * attached. After each home reply, index 0 of its data is the header and server component n
     * sits at index n+1.
     */
    private HomePageAdapter homePageAdapter;

    @Bind(R.id.refresh)
    SwipeRefreshLayout refresh;
    /**
     * Maps each action key from the host activity's bottom-tab list to its tab index. For example,
     * the list ["a","trainer"] gives trainer→1. A repeated key keeps its last index because put
     * overwrites the earlier one.
     */
    private Map<String, Integer> mapKeyPosition = new HashMap<>();


    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater, R.layout.fragment_home);
        setNoTitle();
    }

    /**
     * Shows the loading state, then asks the presenter for the home components. The reply arrives
     * in onHomeListSuccess, which dismisses the loading state.
     */
    private void getNetData() {
        showLoading();
        mPresenter.postMediaHome();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(getActivity())) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void initView() {
        // initRvView must run first: it creates homePageAdapter, which initEvent needs, and it
        // fills mapKeyPosition before any click can read it.
        initRvView();
        initEvent();
        // Loading starts only after the adapter and its listener exist, so the reply always has a
        // list to fill.
        getNetData();

    }

    private void initEvent() {
        homePageAdapter.setIOnItemClickListener(new HomePageAdapter.IOnItemClick() {
            @Override
            public void IOnItemClick(String act, String type, String name, PayloadBean payload) {

                // An act that names a bottom tab switches the host to that tab, and this route
                // comes before every other check, whatever the type and payload.
                if (mapKeyPosition.get(act) != null) {
                    int position = mapKeyPosition.get(act);

                    ((HomeMainActivity) getActivity()).setCurrentTab(position);
                } else if (!TextUtils.isEmpty(act) && TextUtils.isEmpty(type)) {
                    // Routing takes two steps: the act string becomes a code, and the code picks
                    // the destination. Any act not listed keeps -1 and falls to the default
                    // branch, which opens the channel list. The enclosing check guarantees act is
                    // non-empty, and this matters because switching on a null string throws.
                    int inName = -1;

                    switch (act) {
                        case "link":
                            inName = 0;
                            break;
                        case "question":
                            inName = 1;
                            break;
                        case "questionlist":
                            inName = 2;
                            break;
                        case "activity":
                            inName = 3;
                            break;
                        case "activitylist":
                            inName = 4;
                            break;
                        case "mycourse":
                            inName = 5;
                            break;
                        case "trainer":
                            inName = 6;
                            break;
                        case "message":
                            inName = 7;
                            break;
                        case "personal":
                            inName = 8;
                            break;
                        case "courselist":
                            inName = 9;
                            break;

                    }

                    switch (inName) {
                        case 0:
                            // A link with no payload opens nothing.
                            if (payload != null) {
                                jumActivity(LinkWebActivity.class, "EXTRA_LOAD_URL", payload.getUrl());
                            }
                            break;
                        // question and questionlist share one route. A payload id opens that
                        // answer's detail; with no payload or an empty id, the question home opens
                        // instead.
                        case 1:
                        case 2:
                            if (payload != null && !TextUtils.isEmpty(payload.getId())) {
                                jumActivity(AQDetailActivity.class, "id", payload.getId());
                            } else {
                                jumActivity(QuestionHomeActivity.class, "", "");
                            }
                            break;
                        // activity and activitylist likewise open one activity's detail when an id
                        // is present, and the activity list otherwise.
                        case 3:
                        case 4:
                            if (payload != null && !TextUtils.isEmpty(payload.getId())) {
                                jumActivity(ActivityDetailActivity.class, "activity_id", payload.getId());
                            } else {
                                jumActivity(ActivitiesListActivity.class, "", "");
                            }
                            break;
                        case 5:
                            jumActivity(MyCoursesActivity.class, "", "");
                            break;
                        case 6:
                            jumActivity(TrainerCategoryActivity.class, "", "");
                            break;
                        case 7:
                            jumActivity(MsgTypeListActivity.class, "", "");
                            break;

                        case 8:
                            jumActivity(PersonalCenterActivity.class, "", "");
                            break;
                        case 9:
                            jumActivity(CourseTypesActivity.class, "", "");
                            break;
                        default:
                            jumpChanel(payload);
                            break;
                    }


                } else if (!TextUtils.isEmpty(type)) {
                    // Here type is non-empty. With a payload id the type picks a detail screen,
                    // and without one it picks a list screen.
                    if (payload != null && !TextUtils.isEmpty(payload.getId())) {

                        // Type codes map as follows: 21 to bundle detail, 5 and 6 to live detail,
                        // 22 to comment detail. Any other type, e.g. "3", keeps -1 and opens
                        // course detail.
                        int iType = -1;
                        switch (type) {
                            case "5":
                                iType = 1;
                                break;
                            case "6":
                                iType = 2;
                                break;
                            case "21":
                                iType = 0;
                                break;
                            case "22":
                                iType = 3;
                                break;
                        }

                        switch (iType) {
                            case 0:
                                JumpClass.jumpAct(payload.getId(), BundleDetailActivity.class, getActivity());
                                break;
                            case 1:
                            case 2:
                                JumpClass.jumpAct(payload.getId(), LiveDetailActivity.class, getActivity());
                                break;
                            case 3:
                                JumpClass.jumpAct(payload.getId(), CommentDetailActivity.class, getActivity());
                                break;
                            default:
                                JumpClass.jumpAct(payload.getId(), CourseDetailActivity.class, getActivity());
                                break;
                        }


                    } else {

                        // Without an id, live types 5 and 6 open the live tab list with no extras.
                        // Every other type opens the course list filtered by that type and titled
                        // with the clicked name.
                        if (type.equals("6")|| type.equals("5")){

                            Intent it = new Intent(getActivity(), LiveTabListActivity.class);
                            startActivity(it);
                        }else{
                            Intent it = new Intent(getActivity(), CourseListActivity.class);
                            it.putExtra("type", type);
                            it.putExtra("title", name);
                            startActivity(it);
                        }
                    }
                } else {
                    // Reached only when both act and type are empty; the payload, if present,
                    // opens its channel.
                    jumpChanel(payload);
                }

            }

            // Loads courses for one component. position is its index in the adapter data, carried
            // through the presenter so the reply updates that same component. An empty ids string
            // queries by payload and countNum; otherwise the listed ids are fetched.
            @Override
            public void IOnRQCourse(int position, String payload, int countNum, String ids) {

                if (TextUtils.isEmpty(ids)) {
                    mPresenter.postCourseList(payload, "", countNum, position);
                } else {
                    mPresenter.postCourseCoursesByids(ids, position);
                }
            }


        });
    }

    /**
     * Starts jumpClass with one string extra; destinations that need no data are called with empty
     * strings for both key and value.
     */
    private void jumActivity(Class<?> jumpClass, String key, String value) {
        Intent it = new Intent(getActivity(), jumpClass);
        it.putExtra(key, value);
        startActivity(it);
    }

    /**
     * Opens the channel list for the payload's id and title; a null payload does nothing.
     */
    private void jumpChanel(PayloadBean payloadBean) {
        if (payloadBean != null) {
            String id = payloadBean.getId();
            Intent it = new Intent(getActivity(), ChannelListActivity.class);
            it.putExtra("channelId", id);
            it.putExtra("title", payloadBean.getTitle());
            startActivity(it);
        }
    }


    @Override
    protected HomeListPresenter createPresenter() {
        return new HomeListPresenter(this);
    }


    private void initRvView() {
        homePageAdapter = new HomePageAdapter(getActivity().getSupportFragmentManager());
        // Change animations are turned off just below, so notifyDataSetChanged from course replies
        // does not cross-fade rows; the cast holds for RecyclerView's default item animator.
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        ((SimpleItemAnimator) mRv.getItemAnimator()).setSupportsChangeAnimations(false);
        mRv.setAdapter(homePageAdapter);


        // The host's list order defines the tab indices that setCurrentTab later receives.
        List<String> bottomList = ((HomeMainActivity) getActivity()).getActList();

        for (int i = 0; i < bottomList.size(); i++) {
            String bArrays = bottomList.get(i);
            mapKeyPosition.put(bArrays, i);
        }

        // Pull-to-refresh reloads the host activity's data too, empties this list at once, then
        // reloads. Course replies for positions that no longer exist are then dropped by the range
        // checks below.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((HomeMainActivity) getActivity()).getNetData();
                homePageAdapter.clearData();
                getNetData();
            }
        });

    }

    /**
     * Retry from the base fragment simply reloads; isBtnClick is not used.
     */
    @Override
    public void onNetRefresh(boolean isBtnClick) {
        getNetData();
    }

    @Override
    protected boolean hasFailFrag() {
        return true;
    }


    @Override
    public void onHomeListSuccess(HomePageResp model) {
        // refresh is checked for null because unbind sets it to null; the spinner is stopped only
        // when a pull started it.
        if (refresh != null && refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        // The list is rebuilt on every reply, never merged: the local header comes first, then the
        // server components in order.
        List<ComponentsBean> list = new ArrayList<>();
        list.add(getHeaderView());
        list.addAll(model.getResult().getComponents());
        homePageAdapter.setNewData(list);

        // The whole page arrives in one reply, so no further page is requested.
        homePageAdapter.loadMoreEnd();

        dismissLoading();

    }

    private ComponentsBean getHeaderView() {
        ComponentsBean headerItem = new ComponentsBean("header");


        return headerItem;
    }

    @Override
    public void onSettingRes(LoginResp model) {

    }

    @Override
    public void onCourseList(CourseListResp model, int position) {

        // Drops a reply whose position is out of range, e.g. position 3 arriving after
        // pull-to-refresh cleared the list to size 0.
        if (position < 0 || position >= homePageAdapter.getData().size()) {
            return;
        }
        // The component is updated in place and the whole list is redrawn.
        ComponentsBean bean = homePageAdapter.getData().get(position);
        bean.setCourseList(model.getResult().getList());

        homePageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCourseByIds(CourseByidsListResp resp, int position) {
        // Same guard and update as onCourseList, except the reply's result is itself the course
        // list.
        if (position < 0 || position >= homePageAdapter.getData().size()) {
            return;
        }
        ComponentsBean bean = homePageAdapter.getData().get(position);
        bean.setCourseList(resp.getResult());

        homePageAdapter.notifyDataSetChanged();
    }
}
