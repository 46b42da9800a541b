/*
 * Handles POST /set/joinplan. It reads the isJoinPlan request parameter, stores it as the
 * product-plan flag in Html5Config and replies with data "success".
 */
package com.fr.plugin.mobile.web.server.handler;

import com.fr.decision.fun.impl.BaseHttpHandler;
import com.fr.json.JSONObject;
import com.fr.plugin.mobile.web.server.config.Html5Config;
import com.fr.third.springframework.web.bind.annotation.RequestMethod;
import com.fr.web.utils.WebUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Html5SetJoinProductPlanHandler extends BaseHttpHandler {
    @Override
    public RequestMethod getMethod() {
        return RequestMethod.POST;
    }

    @Override
    public String getPath() {
        return "/set/joinplan";
    }

    @Override
    public boolean isPublic() {
        return true;
    }

    @Override
    public void handle(HttpServletRequest req, HttpServletResponse res) throws Exception {
        // The flag is read from a request parameter, not from a JSON body as in
        // Html5SetConfigsHandler.
        boolean isJoinPlan = WebUtils.getHTTPRequestBoolParameter(req,"isJoinPlan");
        Html5Config.getInstance().setJoinProductPlan(isJoinPlan);
        JSONObject result = JSONObject.create();
        result.put("data","success");
        WebUtils.flushSuccessMessageAutoClose(req,res,result);
    }
}
