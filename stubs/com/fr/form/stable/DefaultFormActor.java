// Stand-in for the host report server's API: the form engine is not rebuilt; its first-page data is made as the
// report engine stand-in makes it.
package com.fr.form.stable;

import com.fr.web.core.FormSessionIDInfor;
import com.fr.web.core.SessionPoolManager;
import com.fr.web.core.reserve.ReportletDealWith;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DefaultFormActor {
    private static final DefaultFormActor INSTANCE = new DefaultFormActor();

    public static DefaultFormActor getInstance() {
        return INSTANCE;
    }

    public void dealWithFormData(HttpServletRequest req, HttpServletResponse res, String sessionID) throws IOException {
        ReportletDealWith.writeSessionData(req, res, SessionPoolManager.getSessionIDInfor(sessionID, FormSessionIDInfor.class));
    }
}
