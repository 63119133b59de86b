/*
 * Bottom dialog offering camera, gallery or cancel for choosing an avatar. The camera and gallery
 * buttons only forward to the IOnSelect listener, which must be set before showing, and the dialog
 * stays open; only cancel dismisses it. onStart re-applies bottom gravity and full screen width
 * once the window exists.
 */
package com.selrolor.widget.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.selrolor.R;

/**
 * 从相册中选择 或照相
 */

public class AvatarChoseFragment extends DialogFragment {
    /**
     * Set through setIOnSelect before the dialog is shown; the camera and gallery clicks call it.
     */
    private IOnSelect mListener;

    public static AvatarChoseFragment instance() {
        return new AvatarChoseFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Recreated by the system, the dialog has lost its listener and closes.
        if (mListener == null) {
            dismiss();
            return null;
        }
        Window window = getDialog().getWindow();
        // The window's content view is passed only so the layout root's params can be resolved;
        // attachToRoot is false, so the dialog attaches the view itself.
        View v = inflater.inflate(R.layout.fragment_chose_avatar,
                (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        initBodyView(v);
        return v;
    }

    private void initBodyView(View v) {
        Button cameraBtn = v.findViewById(R.id.chose_avatar_camera);
        Button galleryBtn = v.findViewById(R.id.chose_avatar_gallery);
        Button cancleBtn = v.findViewById(R.id.chose_avatar_cancel);
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        cameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not dismissed here; closing it after the camera or gallery opens
                // is left to the listener's caller.
                mListener.openCamara();
            }
        });

        galleryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.openGallary();
            }
        });
    }


    /**
     * Runs after the dialog window is created, so this size and gravity hold when it appears; the
     * width is the display's width in pixels.
     */
    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        int w = dm.widthPixels;
        getDialog().getWindow().setLayout(w, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    public void setIOnSelect(IOnSelect mListener) {
        this.mListener = mListener;
    }

    /**
     * Callbacks for the two choices; the dialog only invokes them and does not itself open the
     * camera or gallery.
     */
    public interface IOnSelect {
        void openCamara();

        void openGallary();
    }

}
