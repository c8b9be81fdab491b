package com.peldatia.android.linedeco.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.peldatia.android.linedeco.R;

/**
 * A titled list of choices with a cancel button. Smallest form its callers need (the shared
 * dialogs are owned by the theme area, issue 5).
 */
public class OptionDialog extends Dialog {
    public interface OptionItemClickListener {
        void onItemClick(OptionItem item);
    }

    public interface OptionCancelClickListener {
        void onCancelClick();
    }

    private final ViewGroup itemLayout;
    private OptionItemClickListener itemClickListener;
    private OptionCancelClickListener cancelClickListener;

    public OptionDialog(Context context, String title) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_option);
        ((TextView) findViewById(R.id.option_dialog_title)).setText(title);
        itemLayout = (ViewGroup) findViewById(R.id.option_dialog_items);
        findViewById(R.id.option_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cancelClickListener != null) {
                    cancelClickListener.onCancelClick();
                }
                dismiss();
            }
        });
    }

    public void addItem(final OptionItem item) {
        TextView row = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.dialog_option_item, itemLayout, false);
        row.setText(item.getTitle());
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            }
        });
        itemLayout.addView(row);
    }

    public void setOnItemClickListener(OptionItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnCancelClickListener(OptionCancelClickListener listener) {
        this.cancelClickListener = listener;
    }
}
