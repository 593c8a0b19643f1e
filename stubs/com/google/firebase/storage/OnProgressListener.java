/*
 * Stand-in for com.google.firebase.storage.OnProgressListener (Firebase Storage is not served).
 */
package com.google.firebase.storage;

public interface OnProgressListener<T> {
    void onProgress(T snapshot);
}
