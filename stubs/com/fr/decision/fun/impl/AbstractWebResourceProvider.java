// Stand-in for the host report server's API: the extension point that attaches a client component to a host page.
package com.fr.decision.fun.impl;

import com.fr.stable.fun.Provider;
import com.fr.web.struct.Atom;

public abstract class AbstractWebResourceProvider implements Provider {

    public abstract int currentAPILevel();

    public abstract Atom attach();

    public abstract Atom client();
}
