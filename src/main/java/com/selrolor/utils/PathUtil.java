/*
 * Creates an empty file at a path after making any missing parent folders; an existing file is
 * left as it is.
 */
package com.selrolor.utils;

import java.io.File;
import java.io.IOException;

public class PathUtil {

    /** 创建文件（连同不存在的上级目录） */
    public static void createnNewFile(String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
