/*
 * Value holder whose four final fields are set once by the constructor, so its references never
 * change afterwards.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.os.Bundle;

/**
 * A tab of the pager: its tag, descriptor and arguments.
 */
final class TabEntry {
    final String tag;
    final TabDescriptor descriptor;
    final Bundle args;
    final boolean detached;

    /**
     * Stores each value as given; nothing here checks args or descriptor for null.
     */
    TabEntry(final String tag, final TabDescriptor descriptor, final Bundle args, final boolean detached) {
        this.tag = tag;
        this.descriptor = descriptor;
        this.args = args;
        this.detached = detached;
    }
}
