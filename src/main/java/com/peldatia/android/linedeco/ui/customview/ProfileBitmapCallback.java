/*
 * Applies a loaded profile bitmap to the header's profile view and, when a user is signed in, also
 * stores it on the current AuthUser; a failed load changes nothing.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.graphics.Bitmap;

import com.peldatia.android.linedeco.callback.BitmapCallback;
import com.peldatia.android.linedeco.login.AppState;
import com.peldatia.android.linedeco.login.AuthUser;

/**
 * 유저 프로파일 비트맵을 수신해서 처리하는 콜백
 */
class ProfileBitmapCallback implements BitmapCallback {
    final ProfileHeaderView headerView;

    ProfileBitmapCallback(final ProfileHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onBitmapLoaded(final Bitmap bitmap) {
        headerView.profileView.setProfileBitmap(bitmap);
        AuthUser user = AppState.getCurrentUser();
        // When there is no current user, the bitmap is only displayed.
        if (user != null) {
            user.setProfileBitmap(bitmap);
        }
    }

    @Override
    public void onBitmapFailed() {
        // NOOP
    }
}
