/*
 * Keeps the login result, media settings, default language and local app settings as strings in
 * the store reached through CommonUtils.addSysMap and getSysMap. Gson converts the beans to and
 * from JSON. The login result under EXTRA_LOGIN_RESULT is the shared state:
 * storeChangedUserInformation writes it and clearData blanks it. Every getter re-reads and
 * re-parses it on each call instead of caching it. Only the app setting bean is held in memory, in
 * a static field that saveLocalSetting invalidates.
 */
package com.selrolor.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.selrolor.bean.media.SessionBean;
import com.selrolor.bean.net.UserSessionBean;
import com.selrolor.bean.ui.AppSettingBean;
import com.selrolor.resp.LoginResp;
import com.selrolor.resp.ShareSettingResp;
import com.selrolor.resp.bean.ImServersBean;

public class UserInforUtils {
    private static AppSettingBean appSettingBean;
    /** 清除数据 */
    public static void clearData() {
        // Writing an empty string is enough, because every reader here treats an empty value as no
        // login.
        CommonUtils.addSysMap(Constants.EXTRA_LOGIN_RESULT, "");
    }

    /** 存储当前的用户 资料信息 */
    public static void storeChangedUserInformation(
            LoginResp.ResultBean loginResult) {
        // A null result is ignored, so this cannot clear the login; clearData does that.
        if (loginResult != null) {
            Gson gson = new Gson();
            String loginResp = gson.toJson(loginResult);
            CommonUtils.addSysMap(Constants.EXTRA_LOGIN_RESULT,
                    loginResp);
        }
    }

