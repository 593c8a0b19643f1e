package app.drug.ui;

import com.google.android.gms.drive.DriveId;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Builds a query for files in a given folder whose title equals the app name, then hands the
 * result to DriveQueryCallback and FileRetrieveErrorListener.
 */
public class DriveFolderLister implements d.c.a.a.k.f_2
{
    /**
     * Supplies the title to match, the API client and the listener host.
     */
    public final UserInfoFragment session;

    public DriveFolderLister(UserInfoFragment father)
    {
        session = father;
    }

    /** 폴더 안에서 앱 이름과 같은 제목의 파일을 조회 */
    @Override
    public void d(Object folderObj)
    {
            // The incoming object must be a g_2; any other type throws ClassCastException.
            d.c.a.a.e.h_2 folder = (d.c.a.a.e.g_2)folderObj;
            ArrayList<d.c.a.a.e.o.f.g_2> orderedFields = new ArrayList<d.c.a.a.e.o.f.g_2>();
            d.c.a.a.e.n.b_2 sortField = d.c.a.a.e.o.e_2.a;
            orderedFields.add(new d.c.a.a.e.o.f.g_2(sortField.j(), true));
            d.c.a.a.e.o.d_2 sortOrder = new d.c.a.a.e.o.d_2(orderedFields, false);

            List<d.c.a.a.e.o.a> filterList = new ArrayList<d.c.a.a.e.o.a>();
            Collections.emptyList();
            Set<String> queryContentFilters = Collections.emptySet();
            d.c.a.a.e.n.d_2 titleField = d.c.a.a.e.o.c_2.a;
            // The title is read at query time, so it follows the current value of session.appName.
            String reqTitle = session.appName;
            b.a.k.u.n(titleField, "Field may not be null.");
            b.a.k.u.n(reqTitle, "Value may not be null.");
            d.c.a.a.e.o.f.c_2 titleFilter = new d.c.a.a.e.o.f.c_2<>(d.c.a.a.e.o.f.v.d, titleField, reqTitle);
            d.c.a.a.e.o.a[] additionalFilters = new d.c.a.a.e.o.a[0];
            b.a.k.u.n(titleFilter, "Filter may not be null.");
            b.a.k.u.n(additionalFilters, "Additional filters may not be null.");
            d.c.a.a.e.o.f.p query = new d.c.a.a.e.o.f.p(d.c.a.a.e.o.f.v.e, titleFilter, additionalFilters);
            b.a.k.u.n(query, "Filter may not be null.");
            if (!((Object) query instanceof d.c.a.a.e.o.f.r)) {
                filterList.add(query);
            }
            // The query is rebuilt from filterList and holds the title filter only when that
            // filter was added above.
            query = new d.c.a.a.e.o.f.p(d.c.a.a.e.o.f.v.e, (Iterable) filterList);
            new ArrayList(queryContentFilters);

            d.c.a.a.d.m.d_2 driveApi = (d.c.a.a.h.g.u) session.driveApi;

            b.a.k.u.n(folder, "folder cannot be null.");
            // The folder's id becomes the value for the parents filter.
            DriveId folderId = folder.o();
            List<d.c.a.a.e.o.a> parentFilterList = new ArrayList<d.c.a.a.e.o.a>();
            List emptyFields = Collections.emptyList();
            Set emptySpaces = Collections.emptySet();
            d.c.a.a.e.n.c_2 parentsField = d.c.a.a.e.o.c_2.b;
            b.a.k.u.n(parentsField, "Field may not be null.");
            b.a.k.u.n(folderId, "Value may not be null.");
            d.c.a.a.e.o.f.n parentFilter = new d.c.a.a.e.o.f.n<>(parentsField, folderId);
            b.a.k.u.n(parentFilter, "Filter may not be null.");
            if (!((Object) parentFilter instanceof d.c.a.a.e.o.f.r)) {
                parentFilterList.add(parentFilter);
            }
            b.a.k.u.n(query, "Filter may not be null.");
            if (!((Object) query instanceof d.c.a.a.e.o.f.r)) {
                parentFilterList.add(query);
            }

            // The folder filter and the title query are put in one list so that both feed the
            // final query.
            d.c.a.a.e.o.b_2 query2 = new d.c.a.a.e.o.b_2(new d.c.a.a.e.o.f.p(d.c.a.a.e.o.f.v.e, (Iterable) parentFilterList), null, sortOrder, emptyFields, false, emptySpaces, false, null);
            b.a.k.u.n(query2, "query cannot be null.");
            d.c.a.a.k.h_2 result = driveApi.h(0, new d.c.a.a.h.g.x(query2));
            // Both listeners receive this lister, giving them access to session.
            result.f(session.i(), new DriveQueryCallback(this));
            result.c(session.i(), new FileRetrieveErrorListener(this));
    }


}
