/*
 * Base for activities that use a presenter. onCreate installs the activity_base shell (title bar,
 * content container, music bar), creates the presenter, registers a local receiver that finishes
 * the page, and adds the activity to ActivityContainers; onDestroy undoes each of these.
 * Subclasses then call setContentView(layout), which inflates into the content container, binds
 * ButterKnife, sets the status bar and finally calls setupViews. Loading, failure and empty states
 * are shown by replacing the container with LoadFragment or FailureFragment, and the BaseView
 * callbacks drive those states. A retry on the failure page sets the loading state again and then
 * calls onNetRefresh.
 */
package com.selrolor.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.selrolor.MainApplication;
import com.selrolor.R;
import com.selrolor.app.ActivityContainers;
import com.selrolor.audio_play_helper.service.PlayService;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.presenter.base.BaseView;
import com.selrolor.ui.fragment.FailureFragment;
import com.selrolor.ui.fragment.LoadFragment;
import com.selrolor.utils.CommonToast;
import com.selrolor.utils.UserInforUtils;
import com.selrolor.widget.AutoHeightLayout;
import com.selrolor.widget.CTitleBar;
import com.selrolor.widget.InputMethodRelativeLayout;
import com.selrolor.widget.MusicPlayLayout;
import com.selrolor.widget.dialog.SelfLoadingDialog;
import com.selrolor.widget.statusbar.StatusBarUtil;

