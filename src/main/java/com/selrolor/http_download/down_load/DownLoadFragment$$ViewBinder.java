/*
 * Attaches six views from the inflated layout to package-visible fields of a DownLoadFragment, and
 * detaches them again. bind finds each required id through the finder and casts it to the field's
 * type; the quoted field description names the field in the finder's error when a view is missing.
 * unbind sets the same six fields to null so the fragment keeps no view references. The fields are
 * only usable between a bind and the matching unbind.
 */
package com.selrolor.http_download.down_load;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrolor.R;

public class DownLoadFragment$$ViewBinder<T extends DownLoadFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view is reused for each lookup: every id is found first and then cast.
    view = finder.findRequiredView(source, R.id.rv_common_fragment, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_common_fragment, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swip_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swip_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.header_ll, "field 'headerLl'");
    target.headerLl = finder.castView(view, R.id.header_ll, "field 'headerLl'");
    view = finder.findRequiredView(source, R.id.all_down_rl, "field 'allDownRl'");
    target.allDownRl = finder.castView(view, R.id.all_down_rl, "field 'allDownRl'");
    view = finder.findRequiredView(source, R.id.all_clear_rl, "field 'allClearRl'");
    target.allClearRl = finder.castView(view, R.id.all_clear_rl, "field 'allClearRl'");
    view = finder.findRequiredView(source, R.id.no_data_tv, "field 'noDataTv'");
    target.noDataTv = finder.castView(view, R.id.no_data_tv, "field 'noDataTv'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields that bind assigned, one for one.
    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.headerLl = null;
    target.allDownRl = null;
    target.allClearRl = null;
    target.noDataTv = null;
  }
}
