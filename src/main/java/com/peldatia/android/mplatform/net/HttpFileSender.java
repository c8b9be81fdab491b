/*
 * Sends POST requests over HttpURLConnection. sendFile writes a JSON prefix, a file's bytes and a
 * closing string as one body, and sendFileWithParams writes a prefix, a JSON string and a closing
 * string. Both use 30-second connect and read timeouts, report exceptions through ErrorReporter
 * instead of throwing them, disconnect in a finally block, and return -1 when the request could
 * not be made. sendFile also reads the reply and keeps a 200 only when ResponseParser yields "0".
 * isValidUrl and isNetworkAvailable are standalone checks a caller can run before sending.
 */
package com.peldatia.android.mplatform.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.peldatia.android.mplatform.error.ErrorReporter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.nio.channels.WritableByteChannel;

public class HttpFileSender{
    public static final String logTag = HttpFileSender.class.getSimpleName();
    private static String boundary = "##mflatform123456789##";;
    private static String contentTypeHeader = "Content-Type: application/octet-stream";;

    /**
     * Returns the HTTP status code, or -1 for a null URL, a missing file, a body not written
     * whole, an exception, or a 200 reply whose parsed result code is empty or not "0".
     */
    public static int sendFile(String targetURL, File targetFile, String jsonBody, String endBound) {
        int response = -1;

        if(targetURL == null){
            Log.d(logTag, "sendFile Err : targetURL is null");
            return response;
        }
        if(targetFile == null || targetFile.exists() == false){
            Log.d(logTag, "sendFile Err : invalid file");
            return response;
        }

        String responseBody = "-1";
        HttpURLConnection conn = null;

        try {
            URL url = new URL(targetURL);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestProperty("Accept-Encoding", "");

            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");

            conn.setRequestProperty("Content-Type", "application/json");

            // Both the connect and the read phase are bounded.
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);

            // sendBody reports its own exceptions and does not rethrow them; the status code is
            // requested only after the whole body was written, else -1 is returned.
            if (sendBody(conn, targetFile, jsonBody, endBound)) {
                response = conn.getResponseCode();
            }

            if(response == HttpURLConnection.HTTP_OK){
                InputStream ins = conn.getInputStream();
                StringBuilder sb = new StringBuilder();

                byte[] buf = new byte[256];
                int len = 0;
                // Reads in 256-byte chunks until read returns -1; each chunk is turned into text
                // separately with the default charset.
                while((len = ins.read(buf)) >= 0){
                    sb.append(new String(buf, 0, len));
                }
                responseBody = sb.toString();

                // The raw reply is replaced by the result code ResponseParser extracts from it;
                // that code, not the status line alone, decides the outcome below.
                responseBody = ResponseParser.getResultCode(responseBody);
            }

        }catch (MalformedURLException e) {
            ErrorReporter.report(e);
            responseBody = "-1";
        }catch (IOException e) {
            ErrorReporter.report(e);
            responseBody = "-1";
        }catch (Throwable t) {
            ErrorReporter.report(t);
            responseBody = "-1";
        }finally{
            if(conn != null){
                conn.disconnect();
            }
        }

        Log.d(logTag, "send result : from header_" + response + " / from body_" + responseBody);
        // 다른 응답 코드는 그대로 반환
        if(response == HttpURLConnection.HTTP_OK){
            // A 200 is kept only when the parsed body equals "0" exactly; a body parsed to "1", or
            // one reset to "-1" by an exception raised after the status was read, turns 200 into
            // -1.
            if(TextUtils.isEmpty(responseBody) || "0".contentEquals(responseBody) == false){
                response = -1;
            }
        }

