/*
 * Gives access to a tab widget, the selected tab's tag and the tags of all tabs.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.widget.TabWidget;

import java.util.List;

public interface TabHostProvider {

    public TabWidget getTabWidget();

    public String getCurrentTabTag();

    public List<String> getTabTags();
}
