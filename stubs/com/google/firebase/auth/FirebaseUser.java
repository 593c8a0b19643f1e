/*
 * Stand-in for com.google.firebase.auth.FirebaseUser (Firebase Auth is not served): a signed-in
 * user, known by the id taken from the sign-in token.
 */
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
