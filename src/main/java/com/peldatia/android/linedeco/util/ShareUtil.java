/*
 * Pulls share data out of a Deco that is a Wallpaper, tells whether a wallpaper belongs to a deco
 * pack, and checks whether the device lets apps set a wallpaper.
 */
package com.peldatia.android.linedeco.util;

import android.app.WallpaperManager;
import android.os.Build;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.bean.Deco;
import com.peldatia.android.linedeco.bean.ShareContent;
import com.peldatia.android.linedeco.bean.Wallpaper;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;

/**
 * Share facts of an old-version deco (a Wallpaper of the pager): its share content and keys.
 */
public class ShareUtil {
    /**
     * The deco's LINE share content; null for a deco that has none.
     */
    public static ShareContent toShareContent(Deco deco) {
        return deco instanceof Wallpaper ? ((Wallpaper) deco).getShareContent() : null;
    }

    public static int getDecoId(Deco deco) {
        // Here and in getContentSeq the deco must be a Wallpaper with share content, because the
        // result of toShareContent is used without a null check.
        return toShareContent(deco).getDeco().getId();
    }

    public static int getContentSeq(Deco deco) {
        return toShareContent(deco).getContentSeq();
    }

    /**
     * A wallpaper that belongs to a deco pack (a valid themeSeq), got through the pack.
     */
    public static boolean isDecoPackItem(Wallpaper wallpaper) {
        return BaseDeco.isValidSeq(wallpaper.getThemeSeq());
    }

    /**
     * Whether this device lets the app set a wallpaper.
     */
    public static boolean canApply() {
        WallpaperManager manager = WallpaperManager.getInstance(LineDecoApplication.getAppContext());
        // Below API 24 no check is made; from 24 on, both wallpaper support and permission to set
        // one are required.
        return Build.VERSION.SDK_INT < 24 || (manager.isWallpaperSupported() && manager.isSetWallpaperAllowed());
    }
}
