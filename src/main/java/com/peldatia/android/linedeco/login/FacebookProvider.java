/*
 * Runs the Facebook side of the shared login flow. It starts the SDK lazily, then either launches
 * the SDK login or reuses a current token. The profile comes either at once or through a tracker
 * guarded by a 20 s timeout, and the profile node fetch finally reports success. Token checks use
 * a Graph "me" request. The trackers and handler are per-instance state torn down by onStart and
 * finishLogin, while the CallbackManager is static.
 */
package com.peldatia.android.linedeco.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.callback.ResultCallback;
import com.peldatia.android.linedeco.util.NavigationUtils;
import com.peldatia.android.linedeco.util.log.Logger;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;

import java.util.Arrays;

public class FacebookProvider extends LoginFlow {
  static final         String TAG           = FacebookProvider.class.getSimpleName();
  private static final String[] readPermissions =
      new String[] {"public_profile"};
  /**
   * Static and public, created on the first login and reused afterwards. Each login registers a
   * new FacebookLoginCallback on it.
   */
  public static CallbackManager callbackManager;

  AccessTokenTracker tokenTracker;
  private        ProfileTracker profileTracker;

  /**
   * FacebookTokenCheckCallback reports an invalid token only for error 190 with subcode 458 or
   * 460; other subcodes are not read.
   */
  final int   authErrorCode           = 190;
  final int   invalidSessionSubCode   = 458;
  private final int   passwordChangedSubCode  = 459;
  final int   sessionExpiredSubCode   = 460;
  private final int   appNotInstalledSubCode  = 463;
  private final int   userCheckpointSubCode   = 464;
  private final int   permissionRevokedSubCode= 467;

  /**
   * Bound to the looper of the thread that constructs the provider. Each clear on it drops every
   * pending callback, including the profile timeout.
   */
  Handler handler;

  { handler = new Handler(); }

  public FacebookProvider() {
    super(AuthServiceProvider.FACEBOOK);
  }

  @Override
  protected void showPopup(final Activity activity) {

  }

