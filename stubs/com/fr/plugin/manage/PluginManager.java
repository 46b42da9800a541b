// Stand-in for the host report server's API: the plug-in registry, one context per class loader.
package com.fr.plugin.manage;

import com.fr.plugin.context.PluginContext;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PluginManager {
    private static final Map<ClassLoader, PluginContext> CONTEXTS = new ConcurrentHashMap<>();

    public static PluginContext getContext(ClassLoader loader) {
        return CONTEXTS.computeIfAbsent(loader, PluginContext::new);
    }
}
