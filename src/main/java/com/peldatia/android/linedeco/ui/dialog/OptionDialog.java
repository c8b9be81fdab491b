/*
 * Reuses ConfirmDialog's layout: it hides the message, inserts a vertical list of tappable text
 * rows, and keeps only Cancel. Tapping a row reports its OptionItem to the item listener and
 * leaves the dialog open. Cancel calls the cancel listener through CancelListener, and
 * ConfirmDialog's ButtonClick then dismisses.
 */
package com.peldatia.android.linedeco.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldatia.android.linedeco.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled list of choices with a cancel button.
 */
public class OptionDialog extends ConfirmDialog {

    public interface OptionItemClickListener {
        void onItemClick(OptionItem item);
    }

    public interface OptionCancelClickListener {
        void onCancelClick();
    }

    private final LinearLayout itemLayout;
    private final List<OptionItem> items = new ArrayList<OptionItem>();
    private OptionItemClickListener itemClickListener;
    private OptionCancelClickListener cancelClickListener;

    public OptionDialog(Context context, String title) {
        super(context, title, null);
        hideMessage();
        itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        // The message view's parent is ConfirmDialog's root layout. This works only because the
        // super constructor has already set the content view.
        ViewGroup layout = (ViewGroup) findViewById(com.peldatia.android.linedeco.R.id.dialog_message).getParent();
        // Index 2 puts the items after the title (0) and the message (1), above the button row.
        layout.addView(itemLayout, 2);
        addButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel), new CancelListener(this));
        // OK is hidden after addButton, so only Cancel stays visible.
        findViewById(com.peldatia.android.linedeco.R.id.dialog_ok).setVisibility(View.GONE);
    }

    public void addItem(OptionItem item) {
        // Rows are added in call order, so they appear in the order items were added.
        items.add(item);
        TextView view = new TextView(getContext());
        view.setText(item.getLabel());
        int padding = DensityUtil.dpToPx(12.0);
        view.setPadding(padding, padding, padding, padding);
        view.setOnClickListener(new ItemListener(this, item));
        itemLayout.addView(view);
    }

    public void setOnItemClickListener(OptionItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnCancelClickListener(OptionCancelClickListener listener) {
        cancelClickListener = listener;
    }

    static class ItemListener implements View.OnClickListener {
        final OptionDialog dialog;
        final OptionItem item;

        ItemListener(OptionDialog dialog, OptionItem item) {
            this.dialog = dialog;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // The listener is read at click time and may be null. The dialog stays open after an
            // item is tapped.
            if (dialog.itemClickListener != null) {
                dialog.itemClickListener.onItemClick(item);
            }
        }
    }

    static class CancelListener implements DialogInterface.OnClickListener {
        final OptionDialog dialog;

        CancelListener(OptionDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(DialogInterface d, int which) {
            // After this returns, the ButtonClick set by addButton dismisses the dialog.
            if (dialog.cancelClickListener != null) {
                dialog.cancelClickListener.onCancelClick();
            }
        }
    }
}
