/*
 * Stand-in for com.google.firebase.storage.UploadTask (Firebase Storage is not served): copies the
 * local file into the local bucket folder (see StorageTask).
 */
package com.google.firebase.storage;

import java.io.File;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {

    public class TaskSnapshot extends StorageTask.SnapshotBase {
        TaskSnapshot(long bytesTransferred, long totalByteCount) {
            super(bytesTransferred, totalByteCount);
        }
    }

    UploadTask(File localFile, File remoteFile) {
        copy(localFile, remoteFile);
    }

    @Override
    TaskSnapshot snapshot(long bytesTransferred, long totalByteCount) {
        return new TaskSnapshot(bytesTransferred, totalByteCount);
    }
}
