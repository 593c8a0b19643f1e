/*
 * Stand-in for com.google.android.gms.drive.DriveApi (legacy Drive API, not served): see Drive.
 */
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.drive.query.Query;

/**
 * Declares only query; the real interface has many more methods.
 */
public interface DriveApi {

    PendingResult<MetadataBufferResult> query(GoogleApiClient apiClient, Query query);

    interface DriveContentsResult extends Result {
        DriveContents getDriveContents();
    }

    interface MetadataBufferResult extends Result {
        MetadataBuffer getMetadataBuffer();
    }
}
