// Stand-in for the host report server's API: the session of the current thread; no SQL runs here.
package com.fr.web.session;

import com.fr.stable.web.SessionProvider;

public class SessionLocalManager {
    private static final ThreadLocal<SessionProvider> SESSION = new ThreadLocal<>();

    public static void setSession(SessionProvider session) {
        SESSION.set(session);
    }

    public static String getSql() {
        return "";
    }
}
