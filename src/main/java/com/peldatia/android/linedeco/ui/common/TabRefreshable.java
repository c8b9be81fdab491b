/*
 * One-method callback; implementors reload their tab content when refreshTabs is called.
 */
package com.peldatia.android.linedeco.ui.common;

/**
 * A screen whose tabs can be reloaded.
 */
public interface TabRefreshable {
    void refreshTabs();
}
