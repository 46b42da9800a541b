/*
 * Renders report pages of the HTML5 panel type. createContext4Tpl runs the mobile license check
 * and supplies an empty parameter map. flushHtml then does one of two things: it returns the
 * session ID as JSON, or it adds the session ID and the pushed state to those parameters and hands
 * off to Html5RouterManager with the report's web title.
 */
package com.fr.plugin.mobile.web.server.report;

import com.fr.json.JSONObject;
import com.fr.log.FineLoggerFactory;
import com.fr.mobile.util.FMobileLicUtils;
import com.fr.plugin.mobile.web.server.constants.Html5Constants;
import com.fr.plugin.mobile.web.server.fs.Html5RouterManager;
import com.fr.stable.PageActor;
import com.fr.web.core.ReportSessionIDInfor;
import com.fr.web.utils.WebUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Html5PageActor extends PageActor {
    @Override
    public String panelType() {
        return Html5Constants.TYPE_HTML5_PAGE;
    }

    @Override
    public Map<String, Object> createContext4Tpl(HttpServletRequest req, ReportSessionIDInfor reportInfor) {
        FMobileLicUtils.checkMobileShowSupport();
        return new HashMap<String, Object>();
    }

    @Override
    public void flushHtml(HttpServletRequest req, HttpServletResponse res, Map<String, Object> params, ReportSessionIDInfor reportInfor) throws IOException {
        try {
            // These three headers disable caching for both HTTP/1.1 and older clients, so the page
            // is fetched again on each visit.
            res.setHeader("Cache-Control", "no-cache,no-store,must-revalidate");
            res.setHeader("Expires", "0");
            res.setHeader("Pragma", "no-cache");
            boolean needJSON = WebUtils.getHTTPRequestBoolParameter(req, "needJSON");

            // When needJSON is true, only an object holding sessionID is written back, and routing
            // to the page is skipped.
            if (needJSON) {
                JSONObject jo = JSONObject.create();
                jo.put("sessionID", reportInfor.getSessionID());
                WebUtils.flushSuccessMessageAutoClose(req, res, jo);
                return;
            }
            params.put("sessionID", reportInfor.getSessionID());
            params.put("pushState", WebUtils.getHTTPRequestParameter(req, "state"));
            Html5RouterManager.route2Report(req, res, params, reportInfor.getWebTitle());
        } catch (Exception e) {
            // Errors are logged with their message only and are not rethrown, so the caller never
            // receives an exception from this block.
            FineLoggerFactory.getLogger().error(e.getMessage());
        }
    }
}
