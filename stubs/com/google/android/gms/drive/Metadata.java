/*
 * Stand-in for com.google.android.gms.drive.Metadata (Drive is not served): title, date and id of
 * a file or folder of the local drive folder (see Drive). Local files are never trashed.
 */
package com.google.android.gms.drive;

import java.util.Date;

public class Metadata {
    private final DriveId driveId;

    Metadata(DriveId driveId) {
        this.driveId = driveId;
    }

    public String getTitle() {
        return driveId.file.getName();
    }

    public Date getModifiedDate() {
        return new Date(driveId.file.lastModified());
    }

    public boolean isFolder() {
        return driveId.file.isDirectory();
    }

    public boolean isTrashed() {
        return false;
    }

    public DriveId getDriveId() {
        return driveId;
    }
}
