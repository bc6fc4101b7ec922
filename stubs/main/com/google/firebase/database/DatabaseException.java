// Stand-in for Firebase Realtime Database's DatabaseException (named in the README): a stored value can't be converted.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    DatabaseException(String message) {
        super(message);
    }
}
