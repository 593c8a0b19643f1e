package app.drug.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.jalnefen.drug.trans.MainActivity;

import d.c.a.a.k.f_2;
import d.c.b.t.d0.b_2;

public class UploadCompleteHandler implements f_2 {

    public final MainActivity activity;

    public final ProgressDialog dialog;

    public UploadCompleteHandler(MainActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void d(Object o) {
        // The argument must be a b_2. Otherwise the cast throws before the dialog is dismissed,
        // leaving it on screen.
        b_2 result = (b_2) o;
        dialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), "업로드 완료!", Toast.LENGTH_SHORT).show();
    }
}
