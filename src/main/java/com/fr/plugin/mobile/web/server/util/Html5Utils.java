/*
 * Helpers for the plugin's HTTP handling: a success JSON body, mobile detection from the
 * User-Agent header, plugin version lookup through the plugin manager, and building query strings.
 * geFormDataFromRequest separates form-body fields from query parameters. It parses the raw query
 * string itself, removes those keys from the servlet parameter map, and URL-decodes the keys that
 * remain.
 */
package com.fr.plugin.mobile.web.server.util;

import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.log.FineLoggerFactory;
import com.fr.plugin.context.PluginContext;
import com.fr.plugin.manage.PluginManager;
import com.fr.plugin.mobile.web.server.constants.Html5Constants;
import com.fr.plugin.mobile.web.server.provider.Html5HttpHandlerProvider;
import com.fr.stable.ArrayUtils;
import com.fr.stable.fun.Provider;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

public class Html5Utils {


    public static JSONObject createSuccessResponseJSONObject() throws JSONException{
        JSONObject jsonObject= JSONObject.create();
        jsonObject.put(Html5Constants.KEY_PLUGIN_ERROR_CODE,Html5Constants.ERROR_CODE_OK);
        jsonObject.put(Html5Constants.KEY_PLUGIN_ERROR_MSG,Html5Constants.VALUE_SUCCESS);
        return jsonObject;
    }

    /**
     * Each device name is matched as a case-insensitive substring of the User-Agent, so "Linux;
     * Android 13" matches "android". A missing header gives false.
     */
    public static boolean isMobile(HttpServletRequest request) {
        String[] deviceArray = new String[]{"iPhone", "iPad", "android", "windows phone", "xiaomi"};
        boolean mobile = false;
        String header = request.getHeader("user-agent");
        for (String device : deviceArray) {
            if (header != null && header.toUpperCase().contains(device.toUpperCase())) {
                mobile = true;
                break;
            }
        }
        return mobile;
    }



    /**
     * The version comes from the plugin context found through the class loader of the registered
     * HTTP handler provider.
     */
    public static String getPluginVersion(){
        return getPluginContext(Html5HttpHandlerProvider.getProviderInstance()).getVersion();
    }


    public static PluginContext getPluginContext(Provider provider) {
        return PluginManager.getContext(provider.getClass().getClassLoader());
    }



    // form fields are the request parameters that do not appear in the query string
    public static Map<String,String> geFormDataFromRequest(HttpServletRequest request){
        // The servlet parameter map holds both query-string and form-body parameters, which is why
        // the query keys must be subtracted.
        Map<String, String[]> parameterMap = request.getParameterMap();
        String queryString = request.getQueryString();
        Map<String, String[]> queryMap = queryString2Map(queryString);

        // Only the first value of each remaining name is kept. Example: query "a=1" and body
        // "a=2&b=3" give {b=3}, so a body field that shares a name with a query parameter is
        // dropped.
        Map<String, String> formData = getDifferentSet(parameterMap, queryMap);

        Map<String,String> data=new HashMap<String, String>();

        // A key that fails to decode is logged and kept as it is; the other keys are still decoded.
        for(String key:formData.keySet()){
            String name=key;
            try{
                name=URLDecoder.decode(key,"UTF-8");
            }catch (Exception e){
                FineLoggerFactory.getLogger().error(e.getMessage(),e);
            }
            data.put(name,formData.get(key));
        }

        return data;
    }

    /**
     * A null query gives an empty map. Repeated keys collect their values in order, so "x=1&x=2&y"
     * gives x=[1,2] and y=[""]. Only the text between the first and second "=" becomes the value.
     */
    private static Map<String, String[]> queryString2Map(String queryString) {
        Map<String, String[]> result = new HashMap<String, String[]>();
        if (queryString == null) {
            return result;
        }
        String[] splitAnd = queryString.split("&");
        for (String spAnd : splitAnd) {
            // Keys are decoded here, as the parameter map's keys are; values stay URL-encoded.
            String[] sp = spAnd.split("=");
            sp[0] = URLDecoder.decode(sp[0], StandardCharsets.UTF_8);

            String[] values = ArrayUtils.add(result.get(sp[0]), sp.length == 1 ? "" : sp[1]);
            result.put(sp[0], values);
        }
        return result;

    }

    /**
     * Keeps each key of map1 that is absent from map2, paired with map1's first value for that
     * key.
     */
    private static Map<String, String> getDifferentSet(Map<String, String[]> map1, Map<String, String[]> map2) {
        Set<String> set1 = map1.keySet();
        Map<String,String> result = new HashMap<String, String>();
        for(String k : set1) {
            if(!map2.containsKey(k)){
                result.put(k, map1.get(k)[0]);
            }
        }
        return result;
    }

    /**
     * Keys and values are appended as given, with no URL-encoding. Example: {a=[1,2]} gives
     * "?a=1&a=2".
     */
    public static String generateQueryString(Map<String,String[]> data){
        StringBuilder stringBuilder=new StringBuilder();
        stringBuilder.append("?");
        for(Map.Entry<String,String[]> entry:data.entrySet()){
            for(String para:entry.getValue()){
                stringBuilder.append(entry.getKey()).append("=").append(para).append("&");
            }
        }
        // drops the trailing "&", or the lone "?" when there are no parameters
        if(stringBuilder.length()>0){
            stringBuilder.deleteCharAt(stringBuilder.length()-1);
        }
        return stringBuilder.toString();
    }

}
