/*
 * Base fragment that wraps every page in a shared layout with a title bar, a content container and
 * an optional top view, and overlays that container with a loading or failure child fragment.
 * onCreateView inflates the base layout, finds the shared views, lets the subclass fill the
 * content, binds ButterKnife, creates the presenter and then calls initView. Presenter callbacks
 * from BaseView (loading, error, empty) all go through setViewState or the two setStateFailOrEmpty
 * variants. Those call setFragment or removeFragment, which swap LoadFragment and FailureFragment
 * in the content container. A lazily created loading dialog is shown and dismissed separately, but
 * dismissing it also resets the view state to normal.
 */
package com.selrolor.ui.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.selrolor.R;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.presenter.base.BaseView;
import com.selrolor.ui.fragment.FailureFragment;
import com.selrolor.ui.fragment.LoadFragment;
import com.selrolor.utils.CommonToast;
import com.selrolor.utils.CommonUtils;
import com.selrolor.utils.ConvertDipPx;
import com.selrolor.widget.AutoHeightLayout;
import com.selrolor.widget.CTitleBar;
import com.selrolor.widget.dialog.SelfLoadingDialog;
import com.selrolor.widget.statusbar.StatusBarUtil;

/**
 * P is the presenter type returned by createPresenter; the class is also the click listener and
 * the BaseView that the presenter drives.
 */
