// Stand-in for the host report server's API: function ids.
package com.fr.stable.fun;

public class FunctionHelper {

    public static int generateFunctionID(String pluginId) {
        return pluginId.hashCode();
    }
}
