package app.drug.ui;

import com.google.android.gms.drive.DriveId;

import java.util.Date;

import app.util.CommonUtils;

public class DriveQueryCallback implements d.c.a.a.k.f_2 {
	public final DriveFolderLister owner;

	public DriveQueryCallback(DriveFolderLister owner) {
		this.owner = owner;
	}

	@Override
	public void d(Object object) {
		d.c.a.a.e.l driveFolders = (d.c.a.a.e.l) object;
		DriveId driveId = null;
		boolean existingFolder = false;
		// Every folder is logged. Among non-trashed folders whose title equals folderTitle, the
		// last one in the list wins.
		for (int i = 0; i < driveFolders.getCount(); ++i) {
			d.c.a.a.e.k driveFolder = driveFolders.get(i);
			int infoIndex = i + 1;
			String driveFolderName = (String) driveFolder.b(d.c.a.a.h.g.c2.G);
			Date driveFolderDate = (Date) driveFolder.b(d.c.a.a.h.g.p2.c);
			boolean driveFolderTrash = driveFolder.a();
			StringBuilder folderInfo = new StringBuilder();
			folderInfo.append(infoIndex).append(". 폴더명: ").append(driveFolderName);
			folderInfo.append(", 수정일: ").append(driveFolderDate);
			folderInfo.append(", 휴지통여부: ").append(driveFolderTrash);
			CommonUtils.logInfo("Fragment1", folderInfo.toString());

			if (driveFolder.b(d.c.a.a.h.g.c2.G).equals(this.owner.session.folderTitle) && !driveFolder.a()) {
				driveId = driveFolder.b(d.c.a.a.h.g.c2.a);
				existingFolder = true;
			}
		}
		UserInfoFragment session = this.owner.session;
		// existingFolder is true only when driveId was assigned in the loop.
		if (existingFolder) {
			// only an id of a folder may be opened as a folder
			if (driveId.f == 0) {
				throw new IllegalStateException("This DriveId corresponds to a file. Call asDriveFile instead.");
			}
			UserInfoFragment.createDriveFile(session, new d.c.a.a.h.g.s(driveId));
		} else {
			// When no usable folder matches, a new folder is created instead of a file inside an
			// existing one.
			UserInfoFragment.createDriveFolder(session);
		}
	}
}
