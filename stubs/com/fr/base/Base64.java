// Stand-in for the host report server's API: Base64, handed on to java.util.Base64.
package com.fr.base;

public class Base64 {

    public static byte[] decode(String text) {
        return text == null ? new byte[0] : java.util.Base64.getDecoder().decode(text);
    }
}
