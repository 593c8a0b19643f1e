/*
 * Stand-in for com.google.firebase.storage.FirebaseStorage (Firebase Storage is not served; no
 * cloud bucket is used). The bucket is a local folder: the system property "firebase.storage.dir",
 * or "<java.io.tmpdir>/firebase-storage" when it is not set. Object "a/b" is the file <folder>/a/b.
 */
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {
    private static FirebaseStorage instance;

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    public static File rootDir() {
        return new File(System.getProperty("firebase.storage.dir",
                new File(System.getProperty("java.io.tmpdir"), "firebase-storage").getPath()));
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
