/*
 * Shows a full-screen overlay view inflated from R.layout.cancelabletoast, whose root
 * FloatingLinearLayout sends back-key presses and clicks to listener objects that hold this toast.
 * Callers add child views with addView and then call show, which builds the window parameters and
 * passes the toast to the shared ToastManager instance. The getters let code outside the class
 * reach the window manager, view, parameters, duration and listener. dismissAll goes through the
 * same manager.
 */
package com.peldatia.android.linedeco.ui.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.wallpaper.changeIcon.customWidget.FloatingLinearLayout;

/**
 * 취소가 가능한 Toast
 */

public class CancelableToast {
    private final String TAG = CancelableToast.class.getSimpleName();

    private Context context;
    private WindowManager windowManager;

    private WindowManager.LayoutParams layoutParams;
    private FloatingLinearLayout rootLayout;
    private View rootView;

    private CancelableToastListener listener;

    private int duration = 500;
    private int gravity = Gravity.CENTER;

    private int offsetX = 0;
    private int offsetY = 0;

    public CancelableToast(Context context) {
        // A null context fails fast here, because both the inflation and the window service lookup
        // below need it.
        if (context == null) throw new IllegalArgumentException(TAG + "context is null");
        this.context = context;

        //set layout
        rootView = LayoutInflater.from(context).inflate(R.layout.cancelabletoast, null);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The inflated layout must contain a FloatingLinearLayout with id root_layout, or the cast
        // or the listener calls below fail.
        rootLayout = (FloatingLinearLayout) rootView.findViewById(R.id.root_layout);
        rootLayout.setOnBackKeyListener(new ToastBackKeyListener(this));
        rootLayout.setOnClickListener(new ToastClickListener(this));

    }


    public void show() {
        // The parameters are rebuilt on each call, so getLayoutParams returns null until show has
        // run once. The window fills the screen in both directions and uses the translucent pixel
        // format.
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);

        layoutParams.gravity = Gravity.CENTER;
        layoutParams.windowAnimations = R.style.cancelableToastAnimation;
        ToastManager.getInstance().show(this);
    }

    public boolean isShowing() {
        // Stays false until the view is attached to a window and visible.
        return rootView != null && rootView.isShown();
    }

    public WindowManager getWindowManager() {
        return windowManager;
    }

    public int getDuration() {
        return duration;
    }

    public View getView() {
        return rootView;
    }

    public WindowManager.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public CancelableToastListener getListener() {
        return listener;
    }

    /**
     * Add child to the toast layout
     *
     * @param v a child view
     */
    public void addView(View v) {
        if (rootLayout != null) rootLayout.addView(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    public static void dismissAll() {
        ToastManager.getInstance().dismiss();
    }
}
