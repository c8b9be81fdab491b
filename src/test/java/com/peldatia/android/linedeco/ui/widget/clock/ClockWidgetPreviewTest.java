/*
 * Drives ClockWidgetPreviewActivity under Robolectric the way a user does. It taps colour chips
 * and font rows, checks that the preview text takes each choice, then presses apply and reads the
 * settings back from storage. A second activity built with the same intent shows what was stored,
 * because the two activities share only the persisted ClockWidgetSettings. The second test calls
 * the adapter and the click listener directly to check that the checked-row record follows a row
 * the grid recycles.
 */
package com.peldatia.android.linedeco.ui.widget.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.peldatia.android.linedeco.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClockWidgetPreviewTest {

    @Test
    public void choicesShowInThePreviewAndApplyStoresThem() {
        // opened as the widget pack's apply opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClockWidgetPreviewActivity.class);
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views and adapters exist before they are looked up.
        ClockWidgetPreviewActivity a = Robolectric.buildActivity(ClockWidgetPreviewActivity.class, intent).setup().get();
        GridView colors = (GridView) a.findViewById(R.id.clock_color_grid);
        ListView fonts = (ListView) a.findViewById(R.id.clock_font_list);
        // chip 0 is the default colour; the fonts are those in assets/font, after the default one
        assertEquals(a.colors.length + 1, colors.getAdapter().getCount());
        // Three rows are the default plus two fonts, so this count holds only while assets/font
        // carries exactly two.
        assertEquals(3, fonts.getAdapter().getCount());
        assertEquals(Color.WHITE, a.preview.getCurrentTextColor());

        // Grid position p shows colors[p - 1], with position 0 being the default chip, so position
        // 2 selects colors[1]; the view passed is null, so nothing about the chip's own view is
        // checked here.
        colors.performItemClick(null, 2, 2);
        assertEquals(Color.parseColor(a.colors[1]), a.preview.getCurrentTextColor());
        // The font list is offset the same way: row 2 is fonts.get(1), and its second element is
        // what the settings keep as customFont.
        fonts.performItemClick(null, 2, 2);
        String font = ClockWidgetPreviewActivity.fonts.get(1).second;
        assertEquals(font, a.widgetSettings.customFont);
        // assertNotSame shows only that another Typeface object was set, not which font it came
        // from.
        assertNotSame(Typeface.DEFAULT, a.preview.getTypeface());

        a.findViewById(R.id.clock_apply).performClick();
        // Apply ends the activity with result code 13 for whatever opened it.
        assertEquals(13, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        // Loading through the activity's context proves apply wrote the choices out and did not
        // only keep them in widgetSettings.
        ClockWidgetSettings stored = ClockWidgetSettings.load(a);
        assertEquals(a.colors[1], stored.textColor);
        assertEquals(font, stored.customFont);

        // chip 0 puts back the default colour
        ClockWidgetPreviewActivity again = Robolectric.buildActivity(ClockWidgetPreviewActivity.class, intent).setup().get();
        // The reopened activity checks the chip of the stored colour, and colors[1] sits at grid
        // position 2.
        assertEquals(2, again.colorAdapter.selectedPosition);
        ((GridView) again.findViewById(R.id.clock_color_grid)).performItemClick(null, 0, 0);
        // A null textColor is how the settings mark the default colour, which the preview shows as
        // white.
        assertNull(again.widgetSettings.textColor);
        assertEquals(Color.WHITE, again.preview.getCurrentTextColor());
    }

    /** The checked chip's row, recycled to the chip picked next (the grid scrolled), takes the check. */
    @Test
    public void theCheckedRowReusedForThePickedChipTakesTheCheck() {
        ClockWidgetPreviewActivity a = Robolectric.buildActivity(ClockWidgetPreviewActivity.class).setup().get();
        GridView grid = (GridView) a.findViewById(R.id.clock_color_grid);
        // A row made for chip 0 with no view to reuse stands for the checked row that is about to
        // be recycled.
        View row = a.colorAdapter.getView(0, null, grid);
        a.onItemClick(grid, row, 8, 8);
        // Binding position 8 into that same row, as a scrolling grid does with convertView, must
        // leave the adapter pointing at this row and at position 8.
        a.colorAdapter.getView(8, row, grid);
        assertSame(row, a.colorAdapter.selectedView);
        assertEquals(8, a.colorAdapter.selectedViewPosition);
    }
}
