// Stand-in for the host report server's API: a report viewing session.
package com.fr.web.core;

import com.fr.web.session.SessionIDInfo;

public class ReportSessionIDInfor extends SessionIDInfo {

    public ReportSessionIDInfor(String sessionID, String webTitle) {
        super(sessionID, webTitle);
    }
}
