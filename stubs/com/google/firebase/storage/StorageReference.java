/*
 * Stand-in for com.google.firebase.storage.StorageReference (Firebase Storage is not served): a
 * path in the local bucket folder of FirebaseStorage.rootDir(). Transfers copy files between that
 * folder and the local file the Uri names.
 */
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String childPath) {
        return new StorageReference(path.isEmpty() ? childPath : path + "/" + childPath);
    }

    File file() {
        return new File(FirebaseStorage.rootDir(), path);
    }

    public UploadTask putFile(Uri uri) {
        return new UploadTask(new File(uri.getPath()), file());
    }

    public FileDownloadTask getFile(Uri uri) {
        return new FileDownloadTask(file(), new File(uri.getPath()));
    }

    public Task<Void> delete() {
        if (file().delete()) {
            return Tasks.forResult(null);
        }
        return Tasks.forException(new FileNotFoundException("Object does not exist at location: " + path));
    }
}
