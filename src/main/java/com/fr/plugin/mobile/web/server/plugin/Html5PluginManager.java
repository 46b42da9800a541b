/*
 * Builds and caches one combined JavaScript bundle for each set of supported mobile plugins.
 * generatePluginsHash collects the active bundle handlers whose declared app-version range
 * contains the H5 plugin version. It turns the resulting id-to-version map's hashCode into a
 * string key, and the first time it sees that key it joins every supported plugin's H5 index.js
 * files into bundleMap. Html5PluginEmbResourceHandler later reads the bundle by key with hasBundle
 * and getBundle. bundleMap is a static synchronized map shared by all requests, and its entries
 * are never replaced or removed.
 */
package com.fr.plugin.mobile.web.server.plugin;

import com.fr.decision.fun.mobile.MobileJsBundleHandler;
import com.fr.decision.webservice.v10.mobile.plugin.MobilePluginManager;
import com.fr.general.IOUtils;
import com.fr.log.FineLoggerFactory;
import com.fr.plugin.basic.version.VersionIntervalFactory;
import com.fr.plugin.context.PluginContext;
import com.fr.plugin.mobile.web.server.util.Html5Utils;
import com.fr.stable.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 插件管理类
 * */
public class Html5PluginManager {
    /**
     * Every occurrence of this placeholder in a loaded index.js is replaced by the bundle path it
     * came from. For example, "${__pluginPath__}/img.png" loaded under path "a" becomes
     * "a/img.png".
     */
    private static String RESOURCE_PLACEHOLDER = "${__pluginPath__}";
    private static Map<String, String> bundleMap = Collections.synchronizedMap(new HashMap<String, String>());

    /**
     * Returns an empty string, not null, for an unknown hash.
     */
    public static String getBundle(String hash) {
        if (bundleMap.containsKey(hash)) {
            return bundleMap.get(hash);
        } else {
            return "";
        }
    }

    public static void setBundle(String hash, String bundleStr) {
        // The first writer wins: a later bundle for the same hash is ignored.
        if (!bundleMap.containsKey(hash)) {
            bundleMap.put(hash, bundleStr);
        }
    }

    /**
     * Null and empty hashes are rejected before the map lookup, so the empty hash returned when no
     * plugin is supported never matches.
     */
    public static boolean hasBundle(String hash) {
        return (hash != null && hash.length() > 0 && bundleMap.containsKey(hash));
    }

    public static String generatePluginsHash() {
        HashMap supportedPlugins = getSupportedPlugins();
        String hash = "";
        if (supportedPlugins.size() > 0) {
            // The key is the decimal text of the map's hashCode, for example "-123". Adding,
            // removing or upgrading a supported plugin usually changes it, but two different sets
            // can collide.
            hash += supportedPlugins.hashCode();
            // The bundle can still be missing if an earlier build produced no content, and in that
            // case the build runs again on every call.
            if (!hasBundle(hash)) {
                generateBundle(hash);
            }
        }

        return hash;
    }

    private static void generateBundle(String hash) {
        String bundleStr = "";
        try {
            List<MobileJsBundleHandler> allActiveBundles = MobilePluginManager.getAllActiveBundles();
            for (MobileJsBundleHandler handler : allActiveBundles) {
                String pluginId = MobilePluginManager.getPluginId(handler);
                // Each handler here triggers a new getSupportedPlugins call, which queries all
                // active bundles again.
                if (!isSupportedPlugin(pluginId)) {
                    continue;
                }
                PluginContext pluginContext = Html5Utils.getPluginContext(handler);
                String[] paths = getH5bundlePaths(handler);
                if (paths == null || paths.length == 0) {
                    continue;
                }
                for (String path : paths) {
                    URL resource = pluginContext.getResource(path + "/index.js");
                    // Only index.js files that resolve to the file system are read; resources with
                    // other URL protocols, such as jar entries, are skipped.
                    if (resource == null || !StringUtils.equals("file", resource.getProtocol())) {
                        continue;
                    }
                    FileInputStream inputStream = null;
                    try {
                        File file = new File(resource.toURI());
                        inputStream = new FileInputStream(file);
                        String bundleContent = IOUtils.inputStream2String(inputStream).replace(RESOURCE_PLACEHOLDER, path);
                        bundleStr += bundleContent + "\n";
                    } catch (Exception e) {
                        // A file that fails to load is logged and skipped, so the other paths and
                        // plugins still contribute.
                        FineLoggerFactory.getLogger().error(e.getMessage());
                    } finally {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    }
                }
            }
        } catch (Exception e) {
            FineLoggerFactory.getLogger().error("Error in combine mobile plugin bundles", e);
        } finally {
            // Storing in finally keeps whatever was joined before an outer exception. An empty
            // result is not stored, so the build is tried again on the next hash request.
            if (bundleStr.length() > 0) {
                setBundle(hash, bundleStr);
            }
        }
    }

    private static String[] getH5bundlePaths(MobileJsBundleHandler handler) {
        try {
            return handler.pathsForH5Bundle();
        } catch (Throwable e) {
            FineLoggerFactory.getLogger().error(e.getMessage(), e);
            // Any Throwable, including linkage errors, becomes an empty array, and generateBundle
            // then skips that handler.
            return new String[0];
        }
    }

    private static boolean isSupportedPlugin(String pluginId) {
        return getSupportedPlugins().containsKey(pluginId);
    }

    private static boolean isCompatible(Object bundleHandler) {
        return VersionIntervalFactory.create(MobilePluginManager.getPluginAppVersion(bundleHandler)).contain(Html5Utils.getPluginVersion());
    }

    /**
     * Maps plugin id to plugin version for each active, compatible handler; if an id appears
     * twice, the later version replaces the earlier one.
     */
    private static HashMap getSupportedPlugins() {
        HashMap plugins = new HashMap();
        try {
            List<MobileJsBundleHandler> allActiveBundles = MobilePluginManager.getAllActiveBundles();
            for (MobileJsBundleHandler handler : allActiveBundles) {
                if (!isCompatible(handler)) {
                    continue;
                }
                String pluginId = MobilePluginManager.getPluginId(handler);
                String version = MobilePluginManager.getPluginVersion(handler);
                plugins.put(pluginId, version);
            }
        } catch (Exception e) {
            // An Exception is logged and the partial map is still returned, so the hash is built
            // from a smaller set.
            FineLoggerFactory.getLogger().error(e.getMessage(), e);
        } catch (Throwable e) {
            // 其余错误直接忽略, 返回已收集的插件
        }
        return plugins;
    }
}