        return response;
    }

    /**
     * Null or empty jsonBody and endBound are written as nothing. The file is copied in 4096-byte
     * chunks between them. Returns false when the body could not be written whole.
     */
    private static boolean sendBody(HttpURLConnection conn, File targetFile, String jsonBody, String endBound){
        if(conn == null || targetFile == null || targetFile.exists() == false){
            Log.d(logTag, "sendBody err : invalid parameter");
            return false;
        }

        OutputStream wos = null;
        FileInputStream fis = null;
        FileChannel fc = null;
        WritableByteChannel wc = null;
        try {
            wos = conn.getOutputStream();
            // The JSON text is written and flushed first so that it heads the body, before any
            // file bytes.
            wos.write(textOrEmpty(jsonBody).getBytes());
            wos.flush();

            fis = new FileInputStream(targetFile);

            byte[] buf = new byte[4096];
            int read = -1;
            while ((read = fis.read(buf)) != -1) {
                wos.write(buf, 0, read);
            }
            wos.flush();
            wos.write(headerOrEmpty(endBound).getBytes());
            wos.flush();
            // True is returned only once the closing string is flushed; the finally block still
            // runs afterwards and closes the streams.
            return true;
        }catch (IOException e) {
            ErrorReporter.report(e);
        }catch (Throwable t) {
            ErrorReporter.report(t);
        }finally{
            // Closing the output stream completes the request body; a close failure is reported
            // but does not change the value already chosen for return.
            try {
                if(fc != null){
                    fc.close();
                }
                if(fis != null){
                    fis.close();
                }
                if(wc != null){
                    wc.close();
                }
                if(wos != null){
                    wos.close();
                }
            }catch (IOException e) {
                ErrorReporter.report(e);
            }
        }
        return false;
    }

    /**
     * Maps null or empty to an empty string, so getBytes can always be called on the result.
     */
    private static String textOrEmpty(String text){
        StringBuffer sb = new StringBuffer();
        if(TextUtils.isEmpty(text) == false){
            sb.append(text);
        }

        return sb.toString();
    }

    /**
     * Behaves exactly like textOrEmpty; the callers use it for the closing string.
     */
    private static String headerOrEmpty(String text){
        StringBuffer sb = new StringBuffer();
        if(TextUtils.isEmpty(text) == false){
            sb.append(text);
        }

        return sb.toString();
    }

    /**
     * Only checks that java.net.URL accepts the string, for example that its protocol is known; no
     * connection is opened. Null gives false.
     */
    public static boolean isValidUrl(String urlStr) {
        boolean result = false;
        if(urlStr == null){
            return result;
        }

        try {
            URL url = new URL(urlStr);
            result = true;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Scans every network the ConnectivityManager lists and stops at the first accepted one that
     * is connected; a null context, a missing service or an empty list give false.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean result = false;

        if(context == null){
            return result;
        }

        ConnectivityManager cm =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(cm == null){
            return result;
        }
        NetworkInfo[] ni = cm.getAllNetworkInfo();
        if(ni != null && ni.length > 0){
            for(NetworkInfo network : ni){
                if(network == null){
                    continue;
                }
                // 모바일, Wi-Fi, 이더넷 연결만 사용 가능으로 처리함
                switch(network.getType()){
                    case ConnectivityManager.TYPE_MOBILE :  // MOBILE
                    case ConnectivityManager.TYPE_WIFI: // WI-FI
                    case ConnectivityManager.TYPE_ETHERNET:  // Ethernet
                        if(network.isConnected()){
                            result = true;
                            return result;
                        }
                        // A listed but unconnected network moves on to the next entry instead of
                        // ending the scan.
                        break;
                    default :
                        // 기타는 사용 불가
                }
            }
        }

        return result;
    }

    /**
     * Returns the HTTP status code, or -1 for a null URL, a body not written whole or any
     * exception; unlike sendFile it neither reads nor checks the reply body. jsonBody is written
     * without a null check, so a null value raises an exception that the outer handler reports,
     * giving -1.
     */
    public static int sendFileWithParams(String targetURL, String jsonBody, String prefixBound, String endBound) {
        int response = -1;

        if(targetURL == null){
            Log.d(logTag, "sendFile Err : targetURL is null");
            return response;
        }

        HttpURLConnection conn = null;

        try {
            URL url = new URL(targetURL);
            conn = (HttpURLConnection) url.openConnection();

            conn.setRequestProperty("Accept-Encoding", "");

            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");

            conn.setRequestProperty("Content-Type", "application/json");

            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);

            OutputStream wos = null;
            boolean written = false;
            try {
                wos = conn.getOutputStream();
                // Body order is prefix, JSON, closing string, each flushed as it is written.
                wos.write(textOrEmpty(prefixBound).getBytes());
                wos.flush();


                wos.write(jsonBody.getBytes());
                wos.flush();
                wos.write(headerOrEmpty(endBound).getBytes());
                wos.flush();
                written = true;
            }catch (IOException e) {
                ErrorReporter.report(e);
            }finally{
                try {
                    if(wos != null){
                        // The stream is closed before the status is requested, so the body is
                        // complete when getResponseCode runs.
                        wos.close();
                    }
                }catch (IOException e) {
                    ErrorReporter.report(e);
                }
            }

            // A body not written whole leaves response at -1.
            if (written) {
                response = conn.getResponseCode();
            }

        }catch (MalformedURLException e) {
            ErrorReporter.report(e);
            response = -1;
        }catch (IOException e) {
            ErrorReporter.report(e);
            response = -1;
        }catch (Throwable t) {
            ErrorReporter.report(t);
            response = -1;
        }finally{
            if(conn != null){
                conn.disconnect();
            }
        }
        Log.d(logTag, "send result : " + response);

        return response;
    }
}
