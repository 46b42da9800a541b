// Stand-in for the host report server's API: the pool of viewing sessions, in memory.
package com.fr.web.core;

import com.fr.web.session.SessionIDInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SessionPoolManager {
    private static final Map<String, SessionIDInfo> SESSIONS = Collections.synchronizedMap(new HashMap<>());

    public static void addSessionIDInfor(SessionIDInfo session) {
        SESSIONS.put(session.getSessionID(), session);
    }

    /**
     * The session with that id when it is of that class, else null.
     */
    public static <T> T getSessionIDInfor(String sessionID, Class<T> type) {
        SessionIDInfo session = SESSIONS.get(sessionID);
        return type.isInstance(session) ? type.cast(session) : null;
    }
}
