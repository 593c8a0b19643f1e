/*
 * Failure callback for a Play services task that logs the exception's text at info level under the
 * "MainActivity" tag.
 */
package app.drug.ui;

import com.google.android.gms.tasks.OnFailureListener;

import app.util.CommonUtils;

public class LogFailureListener implements OnFailureListener {

    public LogFailureListener(DownloadCompleteCallback downloadCompleteCallback) {
    }

    @Override
    public void onFailure(Exception e) {
        CommonUtils.logInfo("MainActivity", "에러 발생 = " + e);
    }
}
