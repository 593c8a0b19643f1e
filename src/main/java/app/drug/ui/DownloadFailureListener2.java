/*
 * Handles a failed download by closing the progress dialog it was given and showing a short Korean
 * failure toast through the activity's application context. The exception it receives is never
 * read.
 */
package app.drug.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.jalnefen.drug.trans.MainActivity;

public class DownloadFailureListener2 implements OnFailureListener {
	public final ProgressDialog progressDialog;
	public final MainActivity activity;

	public DownloadFailureListener2(MainActivity activity, ProgressDialog progressDialog) {
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onFailure(Exception exception) {
		this.progressDialog.dismiss();
		// The progress dialog is dismissed before the toast.
		Toast.makeText(this.activity.getApplicationContext(), "다운로드 실패!", Toast.LENGTH_SHORT).show();
	}
}
