/*
 * Carries a cancelled deco icon run to the main thread, where the thread's callback receives
 * onCancelled.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

/**
 * Posted to the main thread by IconApplyThread: the run was cancelled.
 */
class CancelledRunnable implements Runnable {
    final IconApplyThread thread;

    CancelledRunnable(IconApplyThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        thread.callback.onCancelled();
    }
}
