/*
 * Shows a dialog with only a confirm button, titled with the item's name, with a message chosen by
 * the action. The dialog's dismissal is passed on to every registered listener. Both showRecommend
 * forms build the same dialog and differ only in the title source. Listeners are kept in the order
 * they were added, and their owners have to remove them.
 */
package com.peldatia.android.linedeco.share.recommend;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.Wallpaper;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.share.ShareTarget;
import com.peldatia.android.linedeco.ui.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the recommendation that follows an action on a deco (applied a wallpaper of a pack, kept
 * the current one, saved it, applied a widget, liked a widget pack) and tells its listeners when
 * the popup closed.
 */
public class RecommendHelper {
    final Activity activity;
    /**
     * A duplicate add is kept twice, and that listener is then told twice for each close.
     */
    final List<RecommendListener> listeners = new ArrayList<RecommendListener>();

    public RecommendHelper(Activity activity) {
        this.activity = activity;
    }

    public void addListener(RecommendListener listener) {
        listeners.add(listener);
    }

    public void removeListener(RecommendListener listener) {
        listeners.remove(listener);
    }

    /**
     * Returns whether a recommendation was shown; nothing is shown without a deco or once the
     * activity is finishing.
     */
    public boolean showRecommend(BaseDeco deco, RecommendAction action, ShareTarget target, View anchor) {
        // Checked first, so no dialog is shown on an activity that is going away.
        if (deco == null || activity.isFinishing()) {
            return false;
        }
        ConfirmDialog dialog = new ConfirmDialog(activity, deco.getDisplayName(), activity.getString(messageOf(action)));
        // With only the confirm button left, every close, by the button or otherwise, ends in the
        // same dismiss callback.
        dialog.hideCancelButton();
        dialog.setOnDismissListener(new CloseListener(this));
        dialog.show();
        // true only means the dialog was shown, not that the user read or confirmed it.
        return true;
    }

    /**
     * The old wallpaper pager's form: the wallpaper's title heads the popup.
     */
    public boolean showRecommend(Wallpaper wallpaper, RecommendAction action, View anchor) {
        if (wallpaper == null || activity.isFinishing()) {
            return false;
        }
        // Same steps as the deco form; only the title comes from the wallpaper.
        ConfirmDialog dialog = new ConfirmDialog(activity, wallpaper.getTitle(), activity.getString(messageOf(action)));
        dialog.hideCancelButton();
        dialog.setOnDismissListener(new CloseListener(this));
        dialog.show();
        return true;
    }

    static int messageOf(RecommendAction action) {
        // Actions without a case, WIDGET_LIKE_SHARE among them, get the like-share message.
        switch (action) {
            case AFTER_APPLY_WALLPAPER_AT_PACK:
                return R.string.android_recommend_after_apply_wallpaper;
            case AFTER_KEEP_CURRENT_WALLPAPER_AT_PACK:
                return R.string.android_recommend_after_keep_wallpaper;
            case AFTER_SAVE_TO_GALLERY_AT_PACK:
                return R.string.android_recommend_after_save_wallpaper;
            case AFTER_APPLY_WIDGET:
                return R.string.android_recommend_after_apply_widget;
            default:
                return R.string.android_recommend_like_share;
        }
    }

    final void onClosed() {
        // Iterates over a copy, so a listener can remove itself inside onRecommendClosed without a
        // ConcurrentModificationException.
        for (RecommendListener listener : new ArrayList<RecommendListener>(listeners)) {
            listener.onRecommendClosed();
        }
    }

    static class CloseListener implements DialogInterface.OnDismissListener {
        final RecommendHelper helper;

        CloseListener(RecommendHelper helper) {
            this.helper = helper;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            helper.onClosed();
        }
    }
}
