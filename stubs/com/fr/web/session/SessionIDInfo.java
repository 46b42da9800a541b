// Stand-in for the host report server's API: a viewing session of one template.
package com.fr.web.session;

import com.fr.stable.web.SessionProvider;

public class SessionIDInfo implements SessionProvider {
    private final String sessionID;
    private final String webTitle;

    public SessionIDInfo(String sessionID, String webTitle) {
        this.sessionID = sessionID;
        this.webTitle = webTitle;
    }

    @Override
    public String getSessionID() {
        return sessionID;
    }

    public String getWebTitle() {
        return webTitle;
    }
}
