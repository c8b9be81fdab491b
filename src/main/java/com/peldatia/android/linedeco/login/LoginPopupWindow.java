/*
 * A PopupWindow offering the login choices. setPopupLayout must run first: it inflates the layout
 * and finds the title, content, four buttons and the two animated layouts that the setters and
 * dismiss() use. showAt starts the install report and posts the actual show to the parent view;
 * dismiss() only starts exit animations, and dismissWindow is the route to PopupWindow.dismiss
 * itself.
 */
package com.peldatia.android.linedeco.login;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.util.DecoUtil;

public class LoginPopupWindow extends PopupWindow {

    Context context;
    int flags;
    /**
     * Background layer that gets the dim exit animation.
     */
    LinearLayout dimLayout;
    /**
     * Panel that gets the panel exit animation.
     */
    LinearLayout animationLayout;
    private FontTextView loginButton;
    private FontTextView facebookButton;
    private FontTextView weChatButton;
    private FontTextView cancelButton;
    private TextView titleView;
    private TextView contentView;
    DialogDismissListener dismissCallback;

    public LoginPopupWindow(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Every setter except setTypeEnabled, and dismiss(), use the views found here, so this must be
     * called first.
     */
    public void setPopupLayout(int layout_res) {
        setContentView(View.inflate(context, layout_res, null));
        titleView = (TextView) getContentView().findViewById(R.id.loginPopupWindow_titleTextView);
        contentView = (TextView) getContentView().findViewById(R.id.loginPopupWindow_contentTextView);
        loginButton = (FontTextView) getContentView().findViewById(R.id.loginPopupWindow_loginButton);
        facebookButton = (FontTextView) getContentView().findViewById(R.id.loginPopupWindow_FBloginButton);
        weChatButton = (FontTextView) getContentView().findViewById(R.id.loginPopupWindow_WCloginButton);
        cancelButton = (FontTextView) getContentView().findViewById(R.id.loginPopupWindow_cancelButton);
        dimLayout = (LinearLayout) getContentView().findViewById(R.id.loginPopupWindow_layout);
        animationLayout = (LinearLayout) getContentView().findViewById(R.id.loginPopupWindow_animationView);
        // Labels come from DecoUtil.getLocalizedLabel keyed by provider name; the cancel label
        // stays as the layout sets it.
        loginButton.setText(DecoUtil.getLocalizedLabel(context, "LINE"));
        facebookButton.setText(DecoUtil.getLocalizedLabel(context, "Facebook"));
        weChatButton.setText(DecoUtil.getLocalizedLabel(context, "WeChat"));
    }

    public void setLineClickListener(View.OnClickListener listener) {
        loginButton.setOnClickListener(listener);
    }

    public void setFacebookClickListener(View.OnClickListener listener) {
        facebookButton.setOnClickListener(listener);
    }

    public void setWeChatClickListener(View.OnClickListener listener) {
        weChatButton.setOnClickListener(listener);
    }

    public void setCancelClickListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    /**
     * Enables only the matching provider button, e.g. setEnabledType(LINE_APP) leaves LINE enabled
     * and hides Facebook and WeChat. LINE_APP and LINE_ACCOUNT share one button, so whichever
     * comes later in values() order sets its final state.
     */
    public void setEnabledType(AuthServiceProvider loginType) {
        for (AuthServiceProvider supportLoginType : AuthServiceProvider.values()) {
            setTypeEnabled(supportLoginType, supportLoginType == loginType);
        }
    }

    /**
     * Disabling LINE only greys its button, while disabling Facebook or WeChat sets it GONE.
     * Enabling never restores visibility, so a hidden button stays hidden. Providers without a
     * case are ignored.
     */
    public void setTypeEnabled(AuthServiceProvider loginType, boolean enabled) {
        switch (loginType) {
            case LINE_APP:
            case LINE_ACCOUNT:
                if (loginButton != null)
                    loginButton.setEnabled(enabled);
                break;
            case FACEBOOK:
                if (facebookButton != null) {
                    if (enabled) {
                        facebookButton.setEnabled(enabled);
                    } else {
                        facebookButton.setVisibility(View.GONE);
                    }
                }
                break;
            case WECHAT:
                if (weChatButton != null) {
                    if (enabled) {
                        weChatButton.setEnabled(enabled);
                    } else {
                        weChatButton.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    public void setDismissCallback(DialogDismissListener callback) {
        dismissCallback = callback;
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setContentText(int resId) {
        contentView.setText(resId);
        contentView.setVisibility(View.VISIBLE);
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    /**
     * Does nothing for a null or not-shown parent. Otherwise it starts the background install
     * report and posts ShowAtRunnable, so the show happens on a later pass of the parent's message
     * queue.
     */
    public void showAt(View parent) {
        if (parent == null || !parent.isShown()) return;
        if (context != null) {
            LoginAppRegistry.report(context.getApplicationContext(), "LoginPopupWindow");
        }
        parent.post(new ShowAtRunnable(this, parent));
    }

    /**
     * Shows only when the context is an Activity that is not finishing, anchored to its decor
     * view.
     */
    public void showOnActivity() {
        if (context == null || !(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity == null || activity.isFinishing()) {
            return;
        }

        showAt(activity.getWindow().getDecorView());
    }

    @Override
    public void setOnDismissListener(final OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    /**
     * Starts two exit animations instead of closing at once: the dim one on dimLayout and the
     * panel one on animationLayout, each with a listener that receives this window.
     */
    @Override
    public void dismiss() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.modal_down_exit_dim);
        animation.setAnimationListener(new DimExitAnimationListener(this));
        dimLayout.startAnimation(animation);

        Animation panelAnimation = AnimationUtils.loadAnimation(context, R.anim.modal_down_exit);
        panelAnimation.setAnimationListener(new ExitAnimationListener(this));
        animationLayout.startAnimation(panelAnimation);
    }

    /**
     * Package-private route to PopupWindow.dismiss that skips the animated override above.
     */
    void dismissWindow() {
        super.dismiss();
    }

}
