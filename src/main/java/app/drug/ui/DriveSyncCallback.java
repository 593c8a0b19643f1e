package app.drug.ui;

import app.util.CommonUtils;
import d.c.a.a.k.e_2;

/**
 * Internal callback class for Drive data sync
 */
public class DriveSyncCallback implements e_2 {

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
    public void c(Exception e) {
        // The failure is only logged, and the exception itself is neither logged nor rethrown.
        CommonUtils.logDebug("Fragment1", "DriveClient sync fail.");
    }
}
