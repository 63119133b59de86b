/*
 * Plays one video URL inside a dialog fragment whose window spans the full width and has a
 * transparent background. Callers create it with instance(), pass the address through setUrls,
 * then show it. setUrls must come before the view is created, because initBodyView hands urls to
 * the player during onCreateView. The player built there is released in onDestroyView.
 */
package com.selrolor.widget.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.selrolor.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

public class VideoPlayDialog extends DialogFragment {
    private String urls;
    /**
     * Factory with no arguments bundle; the URL is held only in the urls field.
     */
    public static VideoPlayDialog instance() {
        return new VideoPlayDialog();
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // getDialog() is non-null here only when the fragment is shown as a dialog.
        Window window = getDialog().getWindow();
        // The content frame supplies layout params, but the view is not attached (false); the
        // fragment attaches the returned view itself.
        View v = inflater.inflate(R.layout.dialog_video_play, (ViewGroup) window.findViewById(android.R.id.content), false);
        // Colour 0 is fully transparent, so only the layout's own background shows; the window
        // then takes the full width and wraps its height.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        this.initBodyView(v);
        return v;
    }

    private NiceVideoPlayer niceVideoPlayer;
    private void initBodyView(View v) {
        niceVideoPlayer = v.findViewById(R.id.nice_player);
        niceVideoPlayer.setPlayerType(111);
        // The controller is configured before being attached: buy status true, an empty title, and
        // a fixed mipmap image loaded by Glide into its imageView.
        TxVideoPlayerController controller = new TxVideoPlayerController(getContext
                ());
        controller.setBuyStatus(true);
        controller.setTitle("");
        Glide.with(this)
                .load(R.mipmap.defualt_course_audio)
                .into(controller.imageView());
        niceVideoPlayer.setController(controller);

        // Passes urls with null as the second argument; if setUrls was never called the player
        // receives a null URL.
        niceVideoPlayer.setUp(urls, null);
    }

    @Override
    public void onDestroyView() {
        // Relies on onCreateView having set niceVideoPlayer; the player is released before the
        // view is torn down.
        niceVideoPlayer.releasePlayer();
        super.onDestroyView();
    }



}
