// Stand-in for the host report server's API: there is no licence here, so mobile display is always refused and no
// licence data is read.
package com.fr.mobile.util;

import com.fr.json.JSONObject;

public class FMobileLicUtils {

    public static void checkMobileShowSupport() {
        throw new IllegalStateException("The licence does not allow mobile display");
    }

    public static JSONObject getJsonFromLic() {
        return null;
    }
}
