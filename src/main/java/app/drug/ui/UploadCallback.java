package app.drug.ui;

import app.util.CommonUtils;

/**
 * Completion callback for the export; it only shows a toast through the host fragment.
 */
public class UploadCallback implements d.c.a.a.k.f_2 {
    public final UserInfoFragment host;
    @Override
    public void d(Object obj) {
        d.c.a.a.e.f_2 response = (d.c.a.a.e.f_2) obj;

        CommonUtils.showToast(this.host.l(), "데이터를 내보냈습니다.");
        return;
    }

    public UploadCallback(UserInfoFragment form) {
        this.host = form;
    }
}
