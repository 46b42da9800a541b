/*
 * Gives the platform one Html5PageActor, so report pages of the HTML5 panel type are rendered by
 * that actor; each call builds a new actor.
 */
package com.fr.plugin.mobile.web.server.provider;

import com.fr.plugin.mobile.web.server.report.Html5PageActor;
import com.fr.plugin.transform.ExecuteFunctionRecord;
import com.fr.plugin.transform.FunctionRecorder;
import com.fr.report.fun.impl.AbstractActorProvider;
import com.fr.report.stable.fun.Actor;

/**
 * 项目启动时加载 Html5PageActor~
 */
@FunctionRecorder
public class Html5PageActorProvider extends AbstractActorProvider {
    @Override
    @ExecuteFunctionRecord
    public Actor[] createActor() {
        return new Actor[]{new Html5PageActor()};
    }
}
