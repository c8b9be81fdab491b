/*
 * Lets the user pick the clock widget's text colour and font and see them on a sample time.
 * onCreate reads the font files from assets, loads the saved ClockWidgetSettings and maps them to
 * adapter positions. Position 0 is always the default and position i+1 is entry i of colors or
 * fonts. Colour taps come to onItemClick and font taps go to FontAdapter. updatePreview always
 * redraws from widgetSettings, which onApply saves.
 */
package com.peldatia.android.linedeco.ui.widget.clock;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.ui.base.BaseToolbarActivity;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The clock widget editor, opened when a clock widget is applied: colour chips (chip 0 is the
 * default colour), the fonts in assets/font, a preview that follows each choice, and apply, which
 * stores the choice and answers result 13.
 */
public class ClockWidgetPreviewActivity extends BaseToolbarActivity implements AdapterView.OnItemClickListener {
    static final int RESULT_APPLIED = 13;
    static final String DEFAULT_COLOR = "#FFFFFF";
    /** The fonts of assets/font: (name shown, file name). */
    static final List<Pair<String, String>> fonts = new ArrayList<Pair<String, String>>();

    final String[] colors = {"#000000", "#E53935", "#FB8C00", "#FDD835", "#43A047", "#1E88E5", "#8E24AA", "#BDBDBD"};
    /** Dark chips, whose check mark is drawn white. */
    final String[] whiteCheckColors = {"#000000", "#E53935", "#43A047", "#1E88E5", "#8E24AA"};
    final int defaultCheckResId = R.drawable.ic_select;
    ClockWidgetSettings widgetSettings;
    ColorChipAdapter colorAdapter;
    FontAdapter fontAdapter;
    TextView preview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar();
        setTitle(R.string.android_clock_widget_title);
        View.inflate(this, R.layout.activity_clock_widget_preview, (FrameLayout) findViewById(R.id.content));
        loadFonts();
        widgetSettings = ClockWidgetSettings.load(this);

        preview = (TextView) findViewById(R.id.clock_preview);
        // Set once when the screen opens, e.g. 09:05, and not refreshed later; Locale.US keeps
        // Western digits.
        preview.setText(new SimpleDateFormat("HH:mm", Locale.US).format(new Date()));

        colorAdapter = new ColorChipAdapter(this, this, DEFAULT_COLOR);
        colorAdapter.setSelectedPosition(colorPosition(widgetSettings.textColor));
        GridView colorGrid = (GridView) findViewById(R.id.clock_color_grid);
        colorGrid.setAdapter(colorAdapter);
        colorGrid.setOnItemClickListener(this);

        fontAdapter = new FontAdapter(this, this, fontPosition(widgetSettings.customFont));
        ListView fontList = (ListView) findViewById(R.id.clock_font_list);
        fontList.setAdapter(fontAdapter);
        fontList.setOnItemClickListener(fontAdapter);

        findViewById(R.id.clock_apply).setOnClickListener(new ApplyClickListener(this));
        updatePreview();
    }

    @Override
    protected void onResume() {
        super.resumeWithScreenName(ClockWidgetPreviewActivity.class.getSimpleName());
    }

    private void loadFonts() {
        // The list is static, so without the clear every opening would append another copy of each
        // font; its order follows the asset listing, which the font positions depend on.
        fonts.clear();
        try {
            for (String file : getAssets().list("font")) {
                // The shown name drops only the last extension: "Round.ttf" gives "Round",
                // "a.b.otf" gives "a.b", and a name without a dot stays as it is.
                fonts.add(new Pair<String, String>(file.replaceFirst("\\.[^.]*$", ""), file));
            }
        } catch (IOException e) {
            // no fonts: only the default font is offered
        }
    }

    /**
     * "#E53935" is colors[1], so it maps to chip 2; null or a colour not in the list maps to chip
     * 0, the default.
     */
    private int colorPosition(String color) {
        for (int i = 0; i < colors.length; i++) {
            if (colors[i].equals(color)) {
                return i + 1;
            }
        }
        return 0;
    }

    /**
     * The file name found at fonts index i maps to i+1; null or a file that is no longer in assets
     * maps to 0.
     */
    private int fontPosition(String font) {
        for (int i = 0; i < fonts.size(); i++) {
            if (fonts.get(i).second.equals(font)) {
                return i + 1;
            }
        }
        return 0;
    }

    /**
     * A colour chip was chosen: chip 0 puts back the default colour.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        colorAdapter.setSelectedPosition(position);
        colorAdapter.notifyDataSetChanged();
        // Chip 3 stores colors[2], "#FB8C00"; chip 0 stores null, so the default is used and saved
        // as no value.
        widgetSettings.textColor = position == 0 ? null : colors[position - 1];
        updatePreview();
    }

    void updatePreview() {
        // With no stored colour the preview uses DEFAULT_COLOR, which is white.
        preview.setTextColor(Color.parseColor(widgetSettings.textColor == null ? DEFAULT_COLOR : widgetSettings.textColor));
        int font = fontPosition(widgetSettings.customFont);
        // The position is looked up again from the stored file name each time, and getTypeface
        // takes the same 1-based adapter position.
        preview.setTypeface(font == 0 ? Typeface.DEFAULT : fontAdapter.getTypeface(font));
    }

    void onApply(View view) {
        // Saved before finishing, so the stored choice is already in place when the caller gets
        // result 13.
        widgetSettings.save(this);
        setResult(RESULT_APPLIED);
        finish();
    }
}
