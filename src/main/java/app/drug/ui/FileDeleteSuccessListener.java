/*
 * Success callback for a Play services task that only writes an info log noting that a file was
 * deleted.
 */
package app.drug.ui;

import com.google.android.gms.tasks.OnSuccessListener;

import app.util.CommonUtils;

public class FileDeleteSuccessListener implements OnSuccessListener<Void> {

    public FileDeleteSuccessListener(DownloadCompleteCallback downloadCompleteCallback) {
    }

    @Override
    public void onSuccess(Void result) {
        CommonUtils.logInfo("MainActivity", "파일 삭제");
    }
}
