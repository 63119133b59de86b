/*
 * Shows a bottom sheet with three action buttons and a cancel button, and passes each action press
 * to a caller-supplied IOnClickListener. The caller creates it with instance(), registers the
 * listener with setIOnComfirmClickListener, then shows it. onCreateView inflates the layout over a
 * transparent window background. onStart, which runs after it, anchors the window to the bottom
 * and widens it to the screen's pixel width. Cancel only dismisses the sheet; the other three
 * buttons call the listener and leave it open.
 */
package com.selrolor.ui.fragment.invisit;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.selrolor.R;

public class MakeInviteCardFragment extends DialogFragment
{
    /**
     * Held only in this instance field and not in the arguments, so a recreated fragment starts
     * with it null.
     */
    private IOnClickListener mListener;

    public static MakeInviteCardFragment instance(){
        MakeInviteCardFragment makeInviteCardFragment = new MakeInviteCardFragment();
        return makeInviteCardFragment;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        //获取屏幕宽度
        DisplayMetrics dm = new DisplayMetrics();
        // Reads the metrics of the hosting activity's display, which is attached while the
        // fragment is started.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //设置宽度
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        int photo_width = dm.widthPixels;
        int photo_height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // For example, a 1080-pixel-wide display gives a 1080-pixel-wide sheet whose height wraps
        // its content; this replaces the MATCH_PARENT layout set in onCreateView.
        getDialog().getWindow().setLayout(photo_width,photo_height);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState){

        super.onCreateView(inflater, container, savedInstanceState);
        // Recreated by the system, the dialog has lost its listener and closes.
        if (mListener == null) {
            dismiss();
            return null;
        }
        final Window window = getDialog().getWindow();
        // The content view is passed only to supply layout params; attachToRoot is false because
        // the dialog attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_visitcard_type,(ViewGroup)window.findViewById(android.R.id.content),false);
        // A ColorDrawable of color 0 is fully transparent, so only the inflated layout's own
        // background is visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initBodyView(view);
        return view;
    }

    private void initBodyView(View view) {

        // The click handlers call mListener without a null check. setIOnComfirmClickListener must
        // be called before the sheet is shown; without it onCreateView closes the sheet.
        view.findViewById(R.id.send_friend_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.OnWxFriend();
            }
        });
        view.findViewById(R.id.send_favor_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.OnWxFavor();
            }
        });
        view.findViewById(R.id.save_gallary_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.OnSaveGallary();
            }
        });
        view.findViewById(R.id.cancle_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();//取消dalog
            }
        });

    }

    public void setIOnComfirmClickListener(IOnClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Callbacks for the three action buttons, each invoked from its click handler on the UI
     * thread.
     */
    public interface  IOnClickListener{
        void OnWxFriend();

        void OnWxFavor();

        void OnSaveGallary();
    }

}
