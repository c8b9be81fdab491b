/*
 * Runs one host-name lookup on its own thread so the caller can wait with a time limit. The result
 * stays null if the lookup fails or takes too long.
 */
package com.peldatia.android.linedeco.util;

import java.net.InetAddress;
import java.net.UnknownHostException;

class DnsLookupThread extends Thread {
    private String host = null;
    private InetAddress result = null;
    final DnsCache cache;

    DnsLookupThread(DnsCache cache) {
        this.cache = cache;
    }

    // Looks the host up on this thread and waits at most one second for the answer.
    public InetAddress resolve(String hostname) {
        // DnsCache makes a new instance for every cache miss, so each thread runs a single lookup.
        if (!hostname.equalsIgnoreCase(this.host)) {
            this.host = hostname;
            this.result = null;
            start();
            try {
                // After the one-second wait the thread may still be running. An answer that
                // arrives later is not returned by this call.
                join(1000);
            } catch (InterruptedException e) {
            }
        }
        return this.result;
    }

    public void run() {
        try {
            this.result = InetAddress.getByName(this.host);
        } catch (UnknownHostException e) {
        }
    }
}
