// Stand-in for the host report server's API: another mobile plug-in's scripts for the H5 bundle.
package com.fr.decision.fun.mobile;

import com.fr.stable.fun.Provider;

public interface MobileJsBundleHandler extends Provider {

    String[] pathsForH5Bundle();
}
