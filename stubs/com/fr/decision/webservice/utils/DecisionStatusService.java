// Stand-in for the host report server's API: the sign-in service is not rebuilt: its store of origin addresses is
// in memory and stays empty, as no one signs in here.
package com.fr.decision.webservice.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DecisionStatusService {
    private static final DecisionStatusService ORIGIN_URLS = new DecisionStatusService();
    private final Map<String, Object> store = new ConcurrentHashMap<>();

    public static DecisionStatusService originUrlStatusService() {
        return ORIGIN_URLS;
    }

    public Object get(String key) {
        return key == null ? null : store.get(key);
    }
}
