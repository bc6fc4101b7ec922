// Stand-in for Firebase Auth (named in the README): signs in the user that the Google ID token's payload names
// (sub, email, name, picture) and keeps them until signOut.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private volatile FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        // Called at once here; Firebase posts this first call to the UI thread.
        listener.onAuthStateChanged(this);
    }

    public void signOut() {
        if (currentUser != null) setCurrentUser(null);
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        FirebaseUser user;
        try {
            // No signature check or server call is made, whereas Firebase verifies the credential
            // with its backend before signing in.
            String[] parts = String.valueOf(credential.idToken).split("\\.");
            if (parts.length != 3) throw new IllegalArgumentException("The ID token is not a JWT");
            JSONObject payload = new JSONObject(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
            user = new FirebaseUser(payload.getString("sub"), payload.optString("email", null),
                    payload.optString("name", null), payload.optString("picture", null), credential.idToken);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        setCurrentUser(user);
        return Tasks.forResult(new AuthResult() {
        });
    }

    private void setCurrentUser(FirebaseUser user) {
        currentUser = user;
        for (AuthStateListener listener : listeners) listener.onAuthStateChanged(this);
    }

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }
}
