// Stand-in for Firebase Auth's AuthResult (named in the README); the app reads nothing from it.
package com.google.firebase.auth;

public interface AuthResult {
}
