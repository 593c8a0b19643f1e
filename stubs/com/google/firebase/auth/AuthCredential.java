/*
 * Stand-in for com.google.firebase.auth.AuthCredential (Firebase Auth is not served): the tokens a
 * sign-in presents.
 */
package com.google.firebase.auth;

public class AuthCredential {
    final String idToken;
    final String accessToken;

    AuthCredential(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
