// Stand-in for the host report server's API: logging, handed on to java.util.logging.
package com.fr.log;

import java.util.logging.Level;

/**
 * Sends errors and warnings to the java.util.logging logger "host", at SEVERE or WARNING.
 */
public class FineLoggerFactory {
    private static final Logger LOGGER = new Logger();

    public static Logger getLogger() {
        return LOGGER;
    }

    public static class Logger {
        private final java.util.logging.Logger logger = java.util.logging.Logger.getLogger("host");

        public void error(String message) {
            logger.log(Level.SEVERE, message);
        }

        public void error(String message, Throwable e) {
            logger.log(Level.SEVERE, message, e);
        }

        public void warn(String message) {
            logger.log(Level.WARNING, message);
        }

        public void warn(String message, Throwable e) {
            logger.log(Level.WARNING, message, e);
        }
    }
}
