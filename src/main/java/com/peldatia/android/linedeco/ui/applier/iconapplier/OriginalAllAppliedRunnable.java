/*
 * Runs on the main thread and ends an OriginalIconApplyThread run by calling onAllApplied on its
 * callback.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

/**
 * Posted to the main thread by OriginalIconApplyThread: the last item is done.
 */
class OriginalAllAppliedRunnable implements Runnable {
    /**
     * Only the thread's callback is read, at run time.
     */
    final OriginalIconApplyThread thread;

    OriginalAllAppliedRunnable(OriginalIconApplyThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        thread.callback.onAllApplied();
    }
}
