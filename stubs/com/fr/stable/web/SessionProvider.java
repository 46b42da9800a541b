// Stand-in for the host report server's API: a viewing session.
package com.fr.stable.web;

public interface SessionProvider {

    String getSessionID();
}
