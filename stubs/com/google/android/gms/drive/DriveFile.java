/*
 * Stand-in for com.google.android.gms.drive.DriveFile (Drive is not served): a file of the local
 * drive folder (see Drive).
 */
package com.google.android.gms.drive;

public interface DriveFile extends DriveResource {
}
