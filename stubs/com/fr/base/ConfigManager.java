// Stand-in for the host report server's API: the host's settings; no execution log is kept here.
package com.fr.base;

public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private final LogConfig logConfig = new LogConfig();

    public static ConfigManager getProviderInstance() {
        return INSTANCE;
    }

    public LogConfig getLogConfig() {
        return logConfig;
    }

    public static class LogConfig {

        public boolean isRecordExe4form() {
            return false;
        }
    }
}
