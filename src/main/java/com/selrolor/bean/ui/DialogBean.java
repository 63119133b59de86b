/*
 * Gathers a title, a message, two button texts, a CommomDialog close listener and a Context into
 * one object with plain getters and setters. Nothing is validated, so unset fields read as null.
 */
package com.selrolor.bean.ui;

import android.content.Context;

import com.selrolor.widget.dialog.CommomDialog;

public class DialogBean {
    /**
     * Msg, PositiveText and NegativeText start with capitals, so their setters assign them without
     * this, which works because the parameter names are lowercase.
     */
    private String  Msg;
    private String PositiveText;
    private String NegativeText;
    private String tilte;
    private CommomDialog.OnCloseListener  alterListen;
    /**
     * Holds a strong reference to the Context, so a bean that outlives its Context keeps it from
     * being garbage collected.
     */
    private Context context;

    public String getTilte() {
        return tilte;
    }

    public void setTilte(String tilte) {
        this.tilte = tilte;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public String getNegativeText() {
        return NegativeText;
    }

    public void setNegativeText(String negativeText) {
        NegativeText = negativeText;
    }

    public String getPositiveText() {
        return PositiveText;
    }

    public void setPositiveText(String positiveText) {
        PositiveText = positiveText;
    }

    public CommomDialog.OnCloseListener getAlterListen() {
        return alterListen;
    }

    public void setAlterListen(CommomDialog.OnCloseListener alterListen) {
        this.alterListen = alterListen;
    }


    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
