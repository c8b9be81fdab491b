/*
 * Exercises the login popup that LoginActivity shows, against the test server, with the accounts
 * named by system properties. The cases are sign-in through two providers, a missing app sending
 * the user to a store page, the join-agreement dialog, a server that refuses connections, and
 * cancel. Every test goes through startAndTap, which records the join agreement unless joinAgreed
 * was cleared, waits for the popup and taps one button. setUp logs out, resets AppState and counts
 * login-change broadcasts, so each test can check how many were sent.
 */
package com.peldatia.android.linedeco.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.PopupWindow;

import com.peldatia.android.linedeco.LineDecoPreferenceHelper;
import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.TestSupport;
import com.peldatia.android.linedeco.login.AppState;
import com.peldatia.android.linedeco.login.AuthServiceProvider;
import com.peldatia.android.linedeco.ui.main.scheme.parser.SchemeParser;
import com.peldatia.android.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/** The login screen the wallpaper pager starts for a result, with the SDK stand-ins and the stand-in server answering. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Counts ACTION_LOGIN_CHANGED broadcasts since setUp: exactly one after a successful login,
     * none after a failed one.
     */
    private final AtomicInteger broadcasts = new AtomicInteger();
    /**
     * While true, startAndTap records the agreement before launching, so no agreement dialog
     * appears; only the agreement test clears it.
     */
    private boolean joinAgreed = true;

    @Before
    public void setUp() {
        TestSupport.startServer();
        // The nicknames asserted after login equal these property values, which ties each
        // provider's account to its property.
        System.setProperty("line_account", "line-user");
        System.setProperty("facebook_account", "fb-user");
        // Both calls run so that no user or login state carries over from an earlier test.
        AppState.logout();
        AppState.reset();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.incrementAndGet();
            }
        }, new IntentFilter(AppState.ACTION_LOGIN_CHANGED));
    }

    @After
    public void tearDown() {
        // Clears the account properties so they cannot leak into tests run later in the same JVM.
        System.clearProperty("line_account");
        System.clearProperty("facebook_account");
    }

    private LoginActivity startAndTap(int buttonId) {
        return startAndTap(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), buttonId);
    }

    private LoginActivity startAndTap(Intent intent, int buttonId) {
        if (joinAgreed) {
            LineDecoPreferenceHelper.markUserJoinAgreed();
        }
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // The popup appears after setup, so the test waits until it is showing before looking up a
        // button in its content view.
        TestSupport.waitFor(() -> popup() != null && popup().isShowing());
        popup().getContentView().findViewById(buttonId).performClick();
        return activity;
    }

    private static PopupWindow popup() {
        // Reads the latest popup window recorded for the whole application, which is the one the
        // login activity showed.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void lineLoginSignsInWithTheServerAndReturnsOk() {
        // Server logs accumulate across tests, so counts taken here serve as baselines instead of
        // absolute numbers.
        int before = StubServer.requests("coinBalance").size();
        int reports = StubServer.analytics().size();
        LoginActivity activity = startAndTap(R.id.loginPopupWindow_loginButton);
        TestSupport.waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(AppState.isLoggedIn());
        assertEquals(AuthServiceProvider.LINE_APP, AppState.getCurrentUser().getProvider());
        assertEquals("line-user", AppState.getCurrentUser().getNickname());
        // The last recorded user request is the one this login sent, and its token must match the
        // stored access token.
        StubServer.Received user = StubServer.requests("user").get(StubServer.requests("user").size() - 1);
        assertEquals("LINE_APP", user.json().get("provider").getAsString());
        assertEquals(AppState.getCurrentUser().getAccessToken(), user.json().get("token").getAsString());
        // A successful login triggers exactly one coinBalance fetch.
        assertEquals(before + 1, StubServer.requests("coinBalance").size());
        assertEquals(1, broadcasts.get());
        TestSupport.waitFor(() -> StubServer.analytics().size() > reports);
        // The first analytics entry after the baseline is this login's method report, marked as
        // coming from the popup window.
        assertTrue(StubServer.analytics().get(reports).name.contains("_EventID_=DecoLoginMethodReport&OS=a&From=LoginPopupWindow"));
    }

    @Test
    public void facebookLoginFromTheHomeLoginBannerSignsInWithTheProfileOfTheAccount() {
        // create() alone is enough for SchemeParser to start the login screen, and the intent it
        // started is reused, so its extras reach LoginActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        SchemeParser.parse(main, "linedeco://login?from=home");
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        LoginActivity activity = startAndTap(login, R.id.loginPopupWindow_FBloginButton);
        TestSupport.waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(AuthServiceProvider.FACEBOOK, AppState.getCurrentUser().getProvider());
        assertEquals("fb-user", AppState.getCurrentUser().getNickname());
        // The stored user id equals the SDK's current profile id, linking the signed-in account to
        // that profile.
        assertEquals(AppState.getCurrentUser().getUserId(), com.facebook.Profile.getCurrentProfile().getId());
        StubServer.Received user = StubServer.requests("user").get(StubServer.requests("user").size() - 1);
        assertEquals("FACEBOOK", user.json().get("provider").getAsString());
    }

    @Test
    public void weChatWithoutTheAppOpensItsStorePageAndKeepsThePopup() {
        LoginActivity activity = startAndTap(R.id.loginPopupWindow_WCloginButton);
        TestSupport.idle(100);

        // Without the app installed, the tap opens its store page and nothing else changes. The
        // popup stays up and loginInProgress is cleared, so another button can still be tried.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.tencent.mm", store.getDataString());
        assertTrue(popup().isShowing());
        assertFalse(activity.isFinishing());
        assertFalse(AppState.loginInProgress);
    }

    @Test
    public void joinAgreementComesFirstAndDecliningSignsNobodyIn() {
        joinAgreed = false;
        int users = StubServer.requests("user").size();
        // Declining via the negative button finishes the screen with nobody logged in, and the
        // user request count does not move.
        LoginActivity declined = startAndTap(R.id.loginPopupWindow_loginButton);
        TestSupport.idle(100);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestSupport.waitFor(declined::isFinishing);
        assertFalse(AppState.isLoggedIn());
        assertEquals(users, StubServer.requests("user").size());

        // joinAgreed is still false, so the dialog has to appear again, which shows that declining
        // did not record the agreement.
        LoginActivity agreed = startAndTap(R.id.loginPopupWindow_loginButton);
        TestSupport.idle(100);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(agreed::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(agreed).getResultCode());
        // Accepting stores the agreement and completes the login in the same flow.
        assertTrue(LineDecoPreferenceHelper.isUserJoinAgreed());
        assertTrue(AppState.isLoggedIn());
    }

    @Test
    public void failedServerLoginLeavesTheUserSignedOut() throws Exception {
        // Binding port 0 and then closing the socket gives a local port nothing listens on, so
        // every request to server_url fails to connect.
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        closed.close();
        System.setProperty("server_url", "http://127.0.0.1:" + closed.getLocalPort());
        LoginActivity activity = startAndTap(R.id.loginPopupWindow_loginButton);
        TestSupport.waitFor(activity::isFinishing);

        // A failed login finishes with RESULT_CANCELED and shows login_error_message as a toast.
        // It leaves no current user, clears loginInProgress and sends no broadcast.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_error_message), ShadowToast.getTextOfLatestToast());
        assertFalse(AppState.isLoggedIn());
        assertNull(AppState.getCurrentUser());
        assertFalse(AppState.loginInProgress);
        assertEquals(0, broadcasts.get());
    }

    @Test
    public void cancelClosesThePopupAndTheScreenWithoutALogin() {
        int users = StubServer.requests("user").size();
        LoginActivity activity = startAndTap(R.id.loginPopupWindow_cancelButton);
        // Idles the main looper for a full second so delayed work from the cancel tap runs before
        // the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertFalse(popup().isShowing());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertFalse(AppState.isLoggedIn());
        assertEquals(users, StubServer.requests("user").size());
    }
}
