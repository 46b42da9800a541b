/*
 * Answers public GET /view/firstdata for a session that is already open. It saves the calculator
 * context, looks the session up by the sessionID parameter and adds form data to the request
 * through Html5RouterManager. It then dispatches on the session's type: report sessions go to
 * ReportletDealWith.dealWithMobile and form sessions go to DefaultFormActor.dealWithFormData.
 */
package com.fr.plugin.mobile.web.server.handler.view;

import com.fr.decision.fun.impl.BaseHttpHandler;
import com.fr.form.stable.DefaultFormActor;
import com.fr.plugin.mobile.web.server.fs.Html5RouterManager;
import com.fr.report.VersionTransition;
import com.fr.stable.web.SessionProvider;
import com.fr.third.springframework.web.bind.annotation.RequestMethod;
import com.fr.web.core.FormSessionIDInfor;
import com.fr.web.core.ReportSessionIDInfor;
import com.fr.web.core.SessionPoolManager;
import com.fr.web.core.reserve.ReportletDealWith;
import com.fr.web.session.SessionIDInfo;
import com.fr.web.utils.WebUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/*
 * 获取第一页数据 Handler
 * */
public class Html5FirstDataHandler extends BaseHttpHandler {

    @Override
    public RequestMethod getMethod() {
        return RequestMethod.GET;
    }

    @Override
    public String getPath() {
        return "/view/firstdata";
    }

    @Override
    public boolean isPublic() {
        return true;
    }

    @Override
    public void handle(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws Exception {
        // The context is saved under the /view/report path, not under this handler's own path.
        VersionTransition.saveCalculatorContext(httpServletRequest, "/view/report");
        String sessionID = WebUtils.getHTTPRequestParameter(httpServletRequest, "sessionID");
        SessionProvider sessionIDInfor = SessionPoolManager.getSessionIDInfor(sessionID, SessionIDInfo.class);
        // Form data is added before the dispatch, so both the report branch and the form branch
        // see it.
        Html5RouterManager.addFormData(httpServletRequest);
        // A sessionID that is missing or unknown, or any session of another type, fails both
        // instanceof checks, and nothing is written to the response.
        if (sessionIDInfor instanceof ReportSessionIDInfor) {
            ReportSessionIDInfor reportSessionIDInfor = (ReportSessionIDInfor) sessionIDInfor;
            ReportletDealWith.dealWithMobile(httpServletRequest, httpServletResponse, reportSessionIDInfor, null);
        } else if (sessionIDInfor instanceof FormSessionIDInfor) {
            DefaultFormActor.getInstance().dealWithFormData(httpServletRequest, httpServletResponse, sessionID);
        }
    }
}
