/*
 * Checks a fixed list of su locations with File.exists and stops at the first hit.
 */
package com.peldatia.android.mplatform.net;

import java.io.File;

/**
 * A device counts as rooted when an su binary lies in one of the usual places.
 */
public class RootDetector {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su"};

    public static boolean isRooted() {
        for (String path : SU_PATHS) {
            // Only the presence of the file is tested. A path whose existence cannot be determined
            // counts as absent.
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
