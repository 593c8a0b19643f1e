package app.drug.ui;

import app.util.CommonUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveFolder;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

/**
 * Builds driveResourceClient from the signed-in account, then starts the folder query. Results go
 * to DriveFolderLister and failures go to FileRetrieveFailureListener.
 */
public class DriveSyncSuccessListener implements OnSuccessListener<Void> {
    public final UserInfoFragment fragment;
    public final GoogleSignInAccount account;

    @Override
    public void onSuccess(Void result) {
        fragment.driveResourceClient = Drive.getDriveResourceClient(fragment.getActivity(), account);
        CommonUtils.logInfo("Fragment1", "DriveClient sync onSuccess.");

        // 폴더 존재 여부 조회
        CommonUtils.logInfo("Fragment1", "checkExistFolder() called.");
        // driveResourceClient is replaced first so the query runs on the client built for this account.
        Task<DriveFolder> task = fragment.driveResourceClient.getRootFolder();
        task.addOnSuccessListener(fragment.getActivity(), new DriveFolderLister(fragment));
        task.addOnFailureListener(fragment.getActivity(), new FileRetrieveFailureListener(fragment));
    }

    public DriveSyncSuccessListener(UserInfoFragment fragment, GoogleSignInAccount account) {
        this.fragment = fragment;
        this.account = account;
    }
}
