package com.peldatia.android.linedeco.share;

import android.app.Activity;

import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;

/**
 * Smallest form for the detail screens (the share issue owns this class): the deco a description
 * view shares and where it is shared from.
 */
public class ShareHelper {
    final Activity activity;
    final BaseDeco deco;
    final ShareTarget target;

    public ShareHelper(Activity activity, BaseDeco deco, ShareTarget target) {
        this.activity = activity;
        this.deco = deco;
        this.target = target;
    }

    public BaseDeco getDeco() {
        return deco;
    }
}
