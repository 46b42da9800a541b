// Stand-in for the host report server's API: parameter text for the execution log.
package com.fr.report.util;

import java.util.Arrays;
import java.util.Map;
import java.util.StringJoiner;

public class TextUtils {

    public static String createParamString(Map<?, ?> map, String[] excluded) {
        StringJoiner joiner = new StringJoiner("&");
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            if (!Arrays.asList(excluded).contains(String.valueOf(entry.getKey()))) {
                joiner.add(entry.getKey() + "=" + entry.getValue());
            }
        }
        return joiner.toString();
    }
}
