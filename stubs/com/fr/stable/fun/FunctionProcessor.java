// Stand-in for the host report server's API: a recorded function, and the host's recorder of them.
package com.fr.stable.fun;

public interface FunctionProcessor {

    int getId();

    void recordFunction(FunctionProcessor function);
}
