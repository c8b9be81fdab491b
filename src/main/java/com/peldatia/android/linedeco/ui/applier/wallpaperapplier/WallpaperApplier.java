/*
 * Runs the wallpaper apply flow for one screen. apply either sets the system wallpaper directly or
 * first copies the image into the cache and offers a list of targets. Each choice calls an
 * overridable hook. setSystemWallpaper decodes the working copy on a background thread, sets it
 * and saves its size and time. It then posts the result to the main thread, where onApplied runs.
 * The working copy's path lives in the shared AppConstants.filterImagePath, which
 * WallpaperFilterUtil also reads.
 */
package com.peldatia.android.linedeco.ui.applier.wallpaperapplier;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.peldatia.android.linedeco.AppConstants;
import com.peldatia.android.linedeco.LineDecoPreferenceHelper;
import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.Wallpaper;
import com.peldatia.android.linedeco.share.recommend.RecommendListener;
import com.peldatia.android.linedeco.util.AsyncRunner;
import com.peldatia.android.linedeco.util.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Applies a wallpaper image: first the target choice (the system wallpaper, the LINE profile
 * image, an app that takes an image, or the system's own chooser), on a working copy of the image
 * (AppConstants.filterImagePath); then, once a screen's steps are done, the system wallpaper is set
 * from that copy. The screen's steps per target are its own (the hooks).
 */
public class WallpaperApplier {
    protected final Activity activity;
    protected final RecommendListener listener;
    /**
     * Bound to the main looper so results from the background thread reach the UI on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public WallpaperApplier(Activity activity, RecommendListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * chooseTarget: offer the targets, starting from the wallpaper's image; otherwise set the
     * working copy as the system wallpaper.
     */
    public void apply(Wallpaper wallpaper, boolean chooseTarget) {
        // A null wallpaper is ignored without feedback.
        if (wallpaper == null) {
            return;
        }
        // Without a target choice, no copy is made: the image is whatever filterImagePath already
        // names.
        if (!chooseTarget) {
            setSystemWallpaper(wallpaper);
        } else if (prepareWorkingCopy(getImagePath(wallpaper))) {
            showTargetChooser(wallpaper);
        } else {
            Toast.makeText(activity, R.string.error_try_again, Toast.LENGTH_SHORT).show();
        }
    }

    /** The local file of the wallpaper's image. */
    protected String getImagePath(Wallpaper wallpaper) {
        // Null by default, so with chooseTarget the copy fails and the error toast shows unless a
        // subclass returns a real path.
        return null;
    }

    /** The apps that take an image to use (set as wallpaper, contact photo...). */
    protected List<ResolveInfo> queryTargetApps() {
        // ACTION_ATTACH_DATA with an image type matches apps that accept an image to use.
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA).setType("image/*");
        return activity.getPackageManager().queryIntentActivities(intent, 0);
    }

    private void showTargetChooser(final Wallpaper wallpaper) {
        // Captured once, so the click handler indexes the same list the labels were built from.
        final List<ResolveInfo> apps = queryTargetApps();
        // Label order: 0 is the system wallpaper, 1 the LINE profile, then one entry per app, and
        // last the system chooser.
        List<CharSequence> labels = new ArrayList<>();
        labels.add(activity.getString(R.string.wallpaper_apply_system));
        labels.add(activity.getString(R.string.wallpaper_apply_line_profile));
        for (ResolveInfo app : apps) {
            labels.add(app.loadLabel(activity.getPackageManager()));
        }
        labels.add(activity.getString(R.string.wallpaper_apply_other_apps));
        new AlertDialog.Builder(activity)
                .setTitle(R.string.wallpaper_use_wallpaper)
                .setItems(labels.toArray(new CharSequence[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            onSystemSelected(wallpaper);
                        } else if (which == 1) {
                            onLineProfileSelected(wallpaper);
                        } else if (which - 2 < apps.size()) {
                            onAppSelected(apps.get(which - 2), wallpaper);
                        } else {
                            onOtherAppsSelected(wallpaper);
                        }
                    }
                }).show();
    }

    protected void onSystemSelected(Wallpaper wallpaper) {
        setSystemWallpaper(wallpaper);
    }

    /**
     * Does nothing by default; a screen that offers this target overrides it.
     */
    protected void onLineProfileSelected(Wallpaper wallpaper) {
    }

    /**
     * Does nothing by default; the app comes from queryTargetApps.
     */
    protected void onAppSelected(ResolveInfo app, Wallpaper wallpaper) {
    }

    /**
     * Does nothing by default.
     */
    protected void onOtherAppsSelected(Wallpaper wallpaper) {
    }

    /** The system wallpaper was set; by default the screen hears the flow is over. */
    protected void onApplied(Wallpaper wallpaper) {
        // Closes the recommend flow once a wallpaper is set.
        listener.onRecommendClosed();
    }

    private boolean prepareWorkingCopy(String source) {
        // Fails without touching filterImagePath when there is no source file.
        if (source == null || !new File(source).isFile()) {
            return false;
        }
        // A fixed name in the cache: each run overwrites the previous copy.
        File copy = new File(activity.getCacheDir(), "wallpaper_apply.png");
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at end of file.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Logger.error("WallpaperApplier", "cannot copy " + source + ": " + e);
            return false;
        }
        // Set only after a full copy, so a failed copy leaves the previous path in place.
        AppConstants.filterImagePath = copy.getAbsolutePath();
        return true;
    }

    private void setSystemWallpaper(final Wallpaper wallpaper) {
        // Read on the calling thread, so a later change to the shared path does not affect this
        // run.
        final String path = AppConstants.filterImagePath;
        AsyncRunner.execute(new Runnable() {
            @Override
            public void run() {
                boolean set = false;
                try {
                    // Null when the path is null or the file cannot be decoded; then nothing is
                    // set and the error toast shows.
                    Bitmap image = BitmapFactory.decodeFile(path);
                    if (image != null) {
                        WallpaperManager.getInstance(activity.getApplicationContext()).setBitmap(image);
                        // the size the auto-resizer suggests again, and the time its own change is told apart by
                        LineDecoPreferenceHelper.setWallpaperWidth(image.getWidth());
                        LineDecoPreferenceHelper.setWallpaperHeight(image.getHeight());
                        LineDecoPreferenceHelper.updateWallpaperApplyTime();
                        set = true;
                    }
                } catch (IOException | RuntimeException e) {
                    Logger.error("WallpaperApplier", "cannot set the wallpaper: " + e);
                }
                // A final copy for the posted runnable.
                final boolean done = set;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Once the activity is finishing, neither the toast nor onApplied runs.
                        if (activity.isFinishing()) {
                            return;
                        }
                        Toast.makeText(activity, done ? R.string.wallpaper_applied : R.string.error_try_again, Toast.LENGTH_SHORT).show();
                        if (done) {
                            onApplied(wallpaper);
                        }
                    }
                });
            }
        });
    }
}
