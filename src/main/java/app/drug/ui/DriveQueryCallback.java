/*
 * Receives the result of a Drive metadata query and logs each entry's index, title, modified date
 * and trash flag. It then either creates a file inside a matching app folder or creates that
 * folder. A match is a folder, not in the trash, whose title equals the owner session's appName.
 * The buffer is released before either branch runs, so only the DriveId taken out inside the loop
 * is used afterwards.
 */
package app.drug.ui;

import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.Metadata;
import com.google.android.gms.drive.MetadataBuffer;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Date;

import app.util.CommonUtils;

public class DriveQueryCallback implements OnSuccessListener<MetadataBuffer> {
	public final DriveFolderLister owner;

	public DriveQueryCallback(DriveFolderLister owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(MetadataBuffer driveFolders) {
		DriveId driveId = null;
		boolean existingFolder = false;
		// Every folder is logged. Among non-trashed folders whose title equals appName, the
		// last one in the list wins.
		for (int i = 0; i < driveFolders.getCount(); ++i) {
			Metadata driveFolder = driveFolders.get(i);
			// Log numbering starts at 1, so the first folder is logged as "1.".
			int infoIndex = i + 1;
			String driveFolderName = driveFolder.getTitle();
			Date driveFolderDate = driveFolder.getModifiedDate();
			boolean driveFolderTrash = driveFolder.isTrashed();
			StringBuilder folderInfo = new StringBuilder();
			folderInfo.append(infoIndex).append(". 폴더명: ").append(driveFolderName);
			folderInfo.append(", 수정일: ").append(driveFolderDate);
			folderInfo.append(", 휴지통여부: ").append(driveFolderTrash);
			CommonUtils.logInfo("Fragment1", folderInfo.toString());

			if (driveFolder.isFolder() && driveFolder.getTitle().equals(this.owner.session.appName) && !driveFolder.isTrashed()) {
				driveId = driveFolder.getDriveId();
				existingFolder = true;
			}
		}
		// Everything needed later, the DriveId, was copied out during the loop, so nothing reads
		// the buffer after this release.
		driveFolders.release();
		UserInfoFragment session = this.owner.session;
		// existingFolder is set only together with driveId, so driveId is non-null in this branch.
		if (existingFolder) {
			// only an id of a folder may be opened as a folder
			UserInfoFragment.createFileInFolder(session, driveId.asDriveFolder());
		} else {
			UserInfoFragment.createFolder(session);
		}
	}
}
