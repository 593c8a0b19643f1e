/*
 * Once a Drive folder is found, this lister searches that folder's direct children for files whose
 * title equals the session's app name, sorted by title in ascending order. It returns the result
 * as a task. On success the metadata buffer goes to DriveQueryCallback, and on failure the error
 * goes to FileRetrieveErrorListener. Each of them is given this lister, so it can reach the shared
 * session.
 */
package app.drug.ui;

import com.google.android.gms.drive.DriveFolder;
import com.google.android.gms.drive.MetadataBuffer;
import com.google.android.gms.drive.query.Filters;
import com.google.android.gms.drive.query.Query;
import com.google.android.gms.drive.query.SearchableField;
import com.google.android.gms.drive.query.SortOrder;
import com.google.android.gms.drive.query.SortableField;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public class DriveFolderLister implements OnSuccessListener<DriveFolder>
{
    /**
     * The owning fragment supplies the resource client, the searched title and the activity that
     * the listeners are tied to.
     */
    public final UserInfoFragment session;

    public DriveFolderLister(UserInfoFragment father)
    {
        session = father;
    }

    /** 폴더 안에서 앱 이름과 같은 제목의 파일을 조회 */
    @Override
    public void onSuccess(DriveFolder folder)
    {
            SortOrder sortOrder = new SortOrder.Builder().addSortAscending(SortableField.TITLE).build();

            String reqTitle = session.appName;
            // The query is limited to the children of folder and holds the title filter.
            Query query2 = new Query.Builder()
                    .addFilter(Filters.eq(SearchableField.TITLE, reqTitle))
                    .setSortOrder(sortOrder)
                    .build();
            Task<MetadataBuffer> result = session.driveResourceClient.queryChildren(folder, query2);
            // Listeners registered with an activity are removed when that activity stops, so a
            // result that arrives later is dropped.
            result.addOnSuccessListener(session.getActivity(), new DriveQueryCallback(this));
            result.addOnFailureListener(session.getActivity(), new FileRetrieveErrorListener(this));
    }


}
