package app.drug.ui;

import com.google.android.gms.drive.metadata.internal.MetadataBundle;

/**
 * Drive 폴더 생성 콜백
 */
public class DriveFolderCreator implements d.c.a.a.k.b_2 {
    public final UserInfoFragment fragment;

    public DriveFolderCreator(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object a(d.c.a.a.k.h_2 task) {
        d.c.a.a.e.g_2 driveContentsResult = (d.c.a.a.e.g_2) task.k();
        MetadataBundle metadataBundle = MetadataBundle.z();
        String str = this.fragment.appName;
        // appName must be non-null, or this throws with the given message.
        b.a.k.u.n(str, "Title cannot be null.");
        metadataBundle.y(d.c.a.a.h.g.c2.G, str);
        b.a.k.u.m("application/vnd.google-apps.folder");
        metadataBundle.y(d.c.a.a.h.g.c2.x, "application/vnd.google-apps.folder");
        metadataBundle.y(d.c.a.a.h.g.c2.E, true);
        d.c.a.a.e.m changeSet = new d.c.a.a.e.m(metadataBundle);

        d.c.a.a.d.m.d_2 driveClient = (d.c.a.a.h.g.u) this.fragment.driveApi;
        b.a.k.u.n(changeSet, "MetadataChangeSet must be provided.");
        // Only the folder MIME type is accepted, and it always passes here because that type is
        // set just above.
        if (changeSet.a() != null && !changeSet.a().equals("application/vnd.google-apps.folder")) {
            throw new IllegalArgumentException("The mimetype must be of type application/vnd.google-apps.folder");
        }
        Object driveFolderResult = driveClient.h(1, new d.c.a.a.h.g.y(changeSet, driveContentsResult));
        return driveFolderResult;
    }
}
