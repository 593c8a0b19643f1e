package app.drug.ui;

import app.util.CommonUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Builds driveApi from the signed-in account, then starts the folder query. Results go to
 * FolderQueryListener and failures go to FileRetrieveFailureListener.
 */
public class DriveSyncSuccessListener implements d.c.a.a.k.f_2 {
    public final UserInfoFragment fragment;
    public final GoogleSignInAccount account;

    @Override
    public void d(Object result) {
        d.c.a.a.e.b_2.a(account);
        fragment.driveApi = new d.c.a.a.h.g.u(fragment.i(), new d.c.a.a.e.b_2.a(account));
        CommonUtils.logInfo("Fragment1", "DriveClient sync onSuccess.");

        // 폴더 존재 여부 조회
        CommonUtils.logInfo("Fragment1", "checkExistFolder() called.");
        // driveApi is replaced first so the query runs on the client built for this account.
        d.c.a.a.k.h_2 task = ((d.c.a.a.h.g.u) fragment.driveApi).h(0, new d.c.a.a.h.g.v());
        task.f(fragment.i(), new FolderQueryListener(fragment));
        task.c(fragment.i(), new FileRetrieveFailureListener(fragment));
    }

    public DriveSyncSuccessListener(UserInfoFragment fragment, GoogleSignInAccount account) {
        this.fragment = fragment;
        this.account = account;
    }
}
