package app.drug.ui;

import com.google.android.gms.drive.DriveFolder;
import com.google.android.gms.tasks.OnSuccessListener;

import app.util.CommonUtils;

/**
 * Callback for folder creation operations.
 * 
 * <p>This callback is invoked when a folder creation operation completes successfully
 * and hands the new folder to the fragment.</p>
 */
public class FolderCreatedCallback implements OnSuccessListener<DriveFolder> {

    /**
     * Supplies the message context and the app name, and receives the new folder.
     */
    public final UserInfoFragment fragment;

    /**
     * Creates a new folder creation callback
     * 
     * @param fragment The UserInfoFragment instance that created this callback
     */
    public FolderCreatedCallback(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Called when the folder is successfully created.
     * 
     * @param newFolder The newly created folder
     */
    @Override
    public void onSuccess(DriveFolder newFolder) {
        // 새 폴더 생성됨
        CommonUtils.logInfo("Fragment1", "Created Folder: "
                + newFolder.getDriveId().encodeToString());
        // The message is shown before the folder is handed on, so it appears even if that step
        // fails.
        CommonUtils.showToast(fragment.getContext(),
                fragment.appName + " 폴더를 생성했습니다.");
        
        // Hand the new folder to the fragment
        UserInfoFragment.createFileInFolder(fragment, newFolder);
    }
}
