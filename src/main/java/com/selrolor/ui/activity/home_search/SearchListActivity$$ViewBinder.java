/*
 * ButterKnife view binder for SearchListActivity. bind resolves six required views from source by
 * id, casts each one to its field's type and stores it on the target. unbind sets the same six
 * fields back to null.
 */
package com.selrolor.ui.activity.home_search;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrolor.R;
import com.selrolor.widget.FlowLayout;
import com.selrolor.widget.base.CustomTablayout;

public class SearchListActivity$$ViewBinder<T extends SearchListActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // findRequiredView fails with the quoted field name when the id is absent. castView fails the
    // same way when the view is not of the field's type. The layout and the field declarations
    // must therefore match.
    View view = (View)finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = ((RecyclerView)finder.castView(view, R.id.rv, "field 'rv'"));
    view = (View)finder.findRequiredView(source, R.id.no_data_tv, "field 'noDataTv'");
    target.noDataTv = ((TextView)finder.castView(view, R.id.no_data_tv, "field 'noDataTv'"));
    // The swip id is stored in the swipeRefreshLayout field, and course_tab in customTablayout.
    view = (View)finder.findRequiredView(source, R.id.swip, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = ((SwipeRefreshLayout)finder.castView(view, R.id.swip, "field 'swipeRefreshLayout'"));
    view = (View)finder.findRequiredView(source, R.id.flow_ll, "field 'flowLl'");
    target.flowLl = ((FlowLayout)finder.castView(view, R.id.flow_ll, "field 'flowLl'"));
    view = (View)finder.findRequiredView(source, R.id.search_et, "field 'searchEt'");
    target.searchEt = ((EditText)finder.castView(view, R.id.search_et, "field 'searchEt'"));
    view = (View)finder.findRequiredView(source, R.id.course_tab, "field 'customTablayout'");
    target.customTablayout = ((CustomTablayout)finder.castView(view, R.id.course_tab, "field 'customTablayout'"));
  }

  @Override
  public void unbind(T target)
  {
    // Clearing every field drops the target's references to the old views once it is unbound.
    target.rv = null;
    target.noDataTv = null;
    target.swipeRefreshLayout = null;
    target.flowLl = null;
    target.searchEt = null;
    target.customTablayout = null;
  }
}
