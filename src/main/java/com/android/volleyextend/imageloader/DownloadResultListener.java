/*
 * Routes a download result back to the view: a true result with postDownloadResult set is deferred
 * through view.post, and any other result calls onDownloadFinished at once.
 */
package com.android.volleyextend.imageloader;

import com.android.volley.Response;

class DownloadResultListener implements Response.Listener<Boolean>{
    final VolleyDownloadImageView view;
    DownloadResultListener( VolleyDownloadImageView view ) {
        this.view = view;
    }
    @Override
    public void onResponse(Boolean response) {
        if(response && view.postDownloadResult){
            view.post(new DownloadResultRunnable(this));
        } else {
            view.onDownloadFinished();
        }
    }
}
