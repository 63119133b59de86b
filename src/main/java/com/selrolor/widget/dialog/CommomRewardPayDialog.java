/*
 * Reward payment confirmation that passes the amount straight to the pay dialog, so its layout,
 * deduction and listener calls are identical.
 */
package com.selrolor.widget.dialog;

import android.content.Context;

/**
 * Description  : 打赏支付确认弹窗，与 CommomPayDialog 相同
 */
public class CommomRewardPayDialog extends CommomPayDialog {

    public CommomRewardPayDialog(Context context, int themeResId, double amount, int credit,
                                 OnCloseListener closeListener, OnonToggleListener toggleListener) {
        super(context, themeResId, amount, credit, closeListener, toggleListener);
    }
}
