/*
 * Holds the fixed list of apps whose install state goes into the login-method report, and starts
 * that report off the calling thread.
 */
package com.peldatia.android.linedeco.login;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LoginAppRegistry {

    /**
     * Filled once by the static block; LoginMethodReporter appends one URL parameter per entry, in
     * this order, nine in all.
     */
    final static List<LoginAppInfo> APPS = new ArrayList<LoginAppInfo>();

    static {
        APPS.add(new LoginAppInfo("jp.naver.line.android", "LINE"));
        APPS.add(new LoginAppInfo("com.google.android.apps.plus", "GOOGLEP"));
        APPS.add(new LoginAppInfo("com.facebook.katana", "FB"));
        APPS.add(new LoginAppInfo("com.twitter.android", "TWITTER"));
        APPS.add(new LoginAppInfo("com.nhn.android.search", "NAVER"));
        APPS.add(new LoginAppInfo("com.tencent.mm", "WECHAT"));
        APPS.add(new LoginAppInfo("com.tencent.mobileqq", "QQ"));
        APPS.add(new LoginAppInfo("com.tencent.mobileqqi", "QQI"));
        APPS.add(new LoginAppInfo("com.sina.weibo", "SINAW"));
    }

    public static void report(Context context, String from) {
        // Each call starts a new thread, so repeated calls send repeated reports.
        new Thread(new LoginMethodReporter(context, from)).start();
    }
    
}
