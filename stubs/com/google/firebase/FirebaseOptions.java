/*
 * Stand-in for com.google.firebase.FirebaseOptions (Firebase is not served). The storage bucket is
 * the local folder the FirebaseStorage stand-in keeps its objects in.
 */
package com.google.firebase;

import com.google.firebase.storage.FirebaseStorage;

public class FirebaseOptions {
    public String getStorageBucket() {
        return FirebaseStorage.rootDir().getPath();
    }
}
