/*
 * Shows a ProgressDialog whose body is a custom layout holding one image that Glide loads, in
 * place of the default progress view. The constructors only record the context, theme, text and
 * close listener. The view is built in onCreate, so the image exists only once the dialog has been
 * created on its first show.
 */
package com.selrolor.widget.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selrolor.R;

public class SelfLoadingDialog extends ProgressDialog {

    private Context mContext;
    private String  content;
    /**
     * -1 marks that setGravity has not been called; setGravity also applies the value to the
     * window at once.
     */
    private int gravity = -1;
    private ImageView loadingIv;


    public SelfLoadingDialog(Context context) {
        super(context);
        mContext=context;
    }

    public SelfLoadingDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    public SelfLoadingDialog(Context context, int theme, String content) {
        super(context, theme);
        mContext = context;
        this.content = content;
    }

    public SelfLoadingDialog(Context context, int theme, String content, OnCloseListener listener) {
        super(context, theme);
        mContext = context;
        this.content  = content;
        this.listener = listener;
    }

    public SelfLoadingDialog(Context context,String content) {
        // Delegates to the three-argument constructor with the R.style.dialog theme, so this one
        // differs only by fixing the theme.
        this(context, R.style.dialog,content);
        mContext = context;
    }

    public SelfLoadingDialog setGravity(int gravity) {
        this.gravity = gravity;
        // getWindow() already exists after construction, so gravity can be set before show();
        // returning this allows chaining.
        getWindow().setGravity(gravity);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, whose default content this replaces;
        // setCanceledOnTouchOutside(false) keeps outside taps from dismissing it.
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        loadingIv = findViewById(R.id.loading_iv);
        // findViewById depends on setContentView having run in onCreate, otherwise loadingIv would
        // be null.
        Glide.with(getContext()).load(R.mipmap.app_loading).into(loadingIv);
    }

    public interface OnCloseListener {
        /**
         * Callback type for the listener given to the four-argument constructor.
         */
        void onClick(Dialog dialog, boolean confirm);
    }

    private OnCloseListener listener;
}
