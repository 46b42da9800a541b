// Stand-in for the host report server's API: a client component, whose script a host page loads.
package com.fr.web.struct;

import com.fr.web.struct.category.ScriptPath;

public abstract class Component implements Atom {

    public ScriptPath script() {
        return null;
    }
}
