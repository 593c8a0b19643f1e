/*
 * Failure callback for a Play Services task: it closes the progress dialog it was given and shows
 * a short toast, "다운로드 실패!", through the activity's application context.
 */
package app.drug.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

import com.jalnefen.drug.trans.MainActivity;

public class DownloadFailureListener implements OnFailureListener {
    public final MainActivity activity;
    public final ProgressDialog dialog;

    public DownloadFailureListener(MainActivity activity, ProgressDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Exception exception) {
        dialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), "다운로드 실패!", Toast.LENGTH_SHORT).show();
    }
}
