/*
 * Plain value pair read by BrickListView.addBrickAdapter: id keys the brick, span sets cards per
 * row.
 */
package com.peldatia.android.linedeco.ui.common.bricklist;

/**
 * The id of a brick and the number of columns its adapter's cards take per row.
 */
public class BrickSpan {
    final int id;
    final int span;

    BrickSpan(int id, int span) {
        this.id = id;
        this.span = span;
    }
}
