// Stand-in for the host report server's API: template rendering, ${name} becomes the map's value, empty where it has none.
package com.fr.base;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TemplateUtils {
    private static final Pattern PARAMETER = Pattern.compile("\\$\\{([^}]*)\\}");

    public static String renderParameter4Tpl(String template, Map<?, ?> map) {
        Matcher matcher = PARAMETER.matcher(template);
        StringBuilder out = new StringBuilder();
        while (matcher.find()) {
            Object value = map.get(matcher.group(1));
            matcher.appendReplacement(out, Matcher.quoteReplacement(value == null ? "" : value.toString()));
        }
        return matcher.appendTail(out).toString();
    }
}
