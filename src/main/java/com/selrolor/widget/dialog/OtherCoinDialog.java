/*
 * Asks for a custom reward amount in a text field. Either button hands the listener the trimmed
 * text and whether confirm was pressed. Cancel also dismisses the dialog, while confirm leaves
 * closing to the listener. The title must be set before the first show.
 */
package com.selrolor.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selrolor.R;

/**
 * Description  : 输入其他打赏金额
 */
public class OtherCoinDialog extends Dialog implements View.OnClickListener {

    private String title;
    private OnCloseListener listener;
    /**
     * Assigned in onCreate and null until then. onClick reads it, which is safe only after the
     * view exists.
     */
    private EditText coinEt;

    public OtherCoinDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.listener = listener;
    }

    public OtherCoinDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_other_coin);
        ((TextView) findViewById(R.id.title_tv)).setText(title);
        coinEt = findViewById(R.id.coin_et);
        findViewById(R.id.cancel_tv).setOnClickListener(this);
        findViewById(R.id.confirm_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        boolean confirm = v.getId() == R.id.confirm_tv;
        // The text is passed unchecked and may be empty or not a number, so parsing it falls to
        // the listener.
        listener.onClick(this, coinEt.getText().toString().trim(), confirm);
        if (!confirm) {
            dismiss();
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, String amout, boolean confirm);
    }
}
