/*
 * An immutable pair of a display label and an int value, used as one choice in OptionDialog.
 */
package com.peldatia.android.linedeco.ui.dialog;

/**
 * A choice of an OptionDialog: its label and its value.
 */
public class OptionItem {
    private final String label;
    private final int value;

    public OptionItem(String label, int value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public int getValue() {
        return value;
    }
}
