package com.peldatia.android.linedeco.ui.dialog;

/**
 * One choice of an OptionDialog: its label and the id the caller gives it.
 */
public class OptionItem {
    private final String title;
    private final int id;

    public OptionItem(String title, int id) {
        this.title = title;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }
}
