package app.drug.ui;

import app.util.CommonUtils;

/**
 * Callback for folder creation operations.
 * 
 * <p>This callback is invoked when a folder creation operation completes successfully
 * and hands the new folder to the fragment.</p>
 */
public class FolderCreatedCallback implements d.c.a.a.k.f_2 {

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
     * @param result The newly created folder
     */
    @Override
    public void d(Object result) {
        // 새 폴더 생성됨
        d.c.a.a.e.g_2 newFolder = (d.c.a.a.e.g_2) result;
        // The cast above throws ClassCastException if the task yields any other result type.
        CommonUtils.log("Fragment1", "Created Folder: "
                + newFolder.o().s());
        // The message is shown before the folder is handed on, so it appears even if that step
        // fails.
        CommonUtils.showMessage(fragment.l(),
                fragment.appName + " 폴더를 생성했습니다.");
        
        // Hand the new folder to the fragment
        UserInfoFragment.createDriveFile(fragment, newFolder);
    }
}
