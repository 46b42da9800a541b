/*
 * Answers public GET /info with a JSON object built on Html5Utils' success envelope. It adds the
 * isJoinProductPlan flag from Html5Config, the plugin version with an "Html5_" prefix and a fixed
 * "web" system version. When a licence JSON can be read, it also adds the company name and licence
 * MAC address, and then writes the object back through WebUtils.
 */
package com.fr.plugin.mobile.web.server.handler.fs;

import com.fr.decision.fun.impl.BaseHttpHandler;
import com.fr.json.JSONObject;
import com.fr.mobile.util.FMobileLicUtils;
import com.fr.plugin.mobile.web.server.config.Html5Config;
import com.fr.plugin.mobile.web.server.util.Html5Utils;
import com.fr.third.springframework.web.bind.annotation.RequestMethod;
import com.fr.web.utils.WebUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class HTML5GetInfoHandler extends BaseHttpHandler {
    @Override
    public RequestMethod getMethod() {
        return RequestMethod.GET;
    }

    @Override
    public String getPath() {
        return "/info";
    }

    @Override
    public boolean isPublic() {
        return true;
    }

    @Override
    public void handle(HttpServletRequest request, HttpServletResponse response) throws Exception {
        JSONObject jo = Html5Utils.createSuccessResponseJSONObject();
        boolean isJoinProductPlan = Html5Config.getInstance().isJoinProductPlan();
        jo.put("isJoinProductPlan", isJoinProductPlan);
        String pluginVersion = Html5Utils.getPluginVersion();
        // The client receives the version as "Html5_" followed by the plugin version, so an empty
        // version still gives the bare prefix.
        String h5version = "Html5_" + pluginVersion;
        jo.put("h5Version", h5version);
        jo.put("systemversion", "web");
        JSONObject jsonObject = FMobileLicUtils.getJsonFromLic();

        // With no licence JSON, companyname and licmac are left out of the response; with one,
        // optString gives an empty string for any missing key.
        if (jsonObject != null) {
            jo.put("companyname", jsonObject.optString("COMPANYNAME"));
            jo.put("licmac", jsonObject.optString("MACADDRESS"));

        }
        WebUtils.flushSuccessMessageAutoClose(request, response, jo);
    }
}
