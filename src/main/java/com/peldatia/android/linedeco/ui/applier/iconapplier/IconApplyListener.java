/*
 * Receives IconApplyThread's progress: one call per item by list index, then either onAllApplied
 * or onCancelled.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

/**
 * Reports of IconApplyThread, on the main thread: each item by its list index, then all done or
 * cancelled.
 */
public interface IconApplyListener {
    void onItemApplied(int index);

    void onItemFailed(int index);

    void onAllApplied();

    void onCancelled();
}
