/*
 * Builds HTML script and stylesheet tag markup from arrays of resource paths by filling one format
 * template per path, and prefixes the context path onto paths that begin with "/". It also strips
 * line-feed characters from strings.
 */
package com.fr.plugin.mobile.web.server.util;

import com.fr.plugin.mobile.web.server.constants.Html5Constants;
import com.fr.stable.StringUtils;

public class Html5StringUtils {




    public static String removeEnterInString(String s){
        // replaceAll takes a regex, and "\\n" matches only line feeds, so the carriage returns of
        // "\r\n" endings stay in the string.
        return s.replaceAll("\\n","");
    }


    public static String generateHtmlJsScriptTag(String contextPath,String[] js){
        return generateHtmlTag(contextPath,js,Html5Constants.HTML_JS_SCRIPT_TAG);
    }

    public static String generateHtmlCssLinkTag(String contextPath,String[] css){
        return generateHtmlTag(contextPath,css,Html5Constants.HTML_CSS_LINK_TAG);
    }


    /**
     * Tags are joined with no separator in array order, and an empty array gives "". Example:
     * context "/app" and "/js/a.js" give the template filled with "/app/js/a.js".
     */
    private static String generateHtmlTag(String contextPath, String[] files, String tagTemplate){
        StringBuilder stringBuilder=new StringBuilder();
        for(String file:files){
            // paths starting with "/" are resolved against the context path
            if(isAbsoluteReource(file)){
                file=contextPath + file;
            }
            stringBuilder.append(String.format(tagTemplate,file));
        }
        return stringBuilder.toString();
    }

    /**
     * Null or empty resources count as not absolute, so they are formatted unchanged.
     */
    private static boolean isAbsoluteReource(String resource){
        if(StringUtils.isNotEmpty(resource) && resource.startsWith("/")){
            return true;
        }
        return false;
    }

}
