/*
 * Plain holder for one account, with getters and setters only. AppState reads the provider and the
 * user id from it, and ServerLoginListener reads the access token.
 */
package com.peldatia.android.linedeco.login;

import android.graphics.Bitmap;

/**
 * A signed-in account: its provider, ids, tokens and profile.
 */
public class AuthUser {
    /**
     * The provider decides which LoginFlow AppState uses for token checks and sign-out, and forms
     * the first half of the stored session id.
     */
    private AuthServiceProvider provider;
    /**
     * The second half of the session id, after the colon.
     */
    private String userId;
    private String mid;
    /**
     * ServerLoginListener sends this token with the server login.
     */
    private String accessToken;
    private String refreshToken;
    /**
     * The field is 0 until set, not -1; the -1 for unknown has to be set explicitly.
     */
    private long loginExpire;
    private String nickname;
    private String profileUrl;
    private int gender;
    private boolean loginStarted;
    private boolean joinAgreed;
    /**
     * Marked transient, so Java serialization, and any serializer that honours the modifier,
     * leaves the image out.
     */
    private transient Bitmap profileBitmap;

    public AuthUser(AuthServiceProvider provider) {
        this.provider = provider;
    }

    public AuthServiceProvider getProvider() {
        return provider;
    }

    public void setProvider(AuthServiceProvider provider) {
        this.provider = provider;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    /**
     * When the login expires, in epoch milliseconds; -1 when unknown.
     */
    public long getLoginExpire() {
        return loginExpire;
    }

    public void setLoginExpire(long loginExpire) {
        this.loginExpire = loginExpire;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setLoginStarted(boolean loginStarted) {
        this.loginStarted = loginStarted;
    }

    public boolean isJoinAgreed() {
        return joinAgreed;
    }

    public void setProfileBitmap(Bitmap profileBitmap) {
        this.profileBitmap = profileBitmap;
    }
}
