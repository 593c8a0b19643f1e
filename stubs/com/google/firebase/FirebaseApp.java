/*
 * Stand-in for com.google.firebase.FirebaseApp (Firebase is not served): the one default app,
 * created on first use, holding its FirebaseOptions.
 */
package com.google.firebase;

public class FirebaseApp {
    private static FirebaseApp instance;
    private final FirebaseOptions options = new FirebaseOptions();

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }

    public FirebaseOptions getOptions() {
        return options;
    }
}
