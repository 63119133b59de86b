package com.selrolor.ui.adapter.search;

import com.selrolor.resp.bean.SearchTypeBean;

/**
 * Forwards a click from a nested result list and adds the type of the section that holds it.
 */
class SearchAllAdapter$1 implements SearchMultiAdapter.IOnItemClick  {
    final SearchAllAdapter adapter;
    final SearchTypeBean item;

    SearchAllAdapter$1(final SearchAllAdapter adapter, final SearchTypeBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onItemCLick(String id, String dialogType) {
        adapter.mListener.onItemClick(id, item.getType(), dialogType);
    }
}