public abstract class BaseActivity<P extends BasePresenter> extends ShakeActivity
        implements InputMethodRelativeLayout.OnSizeChangedListener, BaseView {
    /**
     * A local broadcast with this action finishes every BaseActivity whose receiver is still
     * registered.
     */
    public static final String BROADCAST_MSG_CLOSE_ACTIVITY = "com.cz.tamRFM.exit";

    /**
     * State codes for setViewState. Normal and GONE both lead to setStateNormal, which removes the
     * overlay fragments.
     */
    protected static final int View_State_Loadding = 0;
    protected static final int View_State_Normal = 1;
    protected static final int View_State_Fail = 2;
    protected static final int View_State_Empty = 3;
    protected static final int View_State_GONE = 4;
    public RelativeLayout contentView;
    protected P mPresenter;
    protected CTitleBar mTitleBar;
    protected SelfLoadingDialog mLoadingDialog;
    private BroadcastReceiver mBroadcastReceiver;

    private Fragment loadFragment;
    private Fragment failureFragment;

    /**
     * Set in onCreate to 30 times the spacing_line dimension in pixels, so a 1px line gives 30.
     */
    protected int defaultHeight;
    protected AutoHeightLayout autoHeightView;
    /**
     * When false, the int-resource overload of setStateFailOrEmpty does nothing, so
     * View_State_Fail and showEmptyView show no page. The String overload and the no-argument
     * overload ignore this flag.
     */
    protected boolean hasFailedFragment = true;       //是否显示失败页面

    public void setHasFailedFragment(boolean hasFailedFragment) {
        this.hasFailedFragment = hasFailedFragment;
    }
    //当前页面的音乐播放view

    private MusicPlayLayout musicPlayLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The super call installs the shell, because this class's own setContentView inflates into
        // contentView, which does not exist until the shell is in place.
        super.setContentView(R.layout.activity_base);
        // The base views must be found before a subclass calls setContentView, since that method
        // needs contentView.
        initBaseViews();
        mPresenter = createPresenter();
        defaultHeight = (int) (getResources().getDimension(R.dimen.spacing_line) * 30);
        registerCastReceiver();
        // Registering here lets onExit and finishAllActivity reach this page. onDestroy removes it
        // again.
        ActivityContainers.getInstance().addActivity(this);
    }

    /**
     * 初始化基类View
     */
    private void initBaseViews() {
        autoHeightView = findViewById(R.id.auto_height_layout);
        mTitleBar = findViewById(R.id.c_titlebar);
        contentView = findViewById(R.id.re_basecontent);

        mTitleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClicked(int buttonType) {
                // Button type 0 hides the keyboard and then finishes the page; other button types
                // are ignored here.
                switch (buttonType) {
                    case 0:
                        hideSoftInput();
                        finish();
                        break;
                }
            }
        });
        musicPlayLayout = findViewById(R.id.music_player_ll);


    }
    /**
     * 设置是否显示音乐播放控件
     *
     * @param canShowMusic
     */
    protected void showMusicView(Boolean canShowMusic) {

        musicPlayLayout.showMusicView(canShowMusic);
    }

    /**
     * 设置音乐播放回调
     */
    protected void setIOnMusicUpdate(MusicPlayLayout.MusicPlayListener mListener) {

        musicPlayLayout.setListener(mListener);
    }

    /**
     * 设置 音乐播放view 到底部的距离
     *
     * @param toBottomHeight
     */
    protected void setToBottomHeight(int toBottomHeight) {

        musicPlayLayout.setToBottomHeight(toBottomHeight);
    }

    /**
     * 解绑 music palyer manager
     */
    protected void unRegisterPlayService() {

        musicPlayLayout.unRegisterPlayService();
    }

    protected void setCustomizeCenterArea(View view) {
        mTitleBar.customizeCenterArea(view);
    }

    /**
     * 暂停开机音乐
     */
    protected void pauseBootMusic() {
        // Pauses only when PlayService reports that it is playing.
        if (PlayService.getPlayService().isPlaying())
            PlayService.getPlayService().pause();
    }


    protected void hideTitleBar() {
        // Unlike setNoTitle, this also makes the status bar transparent over the content.
        mTitleBar.setVisibility(View.GONE);
        StatusBarUtil.setTransparentForImageView(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Clearing first means a second call replaces the old content instead of stacking on top
        // of it.
        contentView.removeAllViews();
        getLayoutInflater().inflate(layoutResID, contentView, true);
        // Binding happens after inflation so the bound views exist. setupViews runs last so it
        // sees bound views and the final status bar.
        ButterKnife.bind(this);
        setStatusBar();
        setupViews();
    }

    /**
     * 创建 presenter
     *
     * @return presenter
     */
 protected P createPresenter() {
        // Returns null by default; onDestroy checks mPresenter for null before using it.
        return null;
    }

    /**
     * 默认点击左上方关闭 activity
     *
     * @param view
     */
    public void cancel(View view) {
        finish();
    }




    protected void showToast(String msg) {
        CommonToast.showToast(msg);
    }


    protected abstract void setupViews();

    /**
     * 设置状态栏样式
     */
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.title_bar_color), 0);
    }


    /**
     * 隐藏键盘
     */
    protected void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // Closes a dialog that is still showing before the activity is torn down.
        if (mLoadingDialog != null && mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
        super.onDestroy();
        unregisterBroadcastReceiver();
        // The presenter is told first and then released, so later callbacks find null instead of a
        // destroyed presenter.
        if (mPresenter != null)
            mPresenter.onDestroy();
        mPresenter = null;

        unRegisterPlayService();

        // Removing the activity stops finishAllActivity from acting on a page that is already
        // destroyed.
        ActivityContainers.getInstance().removeActivity(this);
    }

    /**
     * Called by the failure page's retry after the state has been reset to loading. isBtnClick is
     * passed through unchanged.
     */
    protected abstract void onNetRefresh(boolean isBtnClick);


    @Override
    public void setTitle(int stringid) {
        setTitle(this.getString(stringid));
    }

    public void setTitle(int stringid, int color) {
        setTitle(this.getString(stringid), getResources().getColor(color));
    }

    public void setTitle(String string, int color) {
        setTitle(string);
        mTitleBar.setTitleTextColor(color);
    }

    /**
     * 显示标题栏
     */
    public void showTitleBar() {
        mTitleBar.setVisibility(View.VISIBLE);
    }

    public void setTitle(String string) {
        // A null title is ignored, and the current title is kept.
        if (string != null)
            mTitleBar.setTitle(string);
    }

    public void setTitleRightText(String string, int color, View.OnClickListener listener) {
        mTitleBar.setTitleRightText(string, color, listener);
    }

    public void setTitleRightText(String string) {
        mTitleBar.setTitleRightText(string);
    }

    public void setTitleRightText(String string, View.OnClickListener listener) {
        mTitleBar.setTitleRightText(string, listener);
    }

    public void setTitleLeftText(String string, int color, View.OnClickListener listener) {
        mTitleBar.setTitleLeftText(string, color, listener);
    }

    public void setTitleLeftImgButtonVisible(int visibility) {
        mTitleBar.setTitleLeftButtonVisibility(visibility);
    }

    public void setTitleLeftButton(int resId, View.OnClickListener listener) {
        mTitleBar.setTitleLeftButton(resId, listener);
    }

    public void setTitleLeftButton(View.OnClickListener listener) {
        mTitleBar.setTitleLeftButton(listener);
    }

    public void setTitleRightButton(int resId, View.OnClickListener listener) {
        mTitleBar.setTitleRightButton(resId, listener);
    }

    public void setTitleBarDividerVisibility(int visibility) {
        mTitleBar.setTitleBarDividerVisibility(visibility);
    }

    public void setTitleBackgroundColor(int color) {
        // This colours main_view, the whole shell, not only the title bar.
        findViewById(R.id.main_view).setBackgroundColor(color);
    }

    public void setNoTitle() {
        mTitleBar.setVisibility(View.GONE);
    }

    public void setHasTitle() {
        mTitleBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSizeChange(boolean hasSoftInput, int softHeight, int softInputviewHeight) {
        if (hasSoftInput) {
            int screenHeight = MainApplication.getDisplayMetrics(this).heightPixels;
            Rect r = new Rect();
            View rootview = getWindow().getDecorView();
            rootview.getWindowVisibleDisplayFrame(r);
        } else {
            // When the keyboard closes, the content padding is reset to zero on every side.
            contentView.setPadding(0, 0, 0, 0);
        }
    }

    protected void setViewState(int state) {
        // Codes outside 0 to 4 match no case and change nothing.
        switch (state) {
            case View_State_Loadding:
                setStateLoad();
                break;
            case View_State_Fail:
                // Failure uses the net_stable icon, the network_failed text and 0 as the button
                // id. It goes through the overload that honours hasFailedFragment.
                setStateFailOrEmpty(R.mipmap.net_stable, R.string.network_failed, 0);
                break;
            case View_State_Empty:
                // The empty state uses the no-argument overload. That overload sets no arguments
                // bundle, attaches no retry listener and does not check hasFailedFragment.
                setStateFailOrEmpty();
                break;
            case View_State_Normal:
            case View_State_GONE:
                setStateNormal();
                break;
        }
    }

    /**
     * 显示加载框之后调用
     */
    protected void setStateLoad() {
        // A single LoadFragment is reused, and the isAdded check keeps it from being committed
        // again while it is shown.
        if (loadFragment == null) {
            loadFragment = new LoadFragment();
        }
        if (!loadFragment.isAdded()) {
            setFragment(loadFragment);
        }
    }

    /**
     * 显示空数据、失败页面
     */
    protected void setStateFailOrEmpty() {
        if (failureFragment == null) {
            failureFragment = new FailureFragment();
        }
        setFragment(failureFragment);
    }


    protected void setStateFailOrEmpty(final int iconResId, final int content, final int btnResId) {
        if (hasFailedFragment)
            setStateFailOrEmpty(iconResId, getString(content), btnResId);
    }

    protected void setStateFailOrEmpty(final int iconResId, final String content, final int btnResId) {
        if (failureFragment == null) {
            failureFragment = new FailureFragment();
        }

        ((FailureFragment) failureFragment).setFailureOnClickListener(new FailureFragment.FailureOnClickListener() {
            @Override
            public void onRefresh(boolean isBtnClick) {
                setViewState(View_State_Loadding);
                onNetRefresh(isBtnClick);
            }
        });
        // Arguments are set only when the fragment is not yet added. A second call while it is
        // shown keeps the earlier icon and text.
        if (!failureFragment.isAdded()) {
            Bundle mBundle = new Bundle();
            mBundle.putInt("FailureFragment_IconResId", iconResId);
            mBundle.putString("FailureFragment_Content", content);
            mBundle.putInt("FailureFragment_Button", btnResId);
            failureFragment.setArguments(mBundle);
            setFragment(failureFragment);
        }
    }

    /**
     * 显示正常页面之后调用
     */
    protected void setStateNormal() {
        // loadFragment is kept for reuse, but failureFragment is dropped. The next failure
        // therefore builds a fresh instance with new arguments.
        if (loadFragment != null) {
            removeFragment(loadFragment);
        }
        if (failureFragment != null) {
            removeFragment(failureFragment);
            failureFragment = null;
        }
    }

    protected void setFragment(Fragment fragment) {
        // Fragment changes are skipped once the activity is finishing. commitAllowingStateLoss
        // avoids an exception after state has been saved, but the change may be lost when the
        // activity is restored.
        if (!isFinishing()) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.re_basecontent, fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 隐藏和显示 Fragment
     *
     * @param layoutId
     * @param fragment
     */
    protected void addFragment(int layoutId, Fragment fragment) {
        if (!isFinishing()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            // An existing fragment is only shown; other fragments in the layout are not hidden.
            if (!fragment.isAdded()) { // 如果当前fragment未被添加，则添加到Fragment管理器中
                fragmentTransaction.add(layoutId, fragment);
            } else {
                fragmentTransaction.show(fragment);
            }

            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    protected void removeFragment(Fragment fragment) {
        if (!isFinishing()) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void showNetWorkError() {
        CommonToast.showToast(getString(R.string.network_failed));
    }

    @Override
    public void showErrorMessage(String message) {
        // dismissLoading sets the Normal state first, which clears any overlay before a failure
        // page may be added. message must not be null.
        dismissLoading();
        // A message containing this marker string also shows the failure page, and the toast shows
        // the message with the marker removed. Any other message is only shown as a toast.
        if (message.contains("KJDIEKFJDKFJSK312!.#@$^%$")) {
            setViewState(View_State_Fail);
            CommonToast.showToast(message.replace("KJDIEKFJDKFJSK312!.#@$^%$", ""));
        } else
            CommonToast.showToast(message);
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
    public void showEmptyView(int iconResId, int contentResId, int btnResId) {
        setStateFailOrEmpty(iconResId, contentResId, btnResId);
    }

    @Override
    public void showLoadingDialog(String msg) {
        showLoading(msg);
    }

    @Override
    public void hideLoadingDialog() {
        dismissLoading();
    }


    /**
     * 显示加载框
     *
     * @param msg
     */
    protected void showLoading(String msg) {
        // The dialog is created once and reused for each later call.
        if (mLoadingDialog == null)
            mLoadingDialog = new SelfLoadingDialog(this, R.style.DialogTransparent);

        mLoadingDialog.show();
    }

    /**
     * 显示不带文字加载框
     */
    protected void showLoading() {
        if (mLoadingDialog == null)
            mLoadingDialog = new SelfLoadingDialog(this, R.style.DialogTransparent);

        mLoadingDialog.show();
    }

    /**
     * 隐藏加载框
     */
    protected void dismissLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        // This also removes the loading and failure fragments, so hideLoadingDialog and
        // showErrorMessage reset the page to its normal state as well.
        setViewState(View_State_Normal);
    }

    /**
     * 注册可关闭页面广播
     */
    private void registerCastReceiver() {
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(BROADCAST_MSG_CLOSE_ACTIVITY);

        // LocalBroadcastManager delivers only broadcasts sent inside this app process.
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, filter);
    }

    /**
     * 卸载广播
     */
    private void unregisterBroadcastReceiver() {
        // Undoes the registration done in onCreate, using the same receiver instance.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
    }

    protected int getWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Besides returning the screen width in pixels, this call sets the window's gravity to
        // bottom.
        getWindow().setGravity(Gravity.BOTTOM);
        return dm.widthPixels;
    }


    @Override
    public void onBackPressed() {
        // Back presses go through ShakeActivity's scrollToFinishActivity instead of the default
        // finish.
        this.scrollToFinishActivity();
    }

    /**
     * 退出应用
     */
    protected void onExit() {
        // 清除用户信息
        UserInforUtils.clearData();
        // 退出所有页面
        ActivityContainers.getInstance().finishAllActivity();
    }
}
