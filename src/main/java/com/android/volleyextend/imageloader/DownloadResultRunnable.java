/*
 * Runs the listener again with false, so it calls the view's onDownloadFinished.
 */
package com.android.volleyextend.imageloader;

class DownloadResultRunnable implements Runnable{
    final DownloadResultListener callback;

    DownloadResultRunnable(DownloadResultListener value) {
        this.callback = value;
    }

    @Override
    public void run() {
        callback.onResponse(false);
    }
}
