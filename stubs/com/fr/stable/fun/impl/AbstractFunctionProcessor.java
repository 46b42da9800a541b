// Stand-in for the host report server's API: base of a recorded function, which records nothing itself.
package com.fr.stable.fun.impl;

import com.fr.stable.fun.FunctionProcessor;

public abstract class AbstractFunctionProcessor implements FunctionProcessor {

    @Override
    public void recordFunction(FunctionProcessor function) {
    }
}
