// Stand-in for the host report server's API: JSON error, handed on to org.json.
package com.fr.json;

public class JSONException extends org.json.JSONException {

    public JSONException(String message) {
        super(message);
    }
}
