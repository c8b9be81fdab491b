/*
 * Receives OriginalIconApplyThread's progress: one call per item by list index, then either
 * onAllApplied or onCancelled.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

/**
 * Reports of OriginalIconApplyThread, on the main thread: each item by its list index, then all
 * done or cancelled.
 */
public interface OriginalIconApplyListener {
    void onItemApplied(int index);

    void onItemFailed(int index);

    void onAllApplied();

    void onCancelled();
}
