// Stand-in for the host report server's API: string helpers, handed on to commons-lang3.
package com.fr.stable;

public class StringUtils extends org.apache.commons.lang3.StringUtils {
}
