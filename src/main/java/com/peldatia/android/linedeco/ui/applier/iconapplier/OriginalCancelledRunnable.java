/*
 * Runs on the main thread and reports a stopped OriginalIconApplyThread run by calling onCancelled
 * on its callback.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

/**
 * Posted to the main thread by OriginalIconApplyThread: the run was cancelled.
 */
class OriginalCancelledRunnable implements Runnable {
    /**
     * Only the thread's callback is read, at run time.
     */
    final OriginalIconApplyThread thread;

    OriginalCancelledRunnable(OriginalIconApplyThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        thread.callback.onCancelled();
    }
}
