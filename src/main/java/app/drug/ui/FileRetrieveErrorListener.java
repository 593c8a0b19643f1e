/*
 * Logs any Exception given to onFailure under the "Fragment1" tag; the constructor keeps no
 * reference to its argument.
 */
package app.drug.ui;

import com.google.android.gms.tasks.OnFailureListener;

import app.util.CommonUtils;

public class FileRetrieveErrorListener implements OnFailureListener {
    public FileRetrieveErrorListener(DriveFolderLister listener) {
    }

    @Override
    public void onFailure(Exception e) {
        CommonUtils.logError("Fragment1", "Error retrieving files", e);
    }
}
