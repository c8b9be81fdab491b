/*
 * Runs tasks on one background thread shared by the whole process, so they run in the order given
 * and a slow task delays every task after it.
 */
package com.peldatia.android.linedeco.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs short tasks off the main thread, one after another.
 */
public class AsyncRunner {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
