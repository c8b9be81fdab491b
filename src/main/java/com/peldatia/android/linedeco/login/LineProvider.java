/*
 * Runs the LINE side of the shared login flow through the LINE SDK. Login takes an object from the
 * SDK for the chosen login type and attaches LineLoginCallback to it. Token checks, token fetches
 * and token verification each hand their own callback object to the SDK. LineAppLoginCallback is
 * registered lazily before login and token checks, and it is released in onStart.
 */
package com.peldatia.android.linedeco.login;

import android.app.Activity;
import android.webkit.WebView;

import com.peldatia.android.linedeco.callback.ResultCallback;

import jp.line.android.sdk.c_2;

public class LineProvider extends LoginFlow {

  static final String TAG = LineProvider.class.getSimpleName();

  WebView webView;

  private jp.line.android.sdk.e.f lineListener;

  public LineProvider(final AuthServiceProvider provider) {
    super(provider);
  }

  private jp.line.android.sdk.e.b_2 createAuthHandle(final Activity activity) {
    jp.line.android.sdk.e.b_2 result;

    // LINE_ACCOUNT uses a different SDK entry point from the other login types and also creates a
    // WebView on the activity. resumeTimers resumes timers for all WebViews, not just this one.
    if (loginType == AuthServiceProvider.LINE_ACCOUNT) {
      if (activity != null) {
        webView = new WebView(activity);
        webView.resumeTimers();
      }

      initLineListener();

      result = c_2.a().c().a(activity);

    } else {

      initLineListener();
      result = c_2.a().c().login(activity);
    }

    return result;
  }

  @Override
  protected void showPopup(final Activity activity) {

  }

  @Override
  protected void finishLogin() {

  }

  @Override
  protected void loginWithProvider(final Activity activity, final LoginListener listener) {
    final jp.line.android.sdk.e.b_2 result = createAuthHandle(activity);
    result.a(new LineLoginCallback(this, listener));
  }

  @Override
  protected void cleanup() {
    c_2.a().c().c();
  }

  @Override
  protected void checkToken(final LoginCallback callback) {
    initLineListener();
    c_2.a().b().b(new AuthCheckCallback(this, callback));
  }

  /**
   * Created and registered once; after onStart has unregistered it, the next call registers a new
   * one.
   */
  private void initLineListener() {
    if (lineListener == null) {
      lineListener = new LineAppLoginCallback(this);
      c_2.a().c().a(lineListener);
    }
  }

  /**
   * Whether the error means the LINE access token is missing or was rejected (401).
   *
   * @param throwable 에러
   */
  boolean isAuthError(final Throwable throwable) {
    // Example: a() true with c set and c.a equal to 403 gives false, unless the exception's a
    // field is NOT_FOUND_ACCESS_TOKEN, which alone gives true.
    boolean result = false;

    if (throwable instanceof jp.line.android.sdk.d.b_2) {
      final jp.line.android.sdk.d.b_2 lineException = (jp.line.android.sdk.d.b_2) throwable;
      final jp.line.android.sdk.d.c code = lineException.c;

      if (lineException.a()) {
        if (code == null || code.a == 401) {
          result = true;
        }
      }

      if (lineException.a == jp.line.android.sdk.d.a_2.NOT_FOUND_ACCESS_TOKEN) {
        result = true;
      }
    }

    return result;
  }

  public static void fetchAccessToken(final ResultCallback<Boolean> callback) {
    // Static, so no provider instance is needed; results reach the caller through
    // ServerAuthCallback.
    final ServerAuthCallback serverAuthCallback = new ServerAuthCallback(callback);
    c_2.a().b().b(serverAuthCallback);
  }

  void verifyAccessToken(final AuthUser loginInfo, final LoginListener listener) {
    c_2.a().b().b(new TokenRefreshCallback(this, loginInfo, listener));
  }

  @Override
  public void onStart() {
    super.onStart();

    final jp.line.android.sdk.e.a_2 impl = c_2.a().c();
    // Skipped when nothing was registered or the SDK returns no object, leaving the field as it
    // is.
    if (impl != null && lineListener != null) {
      impl.b(lineListener);
      lineListener = null;
    }
  }
}
