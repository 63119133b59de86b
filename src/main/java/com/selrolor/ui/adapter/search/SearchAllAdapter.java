/*
 * Binds each result section into a row holding a header and a nested RecyclerView run by
 * SearchMultiAdapter. Clicks from nested rows and from the more link both go to the one listener
 * given to setIOnClickListener, which must be set before any click, or the forwarding classes
 * throw NullPointerException.
 */
package com.selrolor.ui.adapter.search;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.resp.bean.SearchTypeBean;
import com.selrolor.utils.ConvertType;

/**
 * 搜索结果，每行是一类结果。"全部"页（type 为空）每类带标题、只显示前几条并有"更多"；
 * 分类页直接列出该类的全部结果
 */
public class SearchAllAdapter extends BaseQuickAdapter<SearchTypeBean, BaseViewHolder> {

    private static final int ALL_SHOW_NUM = 3;

    IOnItemClick mListener;
    private String type;

    public SearchAllAdapter() {
        this("");
    }

    public SearchAllAdapter(String type) {
        super(R.layout.item_common_title_rv);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchTypeBean item) {
        // TextUtils.isEmpty also counts null as empty, so passing null to the constructor gives
        // the all page.
        boolean isAll = TextUtils.isEmpty(type);
        int size = item.getData().getList().size();
        helper.getView(R.id.header_title_tv).setVisibility(isAll ? View.VISIBLE : View.GONE);
        // The more link shows only on the all page when a section has more than ALL_SHOW_NUM
        // results: 5 results show it, 3 do not.
        helper.getView(R.id.header_more_tv).setVisibility(isAll && size > ALL_SHOW_NUM ? View.VISIBLE : View.GONE);
        helper.setText(R.id.header_title_tv, ConvertType.getKeyName(item.getType(), mContext));
        helper.getView(R.id.header_more_tv).setOnClickListener(new MoreClick(this, helper));

        // On the all page the count passed is min(size, 3), so 5 results give 3 and 2 give 2; a
        // category page passes 0 and leaves its meaning to SearchMultiAdapter.
        SearchMultiAdapter adapter = new SearchMultiAdapter(item.getData().getList(), isAll ? Math.min(size, ALL_SHOW_NUM) : 0);
        adapter.setIOnClickListener(new SectionItemClick(this, item));
        RecyclerView rv = helper.getView(R.id.rv);
        // Each bind makes a new nested adapter and layout manager; nested scrolling is off so the
        // outer list scrolls as one.
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setNestedScrollingEnabled(false);
        rv.setAdapter(adapter);
    }

    public void setIOnClickListener(IOnItemClick listener) {
        mListener = listener;
    }

    /**
     * Receives clicks from every section; onItemClick gets the section's type in its courseType
     * parameter and the nested row's dialog type in type.
     */
    public interface IOnItemClick {
        void onItemClick(String id, String courseType, String type);

        void onMoreClick(int position);
    }

    /**
     * Forwards a click from a nested result list and adds the type of the section that holds it.
     */
    static class SectionItemClick implements SearchMultiAdapter.IOnItemClick  {
        final SearchAllAdapter adapter;
        final SearchTypeBean item;

        SectionItemClick(final SearchAllAdapter adapter, final SearchTypeBean item) {
            this.adapter = adapter;
            this.item = item;
        }

        @Override
        public void onItemCLick(String id, String dialogType) {
            adapter.mListener.onItemClick(id, item.getType(), dialogType);
        }
    }

    /**
     * Keeps the view holder instead of a fixed position, so the position is read at click time and
     * stays right after rows move.
     */
    static class MoreClick implements View.OnClickListener {
        final SearchAllAdapter adapter;
        final BaseViewHolder helper;

        MoreClick(final SearchAllAdapter adapter, final BaseViewHolder helper) {
            this.adapter = adapter;
            this.helper = helper;
        }

        @Override
        public void onClick(final View v) {
            // Layout positions start at zero, so the listener gets a 1-based index: the first section
            // reports 1.
            adapter.mListener.onMoreClick(helper.getLayoutPosition()+1);
        }
    }
}
