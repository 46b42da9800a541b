/*
 * Supplies the plugin's HTTP handlers to the decision platform, covering BI view, info, first
 * data, schedule, configuration, plugin resource and login requests. A shared provider instance is
 * available through a lazily created static accessor, while each call to registerHandlers builds
 * new handler objects.
 */
package com.fr.plugin.mobile.web.server.provider;

import com.fr.decision.fun.HttpHandler;
import com.fr.decision.fun.impl.AbstractHttpHandlerProvider;
import com.fr.plugin.mobile.web.server.handler.Html5GetConfigsHandler;
import com.fr.plugin.mobile.web.server.handler.Html5SetConfigsHandler;
import com.fr.plugin.mobile.web.server.handler.Html5SetJoinProductPlanHandler;
import com.fr.plugin.mobile.web.server.handler.bi.Html5BIVIewHandler;
import com.fr.plugin.mobile.web.server.handler.fs.HTML5GetInfoHandler;
import com.fr.plugin.mobile.web.server.handler.fs.Html5LoginHandler;
import com.fr.plugin.mobile.web.server.handler.plugin.Html5PluginEmbResourceHandler;
import com.fr.plugin.mobile.web.server.handler.view.Html5FirstDataHandler;
import com.fr.plugin.mobile.web.server.handler.view.Html5ScheduleHandler;
import com.fr.plugin.transform.ExecuteFunctionRecord;
import com.fr.plugin.transform.FunctionRecorder;

/**
 * h5 公共接口
 */
@FunctionRecorder
public class Html5HttpHandlerProvider extends AbstractHttpHandlerProvider {
    /**
     * Holds the instance returned by getProviderInstance and stays null until that method is first
     * called.
     */
    private static Html5HttpHandlerProvider H5Provider;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static Html5HttpHandlerProvider getProviderInstance() {
        if (H5Provider == null) {
            H5Provider = new Html5HttpHandlerProvider();
        }
        return H5Provider;
    }

    @Override
    @ExecuteFunctionRecord
    public HttpHandler[] registerHandlers() {
        // Each call returns a new array filled with new handler instances, so no handler state
        // carries over between registrations.
        return new HttpHandler[]{new Html5BIVIewHandler(), new HTML5GetInfoHandler(), new Html5FirstDataHandler(),
                new Html5ScheduleHandler(), new Html5SetJoinProductPlanHandler(), new Html5SetConfigsHandler(),
                new Html5GetConfigsHandler(), new Html5PluginEmbResourceHandler(), new Html5PluginEmbResourceHandler(),
                new Html5LoginHandler()};
    }
}
