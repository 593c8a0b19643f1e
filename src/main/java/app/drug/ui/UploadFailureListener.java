/*
 * On a failed upload, closes the shared progress dialog and shows a short failure toast through
 * the application context. The exception itself is not examined.
 */
package app.drug.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.jalnefen.drug.trans.MainActivity;

public class UploadFailureListener implements OnFailureListener {

    public final MainActivity activity;
    public final ProgressDialog progressDialog;
    public UploadFailureListener(MainActivity activity, ProgressDialog progressDialog){
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onFailure(Exception e) {
        // The dialog is closed first, so it does not stay on screen when the upload ends in
        // failure.
        progressDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), "업로드 실패!", Toast.LENGTH_SHORT).show();

    }
}
