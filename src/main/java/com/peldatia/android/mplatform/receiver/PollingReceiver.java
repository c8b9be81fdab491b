/*
 * schedule registers an inexact repeating alarm aimed at this receiver. Each delivery fetches the
 * agent singleton and asks it for a sync flagged as scheduled.
 */
package com.peldatia.android.mplatform.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.peldatia.android.mplatform.agent.AgentManager;

/**
 * Repeating sync: an hourly alarm that asks the agent for a scheduled sync payload.
 */
public class PollingReceiver extends BroadcastReceiver {
    public static void schedule(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Request code 0 and an explicit intent give the same PendingIntent on every call, so
        // calling schedule again replaces the earlier alarm instead of adding a second one. From
        // API 31 on, a PendingIntent must state its mutability.
        PendingIntent operation = PendingIntent.getBroadcast(context, 0, new Intent(context, PollingReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // ELAPSED_REALTIME counts from boot and does not wake the device. The first delivery comes
        // about an hour after the call and the later ones about hourly, as the system batches
        // them. Alarms do not survive a reboot.
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_HOUR,
                AlarmManager.INTERVAL_HOUR, operation);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AgentManager agent = AgentManager.getInstance(context.getApplicationContext());
        // A null agent skips this round silently; the alarm keeps repeating.
        if (agent != null) {
            agent.requestSync(true);
        }
    }
}
