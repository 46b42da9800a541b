/*
 * Answers public GET requests on /view/bi by passing the request, the response, a fresh empty
 * parameter map and an empty string to Html5RouterManager.route2BI, which writes the whole
 * response; this class only registers the route.
 */
package com.fr.plugin.mobile.web.server.handler.bi;

import com.fr.decision.fun.impl.BaseHttpHandler;
import com.fr.plugin.mobile.web.server.fs.Html5RouterManager;
import com.fr.third.springframework.web.bind.annotation.RequestMethod;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Html5BIVIewHandler extends BaseHttpHandler {
    @Override
    public RequestMethod getMethod() {
        return RequestMethod.GET;
    }

    @Override
    public String getPath() {
        return "/view/bi";
    }

    @Override
    public boolean isPublic() {
        return true;
    }

    @Override
    public void handle(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws Exception {
        // 执行路由跳转
        Html5RouterManager.route2BI(httpServletRequest, httpServletResponse, new HashMap(), "");
    }
}
