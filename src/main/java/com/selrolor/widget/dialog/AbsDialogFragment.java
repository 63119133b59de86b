/*
 * DialogFragment base that removes the dialog title, asks the subclass for its content view, binds
 * the subclass's ButterKnife fields to it, and unbinds them when the view is destroyed.
 */
package com.selrolor.widget.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

/**
 * 无标题的 DialogFragment 基类：子类在 initView 中创建内容，@Bind 的控件随后绑定
 */
public abstract class AbsDialogFragment extends DialogFragment {

    protected abstract View initView(LayoutInflater inflater);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature has to be requested before the dialog's content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = initView(inflater);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
