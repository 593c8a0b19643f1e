/*
 * Uploads the app's local database file to a Drive folder as the second step of a Drive task
 * chain. The previous task supplies an open DriveContents. then() shows a progress toast, streams
 * the file at a fixed local path into that contents, and returns the createFile task. The new file
 * is titled with host.dbName and goes into the folder given to the constructor. Any read or copy
 * failure throws out of then(), which fails the chained task.
 */
package app.drug.ui;

import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.drive.DriveFolder;
import com.google.android.gms.drive.MetadataChangeSet;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import app.util.CommonUtils;
import app.util.BundleBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

public class DriveExportTask implements Continuation<DriveContents, Task<DriveFile>> {
	public final UserInfoFragment host;

	/**
	 * Parent folder the new file is created in, not a client object despite its name.
	 */
	public final DriveFolder driveClient;

	public DriveExportTask(UserInfoFragment userInfoFragment, DriveFolder driveClient1) {
		host = userInfoFragment;
		driveClient = driveClient1;
	}

	@Override
	public Task<DriveFile> then(Task<DriveContents> task) throws Exception {
		// getResult() throws if the preceding task failed, so then() stops before any toast or
		// file access.
		DriveContents contents = task.getResult();

		CommonUtils.showActivityToast(host.getActivity(), "데이터 내보내기 진행중입니다.");

		StringBuilder path = new StringBuilder();
		BundleBuilder.appendPath(path, "/com.jalnefen.drug.trans");

		// The path ends in "/com.jalnefen.drug.trans/.db/drug.db", after whatever appendPath puts in
		// front of it.
		String dbPath = BundleBuilder.appendTwo(path.append(File.separator).append(".db"), File.separator, "drug.db");
		File sourceFile = new File(dbPath);
		OutputStream outputStream = contents.getOutputStream();
		// A missing file throws here, before the try block, and the exception leaves then().
		FileInputStream inputStream;
		try {
			inputStream = new FileInputStream(sourceFile);
		} catch (IOException e) {
			outputStream.close();
			throw e;
		}

		try {
			// Copies in 1024-byte chunks and writes only the bytes each read returned, so the last
			// partial chunk is not padded.
			byte[] bytesArray = new byte[1024];
			int length;
			while ((length = inputStream.read(bytesArray)) != -1) {
				outputStream.write(bytesArray, 0, length);
			}
		} catch (IOException e) {
			// a failed copy leaves then() and nothing is uploaded
			throw e;
		} finally {
			// Both streams are closed before createFile, so the contents handed to Drive hold the
			// complete copy.
			inputStream.close();
			if (outputStream != null) {
				outputStream.close();
			}
		}

		String title = host.dbName;
		MetadataChangeSet metadata = new MetadataChangeSet.Builder()
				.setTitle(title)
				.setMimeType("text/plain")
				.setStarred(false)
				.build();

		// Returning this task makes the chain complete only when the Drive file is created.
		return host.driveResourceClient.createFile(driveClient, metadata, contents);
	}
}
