/*
 * Stand-in for com.google.android.gms.drive.Drive (the Google Drive Android API is not served and
 * was shut down; nothing is sent to Drive). The "drive" is a local folder: the system property
 * "drive.dir", or "<java.io.tmpdir>/drive" when it is not set; folders and files in it are the
 * Drive folders and files. Every Task is a served play-services-tasks one.
 */
package com.google.android.gms.drive;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.query.Query;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The library's clients and queries work on the signed-in account's Drive.
 */
public final class Drive {

    /** Legacy API: query() searches every folder of the local drive. */
    public static final DriveApi DriveApi = new DriveApi() {
        @Override
        public PendingResult<MetadataBufferResult> query(GoogleApiClient apiClient, Query query) {
            List<Metadata> found = new ArrayList<>();
            collect(rootDir(), query, found);
            query.sort(found);
            final MetadataBuffer buffer = new MetadataBuffer(found);
            final MetadataBufferResult result = new MetadataBufferResult() {
                @Override
                public MetadataBuffer getMetadataBuffer() {
                    return buffer;
                }

                @Override
                public Status getStatus() {
                    return Status.RESULT_SUCCESS;
                }
            };
            return new PendingResult<MetadataBufferResult>() {
                @Override
                public MetadataBufferResult await() {
                    return result;
                }

                @Override
                public MetadataBufferResult await(long time, TimeUnit unit) {
                    return result;
                }

                @Override
                public void cancel() {
                }

                @Override
                public boolean isCanceled() {
                    return false;
                }

                @Override
                public void setResultCallback(ResultCallback<? super MetadataBufferResult> callback) {
                    callback.onResult(result);
                }

                @Override
                public void setResultCallback(ResultCallback<? super MetadataBufferResult> callback, long time, TimeUnit unit) {
                    callback.onResult(result);
                }
            };
        }
    };

    private static void collect(File dir, Query query, List<Metadata> found) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            Metadata m = new Metadata(new DriveId(f));
            if (query.matches(m)) {
                found.add(m);
            }
            if (f.isDirectory()) {
                collect(f, query, found);
            }
        }
    }

    static File rootDir() {
        File root = new File(System.getProperty("drive.dir",
                new File(System.getProperty("java.io.tmpdir"), "drive").getPath()));
        root.mkdirs();
        return root;
    }

    /**
     * The activity and account are ignored here, whereas the library ties each client to that
     * account.
     */
    public static DriveClient getDriveClient(Activity activity, GoogleSignInAccount account) {
        return new DriveClient();
    }

    public static DriveResourceClient getDriveResourceClient(Activity activity, GoogleSignInAccount account) {
        return new DriveResourceClient();
    }
}
