// Stand-in for the Firebase Realtime Database client (not served by any registry reached here):
// one in-process tree of values, shared by every reference. Nothing is canned: a read gives what
// was written through the same calls.
package com.google.firebase.database;

import com.google.gson.JsonObject;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    final JsonObject root = new JsonObject();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
