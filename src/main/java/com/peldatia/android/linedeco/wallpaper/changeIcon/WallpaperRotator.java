/*
 * Drives random wallpaper changes: changeWallpaper takes the next index from preferences, reuses a
 * wallpaper list cached less than a day ago or fetches one through RotateResultCallback, and
 * downloads the chosen image, whose callbacks apply it and report ApplyResult codes. Shown items
 * can go onto a bounded history stack and be restored through ApplyTask. Static helpers decide
 * whether to install the home screen shortcut and send it. Package-private fields are shared with
 * the callback classes, which clear the request fields when they answer; cancelPendingRequests and
 * release tear down requests and history.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import com.android.volleyextend.imageloader.BitmapDrawableImageRequest;
import com.android.volleyextend.request.ApiVolleyRequest;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.LineDecoPreferenceHelper;
import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaperChangeList;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaperList;
import com.peldatia.android.linedeco.callback.ApiManager;
import com.peldatia.android.linedeco.callback.ResultCallback;
import com.peldatia.android.linedeco.ui.applier.iconapplier.common.IconApplier;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.WallpaperSaveTracker;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.crop.CropBitmapUtil;
import com.peldatia.android.linedeco.util.DecoUtil;
import com.peldatia.android.linedeco.util.FileUtil;
import com.peldatia.android.linedeco.util.GalleryUtil;
import com.peldatia.android.linedeco.util.StringUtils;
import com.peldatia.android.linedeco.util.log.Logger;
import com.peldatia.android.linedeco.wallpaper.changeIcon.listener.ApplyListener;
import com.peldatia.android.linedeco.wallpaper.changeIcon.model.WallpaperItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

public class WallpaperRotator {

    static final String TAG = WallpaperRotator.class.getSimpleName();
    private static final String WALLPAPER_PATH = Environment.getExternalStorageDirectory().getPath() + "/wallpaper.png";
    /**
     * Set by ImageLoadCallback after each download and by restoreItem; pushed to history at the
     * start of the next change.
     */
    WallpaperItem currentItem;
    /**
     * Null means changeWallpaper must load the list again, from preferences or the server.
     */
    BaseWallpaperList wallpaperList;
    BitmapDrawableImageRequest bitmapDrawableImageRequest;
    private boolean historyEnabled = false;
    private int maxHistorySize = 5;
    /**
     * Becomes null after release; pushHistory creates a new stack on the next push.
     */
    private Stack<WallpaperItem> historyStack = new Stack<WallpaperItem>();
    ApiVolleyRequest wallpaperRotateRequest;
    /**
     * True only while saveWallpaper runs; isIdle returns its inverse.
     */
    private boolean saving = false;

    public WallpaperRotator(boolean historyEnabled, int maxHistorySize) {
        this.historyEnabled = historyEnabled;
        this.maxHistorySize = maxHistorySize;
    }

    /**
     * Acts on the stored choice: unknown resolves it from carrier and maker and creates the
     * shortcut only if allowed, 1 creates it, and 0 or any other value creates nothing. force goes
     * straight to createShortcut.
     */
    public static void createShortcutIfNeeded(Context context, boolean force) {
        // -1: unknown, 0: random wallpaper not used, 1: random wallpaper used
        switch (LineDecoPreferenceHelper.getUseRandomWallpaper()) {
            case -1:
                Logger.debug(TAG, "checkVersionAndCreateShortcut UNKONWN");
                // resolveShortcutSupport stores 0 or 1, so later calls take one of those branches
                // instead of checking again.
                if (resolveShortcutSupport(context) > 0) {
                    WallpaperRotator.createShortcut(context, WallpaperChangeActivity.class.getName(), force);
                }
                break;
            case 0:
                Logger.debug(TAG, "checkVersionAndCreateShortcut NOT_USE_RANDOM_WALLPAPER");

                return;
            case 1:
                Logger.debug(TAG, "checkVersionAndCreateShortcut USE_RANDOM_WALLPAPER");
                WallpaperRotator.createShortcut(context, WallpaperChangeActivity.class.getName(), force);
                break;
            default:
                break;
        }
    }

    /**
     * Saves and returns whether the random wallpaper shortcut may be used (1) or not (0).
     */
    private static int resolveShortcutSupport(Context context) {
        int random_wallpaper = 0;

        String carrier = IconApplier.getCarrier(context);

        // Both strings are lowercased, so case does not matter; a null carrier or a null maker
        // leads to the else branch, which allows the shortcut.
        if( carrier != null && carrier.toLowerCase().contains("nttdocomo") && Build.MANUFACTURER != null && !Build.MANUFACTURER.toLowerCase().contains("sony") ) { // 도코모만 + sony제밀 아닌 두개의 조합만 막기
            LineDecoPreferenceHelper.setUseRandomWallpaper(0);
        }else{
            LineDecoPreferenceHelper.setUseRandomWallpaper(1);
            random_wallpaper = 1;
        }

        return random_wallpaper;
    }

    /**
     * Shortcut Add.
     */
    public static void createShortcut(Context context, String targetClassName,
                                      boolean force) {
        // Once the shortcut is recorded as created, it is sent again only when force is true.
        if (LineDecoPreferenceHelper.isWallpaperChangeIconCreated() && !force) {
            return;
        }

        Intent appIntent = new Intent();
        appIntent.setAction(Intent.ACTION_MAIN);
        appIntent.setClassName(context, targetClassName);

        Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource
                .fromContext(context, R.drawable.wallpaper_change_icon);

        // The launcher install broadcast carries the launch intent, name and icon as extras;
        // duplicate set to false asks the launcher not to add a second copy.
        Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, appIntent);
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getResources().getString(R.string.android_change_wallpapers_icon_name));
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
        intent.putExtra("duplicate", false);
        intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");

        context.sendBroadcast(intent);
        // Recorded right after sending; sendBroadcast gives no confirmation that any launcher
        // installed the shortcut.
        LineDecoPreferenceHelper.setWallpaperChangeIconCreated(true);

    }

    /**
     * Starts one change. The stored index is read and advanced before any fetch, so the next call
     * uses the next slot even if this one fails. Results reach applyCallback as code 1 after
     * download, 0 after apply and -1 on image error, and through onError for an empty list or a
     * failed list fetch.
     */
    public void changeWallpaper(final Context context, final ResultCallback<ApplyResult> applyCallback) {
        ApiManager.sendLabel("change");

        int indexOfWallpaper = LineDecoPreferenceHelper.getIndexOfWallpaperChange();
        // Only Integer.MAX_VALUE itself passes this test; resetting to 0 stores 1 instead of
        // letting the +1 overflow to Integer.MIN_VALUE.
        if (indexOfWallpaper >= Integer.MAX_VALUE) {
            indexOfWallpaper = 0;
        }
        // The item on screen is saved before a new one is fetched; currentItem is set by
        // ImageLoadCallback after each download and by restoreItem.
        if (historyEnabled && currentItem != null) {
            pushHistory(currentItem);
        }

        Logger.debug(WallpaperApplyController.TAG, "indexOfWallpaper:" + indexOfWallpaper);
        LineDecoPreferenceHelper.setIndexOfWallpaperChange(indexOfWallpaper + 1);

        if (wallpaperList == null) {
            //앞으로 하루에 한번씩만 새로 받는다.
            long previousDownloadTime = LineDecoPreferenceHelper.getRandomWallpaperDownloadDate();
            // A negative delta, meaning a stored time in the future, counts as stale. Example:
            // data saved 10 hours ago gives 36,000,000 ms, under the 86,400,000 ms of a day, so it
            // is reused; the -1 written by clearCachedList gives a delta past a day.
            long deltaTime = System.currentTimeMillis() - previousDownloadTime;
            if (deltaTime >= 0 && deltaTime < TimeUnit.DAYS.toMillis(1)) {
                TraceLogger.log(TAG, "REUSE_DATA START");
                String objectsJson = LineDecoPreferenceHelper.getRandomWallpaperUrlList();
                if (StringUtils.isNotEmpty(objectsJson)) {
                    try {
                        wallpaperList = DecoUtil.fromJson(objectsJson, BaseWallpaperChangeList.class);
                        TraceLogger.log(TAG, "REUSE_DATA END");
                    } catch (Exception e) {
                        TraceLogger.log(TAG, "REUSE_DATA FAIL");
                        // Unreadable JSON drops the cache, so the list is fetched from the server
                        // below.
                        clearCachedList();
                    }
                } else {
                    clearCachedList();
                }

            } else {
                clearCachedList();
            }
        }
        if (wallpaperList == null) {
            TraceLogger.log(TAG, "getWallpaperRotateItem START");
            // Kept so cancelPendingRequests can cancel it; the same index travels to
            // RotateResultCallback.
            wallpaperRotateRequest = ApiManager.getWallpaperChanges(new RotateResultCallback(this, indexOfWallpaper, applyCallback, context));
        } else {
            // An empty cached list is dropped with its stored copy, so the next change fetches
            // again; no image is loaded on this call, and the caller is told of the failure.
            if (wallpaperList != null && wallpaperList.size() <= 0) {
                clearCachedList();
                applyCallback.onError(ErrorType.UNKNOWN_ERROR);
            }
            if (wallpaperList != null) {
                List<BaseWallpaper> wallpapers = wallpaperList.getList();
                if (wallpapers != null && wallpapers.size() > 0) {
                    // Same wrap as RotateResultCallback: index 12 with 5 items picks item 2.
                    loadWallpaperImage(wallpapers.get(indexOfWallpaper % wallpaperList.size()), applyCallback, context);
                }
            }
        }
    }

    /**
     * Copies optional server settings into preferences; a null or out-of-range value leaves the
     * stored setting unchanged. A dismiss time must exceed 100 ms, so 50 is ignored and 3000
     * stored; an expose period must be positive.
     */
    void applyRemoteSettings(BaseWallpaperChangeList wallpaperChangeList) {
        Integer menuBarDismissTimeMillis = wallpaperChangeList.getMenuBarDismissTimeMillis();
        Integer conyExposePeriod = wallpaperChangeList.getConyExposePeriod();
        Boolean conyContinuousExposeEnabled = wallpaperChangeList.getConyContinuousExposeEnabled();

        Logger.debug(TAG, "menuBarDismissTimeMillis:" + menuBarDismissTimeMillis);
        Logger.debug(TAG, "conyExposePeriod:" + conyExposePeriod);
        Logger.debug(TAG, "conyContinuousExposeEnabled:" + conyContinuousExposeEnabled);

        if (menuBarDismissTimeMillis != null && menuBarDismissTimeMillis > 100) {
            LineDecoPreferenceHelper.setWallpaperMenuHideTime(menuBarDismissTimeMillis);
        }

        if (conyExposePeriod != null && conyExposePeriod > 0) {
            LineDecoPreferenceHelper.setWallpaperAnimationVisibleCount(conyExposePeriod);
        }

        if (conyContinuousExposeEnabled != null) {
            // Stored inverted: continuous expose true stores show-once false.
            LineDecoPreferenceHelper.setWallpaperAnimationShowOnce(!conyContinuousExposeEnabled);
        }

    }

    /**
     * Forgets both the in-memory and the stored list; the -1 date fails the one-day check, so the
     * next change fetches from the server.
     */
    void clearCachedList() {
        LineDecoPreferenceHelper.setRandomWallpaperUrlList(null);
        LineDecoPreferenceHelper.setRandomWallpaperDownloadDate(-1L);
        wallpaperList = null;
    }

    /**
     * Success goes to ImageLoadCallback and failure to ImageErrorListener, both of which clear
     * bitmapDrawableImageRequest; until then the field lets cancelPendingRequests cancel it.
     */
    void loadWallpaperImage(BaseWallpaper wallpaper, ResultCallback<ApplyResult> applyCallback, Context context) {
        TraceLogger.log(TAG, "image download START");
        bitmapDrawableImageRequest = new BitmapDrawableImageRequest(wallpaper.getDownloadUrl(), new ImageLoadCallback(this,applyCallback,wallpaper,context), 0, 0, Bitmap.Config.ARGB_8888, new ImageErrorListener(this,applyCallback));

        LineDecoApplication.requestQueue.add(bitmapDrawableImageRequest);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
     * context rather than an activity.
     */
    public void openWallpaperStore(boolean isGotoConyTab) {
        if (isGotoConyTab) {
            ApiManager.sendLabel("cony");
        } else {
            ApiManager.sendLabel("more");
        }
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("linedeco://wallpaper"));

        LineDecoApplication.getAppContext().startActivity(intent);
    }

    /**
     * Writes the item's bitmap to the gallery save directory and has the file scanned so it shows
     * up in media listings; a null item only shows an error toast. saving stays true for the
     * duration, so isIdle reports busy.
     */
    public void saveWallpaper(WallpaperItem wallpaperItem) {

        saving = true;
        ApiManager.sendLabel("save");
        if (wallpaperItem == null) {
            Toast.makeText(getAppContext(), R.string.android_internal_server_error, Toast.LENGTH_SHORT).show();
        } else {

            BaseWallpaper wallpaper = wallpaperItem.getWallpaper();
            // Only the last segment of the server's file name is kept, so a/b/c.jpg saves as
            // c.jpg; empty, "." and ".." fall back to a time-based name.
            String name = wallpaper != null && wallpaper.getDownloadFileName() != null ? new File(wallpaper.getDownloadFileName()).getName() : null;
            if (name == null || name.length() == 0 || ".".equals(name) || "..".equals(name)) {
                name = new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime()) + ".jpg";
            }

            if (!FileUtil.exists(GalleryUtil.getSaveDirPath())) {
                FileUtil.makeDirs(GalleryUtil.getSaveDirPath());
            }

            // The directory path and name are joined with no separator added.
            CropBitmapUtil.saveBitmap(wallpaperItem.getBitmap(), GalleryUtil.getSaveDirPath() + name);
            GalleryUtil.scanFile(getAppContext(), GalleryUtil.getSaveDirPath() + name);

            // The download record and save tracking run only when the item carries server wallpaper data.
            if (wallpaper != null) {
                LineDecoApplication.downloadStore.onWallpaperSaved(wallpaper);
                WallpaperSaveTracker.track(wallpaper, false);
            }


            Toast.makeText(getAppContext(), R.string.android_change_wallpapers_save_message, Toast.LENGTH_SHORT).show();
        }

        saving = false;
    }

    public boolean isIdle() {
        return !saving;
    }

    /**
     * Null items are ignored. With maxHistorySize 5 and five items stored, a sixth push removes
     * the first one pushed, so the stack stays at five. This method does not check historyEnabled.
     */
    public void pushHistory(WallpaperItem item) {

        if (item == null) {
            return;
        }
        if (historyStack != null) {
            if (historyStack.size() >= maxHistorySize) {
                // When the stack is full, the bottom item (the oldest one) is removed and its
                // bitmap recycled before the new push.
                historyStack.remove(0).getBitmap().recycle();
            }
            historyStack.push(item);
        } else {
            historyStack = new Stack<WallpaperItem>();
            historyStack.push(item);
        }
    }

    /**
     * Always false while history is disabled, even if items were pushed through pushHistory.
     */
    public boolean hasHistory() {

        if (historyEnabled) {
            return historyStack != null && historyStack.size() > 0;
        } else {
            return false;
        }

    }

    /**
     * Pops the newest item, makes it current and posts an ApplyTask 100 ms later, so applyCallback
     * receives onApplied and no ApplyResult codes. Nothing is applied when history is disabled or
     * empty, though with history enabled the label is sent either way.
     */
    public void restoreItem(ApplyListener applyCallback) {

        if (historyEnabled) {

            ApiManager.sendLabel("restore");
            if (historyStack != null && historyStack.size() > 0) {
                WallpaperItem item = historyStack.pop();
                if (item != null) {
                    currentItem = item;
                    LineDecoApplication.getMainHandler().postDelayed(new ApplyTask(this,item,applyCallback), 100);
                }

            }
        }
    }
    final Context getAppContext(){
        return LineDecoApplication.getAppContext();
    }

    /**
     * After release, the next changeWallpaper reloads the list and the next pushHistory builds a
     * new stack.
     */
    public void release() {

        cancelPendingRequests();
        clearHistory();
        wallpaperList = null;
    }

    /**
     * Pops every item, recycling each non-null bitmap, then nulls the stack so hasHistory returns
     * false until the next push.
     */
    private void clearHistory() {
        if (historyStack != null) {
            while (historyStack.size() > 0) {
                WallpaperItem item = historyStack.pop();
                if (item != null && item.getBitmap() != null) {
                    item.getBitmap().recycle();

                }

            }
            historyStack = null;
        }
    }

    /**
     * Volley delivers neither response nor error for a cancelled request, so the callbacks will
     * not clear these fields; they are cleared here, which makes a second call do nothing.
     */
    public void cancelPendingRequests() {
        Logger.debug(TAG, "stopChangeWallpaper");
        if (wallpaperRotateRequest != null) {
            if (!wallpaperRotateRequest.isCanceled()) {
                Logger.debug(TAG, "stopChangeWallpaper wallpaperRotateRequest.cancel()");
                wallpaperRotateRequest.cancel();
            }
            wallpaperRotateRequest = null;
        }
        if (bitmapDrawableImageRequest!=null) {
            if (!bitmapDrawableImageRequest.isCanceled()) {
                Logger.debug(TAG, "stopChangeWallpaper bitmapDrawableImageRequest.cancel()");
                bitmapDrawableImageRequest.cancel();
            }
            bitmapDrawableImageRequest = null;
        }
    }
}
