/*
 * Turns short string keys and int type codes into app resources: error messages, default images,
 * tab fragments, display names, type codes, Activity classes and icon ids, plus Glide options and
 * a currency symbol. Each table is a static HashMap that its private init method fills on the
 * first lookup that finds it empty, and every getter then reads it with get, so an unknown key
 * yields null. The tables last for the process; only the tab table is ever emptied, by clearTabFg,
 * after which getTabFg refills it. Codes from getTypeName match the ints used by getDefualtImg and
 * the strings given to CourseFragment.newInstance.
 */
package com.selrolor.utils;

import android.content.Context;

import com.bumptech.glide.request.RequestOptions;
import com.selrolor.MainApplication;
import com.selrolor.R;
import com.selrolor.WebViewActivity;
import com.selrolor.http_download.down_load.DownLoadActivity;
import com.selrolor.ui.activity.activities.ActivityDetailActivity;
import com.selrolor.ui.activity.collection.MyCollectionActivity;
import com.selrolor.ui.activity.couse_detail.BundleDetailActivity;
import com.selrolor.ui.activity.me_center.DonateCenterActivity;
import com.selrolor.ui.activity.me_center.MeAQListActivity;
import com.selrolor.ui.activity.me_center.MemUpdateActivity;
import com.selrolor.ui.activity.me_center.MyActivityActivity;
import com.selrolor.ui.activity.me_center.MyCoursesActivity;
import com.selrolor.ui.activity.me_center.MyProfitsActivity;
import com.selrolor.ui.activity.me_center.SettingActivity;
import com.selrolor.ui.activity.me_center.order.MyOrderActivity;
import com.selrolor.ui.activity.msg.MsgTypeListActivity;
import com.selrolor.ui.activity.trainer_hall.TeacherStateActivity;
import com.selrolor.ui.activity.visits.MyVisitsActivity;
import com.selrolor.ui.base.BaseFragment;
import com.selrolor.ui.fragment.activity.ActivitiesTypeFragment;
import com.selrolor.ui.fragment.course.CourseFragment;
import com.selrolor.ui.fragment.course.CourseTypeTabFragment;
import com.selrolor.ui.fragment.course.LiveTabFragment;
import com.selrolor.ui.fragment.course.MyCourseTabFragment;
import com.selrolor.ui.fragment.linkWebFragment;
import com.selrolor.ui.fragment.me_center.PersonalFragment;
import com.selrolor.ui.fragment.msg.MsgListFragment;
import com.selrolor.ui.fragment.tabbar.HomeFrag;
import com.selrolor.ui.fragment.tabbar.QAListFragment;
import com.selrolor.ui.fragment.trainer_hall.TrainerCategoryFg;

import java.util.Currency;
import java.util.HashMap;
import java.util.Map;

public class ConvertType {

    /**
     * The size()==0 test in each getter is the only loaded flag: a table is filled once by its
     * init method and refilled only if it is emptied again.
     */
    private static final Map<String, String> keyValueMap = new HashMap<String, String>();
    private static final Map<String, Integer> perSamllIconMap = new HashMap<String, Integer>();
    private static final Map<String, Integer> perBigIconMap = new HashMap<String, Integer>();
    private static final HashMap<String, Class<?>> keyClassMap = new HashMap<String, Class<?>>();
    private static final HashMap<String, String> keyNameMap = new HashMap<String, String>();
    private static final HashMap<String, BaseFragment> tabbarMap = new HashMap<>();
    private static final Map<Integer, Integer> defulatBkMap = new HashMap<Integer, Integer>();
    private static final Map<String, String> netErrorMap = new HashMap<String, String>();

    /**
     * Keys are HTTP status codes as text, a host name and the word time. Strings are resolved when
     * the table is first filled, so they stay in that language for the rest of the process. An
     * unmatched key returns null.
     */
    public static String getNetError(String key){
        if(netErrorMap.size() == 0)
            initNetErrorMap();
        return netErrorMap.get(key);
    }

    private static void initNetErrorMap(){
        // MainApplication.appContext must already be set, or the first lookup fails here.
        netErrorMap.put("504", MainApplication.appContext.getString(R.string.network_failed));
        netErrorMap.put("502", MainApplication.appContext.getString(R.string.server_error));
        // 404 shares the 502 message; only 503 and 504 get their own status texts.
        netErrorMap.put("404", MainApplication.appContext.getString(R.string.server_error));
        netErrorMap.put("503", MainApplication.appContext.getString(R.string.server_upgrade));
        netErrorMap.put("api.wakkaa.com", MainApplication.appContext.getString(R.string.net_work_error_msg));
        netErrorMap.put("time", MainApplication.appContext.getString(R.string.request_time_out));
    }

    /**
     * Type codes follow getTypeName's values: videolive maps to "5" there, and 5 here gives the
     * live background that 4 also uses. Codes outside 1 to 6 and 21, such as 22, return null,
     * which throws if unboxed to int.
     */
    public static Integer getDefualtImg(int type){
        if(defulatBkMap.size() == 0)
            initDefaultBkMap();
        return defulatBkMap.get(type);
    }

