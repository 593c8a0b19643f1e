package app.drug.ui;

import android.app.ProgressDialog;

import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.OnProgressListener;
import com.jalnefen.drug.trans.MainActivity;

public class DownloadProgressListener2 implements OnProgressListener<FileDownloadTask.TaskSnapshot> {
    public final ProgressDialog progressDialog;

    public DownloadProgressListener2(MainActivity activity, ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    @Override
    public void onProgress(FileDownloadTask.TaskSnapshot downloadProgress) {
        // Computes (bytes * 100) / total in long arithmetic, so 512 of 2048 bytes give 25. Multiplying
        // first keeps the fraction from truncating to 0.
        this.progressDialog.setMessage(new StringBuilder().append("Download ").append((int) ((downloadProgress.getBytesTransferred() * 100L) / downloadProgress.getTotalByteCount())).append("% ...").toString());
    }
}
