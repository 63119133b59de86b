/*
 * Shows a dialog after a membership upgrade, with a close icon and a back button whose text and
 * action depend on an update type read from the arguments. UPDATETYPE shows the back text and only
 * closes the dialog. UPDATEFROMCOURSETYPE shows the back-to-buy text and, after closing, calls
 * IOnComplicate.onFinish when a listener is set. onStart sets the width to 80% of the screen, and
 * touches outside do not close the dialog.
 */
package com.selrolor.widget.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.selrolor.R;
import com.selrolor.type.TypeId;

/**
 * Description  : 开通会员升级成功弹窗
 */

public class MemUpdateSuccessDialog extends DialogFragment {

    public IOnComplicate getmListener() {
        return mListener;
    }

    public void setmListener(IOnComplicate mListener) {
        this.mListener = mListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Window window = getDialog().getWindow();
        // Arguments must be set before showing, with the type under TypeId.MEMUPDATETYPE; a
        // missing key reads as 0, which is UPDATETYPE. The value goes into a static field, so it
        // is shared by every instance of this class.
        dpdatetype = getArguments().getInt(TypeId.MEMUPDATETYPE.getContent());
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        window.setBackgroundDrawable(new ColorDrawable(0));
        View v = inflater.inflate(R.layout.pop_mem_updatesuccess, (ViewGroup) window.findViewById(android.R.id.content), false);
        initBodyView(v);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            //设置dialog宽度为屏幕的80%
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);

        }
    }
    private IOnComplicate mListener;
    public static final int UPDATETYPE = 0;
    public static final int UPDATEFROMCOURSETYPE = 1;
    /**
     * The back button reads this at click time, not when it was set up.
     */
    private static int dpdatetype;

    private void initBodyView(View v) {

        ImageView cannel = v.findViewById(R.id.pop_men_cannel);
        cannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button backbtn = v.findViewById(R.id.pop_mom_backbuy);
        // Any other type keeps the layout's own button text.
        if (dpdatetype == UPDATETYPE) {
            backbtn.setText(R.string.back);
        } else if (dpdatetype == UPDATEFROMCOURSETYPE) {
            backbtn.setText(R.string.backtobuy);
        }
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Only UPDATEFROMCOURSETYPE reaches onFinish. For UPDATETYPE or any other value,
                // the button only dismisses.
                if (dpdatetype != UPDATETYPE) {
                    if (dpdatetype == UPDATEFROMCOURSETYPE) {
                        if (mListener != null)
                            mListener.onFinish();
                    }
                }
            }
        });
    }
    /**
     * Called after the dialog has already been dismissed from the back button.
     */
    public interface IOnComplicate {
        void onFinish();
    }
}
