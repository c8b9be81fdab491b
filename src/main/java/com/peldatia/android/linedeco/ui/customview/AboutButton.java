/*
 * Builds a row from the button_help layout and sets it up from XML attributes. Every constructor
 * leads to the three-argument one, which inflates the layout first because applying the attributes
 * writes into the child views found there. Styleable index 0 gives the title, and index 1
 * (haveInfo, default false) swaps the arrow for the info text.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldatia.android.linedeco.R;

/**
 * A button row with a title and a "more" arrow; with haveInfo an info text shows in the arrow's
 * place.
 */
public class AboutButton extends RelativeLayout {

    private TextView titleTextView;
    private TextView infoTextView;
    private ImageView moreImageView;

    public AboutButton(Context context) {
        this(context, null);
    }

    public AboutButton(Context context, AttributeSet attrs) {
        // The platform button style is the default style attribute, so theme values for buttons
        // feed both the RelativeLayout and the attribute lookup.
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public AboutButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        applyAttributes(attrs, defStyle);
    }

    private void applyAttributes(AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AboutButton, defStyle, 0);
            String title = a.getString(0);
            boolean haveInfo = a.getBoolean(1, false);
            a.recycle();
            titleTextView.setText(title);
            if (haveInfo) {
                // INVISIBLE rather than GONE keeps the arrow's space in the layout.
                moreImageView.setVisibility(View.INVISIBLE);
                infoTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initViews() {
        inflate(getContext(), R.layout.button_help, this);
        titleTextView = (TextView) findViewById(R.id.help_button_title_textView);
        infoTextView = (TextView) findViewById(R.id.help_button_info_textView);
        moreImageView = (ImageView) findViewById(R.id.help_button_more_imageView);

    }

    public void setTitle(String title){
        titleTextView.setText(title);
    }

    /**
     * This only changes the text. The info view turns visible only through the haveInfo attribute.
     */
    public void setInfo(String info){
        infoTextView.setText(info);
    }


}
