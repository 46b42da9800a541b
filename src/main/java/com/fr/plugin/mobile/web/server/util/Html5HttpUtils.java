package com.fr.plugin.mobile.web.server.util;

import com.fr.general.IOUtils;
import com.fr.json.JSONObject;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

public class Html5HttpUtils {

    /**
     * The request body, read as UTF-8, parsed as a JSON object.
     */
    public static JSONObject getPramFromReqBody(HttpServletRequest req) throws IOException {
        // The whole body is consumed here, so the request's input stream cannot be read a second
        // time afterwards.
        return new JSONObject(IOUtils.inputStream2String(req.getInputStream()));
    }
}
