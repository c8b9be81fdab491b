/*
 * A Volley GET request that writes the whole response body to a local file and reports true once
 * that file exists and is not empty. parseNetworkResponse runs on Volley's worker thread and
 * writes through saveToFile under a lock shared by every instance of this class. Out-of-memory and
 * I/O failures become Volley error responses, which go to the error listener given to the
 * constructor. Only a success reaches deliverResponse, which passes true to the listener.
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

public class DownloadToFileRequest extends Request<Boolean> {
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
    public DownloadToFileRequest(String in_iImageUrl, String in_iFilePath, Response.Listener<Boolean> listener, Response.ErrorListener errorListener) {
        super(Method.GET, in_iImageUrl, errorListener);
        ImageRetryPolicy retryPolicy = new ImageRetryPolicy(5 * 1000, 2, 2f);
        setRetryPolicy(retryPolicy);

        this.listener = listener;
        filePath = in_iFilePath;
        this.errorListener = errorListener;
        imageUrl = in_iImageUrl;

        // Volley's cache is skipped for this request, so each request goes to the network.
        setShouldCache(false);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Only changes what getImageUrl returns; the URL that Volley fetches was fixed by the super
     * constructor.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public Priority getPriority() {
        // HIGH lets Volley take this request ahead of lower-priority requests waiting in the
        // queue.
        return Priority.HIGH;
    }

    @Override
    protected Response<Boolean> parseNetworkResponse(NetworkResponse response) {
        // Serialize all parsing on a global lock.
        synchronized (LOCK) {
            try {
                // Because LOCK is static, only one instance of this class writes at a time across
                // all dispatcher threads. SaveToFileRequest has its own lock and can run
                // alongside.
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
        // Only the first cancel reaches Volley; later calls only log.
        if( !isCanceled() ) {
            super.cancel();
            Logger.debug( "ImageDownloader", "call cancel" );
        } else {
            Logger.debug( "ImageDownloader", "alreay canceled" );
        }
    }

    @Override
    public boolean isCanceled() {
        return super.isCanceled();
    }

    private Response<Boolean> saveToFile(NetworkResponse response) {
        // With an empty path nothing is written, and the request falls through to the file check
        // below.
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
                // FileOutputStream throws this when the path cannot be opened for writing, for
                // example when the parent directory is missing.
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
        // Success is judged by the file on disk, not by the write: an empty response body leaves a
        // zero-length file and comes back as a ParseError.
        boolean check = filePath != null && new File(filePath).exists() && new File(filePath).length() != 0;
        if(check){
            return Response.success(true, HttpHeaderParser.parseCacheHeaders(response));
        }
        return Response.error(new ParseError(response));
    }

    @Override
    protected void deliverResponse(Boolean response) {
        // Volley calls this only for success responses, so response is true here.
        listener.onResponse(response);
    }
}
