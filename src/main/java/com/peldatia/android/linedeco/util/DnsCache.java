/*
 * Resolves host names with a one-second limit per lookup. Successful results are kept in a static
 * map shared by every instance, so a repeated name skips the lookup.
 */
package com.peldatia.android.linedeco.util;

import java.net.InetAddress;
import java.util.HashMap;

public class DnsCache {
    private static HashMap<String, InetAddress> addressCache = new HashMap();

    public InetAddress resolveHost(String hostname) {
        InetAddress addr = addressCache.get(hostname);
        if (addr != null) {
            return addr;
        }
        InetAddress resolved = new DnsLookupThread(this).resolve(hostname);
        // Failed or timed-out lookups are not stored, so the next call for that name tries again.
        if (resolved == null) {
            return resolved;
        }
        addressCache.put(hostname, resolved);
        return resolved;
    }
}
