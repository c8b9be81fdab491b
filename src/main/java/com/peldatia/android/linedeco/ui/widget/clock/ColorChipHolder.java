/*
 * Caches the views of one color-chip row and binds it to a position: picks the line drawable by
 * the row's place in the list, fills the chip with that position's color, and shows a check when
 * the position equals the adapter's selected position. Because the adapter reuses row views, the
 * holder records the checked view in the adapter's selectedView and selectedViewPosition. It
 * rebinds a previously checked view so that the check moves to the new row.
 */
package com.peldatia.android.linedeco.ui.widget.clock;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.peldatia.android.linedeco.R;

public class ColorChipHolder {
    private ImageView lineImage;
    private View defaultColorMark;
    private ImageView checkImage;
    private View chip;
    private int position;
    private String colorValue;
    final ColorChipAdapter adapter;

    public ColorChipHolder(ColorChipAdapter adapter, RelativeLayout convertView) {
        this.adapter = adapter;
        this.lineImage = (ImageView) convertView.findViewById(R.id.color_line);
        this.defaultColorMark = convertView.findViewById(R.id.default_color);
        this.checkImage = (ImageView) convertView.findViewById(R.id.check);
        this.chip = convertView.findViewById(R.id.chip);
    }

    public int getPosition() {
        return this.position;
    }

    public String getColorValue() {
        return this.colorValue;
    }

    public void bind(RelativeLayout convertView, int position) {
        this.position = position;
        // Row 0 shows the default mark, and its color comes from the adapter's defaultColor
        // instead of the palette.
        if (position == 0) {
            this.defaultColorMark.setVisibility(View.VISIBLE);
            this.chip.setBackgroundColor(Color.parseColor(this.adapter.defaultColor));
            this.colorValue = this.adapter.defaultColor;
            this.lineImage.setBackgroundResource(R.drawable.color_line);
        } else {
            // The line drawable depends on where the row sits. With three palette colors
            // getCount() is 4, so rows 1, 2 and 3 get color_line1, color_line2 and color_line3.
            if (position == 1) {
                this.lineImage.setBackgroundResource(R.drawable.color_line1);
            } else if (position == this.adapter.getCount() - 1) {
                this.lineImage.setBackgroundResource(R.drawable.color_line3);
            } else {
                this.lineImage.setBackgroundResource(R.drawable.color_line2);
            }
            this.defaultColorMark.setVisibility(View.GONE);
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // the palette entries and defaultColor must be valid color strings.
            this.chip.setBackgroundColor(Color.parseColor(this.adapter.activity.colors[position - 1]));
            this.colorValue = this.adapter.activity.colors[position - 1];
        }

        if (this.adapter.selectedPosition == position) {
            // A different row was checked earlier, so it is rebound with its own position to drop
            // the check; this row, if it was that one, now shows the new position itself.
            if (!(this.adapter.selectedView == null || this.adapter.selectedView == convertView || this.adapter.selectedViewPosition == this.adapter.selectedPosition)) {
                ColorChipHolder selectedViewHolder = (ColorChipHolder) this.adapter.selectedView.getTag();
                // Rebinding the old view runs bind again with its own position; that position no
                // longer equals selectedPosition, so the else branch clears its check.
                selectedViewHolder.bind(this.adapter.selectedView, selectedViewHolder.position);
            }
            this.adapter.selectedView = convertView;
            this.adapter.selectedViewPosition = position;
            if (position == 0) {
                // The default row uses a check image chosen by the activity. Palette rows use a
                // white or a dark check depending on whether their color is listed in
                // whiteCheckColors.
                this.checkImage.setImageResource(this.adapter.activity.defaultCheckResId);
            } else if (isWhiteCheckColor(this.colorValue)) {
                this.checkImage.setImageResource(R.drawable.ic_select_white);
                this.lineImage.setImageBitmap(null);
            } else {
                this.checkImage.setImageResource(R.drawable.ic_select);
                this.lineImage.setImageBitmap(null);
            }
        } else {
            this.checkImage.setImageBitmap(null);
            this.lineImage.setImageBitmap(null);
        }
    }

    /**
     * Exact string match, so a color must be written the same way, including case, as its
     * whiteCheckColors entry.
     */
    private boolean isWhiteCheckColor(String colorVal) {
        for (int i = 0; i < this.adapter.activity.whiteCheckColors.length; i++) {
            if (this.adapter.activity.whiteCheckColors[i].equals(colorVal)) {
                return true;
            }
        }
        return false;
    }
}
