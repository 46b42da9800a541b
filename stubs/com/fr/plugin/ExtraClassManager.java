// Stand-in for the host report server's API: the host's extra classes; no function recorder is set here.
package com.fr.plugin;

import com.fr.stable.fun.FunctionProcessor;

public class ExtraClassManager {
    private static final ExtraClassManager INSTANCE = new ExtraClassManager();

    public static ExtraClassManager getInstance() {
        return INSTANCE;
    }

    public FunctionProcessor getFunctionProcessor() {
        return null;
    }
}
