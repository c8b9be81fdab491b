/*
 * Forwards a click on the apply control to the preview activity's onApply, then records the
 * widget-apply event; the activity's handler runs before the event is tracked.
 */
package com.peldatia.android.linedeco.ui.widget.clock;

import android.view.View;

import com.peldatia.android.linedeco.event.EventName;
import com.peldatia.android.linedeco.event.EventTracker;

class ApplyClickListener implements View.OnClickListener {
    final ClockWidgetPreviewActivity activity;

    ApplyClickListener(ClockWidgetPreviewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.onApply(v);
        EventTracker.track(EventName.WIDGET_APPLY_DONE);
    }
}
