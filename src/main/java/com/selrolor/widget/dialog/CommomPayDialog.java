/*
 * Shows the amount due and how much of the balance could cover it, with a checkbox whose every
 * change goes to the toggle listener. Each button reports to the close listener whether confirm
 * was pressed. Cancel also dismisses the dialog, while confirm leaves closing to the listener,
 * which receives the dialog. The title has to be set before the dialog is first shown, because
 * onCreate reads it once.
 */
package com.selrolor.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.selrolor.R;
import com.selrolor.utils.DoubleUtils;

/**
 * Description  : 支付确认弹窗：显示应付金额和可抵扣余额，开关决定是否用余额抵扣。
 * 确认后由调用方向服务器下单并走微信支付
 */
public class CommomPayDialog extends Dialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private double price;
    /**
     * Kept in cents while price is in yuan, so onCreate converts price to cents before comparing
     * the two.
     */
    private int credit;
    private String title;
    private OnCloseListener closeListener;
    private OnonToggleListener toggleListener;

    /**
     * @param price  应付金额（元）
     * @param credit 可用余额（分）
     */
    public CommomPayDialog(Context context, int themeResId, double price, int credit,
                           OnCloseListener closeListener, OnonToggleListener toggleListener) {
        super(context, themeResId);
        this.price = price;
        this.credit = credit;
        this.closeListener = closeListener;
        this.toggleListener = toggleListener;
    }

    /**
     * Takes effect only before the first show, since the view reads the field in onCreate. A null
     * or empty title hides the title view.
     */
    public CommomPayDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * The deductible amount is the smaller of credit and the price rounded to cents. For example,
     * price 12.5 and credit 2000 give min(2000, 1250) = 1250, shown as 12.5. Price 30 and credit
     * 800 give 800, shown as 8.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom_pay);
        // A tap outside does not close it, so the buttons are the usual way out.
        setCanceledOnTouchOutside(false);
        TextView titleTv = findViewById(R.id.title_tv);
        titleTv.setText(title);
        titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.price_tv)).setText(getContext().getString(R.string.price) + DoubleUtils.formatNum(price));
        // 抵扣不超过应付金额
        long deductible = Math.min(credit, Math.round(price * 100));
        ((TextView) findViewById(R.id.deduct_tv)).setText(getContext().getString(R.string.rest_pay_money) + DoubleUtils.formatNum(deductible / 100.0));
        ((CheckBox) findViewById(R.id.deduct_cb)).setOnCheckedChangeListener(this);
        findViewById(R.id.cancel_tv).setOnClickListener(this);
        findViewById(R.id.confirm_tv).setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Every change is forwarded as it happens, and the listener must not be null.
        toggleListener.onToggleMonery(isChecked);
    }

    @Override
    public void onClick(View v) {
        // Any view other than confirm_tv counts as cancel. Only the two buttons are wired to this
        // handler.
        boolean confirm = v.getId() == R.id.confirm_tv;
        closeListener.onClick(this, confirm);
        // On confirm the dialog stays up until the listener calls dismiss on the dialog it was
        // given.
        if (!confirm) {
            dismiss();
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    public interface OnonToggleListener {
        void onToggleMonery(boolean open);
    }
}
