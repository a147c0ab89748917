// Replacement for com.google.firebase:firebase-database, which is not served: a reference to the
// root of the tree that FirebaseDatabase reads; listeners hear of it on the main thread until removed.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public class DatabaseReference {
    private static final Set<ValueEventListener> listening = new HashSet<>();
    private final FirebaseDatabase database;

    DatabaseReference(FirebaseDatabase database) {
        this.database = database;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        listening.add(listener);
        Handler main = new Handler(Looper.getMainLooper());
        try {
            // The tree is read once here, so the listener hears it once and never again on later
            // changes, unlike the real client.
            DataSnapshot snapshot = new DataSnapshot(database.read());
            main.post(() -> {
                if (listening.contains(listener)) {
                    listener.onDataChange(snapshot);
                }
            });
        } catch (IOException | JSONException e) {
            DatabaseError error = new DatabaseError(e.toString());
            main.post(() -> {
                if (listening.remove(listener)) {
                    listener.onCancelled(error);
                }
            });
        }
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listening.remove(listener);
    }
}
