/*
 * Shows one list of search results for a single result type inside SearchListDataActivity, with
 * pull-to-refresh, paging and, for the "course" type, a row of filter tabs. The host activity owns
 * the search key and the paging marker; getNetData reads both and asks SearchListPresenter for up
 * to ten items. onSearchList then either replaces or appends the adapter data, depending on
 * whether a refresh is under way. setType must be called before initView, because initView
 * dereferences type. Tapping a result opens a detail activity chosen by the item's type.
 */
package com.selrolor.ui.fragment.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.selrolor.R;
import com.selrolor.presenter.search.SearchListPresenter;
import com.selrolor.presenter.search.SearchListView;
import com.selrolor.resp.LatestSearchlResp;
import com.selrolor.resp.SearchListResp;
import com.selrolor.resp.SuccessResp;
import com.selrolor.resp.bean.SearchTypeBean;
import com.selrolor.resp.bean.ui.TrainerIdBean;
import com.selrolor.type.TypeId;
import com.selrolor.ui.activity.couse_detail.BundleDetailActivity;
import com.selrolor.ui.activity.couse_detail.CourseDetailActivity;
import com.selrolor.ui.activity.couse_detail.LiveDetailActivity;
import com.selrolor.ui.activity.home_search.SearchListDataActivity;
import com.selrolor.ui.activity.trainer_hall.TeacherStateActivity;
import com.selrolor.ui.adapter.search.SearchAllAdapter;
import com.selrolor.ui.base.BaseFragment;
import com.selrolor.utils.ConvertType;

import java.util.HashMap;
import java.util.Map;

