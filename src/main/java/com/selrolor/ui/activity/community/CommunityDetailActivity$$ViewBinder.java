/*
 * Connects CommunityDetailActivity's layout views to its fields and releases them again. bind
 * looks up each of thirteen views by resource id in the given source, casts it to the type of the
 * matching field on the target and stores it. unbind sets the same thirteen fields back to null.
 * bind must run before the activity touches these fields, and after unbind they stay null until
 * the next bind.
 */
package com.selrolor.ui.activity.community;

import android.view.View;

import butterknife.ButterKnife;

import com.selrolor.R;

public class CommunityDetailActivity$$ViewBinder<T extends com.selrolor.ui.activity.community.CommunityDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // Each view is required. If an id is absent from the source, findRequiredView fails with the
    // quoted field description and binding stops at that step. castView fails the same way if the
    // found view is not of the field's type.
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.community_group, "field 'communityGroup'");
    target.communityGroup = finder.castView(view, R.id.community_group, "field 'communityGroup'");
    view = finder.findRequiredView(source, R.id.community_iV, "field 'communityIv'");
    target.communityIv = finder.castView(view, R.id.community_iV, "field 'communityIv'");
    view = finder.findRequiredView(source, R.id.community_title_tv, "field 'communityTitletv'");
    target.communityTitletv = finder.castView(view, R.id.community_title_tv, "field 'communityTitletv'");
    view = finder.findRequiredView(source, R.id.community_joni_tv, "field 'communityJoniTv'");
    target.communityJoniTv = finder.castView(view, R.id.community_joni_tv, "field 'communityJoniTv'");
    view = finder.findRequiredView(source, R.id.community_date_tv, "field 'communityDateTv'");
    target.communityDateTv = finder.castView(view, R.id.community_date_tv, "field 'communityDateTv'");
    view = finder.findRequiredView(source, R.id.community_post_tv, "field 'communityPostTv'");
    target.communityPostTv = finder.castView(view, R.id.community_post_tv, "field 'communityPostTv'");
    view = finder.findRequiredView(source, R.id.asktrainerbtn, "field 'asktrainerbtn'");
    target.asktrainerbtn = finder.castView(view, R.id.asktrainerbtn, "field 'asktrainerbtn'");
    view = finder.findRequiredView(source, R.id.all_dynamic, "field 'allDynamicbtn'");
    target.allDynamicbtn = finder.castView(view, R.id.all_dynamic, "field 'allDynamicbtn'");
    view = finder.findRequiredView(source, R.id.essence_dynamic, "field 'essenceDynamicbtn'");
    target.essenceDynamicbtn = finder.castView(view, R.id.essence_dynamic, "field 'essenceDynamicbtn'");
    view = finder.findRequiredView(source, R.id.owner_dynamic, "field 'ownerDynamicbtn'");
    target.ownerDynamicbtn = finder.castView(view, R.id.owner_dynamic, "field 'ownerDynamicbtn'");
    view = finder.findRequiredView(source, R.id.community_mem, "field 'communityMem'");
    target.communityMem = finder.castView(view, R.id.community_mem, "field 'communityMem'");
    view = finder.findRequiredView(source, R.id.community_post_iv, "field 'communityPostIv'");
    target.communityPostIv = finder.castView(view, R.id.community_post_iv, "field 'communityPostIv'");
  }

  @Override
  public void unbind(T target) {
    // Clears every reference that bind set, so the target no longer holds the views. This list
    // must stay in step with bind whenever a field is added or removed.
    target.viewPager = null;
    target.communityGroup = null;
    target.communityIv = null;
    target.communityTitletv = null;
    target.communityJoniTv = null;
    target.communityDateTv = null;
    target.communityPostTv = null;
    target.asktrainerbtn = null;
    target.allDynamicbtn = null;
    target.essenceDynamicbtn = null;
    target.ownerDynamicbtn = null;
    target.communityMem = null;
    target.communityPostIv = null;
  }
}
