// Stand-in for the host report server's API: a form viewing session.
package com.fr.web.core;

import com.fr.web.session.SessionIDInfo;

public class FormSessionIDInfor extends SessionIDInfo {

    public FormSessionIDInfor(String sessionID, String webTitle) {
        super(sessionID, webTitle);
    }
}
