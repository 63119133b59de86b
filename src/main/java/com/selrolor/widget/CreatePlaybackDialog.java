/*
 * A dialog fragment with a close icon and a playback button; both dismiss it, and the button then
 * calls the listener set through setListener. One instance is created on the first instance() call
 * and shared, so a listener set earlier stays until it is replaced.
 */
package com.selrolor.widget;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.selrolor.R;
import com.selrolor.widget.dialog.AbsDialogFragment;

public class CreatePlaybackDialog extends AbsDialogFragment {


    @Bind(R.id.iv_close)
    ImageView ivClose;

    @Bind(R.id.btn_playback)
    TextView btnPlayback;

    private static CreatePlaybackDialog mInstance = null;

    private OnPlaybackClickListener mListener;

    public static CreatePlaybackDialog instance() {
        if (mInstance == null) {
            mInstance = new CreatePlaybackDialog();
        }
        return mInstance;
    }

    @Override
    protected View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_create_palyback, null);
        // getDialog() must already exist when initView runs; the window background becomes fully
        // transparent so only the inflated layout shows.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        initBodyView(view);
        return view;
    }

    private void initBodyView(View view) {
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        view.findViewById(R.id.btn_playback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, so the listener runs after the dialog is asked to
                // close; with no listener the button only closes it.
                dismiss();
                if (mListener != null) {
                    mListener.onClick();
                }
            }
        });
    }

    /**
     * Returns this so the call can be chained after instance().
     */
    public CreatePlaybackDialog setListener(OnPlaybackClickListener listener) {
        this.mListener = listener;
        return this;
    }

    public interface OnPlaybackClickListener {
        void onClick();
    }

}
