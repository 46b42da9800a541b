// Stand-in for the host report server's API: the server settings.
package com.fr.base;

public class ServerConfig {
    private static final ServerConfig INSTANCE = new ServerConfig();

    public static ServerConfig getInstance() {
        return INSTANCE;
    }

    public String getServletName() {
        return "decision";
    }
}
