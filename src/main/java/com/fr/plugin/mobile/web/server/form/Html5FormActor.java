/*
 * Renders a form session as the H5 mobile page. dealWithFormData looks up the form session by id
 * and turns off browser caching. It then passes the session id and the session's web title to
 * Html5RouterManager.route2Form, which writes the page. After rendering it records plugin usage
 * and, when the log config enables form execution records, logs the elapsed time and SQL for the
 * session.
 */
package com.fr.plugin.mobile.web.server.form;

import com.fr.base.ConfigManager;
import com.fr.form.stable.fun.AbstractFormActor;
import com.fr.general.ExecuteInfo;
import com.fr.log.FineLoggerFactory;
import com.fr.plugin.ExtraClassManager;
import com.fr.plugin.mobile.web.server.constants.Html5Constants;
import com.fr.plugin.mobile.web.server.fs.Html5RouterManager;
import com.fr.report.util.TextUtils;
import com.fr.stable.fun.FunctionProcessor;
import com.fr.web.core.FormSessionIDInfor;
import com.fr.web.core.SessionPoolManager;
import com.fr.web.session.SessionLocalManager;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 定义表单H5
 */
public class Html5FormActor extends AbstractFormActor {

    private String CONFIG = "config";
    private String PARA_CONFIG = "paraConfig";
    private String DOCTYPE = "DOCTYPE";
    /**
     * Parameter names that TextUtils.createParamString leaves out of the logged parameter string.
     */
    private String[] EXCLUDE_PARA = {CONFIG, PARA_CONFIG, DOCTYPE};

    @Override
    public String panelType() {
        return Html5Constants.TYPE_HTML5_PAGE;
    }

    /**
     * If no function processor is registered, usage is simply not recorded.
     */
    private static void record() {
        FunctionProcessor functionProcessor = ExtraClassManager.getInstance().getFunctionProcessor();
        if (functionProcessor != null) {
            //记录插件的使用情况
            functionProcessor.recordFunction(Html5Constants.FUNCTION_RECORD);
        }
    }

    @Override
    public void dealWithFormData(HttpServletRequest request, HttpServletResponse response, String sessionID) throws Exception {
        FormSessionIDInfor formSessionIDInfor = SessionPoolManager.getSessionIDInfor(sessionID, FormSessionIDInfor.class);
        //禁止浏览器缓存
        response.setHeader("Cache-Control", "no-cache,no-store,must-revalidate");
        response.setHeader("Expires", "0");
        response.setHeader("Pragma", "no-cache");
        // Timing starts after the headers are set, so the logged duration covers rendering and the
        // usage record.
        long start = System.currentTimeMillis();
        Map map = new HashMap();
        // route2Form reads this key back to decide where the request's form data is cached for the
        // follow-up request.
        map.put("sessionID", sessionID);
        Html5RouterManager.route2Form(request, response, map, formSessionIDInfor.getWebTitle());
        record();
        long end = System.currentTimeMillis();
        if(ConfigManager.getProviderInstance().getLogConfig().isRecordExe4form()){
            // An empty map is passed, so the logged parameter string is built from no request
            // parameters.
            formExecuteLogRecord(formSessionIDInfor, start, end, new HashMap(),
                    SessionLocalManager.getSql());
        }
    }

    /**
     * Binds the form session to the current thread before building the ExecuteInfo. Any Throwable
     * is only logged as a warning, so a logging failure never fails the already written response.
     */
    private void formExecuteLogRecord(FormSessionIDInfor sessionIDInfor, long start, long end, Map parameterMap, String SQL) {
        SessionLocalManager.setSession(sessionIDInfor);
        try{
            String parametersString = TextUtils.createParamString(parameterMap, EXCLUDE_PARA);
            new ExecuteInfo(parametersString, end - start, SQL);
        } catch (Throwable e) {
            FineLoggerFactory.getLogger().warn(e.getMessage(),e);
            FineLoggerFactory.getLogger().warn("RecordManager error. Record is close.");
        }
    }
}
