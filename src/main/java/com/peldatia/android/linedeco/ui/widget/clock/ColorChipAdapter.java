/*
 * List adapter for the clock widget's color chips: row 0 is the default color given to the
 * constructor, and every later row maps to the activity's colors array shifted by one. A row view
 * is inflated once and carries a ColorChipHolder as its tag, which binds the view and tracks the
 * checked row through this adapter's selection fields.
 */
package com.peldatia.android.linedeco.ui.widget.clock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.peldatia.android.linedeco.R;

public class ColorChipAdapter extends BaseAdapter {
    final ClockWidgetPreviewActivity activity;
    Context context;
    /**
     * Starts at 0, the default-color row, until setSelectedPosition changes it.
     */
    int selectedPosition;
    String defaultColor;
    /**
     * The row view last drawn with a check and the position it was bound to; ColorChipHolder reads
     * these to clear the old check when another row is bound as selected.
     */
    RelativeLayout selectedView;
    int selectedViewPosition;

    public ColorChipAdapter(ClockWidgetPreviewActivity activity, Context context, String defaultColor) {
        this.activity = activity;
        this.context = context;
        this.defaultColor = defaultColor;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getCount() {
        // One extra row for the default color ahead of the palette, so an empty colors array still
        // gives one row.
        return this.activity.colors.length + 1;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        RelativeLayout itemView = (RelativeLayout) convertView;
        if (convertView == null) {
            itemView = (RelativeLayout) LayoutInflater.from(this.context).inflate(R.layout.item_widgetpreview_colorchip, null);
            itemView.setTag(new ColorChipHolder(this, itemView));
        }
        ((ColorChipHolder) itemView.getTag()).bind(itemView, position);
        return itemView;
    }
}
