/*
 * Shows each notification setting as a check box and applies a change at once. Row 0 goes through
 * the server, and the push registration is ordered around the server's reply; row 1 only writes a
 * preference.
 */
package com.peldatia.android.linedeco.ui.mypage.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.peldatia.android.linedeco.LineDecoPreferenceHelper;
import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BasePushToken;
import com.peldatia.android.linedeco.callback.ResultCallback;

/**
 * The notification settings rows, each a name with a check box: row 0 receives notifications
 * (the push registration and the content server follow it), row 1 shows them as popups.
 */
public class NotificationTypeAdapter extends ArrayAdapter<String> {
    private final SetNotificationActivity activity;
    /**
     * This is the caller's array, not a copy, so the changes and rollbacks made here are visible
     * to the caller.
     */
    private final boolean[] states;

    public NotificationTypeAdapter(Context context, SetNotificationActivity activity, int resource, String[] names, boolean[] states) {
        super(context, resource, names);
        this.activity = activity;
        this.states = states;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.notification_type_row, parent, false);
        ((TextView) row.findViewById(R.id.noti_type_name)).setText(getItem(position));
        CheckBox check = (CheckBox) row.findViewById(R.id.noti_type_check);
        // A recycled row still carries the listener of its earlier position. Clearing it first
        // stops setChecked from firing that listener and sending a change nobody made.
        check.setOnCheckedChangeListener(null);
        check.setChecked(states[position]);
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, final boolean checked) {
                // The state is recorded before the request, so a rebind during the wait shows the
                // new choice.
                states[position] = checked;
                if (position == 0) {
                    // Turning on registers the push service first, as the server takes its new
                    // registration id; turning off unregisters it once the server has taken the change.
                    if (checked) {
                        // Turning on: registration starts at once. If the server then refuses,
                        // onError turns it back off.
                        activity.updatePushSetting(true);
                    }
                    // Unticking row 0 sends false. When the server accepts, the push setting turns
                    // off. When it fails, states[0] goes back to true and the tick is redrawn.
                    LineDecoPreferenceHelper.registerReceiveNoti(checked, new ResultCallback<BasePushToken>() {
                        @Override
                        public void onResult(BasePushToken result) {
                            // Turning off waits for the server, so registration is never dropped
                            // while the server still believes notifications are on.
                            if (!checked) {
                                activity.updatePushSetting(false);
                            }
                        }

                        @Override
                        public void onError(ErrorType errorType) {
                            // The server kept the earlier choice: so do the push service and the row.
                            if (checked) {
                                activity.updatePushSetting(false);
                            }
                            states[position] = !checked;
                            // Redrawing runs getView again, which clears the listener before
                            // setChecked, so the rollback does not start another request.
                            notifyDataSetChanged();
                        }
                    });
                } else {
                    // Row 1, the popup setting, is stored only locally and cannot fail, so it
                    // never needs a rollback.
                    LineDecoPreferenceHelper.setReceiveNotiPopup(checked);
                }
            }
        });
        return row;
    }
}
