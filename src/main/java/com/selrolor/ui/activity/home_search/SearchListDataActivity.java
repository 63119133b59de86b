/*
 * Search screen that shows latest-search tags and, after a search, splits the results into one tab
 * and page per result type. setupViews wires the search box and the cancel text, then asks
 * SearchListPresenter for the latest searches. onLatestList fills flowLl with a clear-all header
 * and one tag per entry. A search from the box or from a tag goes through searchData. onSearchList
 * then either shows the no-data text or calls initView to build the ViewPager pages and the
 * CustomTablayout titles.
 */
package com.selrolor.ui.activity.home_search;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.android.flexbox.FlexboxLayout;
import com.selrolor.R;
import com.selrolor.presenter.search.SearchListPresenter;
import com.selrolor.presenter.search.SearchListView;
import com.selrolor.resp.LatestSearchlResp;
import com.selrolor.resp.SearchListResp;
import com.selrolor.resp.SuccessResp;
import com.selrolor.resp.bean.SearchTypeBean;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.ui.fragment.search.SearchFragFg;
import com.selrolor.utils.CommonToast;
import com.selrolor.utils.ConvertType;
import com.selrolor.widget.FlowLayout;
import com.selrolor.widget.base.BaseFragmentPagerAdapter;
import com.selrolor.widget.base.CustomTablayout;
import com.selrolor.widget.dialog.CommomDialog;

import java.util.ArrayList;
import java.util.List;

public class SearchListDataActivity extends BaseActivity<SearchListPresenter> implements SearchListView {
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    @Bind(R.id.ctl)
    CustomTablayout customTablayout;

    @Bind(R.id.flow_ll)
    FlowLayout flowLl;
    @Bind(R.id.search_et)
    EditText searchEt;
    @Bind(R.id.cancle_tv)
    TextView cancelTv;

