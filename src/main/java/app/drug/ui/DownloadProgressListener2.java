package app.drug.ui;

import android.app.ProgressDialog;

import com.jalnefen.drug.trans.MainActivity;

public class DownloadProgressListener2 implements d.c.b.t.g_2 {
    public final ProgressDialog progressDialog;

    public DownloadProgressListener2(MainActivity activity, ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    @Override
    public void a(Object obj) {
        d.c.b.t.c_2.a downloadProgress = (d.c.b.t.c_2.a) obj;
        // Computes (b * 100) / p in long arithmetic, so b=512 and p=2048 give 25. Multiplying
        // first keeps the fraction from truncating to 0.
        this.progressDialog.setMessage(new StringBuilder().append("Download ").append((int) ((downloadProgress.b * 100L) / downloadProgress.this$0.p)).append("% ...").toString());
    }
}