public class SearchFragFg extends BaseFragment<SearchListPresenter> implements SearchListView, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {

    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.swip_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.no_data_tv)
    TextView noDataTv;

    @Bind(R.id.course_tab_ll)
    LinearLayout courseTabLl;
    @Bind(R.id.rg)
    RadioGroup radioGroup;

    /**
     * Set before a request whose reply should replace the list rather than extend it; onSearchList
     * reads it together with the spinner state and then clears it.
     */
    private boolean isRefresh;
    /**
     * Page size sent with every request.
     */
    private int limit = 10;
    private SearchAllAdapter mAdapter;
    /**
     * Result category sent with each query; in course mode it is replaced by the tapped tab's
     * entry from types.
     */
    private String type;
    private String[] types;
    /**
     * Tab buttons keyed by their index, which is also their view id, so a loop over 0 to size-1
     * reaches every button.
     */
    private Map<Integer, RadioButton> radioList = new HashMap<>();// tab集合

    @Override
    protected void onNetRefresh(boolean isBtnClick) {
        // An empty marker makes getNetData restart from the first page.
        getNetData("");
    }

    protected boolean hasFailFrag() {
        return true;
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater, R.layout.fragment_tab_rv);

    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected void initView() {
        setNoTitle();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getNetData("");
            }
        });


        // type.equals throws NullPointerException if setType was not called first.
        courseTabLl.setVisibility(type.equals("course") ? View.VISIBLE : View.GONE);
        if (type.equals("course")) {
            initTabSelect();
        }


        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(mLinearLayoutManager);
        mAdapter = new SearchAllAdapter(type);
        // An empty type gets no load-more listener, so it only ever shows one page.
        if (!TextUtils.isEmpty(type))
            mAdapter.setOnLoadMoreListener(this, rv);
        rv.setAdapter(mAdapter);

        mAdapter.setIOnClickListener(new SearchAllAdapter.IOnItemClick() {
            @Override
            public void onItemClick(String id, String courseType, String type) {
                // An empty type lets ConvertType pick the screen from courseType. "5"/"6" open live
                // detail, "21" the bundle detail, "trainer" the teacher page, anything else course detail.
                if (TextUtils.isEmpty(type)) {
                    jumpAct(id, ConvertType.jumpKeyActivity(courseType));
                } else if (type.equals("6") || type.equals("5")) {
                    jumpAct(id, LiveDetailActivity.class);
                } else if (type.equals("21")) {
                    jumpAct(id, BundleDetailActivity.class);
                } else if (type.equals("trainer")) {
                    jumpAct(id, TeacherStateActivity.class);
                } else {
                    jumpAct(id, CourseDetailActivity.class);
                }
            }

            // Passes the position to the host activity through a cast, so this fragment only works
            // inside SearchListDataActivity.
            @Override
            public void onMoreClick(int position) {
                ((SearchListDataActivity) getActivity()).setCurrentPosition(position);
            }
        });

    }

    @Override
    protected void onPostData(boolean isDataInitiated) {
        super.onPostData(isDataInitiated);
        // Skipped when the views are not bound yet; otherwise it shows the spinner and flags a
        // refresh, so the first reply replaces the list.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
            isRefresh = true;
            getNetData("");
        }
    }

    /**
     * 课程筛选标签
     */
    private void initTabSelect() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        String[] titles = getResources().getStringArray(R.array.search_course_tab_title);
        types = getResources().getStringArray(R.array.search_course_tab_type);
        for (int i = 0; i < titles.length; i++) {
            RadioButton button = (RadioButton) View.inflate(getActivity(), R.layout.item_askteacher_topbar, null);
            // Each tab is one fifth of the screen width, for example 216 px on a 1080 px wide
            // screen.
            button.setWidth(width / 5);
            // The first tab starts with the selected look (left-corner fill, white text) and the
            // last tab with the unselected right corner; a single tab gets the all-corner
            // background, which overrides both.
            if (i == 0) {
                button.setBackgroundResource(R.drawable.item_btn_leftcorner);
                button.setTextColor(getContext().getResources().getColor(R.color.white));
            } else if (i == titles.length - 1) {
                button.setBackgroundResource(R.drawable.item_btn_rightcorner_nom);
            }
            if (titles.length == 1) {
                button.setBackgroundResource(R.drawable.item_btncorner);
            }
            button.setText(titles[i]);
            // The id doubles as the radioList key that the click loop iterates over.
            button.setId(i);
            radioList.put(button.getId(), button);
            radioGroup.addView(button);
            // Copied into an effectively final local so that each listener keeps its own index.
            int currentIndex = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Resets every tab to the unselected look before restyling the clicked one;
                    // for example, with 4 tabs, index 0 gets the left corner, 3 the right corner,
                    // and 1 and 2 the middle shape.
                    for (int i = 0; i < radioList.size(); i++) {
                        radioList.get(i).setTextColor(getContext().getResources().getColor(R.color.bttom_blue));
                        if (i == 0) {
                            radioList.get(i).setBackgroundResource(R.drawable.item_btn_leftcor_nom);
                        } else if (i == radioList.size() - 1) {
                            radioList.get(i).setBackgroundResource(R.drawable.item_btn_rightcorner_nom);
                        } else {
                            radioList.get(i).setBackgroundResource(R.drawable.shape_topbar_nom);
                        }
                    }
                    button.setTextColor(getContext().getResources().getColor(R.color.white));
                    if (currentIndex == 0) {
                        button.setBackgroundResource(R.drawable.item_btn_leftcorner);
                    } else if (currentIndex == radioList.size() - 1) {
                        button.setBackgroundResource(R.drawable.item_btn_rightcorner);
                    } else {
                        button.setBackgroundResource(R.drawable.sharp_topbar_button);
                    }
                    // Switching tab changes the query type and reloads from the first page, which
                    // replaces the list.
                    type = types[currentIndex];
                    isRefresh = true;
                    getNetData("");
                }
            });
        }

    }

    /**
     * Passes the id two ways: raw under the "trainerid" extra, and as TrainerIdBean JSON under the
     * TypeId.DATA key in a Bundle.
     */
    private void jumpAct(String id, Class<?> jumpClass) {
        Gson gson = new Gson();
        TrainerIdBean trainerIdBean = new TrainerIdBean();
        // Concatenating with an empty string turns a null id into the text "null" rather than
        // failing.
        trainerIdBean.setId(id + "");
        Bundle bundle = new Bundle();
        bundle.putString(TypeId.DATA.getContent(), gson.toJson(trainerIdBean));
        Intent it = new Intent(getActivity(), jumpClass);
        it.putExtra("trainerid", id);
        it.putExtras(bundle);
        startActivity(it);
    }

    @Override
    protected SearchListPresenter createPresenter() {
        return new SearchListPresenter(this);
    }

    /**
     * 数据查询
     */
    private void getNetData(String marker) {
        String key = ((SearchListDataActivity) getActivity()).getSearchKey();
        // Only the argument's emptiness matters: an empty value clears the activity's marker so
        // the request asks for the first page, while a non-empty one is ignored in favour of the
        // marker already stored.
        if (TextUtils.isEmpty(marker)) {
            ((SearchListDataActivity) getActivity()).setMarker("");
        }
        String nextMarker = ((SearchListDataActivity) getActivity()).getMarker();
        mPresenter.postSearchSearch(key, type, nextMarker, limit);
    }

    /**
     * 加载更多请求回调
     */
    @Override
    public void onLoadMoreRequested() {
        // Continues from the marker that the last reply stored in the activity.
        getNetData(((SearchListDataActivity) getActivity()).getMarker());
    }

    @Override
    public void onLatestList(LatestSearchlResp resp) {

    }

    @Override
    public void onSearchList(SearchListResp resp, String searchKey) {

        // Appends only when neither the spinner is showing nor isRefresh is set; otherwise the
        // reply is a first page, so it stops the spinner, clears the flag and replaces the data.
        if (!swipeRefreshLayout.isRefreshing() && !isRefresh) {
            mAdapter.addData(resp.getResult());
        } else {
            swipeRefreshLayout.setRefreshing(false);
            isRefresh = false;
            mAdapter.setNewData(resp.getResult());
        }

        // Paging is re-enabled after every reply; loadMoreEnd below turns it off again when the
        // first item reports no more results.
        mAdapter.loadMoreComplete();
        mAdapter.setEnableLoadMore(true);

        // The marker and hasMore are read from the first item only, cast to SearchTypeBean. A null
        // marker is stored as empty, and the next load-more then restarts from the first page.
        if (resp.getResult() != null && resp.getResult().size() != 0) {
            String marker = ((SearchTypeBean) resp.getResult().get(0)).getData().getMarker();
            if (marker == null) {
                marker = "";
            }
            ((SearchListDataActivity) getActivity()).setMarker(marker);
            if (!((SearchTypeBean) resp.getResult().get(0)).getData().isHasMore()) {
                mAdapter.loadMoreEnd();
            }
        }


        // The empty-state text follows the adapter's whole data set, so an empty later page does
        // not show it over rows that are already listed.
        noDataTv.setVisibility(mAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onClearHistory(SuccessResp resp) {

    }
}
