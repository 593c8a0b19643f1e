/*
 * Failure callback for a Play services task that logs the exception as an error and shows a toast,
 * prefixed with the fragment's appName, saying that folder creation failed.
 */
package app.drug.ui;

import com.google.android.gms.tasks.OnFailureListener;

import app.util.CommonUtils;

public class FolderCreateFailureListener implements OnFailureListener {
    public final UserInfoFragment fragment;

    public FolderCreateFailureListener(UserInfoFragment userInfoFragment) {
        this.fragment = userInfoFragment;
    }

    @Override
    public void onFailure(Exception exception) {
        CommonUtils.logError("Fragment1", "Unable to create file", exception);
        // Uses fragment.getContext() as the toast context.
        CommonUtils.showToast(this.fragment.getContext(), this.fragment.appName + " 폴더 생성 중 문제가 발생했습니다.");
    }
}
