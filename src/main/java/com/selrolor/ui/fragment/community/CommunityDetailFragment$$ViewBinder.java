/*
 * Binds the seven views of CommunityDetailFragment's layout to its fields by resource id, and
 * clears them again on unbind. bind looks up each id inside source and casts the found view to the
 * field's declared type. unbind sets the same seven fields to null, so the fragment stops holding
 * its views.
 */
package com.selrolor.ui.fragment.community;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrolor.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class CommunityDetailFragment$$ViewBinder<T extends CommunityDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.community_rv, "field 'communityRv'");
    target.communityRv = finder.castView(view, R.id.community_rv, "field 'communityRv'");
    view = finder.findRequiredView(source, R.id.nice_player, "field 'videoPlayer'");
    target.videoPlayer = finder.castView(view, R.id.nice_player, "field 'videoPlayer'");
    view = finder.findRequiredView(source, R.id.nice_playerlayout, "field 'nice_playerlayout'");
    target.nice_playerlayout = finder.castView(view, R.id.nice_playerlayout, "field 'nice_playerlayout'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.close_player, "field 'closePlayer'");
    target.closePlayer = finder.castView(view, R.id.close_player, "field 'closePlayer'");
    view = finder.findRequiredView(source, R.id.no_data_bg, "field 'no_data_bgIv'");
    target.no_data_bgIv = finder.castView(view, R.id.no_data_bg, "field 'no_data_bgIv'");
    view = finder.findRequiredView(source, R.id.no_data_tv, "field 'no_data_tv'");
    target.no_data_tv = finder.castView(view, R.id.no_data_tv, "field 'no_data_tv'");
  }

  @Override
  public void unbind(T target) {
    target.communityRv = null;
    target.videoPlayer = null;
    target.nice_playerlayout = null;
    target.refreshLayout = null;
    target.closePlayer = null;
    target.no_data_bgIv = null;
    target.no_data_tv = null;
  }
}
