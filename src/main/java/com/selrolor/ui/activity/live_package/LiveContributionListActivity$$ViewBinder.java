/*
 * Binds the two views of the contribution list screen to the activity's fields: bind looks up the
 * tab strip and the pager by id and casts each into place, and ButterKnife's findRequiredView
 * throws if either id is absent from the inflated layout.
 */
package com.selrolor.ui.activity.live_package;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.selrolor.R;
import com.selrolor.widget.base.CustomTablayout;

public class LiveContributionListActivity$$ViewBinder<T extends LiveContributionListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  /**
   * Clears both view references so the activity stops holding its views after they are torn down.
   */
  @Override
  public void unbind(T target) {
    target.tabLayout = null;
    target.viewpager = null;
  }
}
