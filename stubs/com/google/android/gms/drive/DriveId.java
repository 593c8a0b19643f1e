/*
 * Stand-in for com.google.android.gms.drive.DriveId (Drive is not served): names a file or folder
 * of the local drive folder (see Drive) by its path.
 */
package com.google.android.gms.drive;

import java.io.File;

public class DriveId {
    final File file;

    DriveId(File file) {
        this.file = file;
    }

    public DriveFolder asDriveFolder() {
        if (!file.isDirectory()) {
            throw new IllegalStateException("This DriveId corresponds to a file. Call asDriveFile instead.");
        }
        return new DriveFolder() {
            @Override
            public DriveId getDriveId() {
                return DriveId.this;
            }
        };
    }

    public String encodeToString() {
        return "DriveId:" + file.getPath();
    }
}
