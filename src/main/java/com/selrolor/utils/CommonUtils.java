/*
 * Keeps the application context and a private preferences file named "sys_map", both set by init,
 * which must run before any method that uses them; the other methods are small stateless helpers
 * for paths, strings, files, client info and hashing.
 */
package com.selrolor.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 通用工具；getSysMap/addSysMap 是保存登录、设置等数据的本地键值存储
 */
public class CommonUtils {
    private static Context appContext;
    private static SharedPreferences sysMap;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        sysMap = appContext.getSharedPreferences("sys_map", Context.MODE_PRIVATE);
    }

    public static Context getAppContext() {
        return appContext;
    }

    /** 读取本地存储，没有时返回 "" */
    public static String getSysMap(String key) {
        // A key stored with an empty value reads the same as a key that is missing.
        return sysMap.getString(key, "");
    }

    /** 写入本地存储 */
    public static void addSysMap(String key, String value) {
        // apply updates memory at once and writes to disk later, so a getSysMap right after
        // already sees the new value.
        sysMap.edit().putString(key, value).apply();
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getColorById(int colorId) {
        return ContextCompat.getColor(appContext, colorId);
    }

    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    /** 应用文件目录，以 / 结尾 */
    public static String getAppDirPath() {
        return appContext.getFilesDir().getAbsolutePath() + "/";
    }

    /** 图片缓存目录，以 / 结尾 */
    public static String getAppCacheImageDirPath() {
        File dir = new File(appContext.getCacheDir(), "images");
        // The directory is created if needed on each call; the result of mkdirs is not checked.
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    public static boolean isContainChinese(String str) {
        // True when at least one character falls in U+4E00 to U+9FA5; a null string throws.
        return Pattern.compile("[\u4e00-\u9fa5]").matcher(str).find();
    }

    /** 复制文件，返回新文件路径；失败时返回原路径 */
    public static String copyFile(String srcPath, String dstPath) {
        // The streams open in order, so a missing source fails before the destination is opened
        // and leaves it untouched.
        try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(dstPath)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return dstPath;
        } catch (IOException e) {
            e.printStackTrace();
            // A caller can tell failure only by comparing the returned path with srcPath.
            return srcPath;
        }
    }

    /** 登录、注册时上报的客户端信息 */
    public static String getLocalClient(Context context) {
        // LinkedHashMap keeps insertion order, so the JSON keys always come out as platform, os,
        // model, version, deviceId.
        Map<String, String> client = new LinkedHashMap<>();
        client.put("platform", "android");
        client.put("os", Build.VERSION.RELEASE);
        client.put("model", Build.MODEL);
        client.put("version", getAppVersionName(context));
        client.put("deviceId", LogUtil.getIMei(context));
        return new Gson().toJson(client);
    }

    /** 32位小写 MD5 */
    public static String getMD5Standard(String str) {
        try {
            // Hashing the UTF-8 bytes gives the same digest for the same text, Chinese included,
            // on every device.
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x prints each byte as two unsigned hex digits, so -1 becomes "ff" and 10
                // becomes "0a"; the 16 bytes give 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    /** 微信 APP 支付的支付信息 */
    public static String getPayInfo() {
        return "{\"tradeType\":\"APP\"}";
    }
}
