package com.selrolor.ui.adapter.search;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

class SearchAllAdapter$2 implements View.OnClickListener {
    final SearchAllAdapter adapter;
    final BaseViewHolder helper;

    SearchAllAdapter$2(final SearchAllAdapter adapter, final BaseViewHolder helper) {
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