    private static void initDefaultBkMap(){
        defulatBkMap.put(1,R.mipmap.defualt_course_audio);
        defulatBkMap.put(2,R.mipmap.defualt_course_video);
        defulatBkMap.put(3,R.mipmap.default_course_article);
        defulatBkMap.put(4,R.mipmap.defualt_alive_bk);
        defulatBkMap.put(5,R.mipmap.defualt_alive_bk);
        defulatBkMap.put(6,R.mipmap.defualt_live_conver);
        defulatBkMap.put(21,R.mipmap.defualt_bundle_bk);
    }

    /**
     * Each key's Fragment is built once and the same instance is returned on every later call until
     * clearTabFg, so it can only be attached in one place at a time.
     */
    public static BaseFragment getTabFg(String key){
        // This is also true right after clearTabFg, so the next call rebuilds every tab fragment,
        // not just the requested one.
        if(tabbarMap.size() == 0)
            initTabMap();
        return tabbarMap.get(key);
    }

    /** Drops the cached tab fragments, so a new home screen builds its own. */
    public static void clearTabFg(){
        tabbarMap.clear();
    }

    private static void initTabMap(){
        tabbarMap.put("home", new HomeFrag());
        tabbarMap.put("trainer", new TrainerCategoryFg());
        tabbarMap.put("courselist", new CourseTypeTabFragment());
        // Course list tabs pass the same code strings that getTypeName returns for their keys;
        // articlelist gets "3", for example.
        tabbarMap.put("articlelist", CourseFragment.newInstance("3"));
        tabbarMap.put("message", new MsgListFragment());
        tabbarMap.put("livelist", new LiveTabFragment());
        tabbarMap.put("bundlelist",  CourseFragment.newInstance("21"));
        tabbarMap.put("mycourse", new MyCourseTabFragment());
        tabbarMap.put("activitylist", new ActivitiesTypeFragment());
        tabbarMap.put("personal", new PersonalFragment());
        // quotes and link each get their own web fragment instance, and communitylist gets a
        // HomeFrag separate from the one for home.
        tabbarMap.put("quotes", linkWebFragment.newInstance(""));//行情
        tabbarMap.put("audiolist", CourseFragment.newInstance("1"));
        tabbarMap.put("link", linkWebFragment.newInstance(""));
        tabbarMap.put("videolist", CourseFragment.newInstance("2"));
        tabbarMap.put("questionlist", new QAListFragment());
        tabbarMap.put("communitylist", new HomeFrag());
    }

    /**
     * The context is used only while the table is empty; later calls ignore it and return names
     * resolved against the first context given.
     */
    public static String getKeyName(String key, Context context){
        if(keyNameMap.size() == 0)
            initKeyNameMap(context);
        return keyNameMap.get(key);
    }

    private static void initKeyNameMap(Context context){
        keyNameMap.put("bundle", context.getString(R.string.bundle_title));
        keyNameMap.put("trainer", context.getString(R.string.specials));
        keyNameMap.put("course", context.getString(R.string.course));
        // The empty key maps to the all label.
        keyNameMap.put("", context.getString(R.string.all));
    }

    /**
     * Returns the type code as a string, or null for an unknown key.
     */
    public static String getTypeName(String key){
        if(keyValueMap.size() == 0)
            initKeyValueMap();
        return keyValueMap.get(key);
    }

    /**
     * Returns the Activity class for a key, or null when none is mapped, so a caller must check
     * the result before building an Intent. The icon keys idcard, promotion_offline, cart, quota
     * and wallet have icons but no class here.
     */
    public static Class<?> jumpKeyActivity(String key){
        if(keyClassMap.size() == 0)
            initKeyClassMap();
        return keyClassMap.get(key);
    }

    private static void initKeyClassMap(){
        keyClassMap.put("present", DonateCenterActivity.class);
        keyClassMap.put("question", MeAQListActivity.class);
        keyClassMap.put("download", DownLoadActivity.class);
        keyClassMap.put("message", MsgTypeListActivity.class);
        keyClassMap.put("collection", MyCollectionActivity.class);
        keyClassMap.put("member", MemUpdateActivity.class);
        keyClassMap.put("trade", MyOrderActivity.class);
        keyClassMap.put("appsetting", SettingActivity.class);
        keyClassMap.put("visit", MyVisitsActivity.class);
        keyClassMap.put("course", MyCoursesActivity.class);
        keyClassMap.put("activity", MyActivityActivity.class);
        keyClassMap.put("finance", MyProfitsActivity.class);
        keyClassMap.put("promotion", WebViewActivity.class);
        keyClassMap.put("bundle", BundleDetailActivity.class);
        keyClassMap.put("trainer", TeacherStateActivity.class);
        keyClassMap.put("activityDetail",ActivityDetailActivity.class);

    }

