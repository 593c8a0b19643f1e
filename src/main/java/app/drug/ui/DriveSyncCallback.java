package app.drug.ui;

import app.util.CommonUtils;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * Internal callback class for Drive data sync
 */
public class DriveSyncCallback implements OnFailureListener {

    /**
     * Drive sync error callback
     * @param fragment owning fragment (not used)
     */
    public DriveSyncCallback(UserInfoFragment fragment) {
    }

    /**
     * Logs a failed sync
     * @param e exception
     */
    @Override
    public void onFailure(Exception e) {
        // The failure is only logged, and the exception itself is neither logged nor rethrown.
        CommonUtils.logDebug("Fragment1", "DriveClient sync fail.");
    }
}
