/*
 * String constants: a network header tag, storage folder names for uploaded images, and an app id
 * that APIService.ISTEST_NET switches between two values.
 */
package com.selrolor.local_setting;

import com.selrolor.api.APIService;

public class LocalConstants {

    //网络请求头标签
    public static final String NETWORK_FLAG = "NETWORK_FLAG_PLACEHOLDER";

    //阿里云存储的图片文件名 （不要使用驼峰命名）
    public static final String IMG = "img";

    public static final String USER_POST_IMGS = "post-imgs";

    public static final String USER_TRADE_VOUCHER = "trade-voucher";

    //微信分享APPId
    public static final String WX_APP_ID = APIService.ISTEST_NET ? "WX_TEST_APP_ID_PLACEHOLDER" : "WX_APP_ID_PLACEHOLDER";

    /**
     * Upload folder that the chat screen passes when it uploads pictures.
     */
    public static final String COURSE_IMG = "course-img";


}
