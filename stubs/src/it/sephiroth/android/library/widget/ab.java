/*
 * Stand-in for the horizontal list view base of the it.sephiroth HListView library, which no
 * registry serves here: an AbsListView with the members ChildScrollableViewPager reads.
 */
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.widget.ListView;

public class ab extends ListView {
    public ab(Context context) {
        super(context);
    }
}
