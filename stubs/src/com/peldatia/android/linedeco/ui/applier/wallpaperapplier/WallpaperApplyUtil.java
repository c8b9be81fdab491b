// Stand-in for setting the LINE profile image through the LINE SDK (not available here): the signed-in account's
// profile image is kept as a file of the app (files/line_profile.png), copied from the cropped and filtered working
// image (AppConstants.filterImagePath); the callback hears whether it was set.
package com.peldatia.android.linedeco.ui.applier.wallpaperapplier;

import com.peldatia.android.linedeco.AppConstants;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.bean.Wallpaper;
import com.peldatia.android.linedeco.callback.ResultCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class WallpaperApplyUtil {

    private static File getProfileImageFile() {
        return new File(LineDecoApplication.getAppContext().getFilesDir(), "line_profile.png");
    }

    public static void apply(Wallpaper wallpaper, ResultCallback<Boolean> callback) {
        String path = AppConstants.filterImagePath;
        if (wallpaper == null || path == null || !new File(path).isFile()) {
            callback.onResult(false);
            return;
        }
        try (InputStream in = new FileInputStream(path); OutputStream out = new FileOutputStream(getProfileImageFile())) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            callback.onResult(true);
        } catch (IOException e) {
            callback.onResult(false);
        }
    }
}
