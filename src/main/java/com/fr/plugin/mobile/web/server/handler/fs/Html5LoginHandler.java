/*
 * Serves public GET requests on the root path "/" of this handler group and delegates the response
 * entirely to Html5RouterManager.route2FS, passing a fresh empty parameter map.
 */
package com.fr.plugin.mobile.web.server.handler.fs;

import com.fr.decision.fun.impl.BaseHttpHandler;
import com.fr.plugin.mobile.web.server.fs.Html5RouterManager;
import com.fr.third.springframework.web.bind.annotation.RequestMethod;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/*
 * 登陆 Handler
 * */
public class Html5LoginHandler extends BaseHttpHandler {
    @Override
    public RequestMethod getMethod() {
        return RequestMethod.GET;
    }

    @Override
    public String getPath() {
        // The root path makes this the entry reached when the client gives no sub-path.
        return "/";
    }

    @Override
    public boolean isPublic() {
        return true;
    }

    @Override
    public void handle(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws Exception {
        // 执行路由跳转
        Html5RouterManager.route2FS(httpServletRequest, httpServletResponse, new HashMap());
    }
}
