/*
 * Maps the public "/mobile..." plugin URLs onto the plugin's internal paths for BI view and share,
 * schedule results, first data, login check, info, plugin resources, join plan and jsbridge
 * settings.
 */
package com.fr.plugin.mobile.web.server.provider;

import com.fr.decision.fun.impl.AbstractURLAliasProvider;
import com.fr.decision.webservice.url.alias.URLAlias;
import com.fr.decision.webservice.url.alias.URLAliasFactory;
import com.fr.plugin.transform.ExecuteFunctionRecord;
import com.fr.plugin.transform.FunctionRecorder;

@FunctionRecorder
public class Html5URLAliasProvider extends AbstractURLAliasProvider {
    /**
     * Static cache of the alias array, which stays null until registerAlias first runs.
     */
    public static URLAlias[] aliases;

    @Override
    @ExecuteFunctionRecord
    public URLAlias[] registerAlias() {
        // The array is built only on the first call, and that same array is returned afterwards.
        // BI view and BI share both point at "/view/bi", and "/mobile" itself maps to the empty
        // path.
        if (aliases == null) {
            aliases = new URLAlias[]{URLAliasFactory.createPluginAlias("/mobile/bi/view", "/view/bi", true),
                    URLAliasFactory.createPluginAlias("/mobile/bi/share", "/view/bi", true),
                    URLAliasFactory.createPluginAlias("/mobile/schedule/result", "/schedule/result", true),
                    URLAliasFactory.createPluginAlias("/mobile/view/firstdata", "/view/firstdata", true),
                    URLAliasFactory.createPluginAlias("/mobile/login/check", "/login/check", true),
                    URLAliasFactory.createPluginAlias("/mobile/info", "/info", true),
                    URLAliasFactory.createPluginAlias("/mobile/plugin/emb", "/plugin/emb", true),
                    URLAliasFactory.createPluginAlias("/mobile/set/joinplan", "/set/joinplan", true),
                    URLAliasFactory.createPluginAlias("/mobile/set/jsbridge", "/set/jsbridge", true),
                    URLAliasFactory.createPluginAlias("/mobile", "", true)};
        }
        return aliases;
    }

}
