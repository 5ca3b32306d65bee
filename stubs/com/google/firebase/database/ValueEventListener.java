package com.google.firebase.database;

/** Stand-in for the Firebase listener that receives one read of a location. */
public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
