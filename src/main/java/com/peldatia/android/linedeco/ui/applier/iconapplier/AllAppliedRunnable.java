/*
 * Carries the end of a deco icon run from the worker thread to the main thread, where the thread's
 * callback is called.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

/**
 * Posted to the main thread by IconApplyThread: the last item is done.
 */
class AllAppliedRunnable implements Runnable {
    final IconApplyThread thread;

    AllAppliedRunnable(IconApplyThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        thread.callback.onAllApplied();
    }
}
