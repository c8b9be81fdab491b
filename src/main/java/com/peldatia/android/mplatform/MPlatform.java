/*
 * Holds only a constant path, and its private constructor keeps it from being instantiated.
 */
package com.peldatia.android.mplatform;

import android.os.Environment;

/**
 * MPlatform<br/>
 * Shared folder of the agent: it holds the .mp_{packageName} device-id markers, so the id
 * outlives the app's own data.
 */
public class MPlatform {
    /**
     * Computed once when the class loads, from the external storage root; the folder name starts
     * with a dot.
     */
    public static final String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.mplatform";

    private MPlatform() {
    }
}
