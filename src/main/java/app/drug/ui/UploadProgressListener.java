package app.drug.ui;

import android.app.ProgressDialog;

import com.jalnefen.drug.trans.MainActivity;

public  class UploadProgressListener implements d.c.b.t.g_2 {
    public final ProgressDialog progressDialog;
    public UploadProgressListener(MainActivity activity, ProgressDialog progressDialog){
        this.progressDialog = progressDialog;
    }

    @Override
    public void a(Object snapshot) {
        d.c.b.t.d0.b_2 taskSnapshot = (d.c.b.t.d0.b_2) snapshot;
        // The long division truncates before the double conversion. For example, b 250 and n 1000
        // give 25.
        double progress = taskSnapshot.b * 100L
                / taskSnapshot.this$0.n;
        progressDialog.setMessage("Uploaded " + (int) progress + "% ...");
    }
}
