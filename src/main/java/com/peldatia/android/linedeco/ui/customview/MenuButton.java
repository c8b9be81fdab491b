/*
 * Menu row that inflates a layout into itself, binds its icon, title and "new" badge views, and
 * sets its background. The XML constructors use the default layout and background and then read
 * the title and icon from the MenuButton styled attributes. The three-argument programmatic
 * constructor takes a custom layout and background and reads no attributes. The setters change the
 * bound views afterwards and skip any view the layout does not contain.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.Styleable;

public class MenuButton extends FrameLayout {

    private ImageView iconView, newIconView;
    private TextView titleView;

    /**
     * Default layout and background used by the XML constructors; the programmatic constructor
     * replaces both before initViews runs.
     */
    private int layoutResId = R.layout.button_menu;

    private int backgroundResId = R.drawable.bar_list;

    public MenuButton(Context context, int layoutResId, int backgroundResId) {
        super(context, null);
        // Must be assigned before initViews, which inflates the layout and sets the background
        // from these fields.
        this.layoutResId = layoutResId;
        this.backgroundResId = backgroundResId;
        initViews();
    }

    public MenuButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        // Runs after initViews because it writes into the inflated icon and title views.
        applyAttributes(attrs, defStyleAttr);
    }

    public MenuButton(Context context) {
        // Chains to defStyleAttr 0 with null attrs, so applyAttributes returns at once.
        this(context, null);
    }

    public MenuButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void applyAttributes(AttributeSet attrs, int defStyle) {
        if (attrs == null)
            return;

        TypedArray ta =
                getContext().obtainStyledAttributes(attrs, Styleable.MenuButton, defStyle, 0);

        // index 0: title text, index 1: icon drawable
        CharSequence title = ta.getString(0);
        Drawable icon = ta.getDrawable(1);
        // Both values are read before recycle, which hands the array back for reuse.
        ta.recycle();

        // A missing attribute gives null, which clears the icon and leaves the title empty.
        iconView.setImageDrawable(icon);
        titleView.setText(title);
    }

    private void initViews() {
        inflate(getContext(), layoutResId, this);

        iconView = (ImageView) findViewById(R.id.bm_imageView_icon);
        titleView = (TextView) findViewById(R.id.bm_textView_title);
        newIconView = (ImageView) findViewById(R.id.bm_imageView_new_icon);

        setBackgroundResource(backgroundResId);
    }

    public void setIcon(int res) {
        // A custom layout passed to the programmatic constructor may lack these ids, leaving a
        // view null, so each setter checks first.
        if (iconView != null) {
            iconView.setImageResource(res);
        }
    }

    public void setIcon(Drawable drawable) {
        if (iconView != null) {
            iconView.setImageDrawable(drawable);
        }
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setNewIconVisibility(int visibility) {
        if (newIconView != null) {
            newIconView.setVisibility(visibility);
        }
    }
}
