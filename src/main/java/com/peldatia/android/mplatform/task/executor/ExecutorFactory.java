/*
 * Both factories return the same setup: a pool with exactly one thread and an unbounded FIFO
 * queue, so the tasks of one executor run one after another in submission order.
 */
package com.peldatia.android.mplatform.task.executor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * One worker thread each: the primary runs uploads, the secondary writes payloads to the log.
 */
public class ExecutorFactory {
    public static ThreadPoolExecutor createPrimary() {
        return single();
    }

    public static ThreadPoolExecutor createSecondary() {
        return single();
    }

    private static ThreadPoolExecutor single() {
        // Core and maximum are both 1, and core threads do not time out by default, so the
        // keep-alive of zero has no effect. The unbounded queue never rejects a task while the
        // pool is running.
        return new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
    }
}
