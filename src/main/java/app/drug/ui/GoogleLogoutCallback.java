package app.drug.ui;

import com.jalnefen.drug.trans.MainActivity;

import app.util.CommonUtils;

// 로그아웃 후 실행될 콜백 함수
public class GoogleLogoutCallback implements d.c.a.a.d.m.l {

    /**
     * Only logs. The status is not checked and the activity is not kept.
     */
    @Override
    public void a(d.c.a.a.d.m.k status)
    {
        CommonUtils.logInfo("MainActivity", "====GoogLogOut====");
    }

    public GoogleLogoutCallback(MainActivity activity) {}

}
