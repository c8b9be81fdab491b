/*
 * Path checks and actions, each a thin wrapper over java.io.File that reports its outcome as a
 * boolean.
 */
package com.peldatia.android.linedeco.util;

import java.io.File;

/**
 * Small file checks of the wallpaper screens.
 */
public class FileUtil {

    /** True for an existing, readable, non-empty file. */
    public static boolean isValidFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        // isFile rules out directories and the length check rules out files that are empty.
        return file.isFile() && file.canRead() && file.length() > 0;
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean makeDirs(String path) {
        // Also false when the folder already exists; unlike the other methods, the path must not
        // be null.
        return new File(path).mkdirs();
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }
}
