/*
 * Updates the shared progress dialog's message with the upload percentage each time Firebase
 * Storage reports progress. The activity passed to the constructor is not stored.
 */
package app.drug.ui;

import android.app.ProgressDialog;

import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.UploadTask;
import com.jalnefen.drug.trans.MainActivity;

public  class UploadProgressListener implements OnProgressListener<UploadTask.TaskSnapshot> {
    public final ProgressDialog progressDialog;
    public UploadProgressListener(MainActivity activity, ProgressDialog progressDialog){
        this.progressDialog = progressDialog;
    }

    @Override
    public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
        // The long division truncates before the double conversion. For example, 250 of 1000 bytes
        // give 25.
        double progress = taskSnapshot.getBytesTransferred() * 100L
                / taskSnapshot.getTotalByteCount();
        // The int cast drops the fraction of the double; with 250 of 1000 bytes the message reads
        // "Uploaded 25% ...".
        progressDialog.setMessage("Uploaded " + (int) progress + "% ...");
    }
}
