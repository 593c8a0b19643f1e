/*
 * Tasks continuation that creates a starred folder inside the DriveFolder produced by the previous
 * task. The folder title is the fragment's appName. Returning the createFolder task lets the
 * caller chain further steps onto the new folder.
 */
package app.drug.ui;

import com.google.android.gms.drive.DriveFolder;
import com.google.android.gms.drive.MetadataChangeSet;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * Drive 폴더 생성 콜백
 */
public class DriveFolderCreator implements Continuation<DriveFolder, Task<DriveFolder>> {
    public final UserInfoFragment fragment;

    public DriveFolderCreator(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Task<DriveFolder> then(Task<DriveFolder> task) {
        // getResult throws if the preceding task failed, so the chain fails without creating a
        // folder.
        DriveFolder driveContentsResult = task.getResult();
        String str = this.fragment.appName;
        MetadataChangeSet changeSet = new MetadataChangeSet.Builder()
                .setTitle(str)
                .setMimeType("application/vnd.google-apps.folder")
                .setStarred(true)
                .build();

        Task<DriveFolder> driveFolderResult = this.fragment.driveResourceClient.createFolder(driveContentsResult, changeSet);
        return driveFolderResult;
    }
}
