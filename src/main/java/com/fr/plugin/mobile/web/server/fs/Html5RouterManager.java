/*
 * Builds the template model for the H5 page and renders it for four entry points: report, form, BI
 * and the decision platform. Each route sets entryWay and adds common values: the plugin hash, the
 * JS bridge flag, and script/link tags from Html5Config. It then escapes single quotes in every
 * String value and writes URL_HTML. The report and form routes also cache the request's form data
 * under the map's sessionID. addFormData, on a later request carrying that sessionID, copies the
 * cached data into request attributes and drops it.
 */
package com.fr.plugin.mobile.web.server.fs;

import com.fr.decision.config.AppearanceConfig;
import com.fr.plugin.mobile.web.server.config.Html5Config;
import com.fr.plugin.mobile.web.server.constants.Html5Constants;
import com.fr.plugin.mobile.web.server.plugin.Html5PluginManager;
import com.fr.plugin.mobile.web.server.util.Html5StringUtils;
import com.fr.plugin.mobile.web.server.util.Html5Utils;
import com.fr.web.utils.WebUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Html5RouterManager {

    /**
     * Shared by all request threads, hence the synchronized wrapper. An entry stays until
     * addFormData is called with its sessionID.
     */
    private static Map<String, Map<String, String>> formDataMap = Collections.synchronizedMap(new HashMap());

    /**
     * The caller must already have put "sessionID" into the map. Without it, the form data is
     * cached under a null key.
     */
    public static void route2Report(HttpServletRequest request, HttpServletResponse response, Map<String, Object> map, String title) throws IOException {
        map.put("title", title);
        map.put("entryWay", Html5Constants.ENTRY_WAY_REPORT);
        map.put("__parameter__", WebUtils.getHTTPRequestParameter(request, "__parameter__"));
        //页面参数
        map.put("queryString", Html5Utils.generateQueryString(request.getParameterMap()));
        putCommonParamsInMap(request, map);
        //子页面的sessionID和表单数据的对应关系
        formDataMap.put((String) map.get("sessionID"), Html5Utils.geFormDataFromRequest(request));
        // Escaping runs after every value is added, so the title, query string and tags are all
        // covered.
        escapeSingleQuotes(map);
        //渲染H5页面
        WebUtils.writeOutTemplate(Html5Constants.URL_HTML, response, map);
    }

    /**
     * Same steps as route2Report, differing only in entryWay 3.
     */
    public static void route2Form(HttpServletRequest request, HttpServletResponse response, Map<String, Object> map, String title) throws IOException {
        map.put("title", title);
        map.put("entryWay", Html5Constants.ENTRY_WAY_FORM);
        map.put("__parameter__", WebUtils.getHTTPRequestParameter(request, "__parameter__"));
        //页面参数
        map.put("queryString", Html5Utils.generateQueryString(request.getParameterMap()));
        putCommonParamsInMap(request, map);
        //子页面的sessionID和表单数据的对应关系
        formDataMap.put((String) map.get("sessionID"), Html5Utils.geFormDataFromRequest(request));
        escapeSingleQuotes(map);
        //渲染H5页面
        WebUtils.writeOutTemplate(Html5Constants.URL_HTML, response, map);
    }

    /**
     * Unlike the report and form routes, this one adds no title or query string and caches no form
     * data.
     */
    public static void route2BI(HttpServletRequest request, HttpServletResponse response, Map<String, Object> map, String title) throws IOException {
        map.put("entryWay", Html5Constants.ENTRY_WAY_BI);
        putCommonParamsInMap(request, map);
        escapeSingleQuotes(map);
        WebUtils.writeOutTemplate(Html5Constants.URL_HTML, response, map);
    }

    public static void route2FS(HttpServletRequest request, HttpServletResponse response, Map<String, Object> map) throws Exception {
        // The title comes from the platform's login title setting instead of a caller argument.
        map.put("title", AppearanceConfig.getInstance().getLoginTitle());
        map.put("entryWay", Html5Constants.ENTRY_WAY_FS);
        putCommonParamsInMap(request, map);
        escapeSingleQuotes(map);
        WebUtils.writeOutTemplate(Html5Constants.URL_HTML, response, map);
    }

    //将该sessionID缓存的表单数据写入请求属性，之后移除缓存
    public static void addFormData(HttpServletRequest request) {
        String sessionID = WebUtils.getHTTPRequestParameter(request, "sessionID");
        Map<String, String> formData = formDataMap.get(sessionID);
        // Nothing is cached for this id if no route stored data under it or it was already
        // consumed, so the request is left unchanged.
        if (formData == null) {
            return;
        }
        for (String key : formData.keySet()) {
            request.setAttribute(key, formData.get(key));
        }
        // Removing the entry after copying delivers the data once. A second call with the same id
        // returns early.
        formDataMap.remove(sessionID);
    }

    private static void putCommonParamsInMap(HttpServletRequest request, Map<String, Object> map) {
        map.put("pluginHash", Html5PluginManager.generatePluginsHash());
        putGlobalParamsInMap(request, map);
    }

    private static void putGlobalParamsInMap(HttpServletRequest request, Map<String, Object> map) {
        // Stored as a Boolean, so escapeSingleQuotes leaves it untouched.
        map.put("isUsedJSBridge", Html5Config.getInstance().isUsedJSBridge());
        String contextPath = request.getContextPath();
        // After removeEnterInString, the link string is split on ';'. For example, "a.js;b.js"
        // gives two entries, and the empty default gives one empty entry.
        map.put("jsScriptTags", Html5StringUtils.generateHtmlJsScriptTag(contextPath, Html5StringUtils.removeEnterInString(Html5Config.getInstance().getJsLink()).split(";")));
        map.put("cssLinkTags", Html5StringUtils.generateHtmlCssLinkTag(contextPath, Html5StringUtils.removeEnterInString(Html5Config.getInstance().getCssLink()).split(";")));
    }

    private static void escapeSingleQuotes(Map<String, Object> map) {
        // put only replaces values of keys already present, so the key set is not structurally
        // changed while it is being iterated.
        for (String key : map.keySet()) {
            Object value = map.get(key);
            if (value instanceof String) {
                // The replacement "\\'" yields a literal backslash before each quote, so it's
                // becomes it\'s.
                value = ((String) value).replaceAll("'", "\\\\'");
                map.put(key, value);
            }
        }
    }

}
