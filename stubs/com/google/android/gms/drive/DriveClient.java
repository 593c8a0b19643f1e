/*
 * Stand-in for com.google.android.gms.drive.DriveClient (Drive is not served): the local drive
 * folder (see Drive) is always in sync.
 */
package com.google.android.gms.drive;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DriveClient {
    DriveClient() {
    }

    public Task<Void> requestSync() {
        return Tasks.forResult(null);
    }
}
