// Stand-in for the host report server's API: one execution record, logged.
package com.fr.general;

import java.util.logging.Logger;

public class ExecuteInfo {

    public ExecuteInfo(String parameters, long millis, String sql) {
        Logger.getLogger("host").info("executed in " + millis + " ms, parameters: " + parameters + ", sql: " + sql);
    }
}
