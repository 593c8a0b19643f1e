/*
 * Success callback for a Firebase Storage upload. When the upload task succeeds, it closes the
 * progress dialog it was built with and shows a short "upload complete" toast using the activity's
 * application context, so the dialog passed in should be the one shown while the upload runs.
 */
package app.drug.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.jalnefen.drug.trans.MainActivity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.UploadTask;

public class UploadCompleteHandler implements OnSuccessListener<UploadTask.TaskSnapshot> {

    public final MainActivity activity;

    public final ProgressDialog dialog;

    public UploadCompleteHandler(MainActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(UploadTask.TaskSnapshot result) {
        dialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), "업로드 완료!", Toast.LENGTH_SHORT).show();
    }
}
