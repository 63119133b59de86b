/*
 * Shows a dialog with a close icon and a back button. Close only dismisses, while back dismisses
 * and then calls the IOnItemClick listener. Width is set in onStart, and touches outside do not
 * close the dialog. Because onCreateView bails out without a listener, setIOnItemClick must be
 * called before showing.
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

/**
 * Description  : 开通会员页免费课程无数据弹窗
 */

public class MemNoDataDialog extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Recreated by the system, the dialog has lost its listener and closes.
        if (mListener == null) {
            dismiss();
            return null;
        }
        Window window = getDialog().getWindow();
        // Drops the title bar so that only the inflated layout shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        window.setBackgroundDrawable(new ColorDrawable(0));
        View v = inflater.inflate(R.layout.pop_mem_nodata, (ViewGroup) window.findViewById(android.R.id.content), false);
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
    private IOnItemClick mListener;
    public static final int UPDATETYPE = 0;
    public static final int UPDATEFROMCOURSETYPE = 1;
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
        // The button text here is always R.string.back.
        backbtn.setText(getString(R.string.back));
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then notifies. mListener was non-null when this view was built,
                // since onCreateView stops otherwise.
                dismiss();
                mListener.onClickListener();
            }
        });
    }
    /**
     * 操按钮回调
     */
    public interface IOnItemClick {
        void onClickListener();

    }
    public void setIOnItemClick(IOnItemClick mListener) {
        this.mListener = mListener;
    }

}
