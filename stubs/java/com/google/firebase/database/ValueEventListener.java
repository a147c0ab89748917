// Replacement for com.google.firebase:firebase-database, which is not served: hears a reference's data.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
