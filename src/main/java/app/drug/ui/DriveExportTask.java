package app.drug.ui;

import com.google.android.gms.drive.metadata.internal.MetadataBundle;

import app.util.CommonUtils;
import app.helper.BundleBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Copies the local drug.db file into the contents taken from the finished task. It then builds
 * text/plain metadata titled with host.dbName and hands both on.
 */
public class DriveExportTask implements d.c.a.a.k.b_2 {
	public final UserInfoFragment host;

	public final d.c.a.a.e.g_2 driveClient;

	public DriveExportTask(UserInfoFragment userInfoFragment, d.c.a.a.e.g_2 driveClient1) {
		host = userInfoFragment;
		driveClient = driveClient1;
	}

	@Override
	public Object a(d.c.a.a.k.h_2 task) throws Exception {
		d.c.a.a.e.e_2 contents = (d.c.a.a.e.e_2) task.k();

		CommonUtils.showActivityToast(host.i(), "데이터 내보내기 진행중입니다.");

		StringBuilder path = new StringBuilder();
		BundleBuilder.appendPath(path, "/com.jalnefen.drug.trans");

		// The path ends in "/com.jalnefen.drug.trans/.db/drug.db", after whatever appendPath puts in
		// front of it.
		String dbPath = BundleBuilder.appendTwo(path.append(File.separator).append(".db"), File.separator, "drug.db");
		File sourceFile = new File(dbPath);
		OutputStream outputStream = contents.p();
		// A missing file throws here, before the try block, and the exception leaves a().
		FileInputStream inputStream = new FileInputStream(sourceFile);

		try {
			// The copy runs in chunks of up to 1024 bytes. Only the bytes actually read are
			// written each time.
			byte[] bytesArray = new byte[1024];
			int length;
			while ((length = inputStream.read(bytesArray)) != -1) {
				outputStream.write(bytesArray, 0, length);
			}
		} catch (IOException e) {
			// a failed copy still uploads whatever was written
		} finally {
			inputStream.close();
			if (outputStream != null) {
				outputStream.close();
			}
		}

		MetadataBundle metadataBundle = MetadataBundle.z();
		String title = host.dbName;
		b.a.k.u.n(title, "Title cannot be null.");
		metadataBundle.y(d.c.a.a.h.g.c2.G, title);
		b.a.k.u.m("text/plain");
		metadataBundle.y(d.c.a.a.h.g.c2.x, "text/plain");
		metadataBundle.y(d.c.a.a.h.g.c2.E, Boolean.FALSE);
		d.c.a.a.e.m metadata = new d.c.a.a.e.m(metadataBundle);

		d.c.a.a.d.m.d_2 driveApi = (d.c.a.a.h.g.u) host.driveApi;
		d.c.a.a.e.j_2 options = new d.c.a.a.e.j_2(null, false, 0);
		// folders and shortcuts may not be created as plain files
		d.c.a.a.e.n.f.k mimeType = d.c.a.a.e.n.f.k.b(metadata.a());
		if (mimeType != null && (mimeType.a() || mimeType.a.equals("application/vnd.google-apps.folder"))) {
			throw new IllegalArgumentException("May not create shortcut files using this method. Use DriveFolder.createShortcutFile() instead.");
		}

		return driveApi.h(1, new d.c.a.a.h.g.z(driveClient, metadata, contents, options));
	}
}
