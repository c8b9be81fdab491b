/*
 * Runs the wallpaper change started by each shortcut tap, keeping a floating menu on screen
 * through WallpaperMenuController while WallpaperRotator does the work. Codes on its own handler
 * drive the timing: 0 tries to hide the menu and is posted again until the work is done, and 1
 * starts the character's fade-in. The changing flag stops a second change or an undo from starting
 * while one runs. onDestroy removes the menu and tells the starter's messenger.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.peldatia.android.linedeco.LineDecoPreferenceHelper;
import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.util.log.Logger;
import com.peldatia.android.linedeco.wallpaper.changeIcon.customWidget.FloatingLinearLayout;
import com.peldatia.android.linedeco.wallpaper.changeIcon.model.WallpaperItem;

/**
 * The wallpaper changer: each start (a tap on the shortcut) sets the next wallpaper through
 * WallpaperRotator and shows a floating menu to save it, undo, or open the store. The menu hides
 * after the server's delay (message 0) and the service ends with it. After enough changes the
 * character comes up once (message 1). Message 2 goes to the starter's messenger once a change is
 * applied, or when the service ends without one.
 */
public class WallpaperChangeService extends Service {
    public static final String TAG = WallpaperChangeService.class.getSimpleName();
    public static final String EXTRA_MESSENGER = "messenger";
    private static final int HISTORY_SIZE = 5;

    // Counted over the app's process, across the service's runs.
    static int changeCount;
    /**
     * Static like changeCount, so it survives the service stopping and starting again within the
     * same process.
     */
    static boolean animationShown;

    WallpaperRotator rotator;
    WallpaperItem currentItem;
    WallpaperMenuController menuController;
    View menuView;
    /**
     * True from the start of a change or undo; while it is set, another tap only waits and undo
     * only reschedules the hide.
     */
    boolean changing;
    Handler handler;
    /**
     * In milliseconds; used both as the hide delay and as the fade-in length.
     */
    int menuHideDelay;
    int animationVisibleCount;
    boolean animationShowOnce;
    Messenger replyMessenger;
    int requestCount;

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new ServiceHandler(this);
        rotator = new WallpaperRotator(true, HISTORY_SIZE);
        menuView = LayoutInflater.from(this).inflate(R.layout.wallpaper_change_menu, null);
        ((FloatingLinearLayout) menuView).setOnBackKeyListener(new ServiceKeyListener(this));
        ServiceClickListener clickListener = new ServiceClickListener(this);
        for (int id : new int[]{R.id.cony_head, R.id.tooltip, R.id.save, R.id.go_linedeco, R.id.undo}) {
            menuView.findViewById(id).setOnClickListener(clickListener);
        }
        // There is no history before the first change, so undo starts disabled.
        menuView.findViewById(R.id.undo).setEnabled(false);
        menuController = new WallpaperMenuController((WindowManager) getSystemService(Context.WINDOW_SERVICE), menuView);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The settings may have come with the last list, so they are read on each start.
        menuHideDelay = LineDecoPreferenceHelper.getWallpaperMenuHideTime();
        animationVisibleCount = LineDecoPreferenceHelper.getWallpaperAnimationVisibleCount();
        animationShowOnce = LineDecoPreferenceHelper.isWallpaperAnimationShowOnce();
        // Replaced only when the intent brings a messenger, so a start without one keeps replying
        // to the previous starter.
        if (intent != null && intent.getParcelableExtra(EXTRA_MESSENGER) != null) {
            replyMessenger = intent.getParcelableExtra(EXTRA_MESSENGER);
        }
        requestCount++;
        // A tap while a change runs waits for it.
        if (!changing) {
            changing = true;
            // Cancels any pending hide so the menu stays up while the new change runs.
            handler.removeMessages(0);
            menuController.showLoading();
            rotator.changeWallpaper(this, new ServiceResultCallback(this));
        }
        // Not sticky: if the process is killed, the system does not restart the service.
        return START_NOT_STICKY;
    }

    void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: // hide the menu
                // Still busy, so check again after another delay, e.g. every 3000 ms with a 3000
                // ms setting, until both are idle.
                if (changing || !rotator.isIdle()) {
                    handler.sendEmptyMessageDelayed(0, menuHideDelay);
                } else if (!menuController.isAnimating()) {
                    // While the character shows, its end hides the menu.
                    menuController.hide(true, new ServiceStopOnAnimation(this));
                }
                break;
            case 1: // the character comes up over the menu for the menu's time
                View cony = menuView.findViewById(R.id.cony_head);
                cony.setVisibility(View.VISIBLE);
                menuView.findViewById(R.id.tooltip).setVisibility(View.VISIBLE);
                Animation animation = new AlphaAnimation(0f, 1f);
                // The fade from transparent to opaque lasts the menu's whole delay.
                animation.setDuration(menuHideDelay);
                animation.setAnimationListener(new WallpaperAnimationListener(this));
                cony.startAnimation(animation);
                break;
            default:
                break;
        }
    }

    void openWallpaperStore(boolean isGotoConyTab) {
        rotator.openWallpaperStore(isGotoConyTab);
        dismiss();
    }

    void saveWallpaper(WallpaperItem item) {
        rotator.saveWallpaper(item);
        // Starts a fresh hide timer, so the menu stays up for a full delay after the save.
        handler.sendEmptyMessageDelayed(0, menuHideDelay);
    }

    void undo() {
        if (!changing && rotator.hasHistory()) {
            changing = true;
            menuController.showLoading();
            rotator.restoreItem(new ServiceApplyCallback(this));
            // Read right after restoreItem, so the button reflects the history that is left.
            menuView.findViewById(R.id.undo).setEnabled(rotator.hasHistory());
        } else {
            // Nothing to undo, or a change is running: only the hide is scheduled.
            handler.sendEmptyMessageDelayed(0, menuHideDelay);
        }
    }

    /** Hides the menu and ends the service. */
    void dismiss() {
        // Cancels any pending hide so it can't act on the menu being removed.
        handler.removeMessages(0);
        if (menuController.isShown()) {
            menuController.hide(true, new StopServiceOnAnimationEnd(this));
        } else {
            // With no menu on screen there is nothing to animate out, so the service stops at
            // once.
            stopSelf();
        }
    }

    void onWallpaperChanged() {
        changeCount++;
        // Undo is enabled as soon as the rotator holds a history entry.
        menuView.findViewById(R.id.undo).setEnabled(rotator.hasHistory());
    }

    @Override
    public void onDestroy() {
        // Cleared first, so no hide or fade runs against the torn-down service.
        handler.removeCallbacksAndMessages(null);
        rotator.release();
        menuController.remove();
        if (replyMessenger != null) {
            try {
                // Sent on every destroy, with or without a change, so the waiting activity always
                // finishes.
                replyMessenger.send(Message.obtain(null, 2));
            } catch (RemoteException e) {
                // The starter's process may be gone; the failure is only logged.
                Logger.error(TAG, e.toString());
            }
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
