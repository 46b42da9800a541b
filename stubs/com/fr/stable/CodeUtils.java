// Stand-in for the host report server's API: the URL-parameter encoding in which each non-ASCII character stands as [hex code].
package com.fr.stable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CodeUtils {
    private static final Pattern CODE = Pattern.compile("\\[([0-9a-fA-F]{1,4})\\]");

    public static boolean isCJKEncoded(String text) {
        return text != null && CODE.matcher(text).find();
    }

    public static String cjkDecode(String text) {
        Matcher matcher = CODE.matcher(text);
        StringBuilder out = new StringBuilder();
        while (matcher.find()) {
            matcher.appendReplacement(out, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(matcher.group(1), 16))));
        }
        return matcher.appendTail(out).toString();
    }
}
