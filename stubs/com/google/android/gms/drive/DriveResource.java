/*
 * Stand-in for com.google.android.gms.drive.DriveResource (Drive is not served): see Drive.
 */
package com.google.android.gms.drive;

public interface DriveResource {
    DriveId getDriveId();
}
