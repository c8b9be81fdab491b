/*
 * Lists the apps that accept a plain-text ACTION_SEND and starts one of them with the deco's name
 * and link. The list is queried once in the constructor and replaced later by refresh on the main
 * thread. The static share method only opens ShareChooser and needs no instance.
 */
package com.peldatia.android.linedeco.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;

import java.util.List;

/**
 * The apps an item can be shared to, and the share itself: a text with the item's name and link
 * sent to the chosen app. The list is read again when the installed apps change (refresh).
 */
public class ShareHelper {
    private final Activity activity;
    private final BaseDeco deco;
    private final ShareTarget target;
    /**
     * Bound to the main looper, so refresh's query and the swap of shareApps run on the main
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<ResolveInfo> shareApps;

    public ShareHelper(Activity activity, BaseDeco deco, ShareTarget target) {
        this.activity = activity;
        this.deco = deco;
        this.target = target;
        this.shareApps = queryShareApps(activity);
    }

    /**
     * Opens the share chooser; its choice goes to the listener.
     */
    public static void share(Activity activity, ShareChooser.ShareListener listener) {
        new ShareChooser(activity, listener).show();
    }

    /**
     * The apps that take a shared text, as the package manager lists them.
     */
    static List<ResolveInfo> queryShareApps(Context context) {
        // The text is empty because only the action and the MIME type decide which activities
        // match.
        return context.getPackageManager().queryIntentActivities(createSendIntent(""), 0);
    }

    static Intent createSendIntent(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return intent;
    }

    /**
     * Reads the app list again after the given delay in milliseconds.
     */
    public void refresh(long delay) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The list is replaced whole; a caller holding the previous list keeps the old one
                // until it asks again.
                shareApps = queryShareApps(activity);
            }
        }, delay);
    }

    public List<ResolveInfo> getShareApps() {
        return shareApps;
    }

    /**
     * Sends the item's name and link to the app, and remembers that the user shared.
     */
    public void share(ResolveInfo app) {
        Intent intent = createSendIntent(deco.getDisplayName() + " " + target.getLink(deco.getDecoSeq()));
        // Setting the class name targets that exact activity, so no system chooser appears.
        intent.setClassName(app.activityInfo.packageName, app.activityInfo.name);
        activity.startActivity(intent);
        // Recorded once startActivity returns, whether or not the user completes the share in the
        // other app.
        ShareUtils.setShared(activity);
    }
}
