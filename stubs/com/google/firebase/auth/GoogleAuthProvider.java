/*
 * Stand-in for com.google.firebase.auth.GoogleAuthProvider (Firebase Auth is not served): wraps the
 * Google id token (or access token) in a credential for FirebaseAuth.signInWithCredential.
 */
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static AuthCredential getCredential(String idToken, String accessToken) {
        if (idToken == null && accessToken == null) {
            throw new IllegalArgumentException("Must specify an idToken or an accessToken.");
        }
        return new AuthCredential(idToken, accessToken);
    }
}
