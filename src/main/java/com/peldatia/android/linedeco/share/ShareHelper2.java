package com.peldatia.android.linedeco.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.peldatia.android.linedeco.R;

/**
 * The share chooser: a LINE message to friends first, then every app that takes a shared text.
 * The choice goes to the listener. ShareHelper.share and ShareLauncher.launch open it too.
 */
public class ShareHelper2 {
    /** The message type of a LINE message about an item, sent to the chosen friends. */
    public static final int LINE_MESSAGE = 1;

    private final Activity activity;
    private final ShareListener listener;
    Dialog dialog;

    public ShareHelper2(Activity activity, ShareListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void show() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_share);
        ViewGroup items = (ViewGroup) dialog.findViewById(R.id.share_dialog_items);
        addRow(items, activity.getString(R.string.share_line_message), null);
        PackageManager pm = activity.getPackageManager();
        for (ResolveInfo app : ShareHelper.queryShareApps(activity)) {
            addRow(items, String.valueOf(app.loadLabel(pm)), app);
        }
        dialog.show();
    }

    private void addRow(ViewGroup items, String label, final ResolveInfo app) {
        TextView row = (TextView) LayoutInflater.from(activity).inflate(R.layout.dialog_option_item, items, false);
        row.setText(label);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (app == null) {
                    listener.onLineSelected(LINE_MESSAGE);
                } else {
                    listener.onAppSelected(app);
                }
            }
        });
        items.addView(row);
    }
}
