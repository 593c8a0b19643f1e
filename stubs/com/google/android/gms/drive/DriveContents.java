/*
 * Stand-in for com.google.android.gms.drive.DriveContents (Drive is not served): the bytes of a
 * file, kept in a local file (see Drive).
 */
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class DriveContents {
    final File file;
    private OutputStream output;

    DriveContents(File file) {
        this.file = file;
    }

    public OutputStream getOutputStream() {
        if (output == null) {
            try {
                output = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return output;
    }

    public InputStream getInputStream() {
        try {
            return new FileInputStream(file);
        } catch (FileNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Ignores apiClient and deletes the backing file, whereas the real call discards the contents
     * through the client.
     */
    public void discard(GoogleApiClient apiClient) {
        file.delete();
    }
}
