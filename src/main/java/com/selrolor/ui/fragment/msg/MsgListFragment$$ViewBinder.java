/*
 * Wires the RecyclerView with id rv into MsgListFragment's reView field when bind runs, and clears
 * that field in unbind so the fragment stops holding the view after it goes away.
 */
package com.selrolor.ui.fragment.msg;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.selrolor.R;

public class MsgListFragment$$ViewBinder<T extends com.selrolor.ui.fragment.msg.MsgListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv, "field 'reView'");
        target.reView = (RecyclerView) finder.castView(view, R.id.rv, "field 'reView'");
    }

    @Override
    public void unbind(T target) {
        target.reView = null;
    }
}