    /** 判断是否需要登录，true:登录,flase:不需要登录 */
    public static boolean isShouldLogin() {
        // Defaults to requiring login, so nothing stored, no session or an empty expiry all return
        // true.
        boolean isLogin = true;
        String stringRespone = CommonUtils
                .getSysMap(Constants.EXTRA_LOGIN_RESULT);

        if (!TextUtils.isEmpty(stringRespone)) {
            Gson gson = new Gson();
            LoginResp.ResultBean loginRes = gson.fromJson(stringRespone,
                    LoginResp.ResultBean.class);
            String expireLong="";
            if(loginRes.getSession()!=null){
                 expireLong = loginRes.getSession().getExpire();
            }
            if(!TextUtils.isEmpty(expireLong)){//如果不为空，就进行比较
                // The expiry text must match the pattern with milliseconds and a literal Z. The
                // answer is whatever DateUtil.compareDateLong gives for the current time against
                // that instant.
                Long millisecondByDateTime = DateUtil
                        .getMillisecondByDateTime(expireLong,
                                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                isLogin = DateUtil.compareDateLong(System.currentTimeMillis(),
                        millisecondByDateTime);
            }
        }
        return isLogin;
    }

    public static void initPermissions(LoginResp.ResultBean loginResult) {
        // Only stores the login result; no permission data is derived here.
        storeChangedUserInformation(loginResult);
    }

    /**
     * Gets login resp str.
     *
     * @return the login resp str
     */
    public static String getLoginRespStr() {
        String stringRespone = CommonUtils
                .getSysMap(Constants.EXTRA_LOGIN_RESULT);

        return stringRespone;

    }
    /** 返回当前的用户信息 */
    public static LoginResp.ResultBean getCurrentLoginResult() {
        String stringRespone = CommonUtils
                .getSysMap(Constants.EXTRA_LOGIN_RESULT);
        LoginResp.ResultBean bean = null;
        if (!TextUtils.isEmpty(stringRespone)) {
            Gson gson = new Gson();
            bean = gson.fromJson(stringRespone, LoginResp.ResultBean.class);
        } else {
            // With nothing stored, a new empty bean is returned instead of null, so chained
            // getters see its unset fields.
            bean = new LoginResp.ResultBean();
        }
        return bean;
    }

    public static String getIMServer() {
        // Each getCurrentLoginResult call re-reads and re-parses the stored JSON, up to five times
        // here. It returns the host of the first IM server, or "" when the list is missing, empty
        // or starts with null.
        return getCurrentLoginResult() != null && getCurrentLoginResult().getImServers() != null && getCurrentLoginResult().getImServers().size() > 0 && getCurrentLoginResult().getImServers().get(0) != null ? ((ImServersBean) getCurrentLoginResult().getImServers().get(0)).getHost() : "";
    }

    public static UserSessionBean getUserInfo() {
        // The null check guards only a parse that yields null; with nothing stored, the empty
        // bean's user is returned.
        return getCurrentLoginResult() == null ? null : getCurrentLoginResult().getUser();
    }

    public static SessionBean getSession() {
        return getCurrentLoginResult().getSession();
    }

    public static UserSessionBean getUserSession() {
        return getCurrentLoginResult().getUser();
    }

    //sessionId
    public static String getSessionId() {
        String stringRespone = CommonUtils
                .getSysMap(Constants.EXTRA_LOGIN_RESULT);
        // The raw string is checked first so an empty store returns "" without parsing. After
        // that, getSession is called twice, and each call parses again.
        if (TextUtils.isEmpty(stringRespone)) {
            return "";
        } else {
            if (getSession() == null) {
                return "";
            }
            return getSession().getId();
        }
    }

    //mediaId
    public static String getMediaId() {
        String stringRespone = CommonUtils
                .getSysMap(Constants.EXTRA_LOGIN_RESULT);
        if (TextUtils.isEmpty(stringRespone)) {
            return "";
        } else {
            if (getSession() == null) {
                return "";
            }
            // Appending "" turns the media id into its string form.
            return getSession().getMediaId() + "";
        }
    }


    public static String getUserSessionId() {
        String stringRespone = CommonUtils
                .getSysMap(Constants.EXTRA_LOGIN_RESULT);
        if (TextUtils.isEmpty(stringRespone)) {
            return "";
        } else {
            if (getUserSession() == null) {
                return "";
            }
            // As in getMediaId, appending "" turns the user id into its string form.
            return getUserSession().getId() + "";
        }
    }

    public static void hasFirstIned() {
        CommonUtils.addSysMap(Constants.FIRST_OPEN,"firstIn");
    }

    public static void setQAInvidTime(String time){
        CommonUtils.addSysMap(Constants.QA_INVIAD_TIME,time);
    }

    public static String getQAInvidTime(){
        return CommonUtils.getSysMap(Constants.QA_INVIAD_TIME);
    }

    public static void setSession(SessionBean session) {
        // This is a read-modify-write of the whole login result. When nothing was stored, a new
        // empty bean holding only this session is written back.
        LoginResp.ResultBean resultBean = getCurrentLoginResult();
        resultBean.setSession(session);
        storeChangedUserInformation(resultBean);
    }

    /**
     * 获取媒体信息
     * @return 媒体信息
     */
    public static ShareSettingResp.ResultBean getMediaDataInfo(){
        String mediaStr = CommonUtils.getSysMap(Constants.EXTRA_MEDIA_INFO);
        ShareSettingResp.ResultBean bean;
        // Mirrors getCurrentLoginResult: an empty store yields a new empty bean rather than null.
        if(TextUtils.isEmpty(mediaStr)){
            bean= new ShareSettingResp.ResultBean();
        }else {
            Gson gson = new Gson();
            bean = gson.fromJson(mediaStr,ShareSettingResp.ResultBean.class);
        }
        return bean;
    }

    /**
     * 存储媒体信息
     * @param bean 媒体信息
     */
    public static void storeChangedMediaInfo(ShareSettingResp.ResultBean bean){
        // A null bean is ignored and the stored media info stays unchanged.
        if(bean!=null){
            Gson gson = new Gson();
            CommonUtils.addSysMap(Constants.EXTRA_MEDIA_INFO, gson.toJson(bean));
        }
    }

    /**
     * 存储系统默认语言
     * @param defualtLanguage 默认语言
     */
    public static void setDefualtLanguage(String defualtLanguage){
        CommonUtils.addSysMap(Constants.EXTRA_DEFUALT_LANGUAGE, defualtLanguage);
    }

    /**
     * 获取系统默认语言
     * @return 默认语言
     */
    public static String getDefualtLanguage(){
       return CommonUtils.getSysMap(Constants.EXTRA_DEFUALT_LANGUAGE);
    }

    public static void saveLocalSetting(String jsonString) {
        CommonUtils.addSysMap(Constants.EXTRA_DEFUALT_LOCALSETTING, jsonString);
        appSettingBean = null;
    }

    public static String getAppSettingStr() {
        return CommonUtils.getSysMap(Constants.EXTRA_DEFUALT_LOCALSETTING);
    }

    public static AppSettingBean getAppSettingBean() {
        // The parsed value is cached in a static field, which saveLocalSetting clears so the
        // next call re-parses. A null parse result is not cached, so parsing is tried again on the next
        // call.
        if(appSettingBean==null){
            String appSettingStr = getAppSettingStr();
            Gson gson = new Gson();
            appSettingBean = gson.fromJson(appSettingStr,AppSettingBean.class);
        }
        return appSettingBean;
    }

}
