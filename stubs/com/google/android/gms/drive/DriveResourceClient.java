/*
 * Stand-in for com.google.android.gms.drive.DriveResourceClient (Drive is not served): folders and
 * files of the local drive folder (see Drive). New contents are written to a temporary file, which
 * createFile moves into the folder under the change set's title.
 */
package com.google.android.gms.drive;

import com.google.android.gms.drive.query.Query;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public class DriveResourceClient {
    DriveResourceClient() {
    }

    public Task<DriveFolder> getRootFolder() {
        return Tasks.forResult(new DriveId(Drive.rootDir()).asDriveFolder());
    }

    public Task<MetadataBuffer> queryChildren(DriveFolder folder, Query query) {
        List<Metadata> found = new ArrayList<>();
        File[] files = folder.getDriveId().file.listFiles();
        if (files != null) {
            for (File f : files) {
                Metadata m = new Metadata(new DriveId(f));
                if (query.matches(m)) {
                    found.add(m);
                }
            }
        }
        query.sort(found);
        return Tasks.forResult(new MetadataBuffer(found));
    }

    public Task<DriveFolder> createFolder(DriveFolder parent, MetadataChangeSet changeSet) {
        File dir = new File(parent.getDriveId().file, changeSet.title);
        // An existing folder of this title is reused, whereas Drive would add another folder with
        // the same title.
        if (!dir.mkdirs() && !dir.isDirectory()) {
            return Tasks.forException(new IOException("Cannot create folder " + dir));
        }
        return Tasks.forResult(new DriveId(dir).asDriveFolder());
    }

    public Task<DriveContents> createContents() {
        try {
            return Tasks.forResult(new DriveContents(File.createTempFile("drive", ".contents")));
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    public Task<DriveFile> createFile(DriveFolder folder, MetadataChangeSet changeSet, DriveContents contents) {
        try {
            contents.getOutputStream().close();
            File target = new File(folder.getDriveId().file, changeSet.title);
            // A same-titled file is overwritten here, whereas Drive keeps both, since Drive titles
            // need not be unique.
            Files.move(contents.file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            final DriveId id = new DriveId(target);
            return Tasks.<DriveFile>forResult(new DriveFile() {
                @Override
                public DriveId getDriveId() {
                    return id;
                }
            });
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }
}
