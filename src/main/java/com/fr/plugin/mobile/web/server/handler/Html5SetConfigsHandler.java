/*
 * Handles PUT /settings. It parses the JSON request body, stores the JS bridge flag and both link
 * strings in Html5Config, and replies with data "success".
 */
package com.fr.plugin.mobile.web.server.handler;

import com.fr.decision.fun.impl.BaseHttpHandler;
import com.fr.json.JSONObject;
import com.fr.plugin.mobile.web.server.config.Html5Config;
import com.fr.plugin.mobile.web.server.util.Html5HttpUtils;
import com.fr.third.springframework.web.bind.annotation.RequestMethod;
import com.fr.web.utils.WebUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Html5SetConfigsHandler extends BaseHttpHandler {
    @Override
    public RequestMethod getMethod() {
        return RequestMethod.PUT;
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
        JSONObject jsonObject = Html5HttpUtils.getPramFromReqBody(req);
        // Every call overwrites all three settings. A missing key falls back to false or "", so a
        // body holding only jsLink also turns off the bridge and clears cssLink.
        boolean isUsedJSBridge = jsonObject.optBoolean("isUsedJSBridge",false);
        Html5Config.getInstance().setIsUsedJSBridge(isUsedJSBridge);
        String jsLink = jsonObject.optString("jsLink","");
        Html5Config.getInstance().setjsLink(jsLink);
        String cssLink = jsonObject.optString("cssLink","");
        Html5Config.getInstance().setCssLink(cssLink);
        JSONObject result = JSONObject.create();
        result.put("data","success");
        WebUtils.flushSuccessMessageAutoClose(req,res,result);
    }
}
