// Stand-in for the host report server's API: the extension point that hands the host a plug-in's report actors.
package com.fr.report.fun.impl;

import com.fr.report.stable.fun.Actor;
import com.fr.stable.fun.Provider;

public abstract class AbstractActorProvider implements Provider {

    public abstract Actor[] createActor();
}
