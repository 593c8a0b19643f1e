/*
 * Logs a task failure, such as the root-folder lookup started by DriveSyncSuccessListener, under
 * the "Fragment1" tag; the fragment argument is not kept.
 */
package app.drug.ui;

import com.google.android.gms.tasks.OnFailureListener;

import app.util.CommonUtils;

public class FileRetrieveFailureListener implements OnFailureListener {
    public FileRetrieveFailureListener(UserInfoFragment fragment) {
    }

    @Override
    public void onFailure(Exception e) {
        CommonUtils.logError("Fragment1", "Error retrieving files", e);
    }
}
