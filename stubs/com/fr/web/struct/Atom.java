// Stand-in for the host report server's API: a piece of a host page.
package com.fr.web.struct;

public interface Atom {
}
