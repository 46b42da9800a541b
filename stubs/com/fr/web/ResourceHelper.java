// Stand-in for the host report server's API: writing scripts.
package com.fr.web;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

public class ResourceHelper {

    public static void writeJS(HttpServletResponse res, String script) throws IOException {
        res.setContentType("text/javascript;charset=UTF-8");
        res.getWriter().write(script);
    }
}
