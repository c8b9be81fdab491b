/*
 * Tests AppState's stored login against the stub server, where the accounts that provider sign-ins
 * return are set through the line_account and facebook_account system properties. setUp starts
 * from a logged-out, reset state and a fresh plain activity, so each test's first sign-in gives
 * exactly one onLoginSuccess. The first test follows a stored token through the check at
 * MainActivity start, rejection, the relogin popup, and a declined relogin. The second checks that
 * logout removes a Facebook session from every place it is kept.
 */
package com.peldatia.android.linedeco.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.peldatia.android.linedeco.LineDecoPreferenceHelper;
import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.TestSupport;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.callback.ResultCallback;
import com.peldatia.android.linedeco.ui.main.MainActivity;
import com.peldatia.android.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The stored login: token check, relogin popup, token changes reported, logout. */
@RunWith(RobolectricTestRunner.class)
public class AppStateTest {
    private Activity activity;
    /**
     * Counted across the whole test; waits compare it against exact totals, 1 after signIn and 2
     * after the relogin.
     */
    private int successes;

    private final LoginListener listener = new LoginListener() {
        @Override
        public void onLoginSuccess(AuthUser authUser) {
            successes++;
        }

        @Override
        public void onLoginError(ErrorType error) {
        }

        @Override
        public void onCancel() {
        }
    };

    @Before
    public void setUp() {
        TestSupport.startServer();
        System.setProperty("line_account", "line-user");
        System.setProperty("facebook_account", "fb-user");
        // logout comes before reset so that a login left by an earlier test in the same JVM is
        // cleared.
        AppState.logout();
        AppState.reset();
        LineDecoPreferenceHelper.markUserJoinAgreed();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        System.clearProperty("line_account");
        System.clearProperty("facebook_account");
    }

    /**
     * Valid only as a test's first sign-in, because it waits for successes to equal exactly 1, and
     * for isLoggedIn as well.
     */
    private void signIn(AuthServiceProvider provider) {
        AppState.startLogin(provider, activity, listener);
        TestSupport.waitFor(() -> successes == 1 && AppState.isLoggedIn());
    }

    @Test
    public void storedTokenIsCheckedThenRestoredOrAskedAgainWithTheRelogin() {
        signIn(AuthServiceProvider.LINE_APP);
        // The count of user requests before MainActivity starts, so the wait below sees exactly
        // the one added by its token check.
        int users = StubServer.requests("user").size();

        // the main screen checks the stored login's token at start, and a valid one logs in again
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.waitFor(() -> StubServer.requests("user").size() == users + 1);

        // Switching the LINE account makes the stored token fail the server check, as the single
        // UNAUTHORIZED answer shows.
        System.setProperty("line_account", "someone-else");
        // the server-side check of the rejected token answers once: unauthorized
        List<Object> answers = new ArrayList<>();
        LineProvider.fetchAccessToken(new ResultCallback<Boolean>() {
            public void onResult(Boolean ok) {
                answers.add(ok);
            }

            public void onError(ErrorType error) {
                answers.add(error);
            }
        });
        TestSupport.waitFor(() -> !answers.isEmpty());
        assertEquals(List.of(ErrorType.UNAUTHORIZED), answers);
        // With a rejected token, checkLogin shows the relogin popup; for a LINE login its LINE
        // button is enabled and its Facebook button is GONE.
        AppState.checkLogin(activity, listener);
        // The popup may appear only after more looper passes, so the test waits for it to exist
        // and then to be showing.
        TestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow relogin = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TestSupport.waitFor(relogin::isShowing);
        View content = relogin.getContentView();
        assertEquals(activity.getString(R.string.android_popup_relogin_title),
                ((TextView) content.findViewById(R.id.loginPopupWindow_titleTextView)).getText().toString());
        assertTrue(content.findViewById(R.id.loginPopupWindow_loginButton).isEnabled());
        assertEquals(View.GONE, content.findViewById(R.id.loginPopupWindow_FBloginButton).getVisibility());

        // LINE again: a fresh token, reported to the server for the stored user, then the server login
        content.findViewById(R.id.loginPopupWindow_loginButton).performClick();
        TestSupport.waitFor(() -> successes == 2);
        // the report goes unanswered beside the server login, on another network thread: it is waited for
        TestSupport.waitFor(() -> StubServer.requests("purchaseReserve").stream()
                .anyMatch(r -> AppState.getCurrentUser().getAccessToken().equals(r.json().get("accessToken").getAsString())));
        // The nickname is the new LINE account's, so the relogin used the fresh account.
        assertEquals("someone-else", AppState.getCurrentUser().getNickname());

        // a declined relogin goes back to the main screen
        System.setProperty("line_account", "line-user");
        // Back to line-user, the stored someone-else token fails again and a new popup appears;
        // waiting for one other than relogin avoids reading the old popup.
        AppState.checkLogin(activity, listener);
        TestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != relogin);
        PopupWindow second = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TestSupport.waitFor(second::isShowing);
        second.getContentView().findViewById(R.id.loginPopupWindow_cancelButton).performClick();
        // Cancelling starts MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutEndsTheProviderSessionAndTheStoredLogin() {
        signIn(AuthServiceProvider.FACEBOOK);
        // A Facebook sign-in leaves a stored AuthUser; logout must clear it, the in-memory user
        // and the Facebook SDK's current access token.
        assertTrue(LineDecoPreferenceHelper.loadAuthUser() != null);

        AppState.logout();
        // Runs 100 ms of main-looper time so that anything logout posts there has run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(AppState.isLoggedIn());
        assertNull(AppState.getCurrentUser());
        assertNull(AccessToken.getCurrentAccessToken());
        assertNull(LineDecoPreferenceHelper.loadAuthUser());
    }
}
