/*
 * Returns the part after the last slash: "/a/b.jpg" gives "b.jpg", and a path without a slash
 * comes back whole.
 */
package com.selrolor.utils;

public class BitmapUtil {

    /** 取路径里的文件名，作为上传的文件名 */
    public static String putFilePath(String filePath) {
        return filePath.substring(filePath.lastIndexOf('/') + 1);
    }
}
