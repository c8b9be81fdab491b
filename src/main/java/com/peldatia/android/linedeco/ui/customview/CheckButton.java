/*
 * Compound view that pairs a title label with a check box, both inflated from a layout into this
 * RelativeLayout. The constructor inflates the children first and then applies the XML title
 * attribute; setTitle can replace that text later.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.Styleable;

public class CheckButton extends RelativeLayout {

    private TextView titleView;
    private CheckBox checkBox;

    public CheckButton(Context context) {
        this(context, null);
    }

    public CheckButton(Context context, AttributeSet attrs) {
        // The two-argument constructor uses the platform button style as its default style
        // attribute.
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public CheckButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The children must be inflated before attributes are applied, because applyAttributes
        // writes into titleView.
        initViews();

        applyAttributes(attrs, defStyle);
    }

    private void initViews() {
        inflate(getContext(), R.layout.button_check_box, this);

        titleView = (TextView) findViewById(R.id.check_button_title_textView);
        checkBox = (CheckBox) findViewById(R.id.check_button_check_box);
        checkBox.setButtonDrawable(R.drawable.selector_check_box);
    }

    private void applyAttributes(AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleable.CheckButton, defStyle, 0);
            // Index 0 is the first attribute of the CheckButton styleable; when it is absent,
            // getString returns null and the title shows no text.
            String title = typedArray.getString(0);
            typedArray.recycle();

            titleView.setText(title);
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
