/*
 * Serves GET /settings as a non-public handler. It returns the JS bridge flag and the jsLink and
 * cssLink strings from Html5Config, nested under "data" in the JSON reply. Html5SetConfigsHandler
 * writes the same three fields with PUT on the same path.
 */
package com.fr.plugin.mobile.web.server.handler;

import com.fr.decision.fun.impl.BaseHttpHandler;
import com.fr.json.JSONObject;
import com.fr.plugin.mobile.web.server.config.Html5Config;
import com.fr.third.springframework.web.bind.annotation.RequestMethod;
import com.fr.web.utils.WebUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Html5GetConfigsHandler extends BaseHttpHandler {
    @Override
    public RequestMethod getMethod() {
        return RequestMethod.GET;
    }

    @Override
    public String getPath() {
        return "/settings";
    }

    @Override
    public boolean isPublic() {
        return false;
    }

    @Override
    public void handle(HttpServletRequest req, HttpServletResponse res) throws Exception {
        JSONObject result = JSONObject.create();
        JSONObject data = JSONObject.create();
        // The keys match the ones Html5SetConfigsHandler reads, so a client can send the returned
        // data back unchanged.
        data.put("isUsedJSBridge",Html5Config.getInstance().isUsedJSBridge());
        data.put("jsLink",Html5Config.getInstance().getJsLink());
        data.put("cssLink",Html5Config.getInstance().getCssLink());
        result.put("data",data);
        WebUtils.flushSuccessMessageAutoClose(req,res,result);
    }
}
