package com.peldatia.android.linedeco.util;

import java.io.File;

/**
 * File checks on paths.
 */
public class FileUtil {
    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean makeDirs(String path) {
        return new File(path).mkdirs();
    }
}