    /**
     * The small and big icon tables hold the same 18 keys, so a key found in one is also found in
     * the other; unknown keys give null.
     */
    public static Integer getSmallKeyIcon(String key){
        if(perSamllIconMap.size() == 0)
            initMeCenterMap();
        return perSamllIconMap.get(key);
    }

    public static Integer getBigKeyIcon(String key){
        if(perBigIconMap.size() == 0)
            initPerBigIconMap();
        return perBigIconMap.get(key);
    }

    private static void initPerBigIconMap(){
        perBigIconMap.put("idcard",R.mipmap.icon_idcard);
        perBigIconMap.put("promotion_offline",R.mipmap.mine_agent_big);
        perBigIconMap.put("member",R.mipmap.mine_vip_big);
        perBigIconMap.put("promotion",R.mipmap.mine_promotion_big);
        perBigIconMap.put("course",R.mipmap.mine_course_big);
        perBigIconMap.put("finance",R.mipmap.mine_finance_big);
        perBigIconMap.put("trade",R.mipmap.mine_order_big);
        perBigIconMap.put("cart",R.mipmap.mine_shop_car_big);
        perBigIconMap.put("activity",R.mipmap.mine_activity_big);
        perBigIconMap.put("present",R.mipmap.mine_present_big);
        perBigIconMap.put("quota",R.mipmap.mine_places_big);
        perBigIconMap.put("question",R.mipmap.mine_question_big);
        perBigIconMap.put("download",R.mipmap.mine_download_big);
        perBigIconMap.put("collection",R.mipmap.mine_collection_big);
        perBigIconMap.put("appsetting",R.mipmap.mine_setting_big);
        perBigIconMap.put("visit",R.mipmap.mine_foot_big);
        perBigIconMap.put("message",R.mipmap.mine_message_big);
        // wallet reuses the message icon in both sizes.
        perBigIconMap.put("wallet",R.mipmap.mine_message_big);
    }

    private static void initMeCenterMap(){
        perSamllIconMap.put("idcard",R.mipmap.icon_idcard);
        perSamllIconMap.put("promotion_offline",R.mipmap.mine_agent);
        perSamllIconMap.put("member",R.mipmap.mine_vip);
        perSamllIconMap.put("promotion",R.mipmap.mine_promotion);
        perSamllIconMap.put("course",R.mipmap.mine_course);
        perSamllIconMap.put("finance",R.mipmap.mine_finance);
        perSamllIconMap.put("trade",R.mipmap.mine_order);
        perSamllIconMap.put("cart",R.mipmap.mine_shop_car);
        perSamllIconMap.put("activity",R.mipmap.mine_activity);
        perSamllIconMap.put("present",R.mipmap.mine_present);
        perSamllIconMap.put("quota",R.mipmap.mine_places);
        perSamllIconMap.put("question",R.mipmap.mine_question);
        perSamllIconMap.put("download",R.mipmap.mine_download);
        perSamllIconMap.put("collection",R.mipmap.mine_collection);
        perSamllIconMap.put("appsetting",R.mipmap.mine_setting);
        perSamllIconMap.put("visit",R.mipmap.mine_foot);
        perSamllIconMap.put("message",R.mipmap.mine_message);
        perSamllIconMap.put("wallet", R.mipmap.mine_message);
    }

    /**
     * Singular and list keys share a code: audio and audiolist both give "1". Codes are strings,
     * so a caller that needs an int must parse them.
     */
    private static void initKeyValueMap(){
        keyValueMap.put("audio", "1");
        keyValueMap.put("video", "2");
        keyValueMap.put("article", "3");
        keyValueMap.put("audiolive", "4");//音频直播
        keyValueMap.put("videolive", "5");//视频直播
        keyValueMap.put("live", "6");
        keyValueMap.put("audiolist", "1");
        keyValueMap.put("videolist", "2");
        keyValueMap.put("articlelist", "3");
        keyValueMap.put("livelist", "6");
        keyValueMap.put("bundle", "21");
        keyValueMap.put("bundlelist", "21");
        keyValueMap.put("community", "22");
    }

    /**
     * Builds a new RequestOptions on each call, so options one caller adds don't reach another
     * caller; it centre-crops and passes 5 to GlideRoundTransform.
     */
    public static RequestOptions getDefualtOvOps(Context context){
        return new RequestOptions()
                .centerCrop()
                .transform(new GlideRoundTransform(context, 5));
    }

    /**
     * Looks up the java.util.Currency for the stored code and returns its symbol in the default
     * locale; USD may show as $. A code that isn't a valid ISO 4217 code throws
     * IllegalArgumentException, and a null code throws NullPointerException.
     */
    public static String getCurrencySimple() {
        return Currency.getInstance(getCurrency()).getSymbol();
    }

    /**
     * Returns whatever currency code the media data info from UserInforUtils holds.
     */
    public static String getCurrency() {
        return UserInforUtils.getMediaDataInfo().getCurrency();
    }
}
