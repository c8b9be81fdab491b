/*
 * Carries one item's index to the main thread, where it calls onItemFailed on the callback of the
 * OriginalIconApplyThread that posted it.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

/**
 * Posted to the main thread by OriginalIconApplyThread: the item's icon could not be loaded.
 */
class OriginalItemFailedRunnable implements Runnable {
    final OriginalIconApplyThread thread;
    /**
     * The item's position in the list, passed back unchanged.
     */
    final int index;

    OriginalItemFailedRunnable(OriginalIconApplyThread thread, int index) {
        this.thread = thread;
        this.index = index;
    }

    @Override
    public void run() {
        thread.callback.onItemFailed(index);
    }
}
