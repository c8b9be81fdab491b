/*
 * Creates the login popup in onCreate and shows it only once the window is attached. The popup
 * reports through the LoginListener methods, which set the result and close the screen. It also
 * reports through onDismiss, which uses the user kept at start to tell whether a login happened.
 */
package com.peldatia.android.linedeco.ui.main;

import android.os.Bundle;
import android.widget.Toast;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.login.AppState;
import com.peldatia.android.linedeco.login.AuthUser;
import com.peldatia.android.linedeco.login.DialogDismissListener;
import com.peldatia.android.linedeco.login.LoginListener;
import com.peldatia.android.linedeco.login.LoginPopupFactory;
import com.peldatia.android.linedeco.login.LoginPopupWindow;
import com.peldatia.android.linedeco.ui.base.BaseActivity;

/**
 * Login screen, started for a result: shows the login popup over the screen below and returns
 * RESULT_OK once signed in. It closes when the login fails or is cancelled, or the popup is closed
 * without a login.
 */
public class LoginActivity extends BaseActivity implements LoginListener, DialogDismissListener {
    private LoginPopupWindow popup;
    /** The user before this screen; the server login sets a new one before the balance arrives. */
    private AuthUser userAtStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        popup = LoginPopupFactory.createLoginPopup(this, this);
        popup.setDismissCallback(this);
        userAtStart = AppState.getCurrentUser();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        popup.showOnActivity();
    }

    @Override
    protected void onResume() {
        resumeWithScreenName(LoginActivity.class.getSimpleName());
    }

    @Override
    public void onLoginSuccess(AuthUser authUser) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onLoginError(ErrorType error) {
        Toast.makeText(this, R.string.login_error_message, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onCancel() {
        finish();
    }

    @Override
    public void onDismiss() {
        // Closing the popup finishes the screen only if no login is running and the current user
        // is still the same object as at start. While the server login runs, or once it has set a
        // new user, the screen stays open so the listener callbacks can finish it.
        if (!AppState.loginInProgress && AppState.getCurrentUser() == userAtStart) {
            finish();
        }
    }
}
