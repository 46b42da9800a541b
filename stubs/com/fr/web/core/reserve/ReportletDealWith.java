// Stand-in for the host report server's API: the report engine is not rebuilt; its first-page data is a JSON object
// of the session's id and title and every request attribute whose value is a String.
package com.fr.web.core.reserve;

import com.fr.json.JSONObject;
import com.fr.web.core.ReportSessionIDInfor;
import com.fr.web.session.SessionIDInfo;
import com.fr.web.utils.WebUtils;

import java.io.IOException;
import java.util.Collections;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ReportletDealWith {

    public static void dealWithMobile(HttpServletRequest req, HttpServletResponse res, ReportSessionIDInfor session, Object options) throws IOException {
        writeSessionData(req, res, session);
    }

    public static void writeSessionData(HttpServletRequest req, HttpServletResponse res, SessionIDInfo session) throws IOException {
        JSONObject data = JSONObject.create();
        data.put("sessionID", session.getSessionID());
        data.put("title", session.getWebTitle());
        for (String name : Collections.list(req.getAttributeNames())) {
            if (req.getAttribute(name) instanceof String) {
                data.put(name, req.getAttribute(name));
            }
        }
        WebUtils.flushSuccessMessageAutoClose(req, res, data);
    }
}
