// Stand-in for the host report server's API: the extension point that sees a request before the host handles it.
package com.fr.decision.fun.impl;

import com.fr.stable.fun.Provider;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class AbstractRequestPreHandleProvider implements Provider {

    public abstract boolean accept(HttpServletRequest req);

    /**
     * False when the provider has answered the request itself.
     */
    public abstract boolean preHandle(HttpServletRequest req, HttpServletResponse res);
}
