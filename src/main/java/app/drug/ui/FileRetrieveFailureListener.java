package app.drug.ui;

import app.util.CommonUtils;

public class FileRetrieveFailureListener implements d.c.a.a.k.e_2 {
    public FileRetrieveFailureListener(UserInfoFragment fragment) {
    }

    @Override
    public void c(Exception e) {
        // Only logs. The fragment argument is not kept.
        CommonUtils.logError("Fragment1", "Error retrieving files", e);
    }
}
