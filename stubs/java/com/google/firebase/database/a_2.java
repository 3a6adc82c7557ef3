package com.google.firebase.database;

import org.json.JSONObject;

/**
 * Stand-in for a realtime database snapshot: the value read at a location, as parsed JSON.
 */
public class a_2 {

    private final Object value;

    a_2(Object value) {
        this.value = value;
    }

    /** The snapshot of the named child; its value is null where there is none. */
    public a_2 a(String child) {
        return new a_2(value instanceof JSONObject ? ((JSONObject) value).opt(child) : null);
    }

    /** The value, or null where the location holds nothing. */
    public Object c() {
        // Objects and arrays come back as JSONObject and JSONArray, not as the Map and List that
        // the library's snapshot gives.
        return value == JSONObject.NULL ? null : value;
    }
}
