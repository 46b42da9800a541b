// Stand-in for the host report server's API: JSON object, handed on to org.json.
package com.fr.json;

public class JSONObject extends org.json.JSONObject {

    public JSONObject() {
    }

    public JSONObject(String text) {
        super(text);
    }

    public static JSONObject create() {
        return new JSONObject();
    }
}
