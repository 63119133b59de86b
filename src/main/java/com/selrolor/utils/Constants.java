/*
 * App-wide constant keys and codes kept in one place: strings for broadcasts, extras, stored
 * settings and upload name spaces, plus integer request codes and network types. Nothing here has
 * behaviour. The values matter only when matched, so changing a string breaks any lookup that
 * stored or sent the old one.
 */
package com.selrolor.utils;

public class Constants {
/**
 * Broadcast action strings share one package-style prefix so they stay distinct from other apps'
 * actions; a sender and a receiver match only when both use the same constant.
 */
public static final String BROADCAST_MSG_UPDATE = "com.cyjx.herowang.BROADCAST_MSG_UPDATE";
public static final String BROADCAST_MSG_APP_NEW_VERSION = "com.cyjx.herowang.BROADCAST_MSG_APP_NEW_VERSION";
public static final String BROADCAST_MSG_UPGRADE_PROGRESS = "com.cyjx.herowang.BROADCAST_MSG_UPGRADE_PROGRESS";
public static final String BROADCAST_MSG_FORCE_QUIT = "com.cyjx.herowang.BROADCAST_MSG_FORCE_QUIT";
public static final String BROADCAST_MSG_CMD = "com.cyjx.herowang.BROADCAST_MSG_CMD";
public static final String BROADCAST_MSG_LOGOUT = "com.cyjx.herowang.BROADCAST_MSG_LOGOUT";
/**
 * Fixed timestamp string in year-month-day hour:minute:second form; any parser reading it must use
 * that pattern.
 */
public static final String BASE_TIMELINE = "2010-01-01 00:00:00";
public static final String BROADCAST_NEW_GROUP = "com.cyjx.herowang.BROADCAST_NEW_GROUP";

/**
 * Three distinct network state ints, 0 for none, 1 for mobile and 2 for wifi; any comparison
 * against them depends on these exact values.
 */
public final static int NETWORK_NONE = 0;
public final static int NETWORK_MOBILE = 1;
public final static int NETWORK_WIFI = 2;

public static final String BROADCAST_IMG_DOWNLOAD = "com.cyjx.herowang.BROADCAST_IMG_DOWNLOAD";

public static final String BROADCAST_USER_UPDATE = "com.cyjx.herowang.BROADCAST_USER_UPDATE";

/**
 * The success marker is ordinary text and the failure marker only looks numeric; both are plain
 * strings and compare as text.
 */
public static final String LOGINWXSUCCESS = "wx_login_success_herowang";
public static final String LOGINWXFAILED = "-100001";

/**
 * Storage name space keys; the two live-details video keys hold the same string, so either one
 * selects the same name space.
 */
public static final String NAME_SPACE_HEADLINE_RESOURCE = "headline-resource";
public static final String NAME_SPACE_LIVE_IMG = "live-img";
public static final String NAME_SPACE_QUESTION_RESOURCE = "question-resource";
public static final String NAME_SPACE_ARTICLE_IMGS = "article-imgs";
public static final String NAME_SPACE_ARTICLE_AUDIO = "article-audio";
public static final String NAME_SPACE_ARTICLE_VIDEO = "article-video";
public static final String NAME_SPACE_TRAINER_DETAILS_VIDEO = "live-details-video";
public static final String NAME_SPACE_LIVE_DETAILS_VIDEO = "live-details-video";
public static final String NAME_SPACE_LIVE_BIMG = "live-bimg";
public static final String NAME_SPACE_TRAINER_DETAILS_IMGS="trainer-details-imgs";
public static final String NAME_SPACE_LIVE_DETAILS_IMGS="live-details-imgs";
public static final String NAME_SPACE_TRAINER_AVATAR="trainer-avatar";

//处理公用变量
public static final String EXTRA_TEMP_IMAGE_PATH = "com.cyjx.herowang.EXTRA_TEMP_IMAGE_PATH";
/**
 * Extra keys carry the same prefix as the broadcast actions, so they can't collide with keys from
 * another package.
 */
public static final String EXTRA_CROP_IMAGE_PATH = "com.cyjx.herowang.EXTRA_CROP_IMAGE_PATH";
public static final String EXTRA_FORCE_QUIT = "com.cyjx.herowang.EXTRA_FORCE_QUIT";
public static final String EXTRA_EXIT = "com.cyjx.herowang.EXTRA_EXIT";

//系统设置信息
public static final String SHARED_USER_NAME = "com.cyjx.herowang.SHARED_USER_NAME";
/**
 * Keys for stored user and version settings; renaming one leaves values saved under the old key
 * unreachable.
 */
public static final String SHARED_USER_PASSWORD = "com.cyjx.herowang.SHARED_USER_PASSWORD";
public static final String SHARED_APP_VERSIONDATA = "com.cyjx.herowang.SHARED_APP_VERSIONDATA";
public static final String SHARED_USER_PORTRAITID = "com.cyjx.herowang.SHARED_USER_PORTRAITID";
public static final String SHARED_BUMP_SERVICE_TEL = "com.cyjx.herowang.SHARED_BUMP_SERVICE_TEL";
public static final String SHARED_UPGRADE_IGNORE_VERSION = "com.cyjx.herowang.SHARED_UPGRADE_IGNORE_VERSION";
public static final String SHARED_AOTULICAI_VERSION_PACKAGE_MD5 = "com.cyjx.herowang.SHARED_AOTULICAI_VERSION_PACKAGE_MD5";

public static final String EXTRA_LOGIN_SESSION = "com.cyjx.herowang.EXTRA_LOGIN_SESSION";
public static final String EXTRA_LOGIN_RESULT = "com.cyjx.herowang.EXTRA_LOGIN_RESULT";

public static final String EXTRA_LOAD_TITLE = "com.cyjx.herowang.EXTRA_LOAD_TITLE";
public static final String EXTRA_LOAD_URL = "com.cyjx.herowang.EXTRA_LOAD_URL";
public static final String EXTRA_BANKINFOS = "com.cyjx.herowang.EXTRA_BANKINFOS";

public static final String EXTRA_UPGRADE_PROGRESS = "com.cyjx.herowang.EXTRA_UPGRADE_PROGRESS";

public static final String EXTRA_COURSE_ID = "com.cyjx.herowang.EXTRA_COURSE_ID";

public static final String EXTRA_RESET_GESTURE = "com.cyjx.herowang.EXTRA_RESET_GESTURE";

public static final String FIRST_OPEN = "first_open";

//Fragment 参数
public static final String EXTRA_FLAG = "com.cyjx.herowang.EXTRA_FLAG";
public static final String EXTRA_BOOLEAN = "com.cyjx.herowang.EXTRA_BOOLEAN";
public static final String EXTRA_TYPE = "com.cyjx.herowang.EXTRA_TYPE";
public static final String EXTRA_ID = "com.cyjx.herowang.EXTRA_ID";

public static final String EXTRA_LIVE_BEAN = "com.cyjx.herowang.EXTRA_LIVE_BEAN";

/**
 * Request codes 2, 3, 8, 9, 16, 17 and 18 are all different, so a result handler can tell each
 * request apart; a new code must avoid these values.
 */
public static final int REQUEST_RESETTRADEPASS_CODE = 8;
public static final int REQUEST_FUND_KAIHU_CODE = 9;
public static final int REQUEST_FUND_PRODUCT_RESULT = 2;
public static final int REQUEST_FUND_MYASSET_RESULT = 3;

public static final int REQUEST_GESTURE_SET_CODE = 16;
public static final int REQUEST_FUND_PRODUCT_CODE = 17;
public static final int REQUEST_BANK_MANAGER_BIND_CODE = 18;

public static final int INVAID_TOKEN = 5;
public static final String SESSIONID = "sessionid";

/**
 * These three keys use a shorter prefix than the rest, so they sit outside the namespace of the
 * other extras.
 */
public static final String EXTRA_MEDIA_INFO = "com.cz.MEDIAINFO";
public static final String EXTRA_DEFUALT_LANGUAGE = "com.cz.defualt_language";
public static final String EXTRA_DEFUALT_LOCALSETTING = "com.cz.localSetting";
/**
 * Fixed count of 10; despite its m prefix it is static and final, not an instance field.
 */
public static final int mLimit = 10;

public static final String ANDROID_INFO = "android_info";
public static final String USERINFO = "userinfo";

public static final String CHANNEL = "";

public static final String QA_INVIAD_TIME = "qa_inviad_time";

/**
 * Cache folder name given as a single relative segment, not a full path.
 */
public static final String APP_CACHE_PATH = "EmoneyIMSysCache";


/**
 * Extra keys for choosing and configuring a fragment, under the same prefix as the keys above.
 */
public static final String EXTRA_SET_TRADE_PASSWORD = "com.cyjx.herowang.EXTRA_SET_TRADE_PASSWORD";
public static final String EXTRA_FRAG_INDEX = "com.cyjx.herowang.EXTRA_FRAG_INDEX";
public static final String EXTRA_FRAG_FUND_PRODUCT = "com.cyjx.herowang.EXTRA_FRAG_FUND_PRODUCT";
public static final String EXTRA_FRAG_FUND_RECOMMEND = "com.cyjx.herowang.EXTRA_FRAG_FUND_RECOMMEND";
public static final String EXTRA_FRAG_FUND_PROPERTY = "com.cyjx.herowang.EXTRA_FRAG_FUND_PROPERTY";

public static final String EXTRA_FRAG_FROM_BUY = "com.cyjx.herowang.EXTRA_FRAG_FROM_BUY";

}
