package com.google.firebase.database;

import com.google.gson.JsonObject;

/**
 * Stand-in for the Firebase Realtime Database client: a small working database inside this
 * process. It holds one JSON tree, shared by every reference, and nothing leaves the device.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    final JsonObject root = new JsonObject();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
