/*
 * Holds an installed app's launch intent with its label and ActivityInfo. The references are kept
 * as passed, so whoever else holds the Intent can still change it.
 */
package com.peldatia.android.linedeco.bean;

import android.content.Intent;
import android.content.pm.ActivityInfo;

/**
 * An installed app an icon is applied to: its launch intent, name and activity.
 */
public class ItemAppInfo {
    private final Intent appIntent;
    private final String appName;
    private final ActivityInfo activityInfo;

    /**
     * Accepts nulls; nothing here checks them.
     */
    public ItemAppInfo(Intent appIntent, String appName, ActivityInfo activityInfo) {
        this.appIntent = appIntent;
        this.appName = appName;
        this.activityInfo = activityInfo;
    }

    public Intent getAppIntent() {
        return appIntent;
    }

    public String getAppName() {
        return appName;
    }

    public ActivityInfo getActivityInfo() {
        return activityInfo;
    }
}
