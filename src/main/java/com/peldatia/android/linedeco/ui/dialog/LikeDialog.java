/*
 * A ConfirmDialog with only OK whose message follows the LikeState it was given. It keeps that
 * state for callers to read back.
 */
package com.peldatia.android.linedeco.ui.dialog;

import android.content.Context;

import com.peldatia.android.linedeco.R;

/**
 * Tells the user that a deco was added to (or removed from) the liked list.
 */
public class LikeDialog extends ConfirmDialog {
    private LikeState likeState;

    public LikeDialog(Context context) {
        super(context);
        hideCancelButton();
    }

    public void setLikeState(LikeState state) {
        likeState = state;
        // Any state other than FAVOTIE_LIKED, null included, shows the removed message.
        setMessage(getContext().getString(state == LikeState.FAVOTIE_LIKED ? R.string.android_like_added : R.string.android_like_removed));
    }

    public LikeState getLikeState() {
        return likeState;
    }
}