public abstract class BaseFragment<P extends BasePresenter> extends
        BaseVPFragment implements View.OnClickListener, BaseView {
    /**
     * 加载
     */
    protected static final int View_State_Loadding = 0;
    /**
     * 普通
     */
    protected static final int View_State_Normal = 1;
    /**
     * 失败
     */
    protected static final int View_State_Fail = 2;
    /**
     * 空
     */
    protected static final int View_State_Empty = 3;
    /**
     * setViewState has no case for this value, so passing it changes nothing.
     */
    protected static final int View_State_GONE = 4;
    protected CTitleBar mTitleBar;
    /**
     * Holds the page's own content; setContentView clears and refills it, and setFragment places
     * the loading or failure overlay into it by id.
     */
    protected RelativeLayout contentView;
    protected AutoHeightLayout autoHeightView;
    protected View mainView;
    private Fragment loadFragment;
    private Fragment failureFragment;
    /**
     * Stays null unless a subclass overrides createPresenter; it is assigned in onCreateView and
     * released and nulled in onDestroy, so code that runs later must null-check it.
     */
    protected P mPresenter;
    protected SelfLoadingDialog mLoadingDialog;
    protected View mTopView;
    /**
     * Uses the runtime subclass's simple name, so each page logs under its own tag.
     */
    protected String TAG = getClass().getSimpleName();

    public BaseFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: shared views are found before setupViews so it can fill contentView,
        // ButterKnife binds after the content exists, and the presenter is created before initView
        // so initView can use it.
        this.mainView = inflater.inflate(R.layout.fragment_base, container, false);
        initBaseViews();
        setupViews(inflater);
        ButterKnife.bind(this, mainView);
        mPresenter = createPresenter();
        initView();
        return mainView;
    }

    protected void hideTitleBar() {
        mTitleBar.setVisibility(View.GONE);
        // Unlike setNoTitle, this also makes the status bar transparent for an image-backed
        // header.
        StatusBarUtil.setTransparentForImageView(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        Log.d(TAG, "onDestroyView");
    }

    @Override
    public void onDestroy() {
        // A still-visible loading dialog is dismissed before the fragment goes away.
        if (mLoadingDialog != null && mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
        super.onDestroy();
        // The presenter is told first, then the reference is dropped.
        if (mPresenter != null) mPresenter.onDestroy();
        mPresenter = null;
        Log.d(TAG, "onDestroy");
    }

    protected void setCustomizeCenterArea(View view) {
        mTitleBar.customizeCenterArea(view);
    }

    private void initBaseViews() {
        autoHeightView = this.mainView.findViewById(R.id
                .auto_height_layout);
        this.mTitleBar = this.mainView.findViewById(R.id
                .c_titlebar);

        this.contentView = this.mainView.findViewById(R.id
                .re_basecontent);
    }

    protected P createPresenter() {
        return null;
    }

    protected abstract void initView();

    /**
     * A ViewStub can be inflated only once and then leaves the view tree, so this may be called at
     * most once per view.
     */
    protected void setTopView(int layoutId) {
        ViewStub topViewStub = mainView.findViewById(R.id.top_view);
        topViewStub.setLayoutResource(layoutId);
        topViewStub.inflate();
        // Looked up by top_view_id, which the stub or the inflated layout must supply; otherwise
        // mTopView is null.
        mTopView = mainView.findViewById(R.id.top_view_id);
    }

    public void setContentView(LayoutInflater inflater, int layoutId) {
        // Existing children are removed first, so repeated calls replace the content rather than
        // stacking it.
        this.contentView.removeAllViews();
        inflater.inflate(layoutId, this.contentView, true);
        mainView.findViewById(R.id.main_view).setBackgroundColor(CommonUtils.getColorById(R.color.transparent));
    }

    public void setContentView(View view) {
        this.contentView.removeAllViews();
        // -1 is MATCH_PARENT, so the view fills the container in both directions.
        this.contentView.addView(view, new ViewGroup.LayoutParams(-1, -1));
    }

    public void setTitle(int stringid) {
        this.setTitle(this.getString(stringid));
    }

    public void setTitle(String string) {
        // A null title is ignored, though setTitle(String, int) still applies its color.
        if (null != string) {
            this.mTitleBar.setTitle(string);
        }

    }

    public void setTitle(int stringid, int color) {
        // The color argument is a resource id and is resolved here to a color value.
        this.setTitle(this.getString(stringid), this.getResources().getColor
                (color));
    }

    public void setTitle(String string, int color) {
        this.setTitle(string);
        this.mTitleBar.setTitleTextColor(color);
    }

    /**
     * 左侧按钮显示模式
     *
     * @param visible
     */
    public void setTitleLeftImgButtonVisible(int visible) {
        this.mTitleBar.setTitleLeftButtonVisibility(visible);
    }

    /**
     * 左侧按钮显示样式
     *
     * @param icon
     */
    public void setTitleLeftButton(int icon, View.OnClickListener listener) {
        this.mTitleBar.setTitleLeftButton(icon, listener);
    }

    protected void setNoTitle() {
        mTitleBar.setVisibility(View.GONE);
    }

    /**
     * Example: View_State_Fail and View_State_Empty both reach setStateFailOrEmpty();
     * View_State_GONE or any other value matches no case and does nothing.
     */
    protected void setViewState(int state) {
        switch (state) {
            case View_State_Loadding:
                setStateLoad();
                break;
            case View_State_Normal:
                setStateNormal();
                break;
            case View_State_Empty:
            case View_State_Fail:
                setStateFailOrEmpty();
                break;
        }
    }

    /**
     * 加载提示
     */
    protected void setStateLoad() {
        // One LoadFragment is created lazily and reused; the isAdded check avoids committing it
        // again while it is already shown.
        if (loadFragment == null) {
            loadFragment = new LoadFragment();
        }
        if (!loadFragment.isAdded()) {
            setFragment(loadFragment);
        }
    }

    /**
     * 设置错误或是为空的提示语
     */
    protected void setStateFailOrEmpty() {
        // The overlay appears only when the subclass's hasFailFrag returns true. The listener is
        // set again on each call; a refresh first shows the loading overlay and then calls
        // onNetRefresh with whether the button, not the page, was tapped.
        if (hasFailFrag()) {
            if (failureFragment == null)
                failureFragment = new com.selrolor.ui.fragment.FailureFragment();
            ((com.selrolor.ui.fragment.FailureFragment) failureFragment)
                    .setFailureOnClickListener(new com.selrolor.ui.fragment
                            .FailureFragment.FailureOnClickListener() {
                        @Override
                        public void onRefresh(boolean isBtnClick) {
                            setViewState(View_State_Loadding);
                            onNetRefresh(isBtnClick);
                        }
                    });
            setFragment(failureFragment);
        }
    }

    /**
     * 设置提示语
     *
     * @param iconResId
     * @param contentResId
     * @param btnResId
     */
    protected void setStateFailOrEmpty(int iconResId, int contentResId, int btnResId) {
        setStateFailOrEmpty(iconResId, getString(contentResId), btnResId);
    }

    /**
     * 设置提示语
     *
     * @param iconResId
     * @param content
     * @param btnResId
     */
    protected void setStateFailOrEmpty(int iconResId, String content, int btnResId) {
        // Arguments are written only when the fragment is not already added, so a failure page
        // that is already showing keeps its earlier icon, text and button.
        if (failureFragment == null) {
            failureFragment = new FailureFragment();
        }
        if (!failureFragment.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putInt(FailureFragment.ARGUMENT_ICON_ID, iconResId);
            bundle.putString(FailureFragment.ARGUMENT_CONTENT, content);
            bundle.putInt(FailureFragment.ARGUMENT_BUTTON, btnResId);
            failureFragment.setArguments(bundle);
            setFragment(failureFragment);
        }
    }


    /**
     * 设置界面正常显示
     */
    protected void setStateNormal() {
        // Both overlays are removed whichever one is currently shown.
        if (loadFragment != null) {
            removeFragment(loadFragment);
        }
        if (failureFragment != null) {
            removeFragment(failureFragment);
        }
    }

    protected void setFragment(Fragment fragment) {
        // Commits are skipped when the fragment is detached or its activity is finishing.
        // commitAllowingStateLoss avoids an exception after onSaveInstanceState, but such a change
        // may be lost on restore.
        if (getActivity() != null && !getActivity().isFinishing()) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // Uses the child fragment manager and replaces within re_basecontent, so the loading
            // and failure fragments never sit there together.
            transaction.replace(R.id.re_basecontent, fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    protected void removeFragment(Fragment fragment) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    protected abstract void setupViews(LayoutInflater inflater);

    protected abstract void onNetRefresh(boolean flag);

    /**
     * Empty by default; subclasses override it to handle clicks on views they register with this
     * listener.
     */
    public void onClick(View v) {
    }

    protected void setViewEmpty(int iconResId, int textResId, int btnResId) {
        setStateFailOrEmpty(iconResId, textResId, btnResId);
    }

    protected abstract boolean hasFailFrag();

    public Drawable getDrawable(int resid) {
        return this.getResources().getDrawable(resid);
    }

    public int dip2px(float dip) {
        return ConvertDipPx.dip2px(CommonUtils.getAppContext(), dip);
    }

    public boolean isEmpty(String value) {
        return CommonUtils.isEmpty(value);
    }

    protected void showToast(String msg) {
        CommonToast.showToast(msg);
    }

    @Override
    public void showNetWorkError() {
        // Through dismissLoading this also resets the view state to normal before the toast
        // appears.
        hideLoadingDialog();
        CommonToast.showToast(getString(R.string.network_failed));
    }

    @Override
    public void showErrorMessage(String message) {
        // dismissLoading resets to the normal state first. If the message carries the fixed marker
        // substring, the failure overlay is shown and the toast omits the marker; otherwise only a
        // toast appears.
        dismissLoading();
        if (message.contains("KJDIEKFJDKFJSK312!.#@$^%$")) {
            setViewState(View_State_Fail);
            CommonToast.showToast(message.replace("KJDIEKFJDKFJSK312!.#@$^%$", ""));
        } else {
            CommonToast.showToast(message);
        }

    }

    @Override
    public void showLoadingView() {
        setViewState(View_State_Loadding);
    }

    @Override
    public void hideLoadingView() {
        setViewState(View_State_Normal);
    }

    @Override
    public void showEmptyView(int iconResId, int emptyContentRsid, int btnResId) {
        setStateFailOrEmpty(iconResId, emptyContentRsid, btnResId);
    }

    @Override
    public void showLoadingDialog(String msg) {
        showLoading(msg);
    }

    @Override
    public void hideLoadingDialog() {
        dismissLoading();
    }

    protected void showLoading(String msg) {
        // The dialog is created once with the transparent style and reused by both showLoading
        // variants.
        if (null == mLoadingDialog) {
            if (null == mLoadingDialog) {
                mLoadingDialog = new SelfLoadingDialog(getActivity(), R
                        .style.DialogTransparent);
            }
            mLoadingDialog.setIndeterminate(true);
        }
        mLoadingDialog.show();
    }

    protected void showLoading() {
        if (null == mLoadingDialog) {
            mLoadingDialog = new SelfLoadingDialog(getActivity(), R.style
                    .DialogTransparent);
            mLoadingDialog.setIndeterminate(true);
        }

        // Unlike showLoading(String), this skips show when the dialog is already visible.
        if (!mLoadingDialog.isShowing()) mLoadingDialog.show();
    }

    protected void dismissLoading() {
        // The dialog is dismissed when it exists, and the view state is always reset to normal,
        // which removes any loading or failure overlay.
        if ((null != mLoadingDialog)) mLoadingDialog.dismiss();
        loadNormalView();
    }

    protected void loadNormalView() {
        setViewState(View_State_Normal);
    }

}
