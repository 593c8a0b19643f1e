/*
 * Stand-in for com.google.android.gms.drive.DriveFolder (Drive is not served): a folder of the
 * local drive folder (see Drive).
 */
package com.google.android.gms.drive;

public interface DriveFolder extends DriveResource {
}
