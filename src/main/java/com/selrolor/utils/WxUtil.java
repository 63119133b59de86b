/*
 * Image helpers for WeChat sharing: load a bitmap from a file path or an http(s) URL, and compress
 * a bitmap to JPEG bytes.
 */
package com.selrolor.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * 微信分享用的图片工具
 */
public class WxUtil {

    /** 读取本地路径或网络地址的图片（网络图片要在子线程调用），失败返回 null */
    public static Bitmap GetLocalOrNetBitmap(String url) {
        // Anything not starting with "http" is treated as a file path; decodeFile returns null
        // when the file can't be decoded.
        if (!url.startsWith("http")) {
            return BitmapFactory.decodeFile(url);
        }
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 压缩为 JPEG 字节，微信缩略图不能超过 32K */
    public static byte[] bmpToByteArrays(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 85, output);
        // Recycling happens after compress has written the bytes, so the returned array stays
        // valid.
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
