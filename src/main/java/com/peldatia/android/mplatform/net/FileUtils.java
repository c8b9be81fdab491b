/*
 * Static helpers that take String paths. Callers can pass unchecked values: reads fall back to ""
 * or false, writes fall back to doing nothing, and I/O errors in readText and writeText are logged
 * through ErrorReporter instead of thrown.
 */
package com.peldatia.android.mplatform.net;

import com.peldatia.android.mplatform.error.ErrorReporter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Null-safe file helpers of the agent; text is UTF-8.
 */
public class FileUtils {
    public static boolean isWritable(String path) {
        return path != null && new File(path).canWrite();
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    public static void createDirs(String path) {
        if (path != null) {
            // Missing parent folders are created as well; a folder that already exists is left as
            // it is.
            new File(path).mkdirs();
        }
    }

    public static void delete(String path) {
        if (path != null) {
            // A missing file is not treated as an error.
            new File(path).delete();
        }
    }

    /**
     * Returns "" for a missing or unreadable file.
     */
    public static String readText(String path) {
        if (!exists(path)) {
            return "";
        }
        try {
            FileInputStream in = new FileInputStream(path);
            try {
                // The buffer is sized from the file's length at the moment of the call.
                byte[] data = new byte[(int) new File(path).length()];
                int read = 0;
                int len;
                // A read may return fewer bytes than asked for, so the loop keeps going until the
                // buffer is full or the stream ends. If the file shrank in the meantime, read
                // stays below data.length.
                while (read < data.length && (len = in.read(data, read, data.length - read)) > 0) {
                    read += len;
                }
                // Only the bytes actually read are decoded: a 10-byte buffer with 7 bytes read
                // decodes 7.
                return new String(data, 0, read, "UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            ErrorReporter.report(e);
            return "";
        }
    }

    public static void writeText(String text, String path) {
        // Null text writes nothing, so an existing file is left untouched.
        if (text == null || path == null) {
            return;
        }
        try {
            // The stream is not opened in append mode, so an existing file is truncated and the
            // text replaces all of its content.
            FileOutputStream out = new FileOutputStream(path);
            try {
                out.write(text.getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            ErrorReporter.report(e);
        }
    }
}
