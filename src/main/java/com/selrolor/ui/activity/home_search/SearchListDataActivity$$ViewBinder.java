/*
 * ButterKnife view binder for SearchListDataActivity. bind resolves seven required views from
 * source by id, casts each one to its field's type and assigns it to the target. unbind clears the
 * same seven fields.
 */
package com.selrolor.ui.activity.home_search;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrolor.R;
import com.selrolor.widget.FlowLayout;
import com.selrolor.widget.base.CustomTablayout;

public class SearchListDataActivity$$ViewBinder<T extends SearchListDataActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // Each lookup fails with the quoted field name if the id is missing from the layout or the
    // view cannot be cast. The layout must provide all seven ids with matching view types.
    View view = (View)finder.findRequiredView(source, R.id.ctl, "field 'customTablayout'");
    target.customTablayout = ((CustomTablayout)finder.castView(view, R.id.ctl, "field 'customTablayout'"));
    view = (View)finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = ((ViewPager)finder.castView(view, R.id.view_pager, "field 'viewPager'"));
    view = (View)finder.findRequiredView(source, R.id.flow_ll, "field 'flowLl'");
    target.flowLl = ((FlowLayout)finder.castView(view, R.id.flow_ll, "field 'flowLl'"));
    view = (View)finder.findRequiredView(source, R.id.search_et, "field 'searchEt'");
    target.searchEt = ((EditText)finder.castView(view, R.id.search_et, "field 'searchEt'"));
    // The cancle_tv id is bound to the field cancelTv.
    view = (View)finder.findRequiredView(source, R.id.cancle_tv, "field 'cancelTv'");
    target.cancelTv = ((TextView)finder.castView(view, R.id.cancle_tv, "field 'cancelTv'"));
    // tab_line is cast to ImageView to match the declared type of tabLineTv.
    view = (View)finder.findRequiredView(source, R.id.tab_line, "field 'tabLineTv'");
    target.tabLineTv = ((ImageView)finder.castView(view, R.id.tab_line, "field 'tabLineTv'"));
    view = (View)finder.findRequiredView(source, R.id.no_data_tv, "field 'noDataTv'");
    target.noDataTv = ((TextView)finder.castView(view, R.id.no_data_tv, "field 'noDataTv'"));
  }

  @Override
  public void unbind(T target)
  {
    // Nulling each field releases the target's view references after unbind.
    target.customTablayout = null;
    target.viewPager = null;
    target.flowLl = null;
    target.searchEt = null;
    target.cancelTv = null;
    target.tabLineTv = null;
    target.noDataTv = null;
  }
}
