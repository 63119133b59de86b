/*
 * Shares a bitmap to WeChat through one lazily created, process-wide IWXAPI registered with the
 * app id. Sharing shows a toast and stops when WeChat is missing; otherwise it sends the full
 * image plus a JPEG thumbnail 120 px wide that keeps the aspect ratio.
 */
package com.selrolor.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.selrolor.R;
import com.selrolor.local_setting.LocalConstants;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 分享图片到微信
 */
public class ShareHelper {
    private static final int THUMB_SIZE = 120;
    private static ShareHelper instance;
    private final IWXAPI api;

    private ShareHelper(Context context) {
        // The application context is used so the singleton doesn't keep whichever Activity first
        // asked for it.
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), LocalConstants.WX_APP_ID);
    }

    public static synchronized ShareHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ShareHelper(context);
        }
        return instance;
    }

    /**
     * @param scene 0 好友（WXSceneSession），1 朋友圈（WXSceneTimeline）
     */
    public void sharePicToWX(Bitmap bitmap, int scene) {
        if (!api.isWXAppInstalled()) {
            CommonToast.showToast(R.string.not_install_wx_for_share);
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // The height scales with the width: a 1080x1920 bitmap gives a 120x213 thumbnail
        // (120*1920/1080, truncated).
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE,
                THUMB_SIZE * bitmap.getHeight() / bitmap.getWidth(), true);
        // Passing true recycles only the thumbnail after compression; the caller's bitmap is left
        // alone.
        msg.thumbData = WxUtil.bmpToByteArrays(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }
}
