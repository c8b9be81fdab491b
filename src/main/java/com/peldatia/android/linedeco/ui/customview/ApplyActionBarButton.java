/*
 * Inflates custom_button_apply into itself and sets its single title view, either from styleable
 * index 0 or through setTitle. The constructors chain so that inflation always runs before the
 * attribute is applied.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.peldatia.android.linedeco.R;

public class ApplyActionBarButton extends RelativeLayout {

    private FontTextView titleView;

    public ApplyActionBarButton(Context context) {
        this(context, null);
    }

    public ApplyActionBarButton(Context context, AttributeSet attrs) {
        // Passes 0 here, so no theme style attribute supplies defaults. Only the XML attributes
        // themselves count.
        this(context, attrs, 0);
    }

    public ApplyActionBarButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        applyAttributes(attrs, defStyle);
    }

    private void applyAttributes(AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ApplyActionBarButton, defStyle, 0);
            String title = a.getString(0);
            a.recycle();
            titleView.setText(title);
        }
    }

    private void initViews() {
        inflate(getContext(), R.layout.custom_button_apply, this);
        titleView = (FontTextView) findViewById(R.id.apply_title);
    }

    public void setTitle(String title){
        titleView.setText(title);
    }
}
