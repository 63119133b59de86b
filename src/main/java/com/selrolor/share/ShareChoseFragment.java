/*
 * Bottom sheet dialog listing share targets, where each tapped item is passed to the
 * IShareListener set by the caller, and that listener decides what happens next, including closing
 * the dialog. The listener must be set before the view is built, because initView dismisses the
 * dialog and returns null without it. notShowInvist must also be set beforehand, since it is read
 * only while the view is inflated. onStart then pins the window to the bottom at full width, with
 * its height following the content.
 */
package com.selrolor.share;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrolor.R;
import com.selrolor.widget.dialog.AbsDialogFragment;

/**
 * 类描述：分享
 */

public class ShareChoseFragment extends AbsDialogFragment {

    private String courseId;
    private boolean notShowInvist;//不显示 App内链名片

    /**
     * Plain factory with no arguments, so state passed through the setters is not restored when
     * the system recreates the fragment.
     */
    public static ShareChoseFragment instance() {
        ShareChoseFragment shareDialogFragment = new ShareChoseFragment();
        return shareDialogFragment;
    }

    public boolean isNotShowInvist() {
        return notShowInvist;
    }

    public void setNotShowInvist(boolean notShowInvist) {
        this.notShowInvist = notShowInvist;
    }

    /**
     * The dialog window exists by this point, so it can be placed here: BOTTOM gravity with
     * MATCH_PARENT width and WRAP_CONTENT height gives a full-width sheet.
     */
    @Override
    public void onStart() {
        super.onStart();

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        int width = dm.widthPixels;
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    @Override
    protected View initView(LayoutInflater inflater) {

        // Recreated by the system, the dialog has lost its listener and closes.
        if (mListener == null) {
            dismiss();
            return null;
        }
        Window window = getDialog().getWindow();
        // Passing the content frame as parent with attachToRoot false lets the root's layout
        // attributes resolve, while attaching the view is left to whoever calls initView.
        View v = inflater.inflate(R.layout.fragment_share_weixin,
                (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView wxTalkIv = v.findViewById( R.id.wx_talk_tv);
        TextView wxFriendIv = v.findViewById( R.id.wx_friend_tv);
        Button cancleBtn = v.findViewById( R.id.share_cancle_btn);
        TextView copyTv = v.findViewById(R.id.copy_tv);
        v.findViewById(R.id.in_visite_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.IOnVisiteCard();
            }
        });
        v.findViewById(R.id.facebook_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.IOnFaceBook();
            }
        });
        LinearLayout layout = v.findViewById(R.id.invisit_ll);
        // Read once, at inflation, so changing notShowInvist after the view exists does not affect
        // the row.
        if (notShowInvist) {
            layout.setVisibility(View.GONE);
        }
        copyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.IOnCopyLink();
            }
        });
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel does not dismiss here, so closing the dialog is up to the listener.
                mListener.ICancelListener();

            }
        });
        wxTalkIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.ITalkListener();
            }
        });
        wxFriendIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.IFriendListener();
            }
        });
        return v;
    }


    public void setIShareListener(IShareListener listener) {
        this.mListener = listener;
    }
    public void setCourseId(String id)
    {
        this.courseId = id;
    }
    private IShareListener mListener;
    /**
     * Each method is called from a click handler on the main thread, and none of these handlers
     * dismisses the dialog itself.
     */
    public interface IShareListener {
        void ITalkListener();

        void IFriendListener();

        void ICancelListener();
        void IOnCopyLink();

        void IOnVisiteCard();

        void IOnFaceBook();
    }
}
