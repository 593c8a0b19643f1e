package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public abstract class DatabaseOpenHelper {

    //////////////////////////////////////////////////////////////////////////
    // Variables.
    //////////////////////////////////////////////////////////////////////////

    public SQLiteDatabase database = null;
    public final String name;
    public final SQLiteDatabase.CursorFactory factory;
    public final int newVersion;
    public boolean isInitializing = false;

    //////////////////////////////////////////////////////////////////////////
    // Constructor.
    //////////////////////////////////////////////////////////////////////////

    /**
     * Create a helper object to create, open, and/or manage a database.
     *
     * @param context to use to open or create the database
     * @param name    of the database file
     * @param factory ignored; the stored cursor factory is always null
     * @param version number of the database (starting at 1)
     */
    public DatabaseOpenHelper(Context context, String name,
                                     SQLiteDatabase.CursorFactory factory, int version) {
        if (version < 1)
            throw new IllegalArgumentException("Version must be >= 1, was " + version);

        this.name = name;
        this.factory = null;
        this.newVersion = version;
    }

    //////////////////////////////////////////////////////////////////////////
    // Abstract methods.
    //////////////////////////////////////////////////////////////////////////

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

}
