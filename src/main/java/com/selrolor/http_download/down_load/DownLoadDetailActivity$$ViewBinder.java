/*
 * Connects the download detail screen's eleven view fields to views in its layout. bind looks up
 * each required view in the source by resource id, casts it to the field's widget type and assigns
 * it to the target. unbind clears the same eleven fields back to null, so the target no longer
 * holds those views. bind must run after the layout has been inflated, because every lookup is
 * required to succeed.
 */
package com.selrolor.http_download.down_load;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrolor.R;

public class DownLoadDetailActivity$$ViewBinder<T extends DownLoadDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout without one of these ids fails here rather than leaving
   * a null field to fail later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is only used in the error ButterKnife raises when the id is
    // absent or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.rv, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.rv, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swip_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swip_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = (TextView) finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.select_delete_iv, "field 'deleteIV'");
    target.deleteIV = (ImageView) finder.castView(view, R.id.select_delete_iv, "field 'deleteIV'");
    view = finder.findRequiredView(source, R.id.delete_ll, "field 'deleteLl'");
    target.deleteLl = (LinearLayout) finder.castView(view, R.id.delete_ll, "field 'deleteLl'");
    view = finder.findRequiredView(source, R.id.select_num_tv, "field 'selectNumTv'");
    target.selectNumTv = (TextView) finder.castView(view, R.id.select_num_tv, "field 'selectNumTv'");
    view = finder.findRequiredView(source, R.id.cancel_tv, "field 'cancleTv'");
    target.cancleTv = (TextView) finder.castView(view, R.id.cancel_tv, "field 'cancleTv'");
    view = finder.findRequiredView(source, R.id.show_delete_ll, "field 'showDeleteLl'");
    target.showDeleteLl = (LinearLayout) finder.castView(view, R.id.show_delete_ll, "field 'showDeleteLl'");
    view = finder.findRequiredView(source, R.id.down_load_btn, "field 'downLoadBtn'");
    target.downLoadBtn = (Button) finder.castView(view, R.id.down_load_btn, "field 'downLoadBtn'");
    view = finder.findRequiredView(source, R.id.bottom_down_ll, "field 'bottomLl'");
    target.bottomLl = (LinearLayout) finder.castView(view, R.id.bottom_down_ll, "field 'bottomLl'");
    view = finder.findRequiredView(source, R.id.choose_all_cb, "field 'selectAllCb'");
    target.selectAllCb = (CheckBox) finder.castView(view, R.id.choose_all_cb, "field 'selectAllCb'");
  }

  /**
   * Nulls exactly the fields that bind set, so the target keeps no reference to views once
   * unbinding is done.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.titleTv = null;
    target.deleteIV = null;
    target.deleteLl = null;
    target.selectNumTv = null;
    target.cancleTv = null;
    target.showDeleteLl = null;
    target.downLoadBtn = null;
    target.bottomLl = null;
    target.selectAllCb = null;
  }
}
