/*
 * Handles a failed data export for the user info fragment by logging the exception under the tag
 * "Fragment1" and showing a toast with the export error text.
 */
package app.drug.ui;

import app.util.CommonUtils;
import com.google.android.gms.tasks.OnFailureListener;

public class FileErrorHandler
        implements OnFailureListener {
    public final UserInfoFragment fragment;

    public FileErrorHandler(UserInfoFragment userInfoFragment) {
        this.fragment = userInfoFragment;
    }

    @Override
    public void onFailure(Exception e) {
        CommonUtils.logError("Fragment1", "Unable to create file", e);
        CommonUtils.showToast(this.fragment.getContext(), "데이터를 내보내던 중 문제가 발생했습니다.");
    }
}
