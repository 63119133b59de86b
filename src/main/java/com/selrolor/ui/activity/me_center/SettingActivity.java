/*
 * Settings screen that shows the app version name and handles the logout and about-us clicks.
 * Logout asks for confirmation in a dialog. Only a confirm clears the stored user data, stops
 * playback, hides the music view, opens the login screen and finishes this activity.
 */
package com.selrolor.ui.activity.me_center;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.selrolor.R;
import com.selrolor.audio_play_helper.service.PlayService;
import com.selrolor.ui.activity.login_flow.LoginActivity;
import com.selrolor.ui.activity.login_flow.UserProtocolActivity;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.utils.CommonUtils;
import com.selrolor.utils.UserInforUtils;
import com.selrolor.widget.dialog.CommomDialog;

public class SettingActivity extends BaseActivity {

    @Bind(R.id.current_version_tv)
    TextView currentVerTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_setting);
    }

    @Override
    protected void setupViews() {
        setHasFailedFragment(false);
        setTitle(getString(R.string.setting_title));
        currentVerTv.setText(CommonUtils.getAppVersionName(this));
    }

    /**
     * Nothing to reload, because this screen sends no network requests.
     */
    @Override
    protected void onNetRefresh(boolean isBtnClick) {

    }

    public void logoutClick(View view) {
        new CommomDialog(SettingActivity.this, R.style.dialog,
                getString(R.string.is_comfirm_logout), new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // A false confirm does nothing here. Playback is stopped before leaving, and the
                // activity finishes after launching login, so it is removed from the back stack.
                if (confirm) {
                    //清空用户登录数据
                    UserInforUtils.clearData();
                    //停掉播放的音乐
                    PlayService.getPlayService().stop(true);
                    showMusicView(false);
                    startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                    finish();
                    dialog.dismiss();
                }
            }
        }).setTitle(getString(R.string.dialog_remind_title)).show();
    }

    public void aboutUsClick(View view) {
        // About us opens the user protocol screen.
        startActivity(new Intent(this, UserProtocolActivity.class));
    }
}
