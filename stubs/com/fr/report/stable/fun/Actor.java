// Stand-in for the host report server's API: renders a report for one op (panel type).
package com.fr.report.stable.fun;

import com.fr.web.core.ReportSessionIDInfor;

import java.io.IOException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface Actor {

    String panelType();

    Map<String, Object> createContext4Tpl(HttpServletRequest req, ReportSessionIDInfor reportInfor);

    void flushHtml(HttpServletRequest req, HttpServletResponse res, Map<String, Object> params, ReportSessionIDInfor reportInfor) throws IOException;
}
