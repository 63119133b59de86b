/*
 * Measures a file, or a folder by recursively summing every file under it, and converts the byte
 * total to the unit chosen by sizeType.
 */
package com.selrolor.utils;

import java.io.File;

public class FileSizeUtil {
    private static final int SIZETYPE_KB = 2;
    private static final int SIZETYPE_MB = 3;

    /**
     * 文件或文件夹的大小
     *
     * @param sizeType 1:B 2:KB 3:MB
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        long size = getSize(new File(filePath));
        // Any sizeType other than 2 or 3, including 1, returns raw bytes; for example, 3145728
        // bytes with type 3 gives 3.0.
        switch (sizeType) {
            case SIZETYPE_KB:
                return size / 1024d;
            case SIZETYPE_MB:
                return size / 1048576d;
            default:
                return size;
        }
    }

    private static long getSize(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null when the folder can't be read, and that folder then counts as
        // zero bytes.
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }
}