  @Override
  public void loginWithProvider(final Activity activity, final LoginListener listener) {
    // A dead activity ends the attempt as a cancel rather than an error.
    if (!NavigationUtils.isActivityAlive(activity)) {
      notifyCancel(listener);
      return;
    }

    // AccessToken and LoginManager need the SDK, so it is initialized on first use here and in
    // checkToken.
    if (!FacebookSdk.isInitialized()) {
      FacebookSdk.sdkInitialize(LineDecoApplication.getAppContext());
    }

    initTokenTracker();

    if (callbackManager == null) {
      callbackManager = CallbackManager.Factory.create();
    }

    // Registered anew on each call with this call's listener.
    LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this, listener));

    // With no current token, the SDK login opens and its result arrives at FacebookLoginCallback.
    // With a token, the AuthUser is built directly and no login UI is shown.
    if (AccessToken.getCurrentAccessToken() == null) {
      LoginManager.getInstance().setLoginBehavior(LoginBehavior.SSO_WITH_FALLBACK);
      LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(readPermissions));

    } else {

      final AuthUser loginInfo = new AuthUser(AuthServiceProvider.FACEBOOK);
      loginInfo.setAccessToken(AccessToken.getCurrentAccessToken().getToken());
      loginInfo.setLoginExpire(AccessToken.getCurrentAccessToken().getExpires().getTime());

      waitForProfile(loginInfo, listener);
    }
  }

  @Override
  protected void cleanup() {
    LoginManager.getInstance().logOut();
  }

  @Override
  protected void checkToken(final LoginCallback callback) {
    if (!FacebookSdk.isInitialized()) {
      FacebookSdk.sdkInitialize(LineDecoApplication.getAppContext());
    }

    initTokenTracker();

    // No token means no session, so the callback hears false without any network call.
    if (AccessToken.getCurrentAccessToken() == null) {
      if (callback != null) {
        callback.onResult(false);
      }

    } else {
      // FacebookTokenCheckCallback decides the result from the Graph error codes.
      final FacebookTokenCheckCallback tokenCallback = new FacebookTokenCheckCallback(this, callback);
      final GraphRequest meRequest = buildMeRequest(AccessToken.getCurrentAccessToken().getToken());

      meRequest.setCallback(tokenCallback);
      meRequest.executeAsync();
    }
  }

  /**
   * Built once; after onStart has stopped it, the next call builds a new one. Building an
   * AccessTokenTracker starts tracking at once.
   */
  private void initTokenTracker() {
    if (tokenTracker == null) {
      tokenTracker = new FacebookTokenTracker(this);
    }
  }

  private GraphRequest buildMeRequest(final String token) {
    final Bundle meParams = new Bundle();

    meParams.putString("fields", "id,name,first_name,middle_name,last_name,link");
    meParams.putString("access_token", token);

    // No AccessToken object is attached; the token travels as the access_token parameter, and the
    // field list limits the response.
    return new GraphRequest(null, "me", meParams, HttpMethod.GET, null);
  }

  @Override
  protected void finishLogin() {
    // Only the profile tracker is stopped here; a pending timeout on the handler is not cleared.
    if (profileTracker != null) {
      profileTracker.stopTracking();
    }
  }

  public static void loadProfilePicture(final ResultCallback<Boolean> callback) {
    // Sets the current user's profile URL to the 200x200 Graph picture of the current Facebook
    // profile. A missing AppState user or Facebook session gives UNAUTHORIZED, and callback may be
    // null.
    final AuthUser loginInfo = AppState.getCurrentUser();
    if (loginInfo == null) {
      if (callback != null) {
        callback.onError(ErrorType.UNAUTHORIZED);
      }
      return;
    }

    if (isLoggedIn()) {
      final String url =
          "https://graph.facebook.com/" + Profile.getCurrentProfile().getId() + "/picture?width=200&height=200";
      loginInfo.setProfileUrl(url);
      if (callback != null) {
        callback.onResult(true);
      }
    } else {
      if (callback != null) {
        callback.onError(ErrorType.UNAUTHORIZED);
      }
    }
  }

  public void waitForProfile(final AuthUser loginInfo, final LoginListener listener) {
    // When the token and profile both exist already, fillProfile runs at once. When either is
    // missing, the outcome comes later from FacebookProfileTracker or TimeoutRunnable.
    if (isLoggedIn()) {
      fillProfile(Profile.getCurrentProfile(), loginInfo, listener);

    } else {
      // Only one tracker and one timeout stay pending: older ones are stopped or cleared before
      // the new tracker and the new 20000 ms (20 s) timeout.
      if (profileTracker != null) {
        profileTracker.stopTracking();
      }
      profileTracker = new FacebookProfileTracker(this, loginInfo, listener);

      // give up if no profile arrives in time
      handler.removeCallbacksAndMessages(null);
      handler.postDelayed(new TimeoutRunnable(this, listener), 20000L);
    }
  }

  void fillProfile(final Profile profile, final AuthUser loginInfo, final LoginListener listener) {
    // With a null profile or loginInfo, nothing is requested and no listener call is made here.
    // Otherwise the async callback sets gender and reports success.
    if (profile != null && loginInfo != null) {
      final GraphRequest request =
          new GraphRequest(AccessToken.getCurrentAccessToken(), profile.getId(), null, HttpMethod.GET,
              new FacebookProfileCallback(this, loginInfo, listener));
      request.executeAsync();

      loginInfo.setUserId(profile.getId());
      loginInfo.setNickname(profile.getName());
      loginInfo.setProfileUrl("https://graph.facebook.com/" + profile.getId() + "/picture?width=200&height=200");
    }
  }

  private static boolean isLoggedIn() {
    boolean result = false;

    // Any exception while reading SDK state is logged and counts as not logged in.
    try {
      final Profile profile = Profile.getCurrentProfile();

      if (AccessToken.getCurrentAccessToken() != null && profile != null) {
        result = true;
      }

    } catch (final Exception e) {
      Logger.error(TAG, e.toString());
    }

    return result;
  }

  @Override
  public void onStart() {
    super.onStart();

    // Ends token tracking and cancels any pending profile timeout on the handler.
    if (tokenTracker != null) {
      tokenTracker.stopTracking();
      tokenTracker = null;
    }

    handler.removeCallbacksAndMessages(null);
  }
}
