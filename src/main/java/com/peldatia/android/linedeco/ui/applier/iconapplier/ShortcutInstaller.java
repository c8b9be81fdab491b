/*
 * Creates home-screen shortcuts and gathers the inputs for them. addShortcut pins a shortcut
 * through ShortcutManager on API 26 and above when the launcher allows pinning. Otherwise it sends
 * the legacy install broadcast. toBitmap turns any drawable into the bitmap both paths need.
 * queryLauncherApps lists every launcher activity with an explicit intent that opens it.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Build;

import com.peldatia.android.linedeco.bean.ItemAppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts shortcuts on the home screen: pinned through the ShortcutManager where the launcher
 * supports it, else with the launcher's install-shortcut broadcast.
 */
public class ShortcutInstaller {
    /**
     * Legacy launcher action used by the broadcast path; launchers that ignore it add nothing.
     */
    static final String ACTION_INSTALL_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";

    public static void addShortcut(Context context, Intent appIntent, Bitmap icon, String name) {
        // ShortcutManager exists only from API 26, so older devices go straight to the broadcast.
        if (Build.VERSION.SDK_INT >= 26) {
            ShortcutManager manager = context.getSystemService(ShortcutManager.class);
            if (manager != null && manager.isRequestPinShortcutSupported()) {
                // The id joins the name and the intent's URI, e.g. "Mail|" followed by that URI.
                // Adding the same name and app again reuses the id rather than making a second
                // entry.
                ShortcutInfo info = new ShortcutInfo.Builder(context, name + "|" + appIntent.toUri(0))
                        .setShortLabel(name).setIcon(Icon.createWithBitmap(icon)).setIntent(appIntent).build();
                // A null callback means no result comes back; the user's answer in the launcher's
                // pin prompt is not tracked.
                manager.requestPinShortcut(info, null);
                // Returns so the broadcast is not also sent.
                return;
            }
        }
        // Reached below API 26, or when the manager is missing or pinning is unsupported.
        Intent install = new Intent(ACTION_INSTALL_SHORTCUT);
        install.putExtra(Intent.EXTRA_SHORTCUT_INTENT, appIntent);
        install.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        install.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);
        context.sendBroadcast(install);
    }

    /**
     * The drawable's bitmap, or the drawable drawn into one (at least 1 px a side).
     */
    static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // Returns the drawable's own bitmap rather than a copy, so callers must not recycle it
            // while the drawable is in use.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Intrinsic sizes are -1 for drawables without one, and createBitmap throws for sizes
        // below 1. Clamping turns such a drawable into at least a 1×1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Stretches the drawable over the whole bitmap; without bounds it would draw nothing.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The apps a launcher shows, each with the intent that starts it.
     */
    static List<ItemAppInfo> queryLauncherApps(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ItemAppInfo> apps = new ArrayList<ItemAppInfo>();
        // One entry per launcher activity, so a package with two launcher activities yields two
        // apps.
        for (ResolveInfo info : pm.queryIntentActivities(main, 0)) {
            // An explicit component, so the shortcut opens exactly this activity and not a
            // chooser.
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(info.activityInfo.packageName, info.activityInfo.name);
            apps.add(new ItemAppInfo(intent, String.valueOf(info.loadLabel(pm)), info.activityInfo));
        }
        return apps;
    }
}
