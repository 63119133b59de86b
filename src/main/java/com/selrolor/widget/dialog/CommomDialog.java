/*
 * Shows an optional title and a message with cancel and confirm buttons, both routed to one
 * onClick that reports which button was tapped. The title must be set with setTitle before the
 * dialog is first shown, because onCreate reads it only once.
 */
package com.selrolor.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selrolor.R;

/**
 * Description  : 通用确认弹窗。取消时弹窗自己关闭；确认时由调用方处理并关闭
 */
public class CommomDialog extends Dialog implements View.OnClickListener {

    private String content;
    private String title;
    private OnCloseListener listener;

    public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    public CommomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);
        // Outside taps don't close the dialog, so only the buttons or the back key end it.
        setCanceledOnTouchOutside(false);
        TextView titleTv = findViewById(R.id.title_tv);
        titleTv.setText(title);
        // The title row is hidden when no title was set or the title is empty.
        titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.content_tv)).setText(content);
        findViewById(R.id.cancel_tv).setOnClickListener(this);
        findViewById(R.id.confirm_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any view other than confirm_tv counts as cancel.
        boolean confirm = v.getId() == R.id.confirm_tv;
        if (listener != null) {
            listener.onClick(this, confirm);
        }
        if (!confirm) {
            dismiss();
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
