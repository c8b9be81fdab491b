/*
 * A ConfirmDialog that WallpaperImageListener opens for storage failures; it keeps that listener
 * in a field, and its onConfirm override runs no code.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.content.Context;

import com.peldatia.android.linedeco.ui.dialog.ConfirmDialog;

/**
 * Confirm dialog used by WallpaperImageListener for the storage error message. It holds a
 * reference to that listener.
 */
class StorageErrorDialog extends ConfirmDialog {
    final WallpaperImageListener listener;

    StorageErrorDialog(WallpaperImageListener listener, Context context, String title, String msg) {
        super(context, title, msg);
        this.listener = listener;
    }

    @Override
    public void onConfirm() {

    }

}
