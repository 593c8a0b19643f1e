/*
 * Shows a confirmation toast in the host fragment's context once a Drive upload reports success.
 * The returned DriveFile is not read.
 */
package app.drug.ui;

import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.tasks.OnSuccessListener;

import app.util.CommonUtils;

public class UploadCallback implements OnSuccessListener<DriveFile> {
    public final UserInfoFragment host;
    @Override
    public void onSuccess(DriveFile response) {

        CommonUtils.showToast(this.host.getContext(), "데이터를 내보냈습니다.");
        return;
    }

    public UploadCallback(UserInfoFragment form) {
        this.host = form;
    }
}
