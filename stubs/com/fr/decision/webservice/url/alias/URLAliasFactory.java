// Stand-in for the host report server's API: creates URL aliases.
package com.fr.decision.webservice.url.alias;

public class URLAliasFactory {

    /**
     * No sign-in service stands in here, so public and private aliases are served alike.
     */
    public static URLAlias createPluginAlias(String alias, String pluginPath, boolean isPublic) {
        return new URLAlias(alias, pluginPath);
    }
}
