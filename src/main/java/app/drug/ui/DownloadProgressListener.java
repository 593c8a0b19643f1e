/*
 * Reports Firebase download progress by replacing the given progress dialog's message with the
 * whole percentage received so far. Each callback casts its argument to a download task snapshot,
 * so the listener fits only download tasks; any other snapshot type throws ClassCastException.
 */
package app.drug.ui;

import android.app.ProgressDialog;

import com.jalnefen.drug.trans.MainActivity;

import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.OnProgressListener;

public class DownloadProgressListener
        implements OnProgressListener<Object> {
    public final ProgressDialog progressDialog;

    public DownloadProgressListener(MainActivity mainActivity, ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    @Override
    public void onProgress(Object obj) {
        FileDownloadTask.TaskSnapshot downloadProgress = (FileDownloadTask.TaskSnapshot) obj;
        // Multiplying by 100 before the long division keeps the percentage whole. For example, 512
        // bytes transferred of 2048 give 25.
        progressDialog.setMessage("Download " + ((int) ((downloadProgress.getBytesTransferred() * 100L) / downloadProgress.getTotalByteCount())) + "% ...");
    }
}
