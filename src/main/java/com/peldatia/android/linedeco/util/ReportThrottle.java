/*
 * Decides whether an error of a given ErrorSource is reported. Each source gets one policy,
 * created lazily, that copies the source's label and limit; setMaxRetries can override the limit.
 * A limit of -1 always reports and 0 never reports. Any other value reports once every so many
 * occurrences, counted in a static map.
 */
package com.peldatia.android.linedeco.util;

import java.util.HashMap;

public class ReportThrottle {
    private static HashMap<ErrorSource, Integer> retryCounts = new HashMap();
    private static HashMap<ErrorSource, ReportThrottle> policies = new HashMap();
    private int maxRetries = -1;
    private String label = null;

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isUnlimited() {
        return this.maxRetries == -1;
    }

    public boolean isDisabled() {
        return this.maxRetries == 0;
    }

    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public static String getLabel(ErrorSource source) {
        return getPolicy(source).getLabel();
    }

    public static void setMaxRetries(ErrorSource source, int maxRetries) {
        getPolicy(source).setMaxRetries(maxRetries);
    }

    // Reports the first occurrence, then again each time the count reaches the source's limit.
    public static boolean shouldReport(ErrorSource source) {
        ReportThrottle policy = getPolicy(source);
        if (policy.isDisabled()) {
            return false;
        }
        if (policy.isUnlimited()) {
            return true;
        }
        if (retryCounts.containsKey(source)) {
            // With VolleyTimeout's limit of 100, call 1 reports and stores 1. Calls 2 to 99 store
            // 2 to 99 and return false. Call 100 reaches the limit, reports and resets the count
            // to 1, so the next report comes at call 199.
            int retries = retryCounts.get(source) + 1;
            if (policy.maxRetries <= retries) {
                retryCounts.put(source, Integer.valueOf(1));
                return true;
            }
            retryCounts.put(source, Integer.valueOf(retries));
            return false;
        }
        retryCounts.put(source, Integer.valueOf(1));
        return true;
    }

    private static ReportThrottle getPolicy(ErrorSource source) {
        // Policies are kept in a static map, so a limit set with setMaxRetries lasts for the life
        // of the process.
        if (policies.containsKey(source)) {
            return policies.get(source);
        }
        ReportThrottle policy = new ReportThrottle();
        policy.setLabel(source.getLabel());
        policy.setMaxRetries(source.getMaxRetries());
        policies.put(source, policy);
        return policy;
    }
}
