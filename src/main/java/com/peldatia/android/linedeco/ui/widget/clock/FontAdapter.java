/*
 * Lists the clock widget's font choices: a default entry at position 0, followed by one row per
 * entry in the activity's fonts list, each drawn in its own typeface loaded from assets. Clicking
 * a row moves the check and stores the chosen font's asset name in the activity's widget settings,
 * or null for the default entry. It then asks the activity to update its preview. All typefaces
 * are created once in the constructor, so the fonts list must be filled before the adapter is
 * built.
 */
package com.peldatia.android.linedeco.ui.widget.clock;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldatia.android.linedeco.R;

import java.util.ArrayList;

public class FontAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    final ClockWidgetPreviewActivity activity;
    ArrayList<Typeface> typefaces = new ArrayList<Typeface>();
    private Context context;
    private ColorStateList textColors;
    private int selectedPosition = 0;

    public Object getItem(int position) {
        return getTypeface(position);
    }

    public FontAdapter(ClockWidgetPreviewActivity activity, Context context, int selectedPosition) {
        this.activity = activity;
        this.context = context;
        this.selectedPosition = selectedPosition;
        this.textColors = activity.getResources().getColorStateList(R.color.widget_clock_custom_font_item_text_color);
        loadTypefaces();
    }

    private void loadTypefaces() {
        int i = 0;
        while (i < ClockWidgetPreviewActivity.fonts.size()) {
            // Each entry's second value is a file name under assets/font/.
            // Typeface.createFromAsset throws if the file cannot be loaded, which makes the
            // constructor fail.
            this.typefaces.add(Typeface.createFromAsset(this.context.getAssets(), "font/" + ClockWidgetPreviewActivity.fonts.get(i).second));
            i++;
        }
    }

    public int getCount() {
        // One more than the loaded typefaces, for the default entry at position 0.
        return this.typefaces.size() + 1;
    }

    /**
     * Null stands for the default font; getItem returns the same value.
     */
    public Typeface getTypeface(int position) {
        if (position == 0) {
            return null;
        }
        return this.typefaces.get(position - 1);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        if (itemView == null) {
            itemView = LayoutInflater.from(this.context).inflate(R.layout.item_widgetpreview_font, null);
        }
        TextView textView = (TextView) itemView.findViewById(R.id.text);
        // Position 0 shows a fixed label in the default typeface. Other rows show the entry's
        // first value plus sample digits in that entry's own typeface.
        if (position == 0) {
            textView.setText("Default Font");
            textView.setTypeface(null);
        } else {
            textView.setText(ClockWidgetPreviewActivity.fonts.get(position - 1).first + " 0123");
            textView.setTypeface(this.typefaces.get(position - 1));
        }
        ImageView checkImage = (ImageView) itemView.findViewById(R.id.check);
        // The selected row gets the check and a fixed text color; other rows use the color state
        // list loaded in the constructor.
        if (position == this.selectedPosition) {
            checkImage.setImageResource(R.drawable.ic_select);
            textView.setTextColor(-15678889);
        } else {
            checkImage.setImageBitmap(null);
            textView.setTextColor(this.textColors);
        }
        // The row's position is kept as its tag and refreshed on every bind, since row views are
        // reused.
        itemView.setTag(position);
        return itemView;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.selectedPosition = position;
        // Redraws the rows so the check moves. The widget settings are then updated, and
        // updatePreview is called last, after customFont has been set.
        notifyDataSetChanged();
        if (position == 0) {
            this.activity.widgetSettings.customFont = null;
        } else {
            this.activity.widgetSettings.customFont = ClockWidgetPreviewActivity.fonts.get(position - 1).second;
        }
        this.activity.updatePreview();
    }
}
