/*
 * Builds ACTION_ATTACH_DATA intents for the working image at AppConstants.filterImagePath, shared
 * as a content URI through FileProvider. createIntent wraps it in the system chooser.
 * createTargetIntent aims it at one resolved app. Both return null when the image file is missing.
 */
package com.peldatia.android.linedeco.ui.applier.wallpaperapplier;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.peldatia.android.linedeco.AppConstants;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.Wallpaper;

import java.io.File;

/**
 * Intents that hand the filtered working image (AppConstants.filterImagePath) to other apps to use
 * ("set as"): through the system's chooser, or to one chosen app. Null when there is no image or
 * no app takes it.
 */
public class WallpaperFilterUtil {
    /**
     * FileProvider.getUriForFile needs a provider registered under this authority whose paths
     * cover the image file.
     */
    static final String AUTHORITY = "com.peldatia.android.linedeco.wallpaperfiles";

    public static Intent createIntent(Context context, Wallpaper wallpaper) {
        Intent intent = attachIntent(context);
        // Also null when no app handles the intent, so callers never open an empty chooser.
        if (intent == null || context.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
            return null;
        }
        return Intent.createChooser(intent, context.getString(R.string.wallpaper_use_wallpaper));
    }

    public static Intent createTargetIntent(ResolveInfo target, Wallpaper wallpaper) {
        // Uses the application context because no context is passed in.
        Intent intent = attachIntent(LineDecoApplication.getAppContext());
        if (intent == null || target == null || target.activityInfo == null) {
            return null;
        }
        // Makes the intent explicit, so only the chosen activity receives the image.
        return intent.setComponent(new ComponentName(target.activityInfo.packageName, target.activityInfo.name));
    }

    private static Intent attachIntent(Context context) {
        // Checked on every call, since the shared path can change or the file can be removed.
        if (AppConstants.filterImagePath == null || !new File(AppConstants.filterImagePath).isFile()) {
            return null;
        }
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, new File(AppConstants.filterImagePath));
        // The read grant lets the receiving app open the content URI; the image type is also given
        // in a "mimeType" extra.
        return new Intent(Intent.ACTION_ATTACH_DATA).setDataAndType(uri, "image/*").putExtra("mimeType", "image/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
