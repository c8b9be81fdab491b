/*
 * Stores a column count for a linear card list, as given, and reports a single row view type.
 */
package com.peldatia.android.linedeco.ui.newcard.manager;

/**
 * Cards in rows of a fixed number of columns.
 */
public class LinearCardManager<T> extends CardManager {
    final int columns;

    public LinearCardManager(int columns) {
        this.columns = columns;
    }

    public int getColumns() {
        return columns;
    }

    @Override
    public int getCardViewTypeCount() {
        // Every row shares one view type, number 0.
        return 1;
    }
}
