/*
 * A contact dialog showing a given name and number, with a call icon that hands the dialog to
 * OnCallListener and then closes it. The values come only from the five-argument constructor; the
 * one-argument constructor leaves them null.
 */
package com.selrolor.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrolor.R;

/**
 * Description  : 联系客服弹窗
 */

public class CustomerDialog extends Dialog implements View.OnClickListener {
    private OnCallListener callListener;

    /**
     * Returns this without changing anything.
     */
    public CustomerDialog setTitle() {
        return this;
    }

    public CustomerDialog(Context context) {
        super(context);
    }

    public CustomerDialog(Context context, int themeResId, String customername, String customernum, OnCallListener callListener) {
        super(context, themeResId);
        this.customername = customername;
        this.customernum = customernum;
        this.callListener = callListener;
    }

    private String customername;
    private String customernum;
    TextView coustomerNameTv;
    TextView customerNumTv;
    ImageView callImgIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_customer);
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        coustomerNameTv = findViewById(R.id.coustomer_name);
        customerNumTv = findViewById(R.id.customer_num);
        callImgIv = findViewById(R.id.call_img);
        coustomerNameTv.setText(customername);
        customerNumTv.setText(customernum);
        callImgIv.setOnClickListener(this);
    }


    /**
     * Only the call icon registers this listener. The dialog dismisses after the callback, and
     * also when no listener was given.
     */
    @Override
    public void onClick(View view) {
        if (callListener != null) {
            callListener.onCall(this);
        }
        dismiss();
    }

    public interface OnCallListener {

        /**
         * Receives this dialog so the handler can act on it; it is dismissed right after the call
         * returns.
         */
        void onCall(Dialog dialog);
    }
}
