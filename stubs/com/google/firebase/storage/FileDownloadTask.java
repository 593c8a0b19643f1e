/*
 * Stand-in for com.google.firebase.storage.FileDownloadTask (Firebase Storage is not served):
 * copies an object of the local bucket folder to a local file (see StorageTask).
 */
package com.google.firebase.storage;

import java.io.File;

public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {

    public class TaskSnapshot extends StorageTask.SnapshotBase {
        TaskSnapshot(long bytesTransferred, long totalByteCount) {
            super(bytesTransferred, totalByteCount);
        }
    }

    FileDownloadTask(File remoteFile, File localFile) {
        copy(remoteFile, localFile);
    }

    @Override
    TaskSnapshot snapshot(long bytesTransferred, long totalByteCount) {
        return new TaskSnapshot(bytesTransferred, totalByteCount);
    }
}
