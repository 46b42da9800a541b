// Stand-in for the host report server's API: request parameters and writing answers.
package com.fr.web.utils;

import com.fr.base.TemplateUtils;
import com.fr.general.IOUtils;
import com.fr.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WebUtils {

    public static String getHTTPRequestParameter(HttpServletRequest req, String name) {
        return req.getParameter(name);
    }

    public static boolean getHTTPRequestBoolParameter(HttpServletRequest req, String name) {
        return Boolean.parseBoolean(req.getParameter(name));
    }

    public static void flushSuccessMessageAutoClose(HttpServletRequest req, HttpServletResponse res, JSONObject jo) throws IOException {
        res.setContentType("application/json;charset=UTF-8");
        PrintWriter writer = res.getWriter();
        writer.write(jo.toString());
        writer.close();
    }

    public static void writeOutTemplate(String resource, HttpServletResponse res, Map<?, ?> map) throws IOException {
        try (InputStream in = WebUtils.class.getResourceAsStream(resource)) {
            if (in == null) {
                throw new IOException("Template not found: " + resource);
            }
            res.setContentType("text/html;charset=UTF-8");
            res.getWriter().write(TemplateUtils.renderParameter4Tpl(IOUtils.inputStream2String(in), map));
        }
    }
}
