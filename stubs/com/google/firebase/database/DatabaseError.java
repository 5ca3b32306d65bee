package com.google.firebase.database;

/**
 * Stand-in for a Firebase read failure. The in-process database never fails a read, so nothing
 * creates one; it exists for the listeners' signatures.
 */
public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
