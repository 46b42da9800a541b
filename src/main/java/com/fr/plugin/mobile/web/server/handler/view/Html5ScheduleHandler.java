/*
 * Opens a stored schedule task result on public GET /schedule/result. It reads taskName, showType
 * and title, and decodes the task name if it is CJK-encoded. If ScheduleUtils reports a result for
 * that task, it routes to the form view when showType is "FORM" and to the report view otherwise,
 * passing an empty parameter map and the title.
 */
package com.fr.plugin.mobile.web.server.handler.view;

import com.fr.decision.fun.impl.BaseHttpHandler;
import com.fr.plugin.mobile.web.server.fs.Html5RouterManager;
import com.fr.schedule.base.util.ScheduleUtils;
import com.fr.schedule.feature.service.v10.ScheduleTaskService;
import com.fr.stable.CodeUtils;
import com.fr.stable.StringUtils;
import com.fr.third.springframework.web.bind.annotation.RequestMethod;
import com.fr.web.utils.WebUtils;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Html5ScheduleHandler extends BaseHttpHandler {
    private static final String SHOW_TYPE_FORM = "FORM";

    @Override
    public RequestMethod getMethod() {
        return RequestMethod.GET;
    }

    @Override
    public String getPath() {
        return "/schedule/result";
    }

    @Override
    public boolean isPublic() {
        return true;
    }

    @Override
    public void handle(HttpServletRequest request, HttpServletResponse response) throws Exception {
        // 执行路由跳转
        String tempTaskName = WebUtils.getHTTPRequestParameter(request, "taskName");
        String showType = WebUtils.getHTTPRequestParameter(request, "showType");
        String title = WebUtils.getHTTPRequestParameter(request, "title");
        // Only names that CodeUtils recognises as CJK-encoded are decoded; other names are used
        // exactly as given.
        String taskName = CodeUtils.isCJKEncoded(tempTaskName) ? CodeUtils.cjkDecode(tempTaskName) : tempTaskName;
        if (ScheduleUtils.hasTaskResult(taskName)) {
            if (StringUtils.isEmpty(title)) {
                // With no title, the text of the task description before its first dot is used.
                // For example, "Sales.daily" gives "Sales", and a description with no dot is used
                // whole.
                title = ScheduleTaskService.getInstance().findTaskByName(taskName).getTaskDescription().split("\\.")[0];
            }
            HashMap paramMap = new HashMap();
            // The comparison is case-sensitive, so "form" or a missing showType goes to the report
            // route.
            if (SHOW_TYPE_FORM.equals(showType)) {
                Html5RouterManager.route2Form(request, response, paramMap, title);
            } else {
                Html5RouterManager.route2Report(request, response, paramMap, title);
            }
        } else {
            // A task with no result file ends in an exception instead of a routed page.
            throw new Exception("Non-existent task result files");
        }
    }
}
