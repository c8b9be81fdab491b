/*
 * Adds one overlay window to the WindowManager at most once and keeps it until remove(), while
 * show and hide only switch the menu child between visible and gone, with or without the platform
 * fades. The attached flag guards addView and removeView, so repeated show calls never add the
 * window twice and removing a window that was never added does nothing. The shown flag records
 * what was last asked for, even when adding the window failed. isAnimating lets callers see that a
 * fade is still running before they start another change.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import android.graphics.PixelFormat;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.ui.common.AnimationListenerAdapter;
import com.peldatia.android.linedeco.util.log.Logger;

/**
 * The changer's floating menu window: adds it over other apps (which needs the overlay
 * permission; without it the menu stays away and the wallpaper still changes), fades it in and
 * out, and shows the loading mark while a change runs. The window's root stays; its menu child
 * is what shows, hides and animates.
 */
class WallpaperMenuController {
    private final WindowManager windowManager;
    private final View root;
    private final View menu;
    private boolean attached;
    private boolean shown;

    WallpaperMenuController(WindowManager windowManager, View root) {
        this.windowManager = windowManager;
        this.root = root;
        this.menu = root.findViewById(R.id.menu);
    }

    boolean isShown() {
        return shown;
    }

    boolean isAnimating() {
        // Busy while either the menu or the cony_head view inside the root has an animation that
        // has not ended.
        return running(menu) || running(root.findViewById(R.id.cony_head));
    }

    private static boolean running(View view) {
        Animation animation = view.getAnimation();
        // A view with no animation and a view whose animation has ended both count as idle.
        return animation != null && !animation.hasEnded();
    }

    void show(boolean animate, Animation.AnimationListener listener) {
        if (!attached) {
            // The window wraps its content and uses the overlay type from API 26 on and the phone
            // type before that. FLAG_NOT_TOUCH_MODAL lets touches outside the window reach
            // whatever lies beneath it.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            try {
                windowManager.addView(root, params);
                // attached is set only after addView returned, so a failed add leaves it false and
                // the next show tries again.
                attached = true;
            } catch (RuntimeException e) {
                // The failure is logged and swallowed, and show carries on below, so the shown
                // state and the menu's visibility follow the request even without a window.
                Logger.error(WallpaperChangeService.TAG, "menu not shown: " + Log.getStackTraceString(e));
            }
        }
        shown = true;
        menu.setVisibility(View.VISIBLE);
        if (animate) {
            // Without animate the menu appears at once and the listener is never called.
            start(android.R.anim.fade_in, listener);
        }
    }

    void hide(boolean animate, Animation.AnimationListener listener) {
        // shown drops at once, while the fade still runs; the menu turns GONE only when HideOnEnd
        // gets the end of the fade.
        shown = false;
        if (animate) {
            start(android.R.anim.fade_out, new HideOnEnd(listener));
        } else {
            // On the immediate path the listener is never called.
            menu.setVisibility(View.GONE);
        }
    }

    void showLoading() {
        // The loading view is switched on its own, whatever state the menu is in.
        root.findViewById(R.id.loading).setVisibility(View.VISIBLE);
    }

    void hideLoading() {
        root.findViewById(R.id.loading).setVisibility(View.GONE);
    }

    /** Takes the window away for good (the service ends). */
    void remove() {
        if (attached) {
            // Only a window that addView accepted is handed to removeView.
            windowManager.removeView(root);
            attached = false;
        }
    }

    private void start(int anim, Animation.AnimationListener listener) {
        // Each call loads a fresh Animation, and startAnimation replaces whatever the menu was
        // running before.
        Animation animation = AnimationUtils.loadAnimation(root.getContext(), anim);
        animation.setAnimationListener(listener);
        menu.startAnimation(animation);
    }

    /** Hides the menu when its fade-out ends, then tells the caller's listener. */
    private class HideOnEnd extends AnimationListenerAdapter {
        private final Animation.AnimationListener listener;

        HideOnEnd(Animation.AnimationListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            menu.setVisibility(View.GONE);
            // A null listener is allowed; then the menu is only hidden. Start and repeat events
            // fall to the adapter and never reach the caller's listener.
            if (listener != null) {
                listener.onAnimationEnd(animation);
            }
        }
    }
}
