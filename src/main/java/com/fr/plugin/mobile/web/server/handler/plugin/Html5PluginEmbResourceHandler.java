/*
 * Serves the combined mobile-plugin JavaScript bundle that Html5PluginManager caches, on public
 * GET /plugin/emb. The client names the file and a bundle hash. Only the single allowed file name
 * together with a known hash returns the cached bundle, rendered through TemplateUtils with no
 * parameters. Any other request gets an empty script.
 */
package com.fr.plugin.mobile.web.server.handler.plugin;

import com.fr.base.TemplateUtils;
import com.fr.decision.fun.impl.BaseHttpHandler;
import com.fr.plugin.mobile.web.server.plugin.Html5PluginManager;
import com.fr.stable.StringUtils;
import com.fr.third.springframework.web.bind.annotation.RequestMethod;
import com.fr.web.ResourceHelper;
import com.fr.web.utils.WebUtils;

import java.util.Collections;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Html5PluginEmbResourceHandler extends BaseHttpHandler {
    private static String RESOURCE_NAME = "plugin.bundle.js";

    @Override
    public RequestMethod getMethod() {
        return RequestMethod.GET;
    }

    @Override
    public String getPath() {
        return "/plugin/emb";
    }

    @Override
    public boolean isPublic() {
        return true;
    }

    @Override
    public void handle(HttpServletRequest req, HttpServletResponse response) throws Exception {
        // 60 * 60 * 24 * 30 = 2,592,000 seconds, which is 30 days. Long caching fits because
        // Html5PluginManager never replaces the bundle stored for a hash.
        response.setHeader("Cache-Control", "max-age=" + 60 * 60 * 24 * 30);
        response.setHeader("Pragma", "");
        String resource = WebUtils.getHTTPRequestParameter(req, "resource");
        String hash = WebUtils.getHTTPRequestParameter(req, "hash");
        // Stays empty for a wrong resource name or a null, empty or unknown hash, so writeJS then
        // sends an empty script.
        String out = "";
        // 只允许请求bundle, 不允许请求其他文件
        if (StringUtils.equals(RESOURCE_NAME, resource) && Html5PluginManager.hasBundle(hash)) {
            String bundle = Html5PluginManager.getBundle(hash);
            out = TemplateUtils.renderParameter4Tpl(bundle, Collections.EMPTY_MAP);
        }
        ResourceHelper.writeJS(response, out);
    }
}
