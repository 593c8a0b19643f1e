/*
 * Writes one info line under the "MainActivity" tag when the sign-out result arrives, whether its
 * Status reports success or failure.
 */
package app.drug.ui;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.jalnefen.drug.trans.MainActivity;

import app.util.CommonUtils;

// 로그아웃 후 실행될 콜백 함수
public class GoogleLogoutCallback implements ResultCallback<Status> {

    @Override
    public void onResult(Status status)
    {
        CommonUtils.logInfo("MainActivity", "====GoogLogOut====");
    }

    public GoogleLogoutCallback(MainActivity activity) {}

}
