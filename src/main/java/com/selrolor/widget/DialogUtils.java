/*
 * Shows a CommomDialog built from a DialogBean's context, message, listener and title, using the
 * dialog style.
 */
package com.selrolor.widget;

import com.selrolor.R;
import com.selrolor.bean.ui.DialogBean;
import com.selrolor.widget.dialog.CommomDialog;

public class DialogUtils {

    public static void showAlterDialog(DialogBean dialogBean) {

        new CommomDialog(dialogBean.getContext(), R.style.dialog, dialogBean.getMsg(), dialogBean.getAlterListen())
                .setTitle(dialogBean.getTilte()).show();
    }

}
