// Stand-in for the Firebase Realtime Database snapshot: the node read at one path, converted back
// with Gson.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class DataSnapshot {
    private final JsonElement node;

    DataSnapshot(JsonElement node) {
        this.node = node;
    }

    /** The node as an object of the class, or null where there is none. */
    public <T> T getValue(Class<T> valueType) {
        if (node == null || node.isJsonNull()) {
            return null;
        }
        return new Gson().fromJson(node, valueType);
    }
}
