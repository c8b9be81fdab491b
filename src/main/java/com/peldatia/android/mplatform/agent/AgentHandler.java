/*
 * Handler that turns message code 0 into a call to AgentManager.flushPending on its looper's
 * thread, so a delayed message 0 acts as a flush trigger.
 */
package com.peldatia.android.mplatform.agent;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class AgentHandler extends Handler {
    final AgentManager manager;

    AgentHandler(AgentManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg != null) {
            if (msg.what == 0) {
                manager.flushPending();
            }
        }
    }
}
