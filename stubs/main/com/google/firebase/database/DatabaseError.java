// Stand-in for Firebase Realtime Database's DatabaseError (named in the README); the in-memory database never cancels.
package com.google.firebase.database;

public class DatabaseError {
    private DatabaseError() {
    }
}
