/*
 * Application entry point that sets up shared services once per process. MultiDex is installed in
 * attachBaseContext. onCreate then stores a static instance and context and sets up the toast,
 * utility, preference, display and logger helpers. It also initialises the database and download
 * manager, the Facebook SDK, the bundled app settings and the media player. Static getters give
 * other code the instance, the context and a cached DisplayMetrics.
 */
package com.selrolor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.util.DisplayMetrics;

import cn.addapp.pickers.util.ConvertUtils;

import com.alivc.player.AliVcMediaPlayer;
import com.facebook.FacebookSdk;
import com.orhanobut.logger.Logger;
import com.selrolor.db.master.DBHelper;
import com.selrolor.http_download.async_down.DownloadManager;
import com.selrolor.preference_config.PreferenceUtil;
import com.selrolor.utils.CommonToast;
import com.selrolor.utils.CommonUtils;
import com.selrolor.utils.DisplayUtils;
import com.selrolor.utils.UserInforUtils;

public class MainApplication extends Application {

    private static MainApplication instance;

    private static DisplayMetrics dm = new DisplayMetrics();

    //全局context
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // instance and appContext are set before any init call, so code run during initialization
        // can already use getInstance and getmGloableContext; before onCreate both are null.
        instance = this;
        appContext = getApplicationContext();

        initLocalData();
        initLivePlayer();

    }

    private void initLivePlayer() {
        AliVcMediaPlayer.init(getApplicationContext());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can load.
        MultiDex.install(this);
    }

    private void initLocalData() {
        CommonToast.init(this);
        CommonUtils.init(this);
        PreferenceUtil.init(this);
        DisplayUtils.init(this);
        Logger.init("LOGER");
        // Example: release "13" with model "X1" stores "android(13;X1)" under android_info.
        String info = "android(" + Build.VERSION.RELEASE + ";" + Build.MODEL + ")";
        PreferenceUtil.commitString("android_info", info);

        //初始化数据库
        initDataBase();

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        // The app id is set before sdkInitialize, and SDK debug output is switched on only in
        // debug builds.
        FacebookSdk.setApplicationId(getString(R.string.facebook_app_id));
        FacebookSdk.sdkInitialize(getApplicationContext());
        if (BuildConfig.DEBUG) {
            FacebookSdk.setIsDebugEnabled(true);
        }

        //初始化读取assets目录下appsetting.json文件
        try {
            //获取到的本地数据结构
            String localSetting = ConvertUtils.toString(getAssets().open("appsetting.json"));
            // A missing or unreadable appsetting.json is caught and printed, and no local setting
            // is saved.
            UserInforUtils.saveLocalSetting(localSetting);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void initDataBase() {
        DBHelper.init(this);
        // 初始化下载线程
        DownloadManager.getInstance().init(this, 3);
    }


    public String getAppPackageName() {
        return getPackageName();
    }

    public static MainApplication getInstance() {
        return instance;
    }

    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        // dm is filled from the activity's display only while widthPixels is 0, so the first
        // activity passed in fixes the cached values. With a null activity before that, zeroed
        // metrics are returned. Every caller gets the same shared instance.
        if ((dm == null || dm.widthPixels == 0) && activity != null) {
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        return dm;
    }

    public static Context getmGloableContext() {
        return appContext;
    }
}
