/*
 * Carries one item's index to the main thread, where it calls onItemFailed on the posting thread's
 * callback.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

/**
 * Posted to the main thread by IconApplyThread: the item's icon could not be loaded.
 */
class ItemFailedRunnable implements Runnable {
    final IconApplyThread thread;
    /**
     * The item's position in the applier's list, passed back unchanged.
     */
    final int index;

    ItemFailedRunnable(IconApplyThread thread, int index) {
        this.thread = thread;
        this.index = index;
    }

    @Override
    public void run() {
        thread.callback.onItemFailed(index);
    }
}
