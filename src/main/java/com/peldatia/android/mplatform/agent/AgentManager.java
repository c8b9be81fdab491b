/*
 * Process-wide singleton that starts event reporting and hands collection and upload work to two
 * lazily built thread pools. start checks the id and URL and does nothing further on a rooted
 * device. Otherwise it fills DeviceInfo and EventLogPaths, queues a one-time client-info batch on
 * first launch, schedules polling, and only then sets started. requestSync and the first-launch
 * path queue a batch on the secondary pool and re-arm a 5-second delayed message. AgentHandler
 * turns that message into flushPending, which submits an upload task to the primary pool when the
 * event log file exists and the network is up. Calls made before start succeeds are dropped.
 */
package com.peldatia.android.mplatform.agent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.peldatia.android.mplatform.ClientPreferences;
import com.peldatia.android.mplatform.agent.info.DeviceInfo;
import com.peldatia.android.mplatform.agent.info.EventLogPaths;
import com.peldatia.android.mplatform.payload.EventBatch;
import com.peldatia.android.mplatform.payload.PayloadBuilder;
import com.peldatia.android.mplatform.error.ErrorReporter;
import com.peldatia.android.mplatform.error.InvalidParameterException;
import com.peldatia.android.mplatform.task.TaskFactory;
import com.peldatia.android.mplatform.task.executor.ExecutorFactory;
import com.peldatia.android.mplatform.net.ClientInfoProvider;
import com.peldatia.android.mplatform.net.FileUtils;
import com.peldatia.android.mplatform.net.HttpFileSender;
import com.peldatia.android.mplatform.net.RootDetector;
import com.peldatia.android.mplatform.receiver.PollingReceiver;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * AgentManager<br/>
 *
 * <p>이 SDK는 싱글톤이 호스트 프로세스에 하나만 사용될 수 있도록한다.<br/>
 */
public class AgentManager {
    public static final String TAG = AgentManager.class.getSimpleName();
    private static final Object LOCK = new Object();

    /**
     * volatile so the double-checked read in getInstance sees a fully constructed object.
     */
    private static volatile AgentManager instance;
    private static ThreadPoolExecutor primaryExecutor;
    private static ThreadPoolExecutor secondaryExecutor;

    private Context context;
    /**
     * Set only at the end of a successful, non-rooted start; gates requestSync and flushPending.
     */
    private boolean started = false;
    /**
     * Bound to the looper of the thread that first creates the instance, so flushes are dispatched
     * on that thread.
     */
    private Handler handler;

    private AgentManager(Context context) {
        this.context = context;
        this.handler = new AgentHandler(this, Looper.myLooper());
    }

    /**
     * Returns null until called with a non-null context; after creation, any context passed later
     * is ignored.
     */
    public static AgentManager getInstance(Context context) {
        if (instance == null) {
            // 같은 프로세스에 있는 다른 스레드로부터 Lock을 걸어서 생성자를 공유하지 못하도록 한다.
            synchronized (LOCK) {
                if (context != null && instance == null) {
                    instance = new AgentManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Agent Starter
     *
     * @param applicationId Project ID
     * @param extraInfo 파라미터로 넘어오는 값이 없을떈 null
     * @param url MPlatform Application URL
     */
    public void start(String applicationId, String extraInfo, String url) throws InvalidParameterException {
        // Bad input is rejected before any state changes.
        if (TextUtils.isEmpty(applicationId) || !HttpFileSender.isValidUrl(url)) {
            throw new InvalidParameterException();
        }
        try {
            if (RootDetector.isRooted()) {
                Log.i(TAG, "==== This device was rooted, so nplatform-agent is stopped ===");
            } else {
                DeviceInfo.init(context, applicationId, url);
                if (extraInfo != null) {
                    DeviceInfo.setExtra(context, extraInfo);
                }

                EventLogPaths.getInstance().initialize(context);

                // 최초 시작 호출
                if (ClientPreferences.isFirstAppStart(context)) {
                    EventBatch eventBatch = PayloadBuilder.build(ClientInfoProvider.getClientInfo(context));
                    getSecondaryExecutor().execute(TaskFactory.create(eventBatch));
                    scheduleFlush();
                    ClientPreferences.setFirstAppStart(context, false);
                }

                PollingReceiver.schedule(context);
                // Set last, so any exception above leaves the manager inactive.
                started = true;
            }
        } catch (Throwable t) {
            ErrorReporter.report(t);
        }
    }

    public void requestSync(boolean scheduled) {
        try {
            if (started) {
                getSecondaryExecutor().execute(TaskFactory.create(PayloadBuilder.build(scheduled)));
                // Each request pushes the flush back, so a burst of syncs is followed by a single
                // upload.
                scheduleFlush();
            }
        } catch (Throwable t) {
            ErrorReporter.report(t);
        }
    }

    /**
     * Reached from AgentHandler when a scheduled message 0 fires.
     */
    final void flushPending() {
        try {
            if (canSend() && started) {
                getPrimaryExecutor().execute(TaskFactory.create(context));
            }
        } catch (Throwable t) {
            ErrorReporter.report(t);
        }
    }

    private boolean canSend() {
        // Every condition must hold: the context is set, initialize found a writable directory,
        // the network is available and the event log file exists on disk.
        return context != null && EventLogPaths.getInstance().getEventLogPath() != null && HttpFileSender.isNetworkAvailable(context) && FileUtils.exists(EventLogPaths.getInstance().getEventLogPath());
    }

    private void scheduleFlush() {
        if (handler != null) {
            // Clearing pending messages first keeps at most one flush queued. For example,
            // requests at 0 s and 3 s give one flush at 8 s.
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 5 * 1000);
        }
    }

    /**
     * Class-level synchronization makes concurrent first callers share one pool.
     */
    public static synchronized ThreadPoolExecutor getPrimaryExecutor() {
        if (primaryExecutor == null) {
            primaryExecutor = ExecutorFactory.createPrimary();
        }
        return primaryExecutor;
    }

    public static synchronized ThreadPoolExecutor getSecondaryExecutor() {
        if (secondaryExecutor == null) {
            secondaryExecutor = ExecutorFactory.createSecondary();
        }
        return secondaryExecutor;
    }
}
