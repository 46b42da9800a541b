// Stand-in for the host report server's API: the extension point that names a plug-in's language bundle.
package com.fr.stable.fun.impl;

import com.fr.stable.fun.Provider;

public abstract class AbstractLocaleFinder implements Provider {

    public abstract int currentAPILevel();

    public abstract String find();
}
