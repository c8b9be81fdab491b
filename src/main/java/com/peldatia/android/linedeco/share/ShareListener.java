package com.peldatia.android.linedeco.share;

import android.content.pm.ResolveInfo;

/**
 * What the share chooser (ShareHelper2) tells the screen that opened it.
 */
public interface ShareListener {
    /**
     * A LINE message to friends was chosen; type is the message type (ShareHelper2.LINE_MESSAGE).
     */
    void onLineSelected(int type);

    /**
     * Another app was chosen: the screen shares its item to it (ShareHelper.share).
     */
    void onAppSelected(ResolveInfo app);
}
