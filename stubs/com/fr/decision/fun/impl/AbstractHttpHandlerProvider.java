// Stand-in for the host report server's API: the extension point that hands the host a plug-in's HTTP handlers.
package com.fr.decision.fun.impl;

import com.fr.decision.fun.HttpHandler;
import com.fr.stable.fun.Provider;

public abstract class AbstractHttpHandlerProvider implements Provider {

    public abstract HttpHandler[] registerHandlers();
}
