/*
 * Fills the activity's three view fields from the source by looking each id up as a required view
 * and casting it to the field's type. Unbind sets the same three fields back to null, so the
 * activity stops referencing those views after unbinding.
 */
package com.selrolor.ui.activity.couse_detail;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrolor.R;

public class CourseListActivity$$ViewBinder<T extends CourseListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name goes with each lookup and cast so a failure can say which binding
        // broke.
        view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
        target.rv = finder.castView(view, R.id.rv, "field 'rv'");
        view = finder.findRequiredView(source, R.id.no_data_tv, "field 'noDataTv'");
        target.noDataTv = finder.castView(view, R.id.no_data_tv, "field 'noDataTv'");
        view = finder.findRequiredView(source, R.id.swip, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swip, "field 'swipeRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.rv = null;
        target.noDataTv = null;
        target.swipeRefreshLayout = null;
    }
}
