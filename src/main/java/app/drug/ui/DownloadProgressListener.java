package app.drug.ui;

import android.app.ProgressDialog;

import com.jalnefen.drug.trans.MainActivity;

import d.c.b.t.c_2;
import d.c.b.t.g_2;

/**
 * Shows download progress as a whole-number percentage in the given dialog.
 */
public class DownloadProgressListener
        implements g_2 {
    public final ProgressDialog progressDialog;

    public DownloadProgressListener(MainActivity mainActivity, ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    @Override
    public void a(Object obj) {
        c_2.a downloadProgress = (c_2.a) obj;
        // Multiplying by 100 before the long division keeps the percentage whole. For example, b =
        // 512 and p = 2048 give 25.
        progressDialog.setMessage("Download " + ((int) ((double) ((downloadProgress.b * 100L) / downloadProgress.this$0.p))) + "% ...");
    }
}
