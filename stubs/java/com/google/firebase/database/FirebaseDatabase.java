// Replacement for com.google.firebase:firebase-database, which is not served: a small working
// database whose tree is read from stubs/firebase-database.json, shipped on the class path.
package com.google.firebase.database;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FirebaseDatabase {
    private static final String TREE = "/firebase-database.json";

    public static FirebaseDatabase getInstance() {
        // A new instance on every call, where the real client gives the same default instance.
        return new FirebaseDatabase();
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this);
    }

    /** The database's tree as it stands now. */
    JSONObject read() throws IOException, JSONException {
        try (InputStream in = FirebaseDatabase.class.getResourceAsStream(TREE)) {
            if (in == null) {
                throw new IOException(TREE + " is not on the class path");
            }
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
