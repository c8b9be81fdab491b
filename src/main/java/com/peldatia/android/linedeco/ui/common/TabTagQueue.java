package com.peldatia.android.linedeco.ui.common;

/**
 * The tabs whose "new" badge has a read time, keyed by name.
 */
public enum TabTagQueue {
}
