/*
 * Connects CreatePlaybackDialog's ivClose and btnPlayback fields to the iv_close and btn_playback
 * views found in the given source, and clears them again on unbind.
 */
package com.selrolor.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrolor.R;

public class CreatePlaybackDialog$$ViewBinder<T extends CreatePlaybackDialog> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the field when the id is absent; castView
        // then casts the view to the field's type.
        view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
        target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
        view = finder.findRequiredView(source, R.id.btn_playback, "field 'btnPlayback'");
        target.btnPlayback = finder.castView(view, R.id.btn_playback, "field 'btnPlayback'");
    }

    @Override
    public void unbind(T target) {
        target.ivClose = null;
        target.btnPlayback = null;
    }
}