    @Bind(R.id.tab_line)
    ImageView tabLineTv;
    @Bind(R.id.no_data_tv)
    TextView noDataTv;
    /**
     * Fragments backing the pager, rebuilt by initView for each non-empty result. mTitles and
     * mTypes hold the tab title and type at the same index as each fragment.
     */
    private List<Fragment> list = new ArrayList<>();
    private String[] mTitles;
    private String[] mTypes;
    private String searchKey;
    /**
     * onSearchList resets marker to an empty string before building each new set of pages.
     */
    private String marker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_data_list);
    }

    @Override
    protected SearchListPresenter createPresenter() {
        return new SearchListPresenter(this);
    }

    @Override
    protected void setupViews() {
        setTitle(getString(R.string.search_title));
        initEvent();
        getNetData();
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {
        getNetData();
    }

    /*获取search key*/
    public String getSearchKey() {
        return searchKey;
    }

    public String getMarker() {
        return marker;
    }

    public void setMarker(String marker) {
        this.marker = marker;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    /*设置跳转item*/
    public void setCurrentPosition(int position){
        viewPager.setCurrentItem(position);
    }

    private void initView(List<SearchTypeBean> result, String searchKey) {
        this.searchKey = searchKey;
        tabLineTv.setVisibility(View.VISIBLE);
        // The arrays are sized before the extra entry is inserted, and the +1 leaves room for it.
        // For example, 3 result types give arrays of length 4, and after the insert the loop fills
        // indexes 0 to 3.
        mTitles = new String[result.size() + 1];
        mTypes = new String[result.size() + 1];

        // An entry with an empty type goes first, so page 0 gets an empty type. This inserts into
        // the list passed in, changing the caller's list.
        result.add(0, new SearchTypeBean(""));

        // Clearing first keeps list aligned with the new arrays when a later search rebuilds the
        // pages.
        list.clear();
        for (int i = 0; i < result.size(); i++) {
            mTitles[i] = ConvertType.getKeyName(result.get(i).getType(), this);
            mTypes[i] = result.get(i).getType();
            SearchFragFg searchFragFg = new SearchFragFg();

            searchFragFg.setType(mTypes[i]);
            list.add(searchFragFg);
        }

        // The adapter reads list and mTitles when asked, so both must be filled before it is set
        // on the ViewPager.
        BaseFragmentPagerAdapter baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager()) {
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

        customTablayout.setTitles(baseFragmentPagerAdapter.getTitles());
        // The tab layout starts at position 0, the page for the inserted empty type.
        customTablayout.setViewPager(viewPager, 0);
    }

    private void initEvent() {
        searchEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean result = false;
                String searchContent = searchEt.getText().toString();
                // Only the Enter key-down event is handled and consumed. An empty box shows a
                // prompt toast instead of searching.
                if ((KeyEvent.KEYCODE_ENTER == keyCode) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (TextUtils.isEmpty(searchContent)) {
                        CommonToast.showCenterToast(getString(R.string.please_input_content));
                    } else {
                        searchData(searchContent);
                    }
                    result = true;
                }
                return result;
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    private void getNetData() {
        mPresenter.postDisLatestSearch();
    }

    /*添加最新搜索标签*/
    private void addNewlyView(List<String> setHistoryData) {
        // The header row is inflated against flowLl without attaching, then added ahead of the
        // tags. Its right icon asks for confirmation before clearing.
        FlexboxLayout relativeLayout = (FlexboxLayout) LayoutInflater.from(this).inflate(R.layout.item_title_right_img, flowLl, false);
        ImageView rightIv = relativeLayout.findViewById(R.id.right_iv);
        rightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommomDialog(SearchListDataActivity.this, R.style.dialog, getString(R.string.is_clear_all_search), new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // On confirm, the clear request is sent and the dialog dismissed; a false
                        // confirm does nothing in this listener.
                        if (confirm) {
                            clearHistory();
                            dialog.dismiss();
                        }
                    }
                }).setTitle(getString(R.string.dialog_remind_title)).show();
            }
        });

        flowLl.addView(relativeLayout);
        setHistoryData(setHistoryData);
    }

    /*设置历史搜索标签*/
    private void setHistoryData(List<String> historyList) {
        for (int i = 0; i < historyList.size(); i++) {
            TextView tv = (TextView) LayoutInflater.from(SearchListDataActivity.this).inflate(R.layout.search_label_tv, flowLl, false);
            tv.setText(historyList.get(i));
            // Copying the text into a final local lets each tag's listener search for, and fill
            // in, its own label.
            final String str = tv.getText().toString();
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    searchData(str);
                    // The box is filled with the tag text and the cursor moved to its end. For
                    // example, the tag "abc" gives selection 3.
                    searchEt.setText(str);
                    searchEt.setSelection(searchEt.getText().length());
                }
            });
            flowLl.addView(tv);
        }
    }

    /*搜索*/
    private void searchData(String str) {
        // Hides the soft keyboard, then sends the query with three fixed arguments; results arrive
        // in onSearchList.
        hideSoftInput();

        mPresenter.postSearchSearch(str, "", "", 10);
    }

    //清楚历史数据
    private void clearHistory() {
        // The presenter's reply comes back in onClearHistory, which empties and hides flowLl.
        mPresenter.postClearSearch();
    }

    @Override
    public void onLatestList(LatestSearchlResp resp) {
        // Tags are appended to flowLl without removing earlier views. A null or empty latest list
        // adds nothing, not even the header.
        if (resp.getResult().getLatest() != null && resp.getResult().getLatest().size() != 0) {
            addNewlyView(resp.getResult().getLatest());
        }
    }

    @Override
    public void onSearchList(SearchListResp resp, String searchKey) {
        flowLl.removeAllViews();
        flowLl.setVisibility(View.GONE);
        // An empty result hides the tabs and the pager and shows the no-data text. Otherwise the
        // pages are rebuilt and shown.
        if (resp.getResult().size() == 0) {
            CommonToast.showToast(getString(R.string.no_search_data));
            noDataTv.setVisibility(View.VISIBLE);
            customTablayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
        } else {
            noDataTv.setVisibility(View.GONE);
            marker = "";
            // initView also stores searchKey, which getSearchKey then returns.
            initView(resp.getResult(), searchKey);
            viewPager.setVisibility(View.VISIBLE);
            customTablayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClearHistory(SuccessResp resp) {
        // When the presenter reports the clear, the history area is emptied and hidden.
        flowLl.removeAllViews();
        flowLl.setVisibility(View.GONE);
    }
}
