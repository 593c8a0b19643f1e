package app.drug.ui;

import app.util.CommonUtils;

public class FileRetrieveErrorListener implements d.c.a.a.k.e_2 {
    public FileRetrieveErrorListener(FolderQueryListener listener) {
    }

    @Override
    public void c(Exception e) {
        // Only logs. The listener argument is not kept.
        CommonUtils.logError("Fragment1", "Error retrieving files", e);
    }
}
