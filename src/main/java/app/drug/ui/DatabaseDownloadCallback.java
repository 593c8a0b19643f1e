/*
 * Handles a finished Firebase Storage file download: it closes the progress dialog, shows a
 * completion toast, then logs whether drug.db now exists under the activity's databasePath. The
 * existence check only writes to the log and changes nothing else.
 */
package app.drug.ui;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;

import com.jalnefen.drug.trans.MainActivity;

import java.io.File;

public class DatabaseDownloadCallback implements OnSuccessListener<Object>
{
    public final MainActivity activity;
    public final ProgressDialog progressDialog;

    @Override
    public void onSuccess(Object obj) {
        FileDownloadTask.TaskSnapshot response = (FileDownloadTask.TaskSnapshot) obj;
        // The dialog is closed before the toast, so the toast is not shown over a spinner that is
        // still running.
        this.progressDialog.dismiss();
        Toast.makeText(this.activity.getApplicationContext(), "다운로드 완료!", Toast.LENGTH_SHORT).show();

        // The path is databasePath and drug.db joined by the platform separator, which is '/' on
        // Android.
        File file = new File(this.activity.databasePath + File.separator + "drug.db");
        Log.d("MainActivity", "file1 Path = " + file);
        if (file.exists()) {
            Log.d("MainActivity", "파일 있음");
        } else {
            Log.d("MainActivity", "파일 없음");
        }
    }

    public DatabaseDownloadCallback(MainActivity mainActivity, ProgressDialog pDialog) {
        this.activity = mainActivity;
        this.progressDialog = pDialog;
    }
}
