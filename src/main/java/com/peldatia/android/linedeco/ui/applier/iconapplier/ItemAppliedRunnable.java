/*
 * Carries one item's index to the main thread, where it calls onItemApplied on the posting
 * thread's callback.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

/**
 * Posted to the main thread by IconApplyThread: the item's shortcut was created.
 */
class ItemAppliedRunnable implements Runnable {
    final IconApplyThread thread;
    /**
     * The item's position in the applier's list, passed back unchanged.
     */
    final int index;

    ItemAppliedRunnable(IconApplyThread thread, int index) {
        this.thread = thread;
        this.index = index;
    }

    @Override
    public void run() {
        thread.callback.onItemApplied(index);
    }
}
