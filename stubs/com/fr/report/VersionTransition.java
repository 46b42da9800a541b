// Stand-in for the host report server's API: no calculator context is kept here.
package com.fr.report;

import javax.servlet.http.HttpServletRequest;

public class VersionTransition {

    public static void saveCalculatorContext(HttpServletRequest req, String path) {
    }
}
