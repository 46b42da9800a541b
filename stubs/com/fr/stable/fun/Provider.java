// Stand-in for the host report server's API: the common type of everything a plug-in registers.
package com.fr.stable.fun;

public interface Provider {
}
