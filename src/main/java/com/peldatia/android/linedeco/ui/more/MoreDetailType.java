package com.peldatia.android.linedeco.ui.more;

/**
 * What a MoreDetailActivity shows (its "moreDetailType" extra), and the kinds of its rows: a row's
 * view type is the ordinal of its type.
 */
public enum MoreDetailType {
    /** The points screen; its first row shows the coin balance. */
    MY_POINTS,
    /** The title above the points history. */
    POINT_HISTORY_TITLE,
    /** One purchase paid with points. */
    POINT_HISTORY,
    /** Shown instead of the history while it is empty. */
    NO_HISTORY
}
