/*
 * Fills a download row holder's five view fields from its layout and clears them again. bind finds
 * each id under source with findRequiredView, which reports the quoted field name when the view is
 * missing, and castView assigns the view to the field. unbind sets the same five fields to null so
 * the holder stops holding the views.
 */
package com.selrolor.http_download.down_load;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrolor.R;

public class DownLoadAdapter$CViewHolder$$ViewBinder<T extends DownLoadAdapter.CViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_tv, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.title_tv, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.status_tv, "field 'statusTv'");
        target.statusTv = finder.castView(view, R.id.status_tv, "field 'statusTv'");
        view = finder.findRequiredView(source, R.id.duration_tv, "field 'durationTv'");
        target.durationTv = finder.castView(view, R.id.duration_tv, "field 'durationTv'");
        view = finder.findRequiredView(source, R.id.size_tv, "field 'totalSizeTv'");
        target.totalSizeTv = finder.castView(view, R.id.size_tv, "field 'totalSizeTv'");
        view = finder.findRequiredView(source, R.id.function_click_ll, "field 'functionLl'");
        target.functionLl = finder.castView(view, R.id.function_click_ll, "field 'functionLl'");
    }

    @Override
    public void unbind(T target) {
        // Every field that bind sets is cleared here, so adding a view means editing both methods.
        target.titleView = null;
        target.statusTv = null;
        target.durationTv = null;
        target.totalSizeTv = null;
        target.functionLl = null;

    }
}
