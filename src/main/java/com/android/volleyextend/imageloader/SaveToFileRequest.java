/*
 * A Volley GET request that saves the response body to the file at the given path and succeeds
 * with true only when that file then exists with a non-zero length. It follows the same path as
 * DownloadToFileRequest. The parse step writes the file under a lock shared by every instance of
 * this class and turns out-of-memory and I/O failures into error responses for the constructor's
 * error listener. Only a success reaches the listener. It differs in passing 15 * 1000 to
 * ImageRetryPolicy where DownloadToFileRequest passes 5 * 1000, and in logging under its class
 * name.
 */
package com.android.volleyextend.imageloader;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volleyextend.FileMissingError;
import com.android.volleyextend.ImageLog;
import com.android.volleyextend.ImageRetryPolicy;
import com.peldatia.android.linedeco.util.log.Logger;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveToFileRequest extends Request<Boolean> {
    private final static String TAG = SaveToFileRequest.class.getSimpleName();
    private final Response.Listener<Boolean> listener;
    private final Response.ErrorListener errorListener;
    private static final Object LOCK = new Object();
    private String filePath = "";
    private String imageUrl = "";
    /**
     * Creates a new GET request.
     *
     * @param in_iImageUrl   URL of the request to make
     * @param errorListener Error listener, or null to ignore errors
     */
    public SaveToFileRequest(String in_iImageUrl, String in_iFilePath, Response.Listener<Boolean> listener, Response.ErrorListener errorListener) {
        super(Method.GET, in_iImageUrl, errorListener);
        ImageRetryPolicy retryPolicy = new ImageRetryPolicy(15 * 1000, 2, 2f);
        setRetryPolicy(retryPolicy);
        this.listener = listener;
        filePath = in_iFilePath;
        this.errorListener = errorListener;
        imageUrl = in_iImageUrl;
        // Volley's cache is skipped, so every request goes to the network.
        setShouldCache(false);
    }

    @Override
    public Priority getPriority() {
        return Priority.HIGH;
    }

    @Override
    protected Response<Boolean> parseNetworkResponse(NetworkResponse response) {
        // Serialize all parsing on a global lock.
        synchronized (LOCK) {
            try {
                // The static LOCK serializes writes only among instances of this class.
                return saveToFile(response);
            } catch (OutOfMemoryError e) {
                ImageLog.error("Caught OOM for %d byte image, url=%s",
                        response.data.length, getUrl());
                return Response.error(new ParseError(e));
            }
        }
    }

    @Override
    public void cancel() {
        // A repeated cancel does not reach Volley again; it only logs.
        if( !isCanceled() ) {
            super.cancel();
            Logger.debug( TAG, "call cancel" );
        } else {
            Logger.debug( TAG, "alreay canceled" );
        }
    }

    @Override
    public boolean isCanceled() {
        return super.isCanceled();
    }

    private Response<Boolean> saveToFile(NetworkResponse response) {
        // An empty path skips the write and goes straight to the file check.
        if(!TextUtils.isEmpty(filePath)) {
            FileOutputStream outputStream = null;
            BufferedOutputStream bis = null;
            DataOutputStream out = null;
            try {
                outputStream = new FileOutputStream(filePath);
                bis = new BufferedOutputStream(outputStream);
                out = new DataOutputStream(bis);
                out.write(response.data, 0, response.data.length);
                out.flush();
                out.close();
                bis.close();
                outputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // Raised when the path cannot be opened for writing, such as when the parent
                // directory is missing.
                return Response.error(new FileMissingError());
            } catch (IOException e) {
                e.printStackTrace();
                return Response.error(new ParseError(e));
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                return Response.error(new ParseError(e));
            } finally {
                // Closes the file after a failed write too; a second close does nothing.
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // A body of zero bytes writes an empty file, which fails this check and returns a
        // ParseError.
        boolean check = filePath != null && new File(filePath).exists() && new File(filePath).length() != 0;
        if(check){
            return Response.success(true, HttpHeaderParser.parseCacheHeaders(response));
        }
        return Response.error(new ParseError(response));
    }

    @Override
    protected void deliverResponse(Boolean response) {
            // Reached only for success responses, so the listener always gets true.
            listener.onResponse(response);

    }
}
