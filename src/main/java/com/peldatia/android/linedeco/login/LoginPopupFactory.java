/*
 * Assembles the two login popups from one shared builder setup. Both wire the LINE, Facebook,
 * WeChat and cancel buttons to listener objects that each hold the built window so they can
 * dismiss it. The normal popup uses the plain listeners and the relogin popup the Relogin ones,
 * which differ in the LINE call's extra argument and in cancel opening the main screen.
 */
package com.peldatia.android.linedeco.login;

import android.app.Activity;

import com.peldatia.android.linedeco.R;

public class LoginPopupFactory {


    /**
     * Private methods.
     */

    private static LoginPopupBuilder createPopup(Activity activity) {
        LoginPopupBuilder builder = new LoginPopupBuilder(activity);
        builder.setLayout(R.layout.popup_login);
        builder.setFocusable(true);
        return builder;
    }


    /**
     * Public methods.
     */

    public static LoginPopupWindow createLoginPopup(Activity activity, LoginListener loginListener) {
        // Defaults: all three providers shown and no content text, since 0 fails the > 0 check.
        return createLoginPopup(activity, false, 0, loginListener);
    }

    public static LoginPopupWindow createLoginPopup(final Activity activity, boolean lineOnly, int loginTypeDesc, LoginListener loginListener) {
        LoginPopupBuilder builder = createPopup(activity);
        builder.setTitle(R.string.android_popup_login_title);
        if (loginTypeDesc > 0) {
            builder.setContentText(loginTypeDesc);
        }
        builder.setDimmed(true);
        // Listeners are set after build() because each needs the window it will dismiss.
        LoginPopupWindow window = builder.build();
        window.setLineClickListener(new LineLoginClickListener(activity, loginListener, window));
        window.setFacebookClickListener(new FacebookLoginClickListener(activity, loginListener, window));
        window.setWeChatClickListener(new WeChatLoginClickListener(activity, loginListener, window));
        // lineOnly hides the Facebook and WeChat buttons, since setTypeEnabled with false sets
        // them GONE, leaving LINE and cancel.
        if (lineOnly) {
            window.setTypeEnabled(AuthServiceProvider.FACEBOOK, false);
            window.setTypeEnabled(AuthServiceProvider.WECHAT, false);
        }
        window.setCancelClickListener(new CancelLoginClickListener(window));
        return window;
    }

    public static LoginPopupWindow createReloginPopup(final Activity activity, LoginListener loginListener) {
        LoginPopupBuilder builder = createPopup(activity);
        builder.setTitle(R.string.android_popup_relogin_title);
        // The relogin popup is not dimmed and has no content text or lineOnly option.
        builder.setDimmed(false);
        LoginPopupWindow window = builder.build();
        window.setLineClickListener(new ReloginLineClickListener(activity, loginListener, window));
        window.setFacebookClickListener(new ReloginFacebookClickListener(activity, loginListener, window));
        window.setWeChatClickListener(new ReloginWeChatClickListener(activity, loginListener, window));
        window.setCancelClickListener(new ReloginCancelClickListener(window, activity));
        return window;
    }

}
