/*
 * Turns each Firebase auth state change into an app User built from the current Firebase user, or
 * into null when nobody is signed in, and passes that value to ComposeHelpers.sendBlocking
 * together with the emitter given at construction.
 */
package app.repository;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.channel.AuthEmitter;

import app.quran.model.User;
import app.ui.util.ComposeHelpers;

/**
 * Sends the signed-in user, or null when signed out, to the emitter on every auth state change.
 */
public final class AuthStateCallback implements FirebaseAuth.AuthStateListener {

    public final AuthEmitter emitter;

    public AuthStateCallback(AuthEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onAuthStateChanged(FirebaseAuth firebaseAuth) {
        User user;
        FirebaseUser currentUser = firebaseAuth.getCurrentUser();
        // A missing current user means signed out, and the emitter then receives an explicit null,
        // so consumers must treat null as the signed-out state.
        if (currentUser != null) {
            String displayName = currentUser.getDisplayName();
            String email = currentUser.getEmail();
            String uid = currentUser.getUid();
            // Only display name, email and uid are copied; Firebase may return null for display
            // name and email, so User can hold nulls there.
            user = new User(displayName, email, uid);
        } else {
            user = null;
        }
        ComposeHelpers.sendBlocking(emitter, user);
    }
}
