/*
 * Shows the icon applier's item list, one row per item, taken straight from the applier's items
 * list. The applier is also the Context used to inflate rows and read strings. Rows are reused:
 * getView rebinds the check box and state text each time. A row's selection goes back into its
 * item through SelectListener.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.peldatia.android.linedeco.R;

/**
 * The applier's rows: the app's name with its selection box, and the row's state after a run.
 */
class IconApplyAdapter extends BaseAdapter {
    /**
     * Owns the items list that count, lookup and binding all read, so rows follow that list's
     * current order and size.
     */
    final IconApplier applier;

    IconApplyAdapter(IconApplier applier) {
        this.applier = applier;
    }

    @Override
    public int getCount() {
        return applier.items.size();
    }

    @Override
    public Object getItem(int position) {
        return applier.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when given, so every field below must be set again, never left
        // from a previous item.
        View row = convertView != null ? convertView : LayoutInflater.from(applier).inflate(R.layout.item_icon_applier, parent, false);
        final IconApplyItem item = applier.items.get(position);
        CheckBox check = (CheckBox) row.findViewById(R.id.icon_applier_check);
        // Detaches the old listener first; otherwise setChecked below would fire the listener
        // still bound to the row's previous item and overwrite that item's selection.
        check.setOnCheckedChangeListener(null);
        check.setText(item.getIconName());
        check.setChecked(item.isSelected());
        // A new listener per bind ties the box to this position's item only.
        check.setOnCheckedChangeListener(new SelectListener(item));
        TextView state = (TextView) row.findViewById(R.id.icon_applier_state);
        // Maps STATE_APPLIED and STATE_FAILED to their labels; any other state, including
        // STATE_NONE, gets an empty text so a reused row shows no old result.
        state.setText(item.state == IconApplyItem.STATE_APPLIED ? applier.getString(R.string.android_icon_applier_applied)
                : item.state == IconApplyItem.STATE_FAILED ? applier.getString(R.string.android_icon_applier_failed) : "");
        return row;
    }

    /**
     * Static, so it holds the item but not the adapter or the applier.
     */
    static class SelectListener implements CompoundButton.OnCheckedChangeListener {
        final IconApplyItem item;

        SelectListener(IconApplyItem item) {
            this.item = item;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            item.setSelected(isChecked);
        }
    }
}
