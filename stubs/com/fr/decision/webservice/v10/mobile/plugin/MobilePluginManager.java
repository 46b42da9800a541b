// Stand-in for the host report server's API: the active mobile plug-ins' bundle handlers, as the host registered them.
package com.fr.decision.webservice.v10.mobile.plugin;

import com.fr.decision.fun.mobile.MobileJsBundleHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MobilePluginManager {
    private static final List<MobileJsBundleHandler> HANDLERS = new CopyOnWriteArrayList<>();
    /**
     * Per handler: its plug-in id, version and the app-version interval it declares.
     */
    private static final Map<Object, String[]> PLUGINS = new ConcurrentHashMap<>();

    public static void register(MobileJsBundleHandler handler, String pluginId, String version, String appVersion) {
        PLUGINS.put(handler, new String[]{pluginId, version, appVersion});
        HANDLERS.add(handler);
    }

    public static List<MobileJsBundleHandler> getAllActiveBundles() {
        return new ArrayList<>(HANDLERS);
    }

    public static String getPluginId(Object handler) {
        return PLUGINS.get(handler)[0];
    }

    public static String getPluginVersion(Object handler) {
        return PLUGINS.get(handler)[1];
    }

    public static String getPluginAppVersion(Object handler) {
        return PLUGINS.get(handler)[2];
    }
}
