/*
 * Splash screen that sets the app language and checks a fixed set of runtime permissions. After
 * three seconds, or a tap on skip, it moves to the home screen or to login. setupViews shows the
 * version and calls checkPermission. Granted permissions lead to doNext; a denial leads either to
 * a settings dialog or to finish, and returning from settings checks again. While registered with
 * the login observer, it reacts to an invalid-token event by launching the relogin action, and to
 * a pay event by starting a request through WxPayModule.
 */
package com.selrolor;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.selrolor.observe.base_observe.ConstObserver;
import com.selrolor.observe.base_observe.IObserver;
import com.selrolor.observe.login_observe.LoginObserverService;
import com.selrolor.resp.StorePayRes;
import com.selrolor.resp.bean.PayInfoBean;
import com.selrolor.type.TypeId;
import com.selrolor.ui.activity.login_flow.LoginActivity;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.ui.module.WxPayModule;
import com.selrolor.utils.CommonUtils;
import com.selrolor.utils.UserInforUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;
import java.util.Locale;

public class MainActivity extends BaseActivity implements IObserver {
    private WxPayModule wxPayModule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the splash layout is inflated with the updated locale.
        initLocaleLanguage();
        setContentView(R.layout.activity_splash);

        // set full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Registered until onDestroy. onChange handles status codes 2500 and 2800.
        LoginObserverService.getInstance().registerObserver(this);

    }

    @Override
    protected void setupViews() {
        setNoTitle();
        String versionName = CommonUtils.getAppVersionName(this);
        // Example: a versionName of "2.3.1" is shown as "V2.3.1".
        versionTv.setText("V" + versionName);
        tvSkip = findViewById(R.id.tvSkip);
        // This runnable is the one doNext posts and that the skip tap and onDestroy remove, so it
        // must exist before checkPermission can reach doNext.
        runnable = new Runnable() {
            @Override
            public void run() {
                goHome();
            }
        };

        checkPermission();
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {

    }

    @Bind(R.id.version_tv)
    TextView versionTv;
    private Runnable runnable;
    /**
     * The request codes tell the two flows apart: 1001 is matched in the listener's onSucceed, and
     * 3001 returns through onActivityResult from the settings screen.
     */
    private final static int REQUEST_CODE_PERMISSION = 1001;
    private final static int REQUEST_CODE_SETTING = 3001;
    TextView tvSkip;
    private boolean flag = false;
    /**
     * Receives the outcome that onRequestPermissionsResult routes here. On success the splash
     * continues. On failure, if any denied permission is marked as always denied, a dialog offers
     * the app settings and its cancel button finishes; otherwise the splash finishes at once.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            if (requestCode == REQUEST_CODE_PERMISSION) {
                doNext();
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if (AndPermission.hasAlwaysDeniedPermission(MainActivity.this, deniedPermissions)) {
                AndPermission.defaultSettingDialog(MainActivity.this, REQUEST_CODE_SETTING)
                        .setNegativeButton(R.string.cannel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //退出
                                finish();
                            }
                        })
                        .show();

            } else {
                finish();
            }
        }
    };

    /**
     * 切换语言
     */
    private void initLocaleLanguage() {
        // 获取当前系统语言
        String language = Locale.getDefault().getLanguage();
        // 从数组中拿出所有支持语言
        String[] languages = getResources().getStringArray(R.array.languages);
        // The fallback here is "zh". The first entry of R.array.languages that is a substring of
        // the system language wins: system "ar" with entries {"en","ar"} gives "ar".
        String defualtLang = "zh";
        for (int i = 0; i < languages.length; i++) {
            if (language.contains(languages[i])) {
                defualtLang = languages[i];
                break;
            }
        }
        //切换语言  两步骤
        // 1.更新配置
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = new Locale(defualtLang, "");
        //裸存本地
        UserInforUtils.setDefualtLanguage(defualtLang);
        // 2.更新应用资源配置(覆盖)
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

    }

    /**
     * Starts the 3000 ms countdown to goHome on tvSkip; a tap cancels it and goes home at once.
     * Removing both the callback and the click listener means neither the delayed run nor a second
     * tap can start the next screen again.
     */
    public void doNext() {
        tvSkip.postDelayed(runnable, 3000);
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvSkip.removeCallbacks(runnable);
                tvSkip.setOnClickListener(null);
                goHome();
            }
        });
    }


    /**
     * The next screen depends on UserInforUtils.isShouldLogin: false opens HomeMainActivity, true
     * opens LoginActivity.
     */
    private synchronized void goHome() {

        //如果存在跳登录
        if (!UserInforUtils.isShouldLogin()) {
            jumpMain();
        } else {
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
        }
        // The splash is done once the next screen starts, so back does not return to it.
        finish();
    }

    private void jumpMain() {
        startActivity(new Intent(MainActivity.this, HomeMainActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        flag = true;
        // Removing the pending runnable stops a delayed goHome from starting a screen after the
        // splash is destroyed.
        tvSkip.removeCallbacks(runnable);
        LoginObserverService.getInstance().unRegisterObserver(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the return from the settings screen is handled: permissions are checked again,
        // which either continues the splash or asks once more.
        switch (requestCode) {
            case REQUEST_CODE_SETTING:
                checkPermission();
                break;
        }
    }

    @Override
    public void onChange(Object o, int actionCode, int statusCode) {
        // An invalid token starts whatever activity handles the "com.relogin" action, with "{}"
        // under the TypeId.DATA key and FLAG_ACTIVITY_NEW_TASK set on the Intent.
        if (statusCode == ConstObserver.LOGIN_INVIAD_TOKEN) {
            Intent intent = new Intent();
            intent.setAction("com.relogin");
            Bundle bd = new Bundle();
            bd.putString(TypeId.DATA.getContent(), "{}");
            intent.putExtras(bd);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (statusCode == ConstObserver.WX_PAY) {

            // For WX_PAY, o must be the JSON text of a StorePayRes. The module is created on the
            // first pay event and reused after that.
            if (wxPayModule == null)
                wxPayModule = new WxPayModule();
            Gson gson = new Gson();
            StorePayRes storePayRes = gson.fromJson((String) o, StorePayRes.class);
            PayInfoBean payInfoBean = storePayRes.getResult().getPayInfo();
            // Both callbacks are empty, so this class does not act on the pay outcome.
            wxPayModule.sendRequest(this,
                    payInfoBean, new WxPayModule.IOnPayListener() {
                        @Override
                        public void IOnSuccess() {

                        }

                        @Override
                        public void IOnFailed() {

                        }
                    }
            );


        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the system result to AndPermission, which calls the listener's onSucceed or
        // onFailed.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, listener);
    }


    /**
     * The granted check and the request cover the same permissions: phone state, receiving and
     * reading SMS, contacts, external storage read and write, and camera. If all are held, the
     * splash continues at once. Otherwise AndPermission sends the request, and when a rationale is
     * due it shows a dialog whose cancel button finishes the activity.
     */
    public void checkPermission() {
        if (AndPermission.hasPermission(
                this
                , Manifest.permission.READ_PHONE_STATE
                , Manifest.permission.RECEIVE_SMS
                , Manifest.permission.READ_SMS
                , Manifest.permission.READ_CONTACTS
                , Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.CAMERA
                , Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_PHONE_STATE
        )
                ) {
            doNext();

        } else {
            AndPermission.with(this)
                    .requestCode(REQUEST_CODE_PERMISSION)   // 请求码。
                    .permission(
                            Manifest.permission.READ_PHONE_STATE
                            , Manifest.permission.RECEIVE_SMS
                            , Manifest.permission.READ_SMS
                            , Manifest.permission.READ_CONTACTS
                            , Manifest.permission.READ_EXTERNAL_STORAGE
                            , Manifest.permission.WRITE_EXTERNAL_STORAGE
                            , Manifest.permission.CAMERA)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                            AndPermission.rationaleDialog(MainActivity.this, rationale)
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            //退出
                                            finish();
                                        }
                                    }).show();
                        }
                    })
                    .send();
        }
    }
}
