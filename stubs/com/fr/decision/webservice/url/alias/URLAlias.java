// Stand-in for the host report server's API: a short /url/ path mapped onto a plug-in path.
package com.fr.decision.webservice.url.alias;

public class URLAlias {
    private final String alias;
    private final String pluginPath;

    URLAlias(String alias, String pluginPath) {
        this.alias = alias;
        this.pluginPath = pluginPath;
    }

    public String getAlias() {
        return alias;
    }

    public String getPluginPath() {
        return pluginPath;
    }
}
