/*
 * Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase Auth is not served; nothing is sent
 * to a sign-in service). A credential with a non-empty token signs in at once: the user's id is
 * the "sub" claim when the token is a JWT (header.payload.signature), otherwise the token itself.
 * The returned Task is the served play-services-tasks one, so listeners run on the main thread.
 */
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String token = credential.idToken != null ? credential.idToken : credential.accessToken;
        if (token == null || token.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("The supplied auth credential is malformed."));
        }
        final FirebaseUser user = new FirebaseUser(userIdOf(token));
        currentUser = user;
        return Tasks.<AuthResult>forResult(new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        });
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    private static String userIdOf(String token) {
        String[] parts = token.split("\\.");
        if (parts.length == 3) {
            try {
                String payload = new String(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), "UTF-8");
                String sub = new JSONObject(payload).optString("sub", "");
                if (!sub.isEmpty()) {
                    return sub;
                }
            } catch (Exception e) {
                // not a JWT: the token itself names the user
            }
        }
        return token;
    }
}
