/*
 * Opens the app's SQLite database file under external storage, builds or migrates its schema, and
 * hands out a shared instance for running raw SQL. The constructor runs the open and version-check
 * sequence itself against an inner helper. That helper's onCreate builds every table from scratch,
 * and its onUpgrade rewrites chosen columns of existing rows through AesCipher. getInstance caches
 * the result in a static field and builds a new object once the cached connection is closed.
 * execute and query run caller-built SQL strings on that connection and report failure as false or
 * a null cursor instead of throwing.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import app.util.CommonUtils;

import java.io.File;

/**
 * Owns one open SQLiteDatabase plus the helper that produced it. Callers normally reach it through
 * getInstance rather than the constructor, so they share the cached connection.
 */
public class ReminderDatabase {

    /**
     * Cached object returned by getInstance. It stays null until the first call, and it is
     * replaced whenever its database has been closed.
     */
    public static ReminderDatabase instance;

    /**
     * Name handed to the helper's super constructor. The constructor later resolves the helper's
     * name relative to the external storage directory.
     */
    public static String databaseName = CommonUtils.dbPath;
    public static String memoTable = "memo";
    public static String liverDrugTable = "liver_drug_table";
    public static String kidneyDrugTable = "kidney_drug_table";
    public static String lungDrugTable = "lung_drug_table";
    public static String testResultTable = "test_result_table";
    public static String scheduleTable = "schedule_table";
    public static String scheduleCheckTable = "schedule_check_table";
    public static String conditionTable = "condition_table";
    public static String timeTable = "time_table";
    public static String faqTable = "faq_table";
    public static String videoTable = "video_table";
    public static String userTable = "user_table";
    public static String versionTable = "version";

    /**
     * Schema version the file is brought to. A file reporting 0 gets onCreate, a different nonzero
     * value gets onUpgrade, and a file already at this value is opened as is.
     */
    public static int DATABASE_VERSION = 2;
    /**
     * Open helper whose database, isInitializing, name, factory and newVersion fields the
     * constructor reads and writes directly, in place of calling a getter on it.
     */
    public ReminderOpenHelper helper;
    /**
     * Connection used by execute and query. It is the same object the helper ends up holding once
     * opening succeeds.
     */
    public SQLiteDatabase database;

    public ReminderDatabase(Context context) {
        helper = new ReminderOpenHelper(context);

        // Opens (or creates) the writable database on external storage and runs create/upgrade on version change
        SQLiteDatabase db;
        // Locking on the helper keeps two threads using this helper from opening or migrating the
        // file at the same time.
        synchronized (helper) {
            // An already open, writable connection is reused as is, so the version check and any
            // migration are skipped.
            if (helper.database != null && helper.database.isOpen() && !helper.database.isReadOnly()) {
                CommonUtils.logInfo("DBTEST", String.valueOf(helper.database));
                db = helper.database;
            } else {
                // isInitializing is true only while the block below runs, so re-entering here from
                // onCreate or onUpgrade would loop. Failing fast stops that.
                if (helper.isInitializing) {
                    throw new IllegalStateException("getWritableDatabase called recursively");
                }
                db = null;
                boolean success = false;
                try {
                    helper.isInitializing = true;
                    // With no file name, SQLiteDatabase.create(null) gives an in-memory database,
                    // whose contents are lost when it is closed.
                    if (helper.name == null) {
                        db = SQLiteDatabase.create(null);
                    } else {
                        // The path sits under the external storage root, not the app's private
                        // database directory, so the file is opened from that resolved path.
                        String path = new File(Environment.getExternalStorageDirectory(), helper.name).getPath();
                        File parentFile = new File(path).getParentFile();
                        // openOrCreateDatabase does not create missing directories, so the parent
                        // folder is made first. A failure while logging its canonical path is only
                        // logged and never stops the open.
                        if (parentFile != null && !parentFile.exists()) {
                            parentFile.mkdirs();
                            try {
                                CommonUtils.logInfo("SDSQLiteOpenHelper",
                                        "Parent directory [" + parentFile.getCanonicalPath() + "] created.");
                            } catch (Exception e) {
                                CommonUtils.logError("SDSQLiteOpenHelper", e.getMessage(), e);
                            }
                        }
                        db = SQLiteDatabase.openOrCreateDatabase(path, helper.factory);
                    }

                    // A brand-new file reports version 0. That value is what sends the code to
                    // onCreate rather than onUpgrade below.
                    int version = db.getVersion();
                    CommonUtils.logInfo("SDSQLiteOpenHelper", "version check check " + version);
                    // Example with DATABASE_VERSION 2: a new file (0) runs onCreate, a file at 1
                    // runs onUpgrade(db, 1, 2), and a file at 2 runs neither.
                    if (version != helper.newVersion) {
                        // Schema work and the version stamp share one transaction. If onCreate or
                        // onUpgrade throws, nothing is committed, the stored version stays old,
                        // and the same step runs again on the next open.
                        db.beginTransaction();
                        try {
                            if (version == 0) {
                                helper.onCreate(db);
                            } else {
                                helper.onUpgrade(db, version, helper.newVersion);
                            }
                            // The new version is stamped only after the create or upgrade step
                            // returns, inside the same transaction.
                            db.setVersion(helper.newVersion);
                            db.setTransactionSuccessful();
                        } finally {
                            db.endTransaction();
                        }
                    }
                    success = true;
                } finally {
                    // This is reset whether or not opening succeeded, so a later attempt is not
                    // rejected as recursive.
                    helper.isInitializing = false;
                    // On success the helper's earlier connection, if any, is closed and replaced;
                    // errors from that close are ignored. On failure only the half-opened
                    // connection is closed, and the exception still reaches the caller.
                    if (success) {
                        if (helper.database != null) {
                            try {
                                helper.database.close();
                            } catch (Exception e) {
                            }
                        }
                        helper.database = db;
                    } else if (db != null) {
                        db.close();
                    }
                }
            }
        }
        // Reached only when opening succeeded or an open writable connection was reused, so
        // database is never left null here.
        database = db;
    }

    /**
     * Returns the cached object, building it on first use. Example: after
     * instance.database.close(), the next call sees isOpen() false and reopens the file through a
     * fresh constructor call.
     */
    public static ReminderDatabase getInstance(Context context) {
        if( instance == null ){
            instance = new ReminderDatabase(context);
        }else if( !instance.database.isOpen() ){
            instance = new ReminderDatabase(context);
        }
        return instance;
    }

    /**
     * Runs one SQL statement that returns no rows and reports true unless execSQL threw. Any error
     * is swallowed, so the caller learns only that it failed, not why.
     */
    public boolean execute(String query){
        boolean statement = true;

        CommonUtils.logInfo("TakingReminderDatabase", "\nexecute called.\n");


        try {
            database.execSQL(query);
        } catch (Exception e) {
            statement = false;
        }
        return statement;
    }

    /**
     * Runs a raw SELECT with no bind arguments. It returns the cursor, or null when rawQuery
     * itself threw; the caller must check for null and close the cursor.
     */
    public Cursor query(String query){

        CommonUtils.logInfo("TakingReminderDatabase", "\nexecuteQuery called.\n");


        Cursor cursor = null;


        try {
            cursor = database.rawQuery(query, null);
            // Asking for the count makes the cursor run its query now, so SQL errors raised here
            // fall inside this try rather than at the caller's first read.
            cursor.getCount();
        } catch (Exception ex) {
        }
        return cursor;
    }


    /**
     * Inner class, so each helper is tied to the ReminderDatabase that built it. It supplies the
     * create and upgrade steps that the outer constructor calls inside its transaction.
     */
    public class ReminderOpenHelper extends DatabaseOpenHelper
    {
        public ReminderOpenHelper(Context context)
        {
            // Passes the shared file name, a null cursor factory and the target schema version to
            // the base helper.
            super(context, databaseName, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db)
        {
            CommonUtils.logInfo("DBTase", "dbhelper연결");

            String sql = "drop table if exists " + liverDrugTable;
            try {
                db.execSQL(sql);
            } catch (Exception ex) {
            }

            // The liver, kidney and lung drug tables are created with the same column list,
            // differing only in table name.
            sql = "create table " + liverDrugTable + "("
                    + "TBL_CMNPILL_PK integer primary key autoincrement,  GROUP_CODE1 text , GROUP_CODE2 text, GROUP_NAME1 text,  GROUP_NAME2 text, CATEGORY text, NAME text, PILL_MG text, PILL_COMPONENT text, IMAGE text, PILL_STORE text, PILL_EFFECT text, PILL_WAY text, PILL_SIDEEFFECT text, PILL_CAUTION text, TIME1 text, TIME2 text, TIME3 text, TIME4 text, TIME5 text, UNIT text );";
            try {
                db.execSQL(sql);
            } catch (Exception ex) {
            }

            sql = "drop table if exists " + kidneyDrugTable;
            try {
                db.execSQL(sql);
            } catch (Exception ex) {
            }

            sql = "create table " + kidneyDrugTable + "("
                    + "TBL_CMNPILL_PK integer primary key autoincrement,  GROUP_CODE1 text , GROUP_CODE2 text, GROUP_NAME1 text,  GROUP_NAME2 text, CATEGORY text, NAME text, PILL_MG text, PILL_COMPONENT text, IMAGE text, PILL_STORE text, PILL_EFFECT text, PILL_WAY text, PILL_SIDEEFFECT text, PILL_CAUTION text, TIME1 text, TIME2 text, TIME3 text, TIME4 text, TIME5 text, UNIT text );";
            try {
                db.execSQL(sql);
            } catch (Exception ex) {
            }

            sql = "drop table if exists " + lungDrugTable;
            try {
                db.execSQL(sql);
            } catch (Exception ex) {
            }

            sql = "create table " + lungDrugTable + "("
                    + "TBL_CMNPILL_PK integer primary key autoincrement,  GROUP_CODE1 text , GROUP_CODE2 text, GROUP_NAME1 text,  GROUP_NAME2 text, CATEGORY text, NAME text, PILL_MG text, PILL_COMPONENT text, IMAGE text, PILL_STORE text, PILL_EFFECT text, PILL_WAY text, PILL_SIDEEFFECT text, PILL_CAUTION text, TIME1 text, TIME2 text, TIME3 text, TIME4 text, TIME5 text, UNIT text );";
            try {
                db.execSQL(sql);
            } catch (Exception ex) {
            }

            sql = "drop table if exists " + memoTable;
            try {
                db.execSQL(sql);
            } catch (Exception ex) {
            }
            // Memo rows need both text and a date; both columns are NOT NULL.
            sql = "create table " + memoTable + " ("
                    + "memo_id integer primary key autoincrement, "
                    + "memo text not null, "
                    + "day DATETIME not null " + ");";
            try {
                db.execSQL(sql);
            } catch (Exception ex) {
            }

            sql = "drop table if exists " + faqTable;
            try {
                db.execSQL(sql);
            } catch (Exception ex) {
            }
            sql = "create table " + faqTable + " ("
                    + "faq_id integer primary key autoincrement, "
                    + "faq_day DATETIME null,"
                    + "faq_person text null,"
                    + "faq_title text null,"
                    + "faq_content text null,"
                    + "faq_type integer null "
                    + ");";
            try {
                db.execSQL(sql);
            } catch (Exception ex) {
            }


            sql = "drop table if exists " + videoTable;
            try {
                db.execSQL(sql);
            } catch (Exception ex) {
            }
            sql = "create table " + videoTable + " ("
                    + "video_id integer primary key autoincrement, "
                    + "video_title text null,"
                    + "video_uri text null,"
                    + "video_type text null "
                    + ");";
            try {
                db.execSQL(sql);
            } catch (Exception ex) {
            }

            sql = "drop table if exists " + userTable;
            try {
                db.execSQL(sql);
            } catch (Exception ex) {
            }
            // Only user_name is required here. Every transplantation field may be null, so a user
            // row can be saved before those details are known.
            sql = "create table " + userTable + " ("
                    + "user_id integer primary key autoincrement, "
                    + "user_name text not null,"
                    + "transplantation_type text null,"
                    + "transplantation_day DATETIME null,"
                    + "transplantation_schedule_day text null,"
                    + "transplantation_schedule_time text null,"
                    + "transplantation_before_schedule_day text null,"
                    + "transplantation_before_schedule_time text null "
                    + ");";
            try {
                db.execSQL(sql);
            } catch (Exception ex) {
            }




            sql = "drop table if exists " + timeTable;
            try {
                db.execSQL(sql);
            } catch (Exception ex) {
            }
            // All three columns are required. is_default is stored as an integer, not a boolean.
            sql = "create table " + timeTable + " ("
                    + "time_id integer primary key autoincrement, "
                    + "time text not null, "
                    + "schedule_time text not null, "
                    + "is_default integer not null "
                    + ");";
            try {
                db.execSQL(sql);
            } catch (Exception ex) {
            }

            sql = "drop table if exists " + testResultTable;
            try {
                db.execSQL(sql);
            } catch (Exception ex) {
            }
            sql = "create table " + testResultTable + " ("
                    + "test_result_id integer primary key autoincrement, "
                    + "day DATETIME not null,"
                    + "bun text not null, "
                    + "cr text not null, "
                    + "blood_sugar text not null "
                    + ");";
            try {
                db.execSQL(sql);
            } catch (Exception ex) {
            }

            sql = "drop table if exists " + scheduleTable;
            try {
                db.execSQL(sql);
            } catch (Exception ex) {
            }
            // Columns are declared without NOT NULL, so a schedule row may be inserted with any
            // subset of fields filled in.
            sql = "create table " + scheduleTable + " ("
                    + "schedule_id integer primary key autoincrement, " + "time text ,"
                    + "schedule_time text, "
                    + "no_start_day DATETIME, "
                    + "no_end_day DATETIME, "
                    + "start_day DATETIME, "
                    + "end_day DATETIME, " + "drug text, "
                    + "count text, "
                    + "image text, "
                    + "schedule_cycle text, "
                    + "vibration_check text, "
                    + "schedule_music text, "
                    + "alarm_check boolean, "
                    + "schedule_insert_day DATETIME"
                    + ");";
            try {
                db.execSQL(sql);
            } catch (Exception ex) {
            }

            sql = "drop table if exists " + scheduleCheckTable;
            try {
                db.execSQL(sql);
            } catch (Exception ex) {
            }
            // Repeats the schedule columns but ends with to_day and drug_check, where the schedule
            // table ends with alarm_check and schedule_insert_day.
            sql = "create table " + scheduleCheckTable + " ("
                    + "schedule_id integer primary key autoincrement, " + "time text ,"
                    + "schedule_time text, "
                    + "no_start_day DATETIME, "
                    + "no_end_day DATETIME, "
                    + "start_day DATETIME, "
                    + "end_day DATETIME, " + "drug text, "
                    + "count text, "
                    + "image text, "
                    + "schedule_cycle text, "
                    + "vibration_check text, "
                    + "schedule_music text, "
                    + "to_day DATETIME, "
                    + "drug_check text"
                    + ");";
            try {
                db.execSQL(sql);
            } catch (Exception ex) {
            }

            sql = "drop table if exists " + conditionTable;
            try {
                db.execSQL(sql);
            } catch (Exception ex) {
            }
            sql = "create table " + conditionTable + " ("
                    + "condition_id integer primary key autoincrement, "
                    + "day DATETIME not null,"
                    + "blood_pressure text not null, "
                    + "kg text not null, "
                    + "urine text not null "
                    + ");";
            try {
                db.execSQL(sql);
            } catch (Exception ex) {
            }



            sql = "drop table if exists " + versionTable;
            try {
                db.execSQL(sql);
            } catch (Exception ex) {
            }
            // Holds version strings in its own table, apart from the integer schema version that
            // getVersion and setVersion track.
            sql = "create table " + versionTable + " ("
                    + "VERSION_ID integer primary key autoincrement, "
                    + "VERSION text not null "+");";
            try {
                db.execSQL(sql);
            } catch (Exception ex) {
            }

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion,
                              int newVersion)
        {
            CommonUtils.logInfo("TakingReminderDatabase", "=============================");

            // Rebuilds the video table from scratch, dropping any rows it held.
            if(oldVersion < 1) {

                String sql = "drop table if exists " + videoTable;
                try {
                    db.execSQL(sql);
                } catch (Exception ex) {
                }
                sql = "create table " + videoTable + " ("
                        + "video_id integer primary key autoincrement, "
                        + "video_title text null,"
                        + "video_uri text null,"
                        + "video_type text null "
                        + ");";
                try {
                    db.execSQL(sql);
                } catch (Exception ex) {
                }
            }

            else if(oldVersion < 2) {    //db버전 1일때는 아래 코드문 실행되고 버전업

                // Encrypt the stored personal values in place


                String sql = "select user_name, transplantation_type, user_id from " + userTable;
                // Each table is handled the same way: read the id and the chosen columns of every
                // row, pass each value through AesCipher.encryptQuietly, and write the results
                // back with an UPDATE keyed on that row's id.
                try {
                    Cursor cursor = db.rawQuery(sql, null);
                    // The loop runs getCount times and advances one row per pass, so every row is
                    // visited exactly once, starting from before the first row.
                    for(int i=0; i<cursor.getCount(); i++) {
                        cursor.moveToNext();

                        String user_name = cursor.getString(0);
                        String transplantation_type = cursor.getString(1);
                        String user_id = cursor.getString(2);


                        // Only user_name and transplantation_type are rewritten; the date and
                        // schedule columns of the user table keep their stored values.
                        user_name = AesCipher.encryptQuietly(user_name);
                        transplantation_type = AesCipher.encryptQuietly(transplantation_type);


                        // New values are placed inside single quotes and the id is appended as it
                        // was read, giving for example "... where user_id = 3".
                        sql = "update " + userTable + " set user_name = '" + user_name + "', transplantation_type = '" + transplantation_type + "' where user_id = " + user_id;

                        try {
                            // A failed UPDATE is caught per row, so the loop goes on with the next
                            // row and the failed row keeps its old values.
                            db.execSQL(sql);
                        } catch (Exception ex) {
                            ex.getMessage();
                        }
                    }
                    cursor.close();
                } catch (Exception ex) {
                    ex.getMessage();
                }




                // Only the memo text is rewritten. The day column stays readable as stored, so
                // date queries on memos keep working.
                sql = "select memo, memo_id from " + memoTable;
                try {
                    Cursor cursor = db.rawQuery(sql, null);
                    for(int i=0; i<cursor.getCount(); i++) {
                        cursor.moveToNext();

                        String memo = cursor.getString(0);
                        memo = AesCipher.encryptQuietly(memo);

                        String memo_id = cursor.getString(1);


                        sql = "update " + memoTable + " set memo = '" + memo + "' where memo_id = " + memo_id;


                        try {
                            db.execSQL(sql);
                        } catch (Exception ex) {
                            ex.getMessage();
                        }
                    }
                    cursor.close();
                } catch (Exception ex) {
                    ex.getMessage();
                }



                // All three measurement columns of each condition row are rewritten, while day and
                // condition_id are left as stored.
                sql = "select blood_pressure, kg, urine, condition_id from " + conditionTable;
                try {
                    Cursor cursor = db.rawQuery(sql, null);
                    for(int i=0; i<cursor.getCount(); i++) {
                        cursor.moveToNext();

                        String blood_pressure = cursor.getString(0);
                        String kg = cursor.getString(1);
                        String urine = cursor.getString(2);
                        String condition_id = cursor.getString(3);


                        blood_pressure = AesCipher.encryptQuietly(blood_pressure);
                        kg = AesCipher.encryptQuietly(kg);
                        urine = AesCipher.encryptQuietly(urine);


                        sql = "update " + conditionTable + " set blood_pressure = '" + blood_pressure + "', kg = '" + kg + "', urine = '" + urine +"' where condition_id = " + condition_id;


                        try {
                            db.execSQL(sql);
                        } catch (Exception ex) {
                            ex.getMessage();
                        }
                    }
                    cursor.close();
                } catch (Exception ex) {
                    ex.getMessage();
                }




                // The bun, cr and blood_sugar values of every test result row are rewritten
                // together in one UPDATE per row.
                sql = "select bun, cr, blood_sugar, test_result_id from " + testResultTable;
                try {
                    Cursor cursor = db.rawQuery(sql, null);
                    for(int i=0; i<cursor.getCount(); i++) {
                        cursor.moveToNext();

                        String bun = cursor.getString(0);
                        String cr = cursor.getString(1);
                        String blood_sugar = cursor.getString(2);
                        String test_result_id = cursor.getString(3);

                        bun = AesCipher.encryptQuietly(bun);
                        cr = AesCipher.encryptQuietly(cr);
                        blood_sugar = AesCipher.encryptQuietly(blood_sugar);


                        sql = "update " + testResultTable + " set bun = '" + bun + "', cr = '" + cr + "', blood_sugar = '" + blood_sugar + "' where test_result_id = " + test_result_id;


                        try {
                            db.execSQL(sql);
                        } catch (Exception ex) {
                            ex.getMessage();
                        }
                    }
                    cursor.close();
                } catch (Exception ex) {
                    ex.getMessage();
                }



                // Only drug, count, image and schedule_cycle change. The time, day and alarm
                // columns keep their stored values, so schedules can still be matched by time and
                // date.
                sql = "select drug, count, image, schedule_cycle, schedule_id from " + scheduleTable;
                try {
                    Cursor cursor = db.rawQuery(sql, null);
                    for(int i=0; i<cursor.getCount(); i++) {
                        cursor.moveToNext();

                        String drug = cursor.getString(0);
                        String count = cursor.getString(1);
                        String image = cursor.getString(2);
                        String schedule_cycle = cursor.getString(3);
                        String schedule_id = cursor.getString(4);

                        drug = AesCipher.encryptQuietly(drug);
                        count = AesCipher.encryptQuietly(count);
                        image = AesCipher.encryptQuietly(image);
                        schedule_cycle = AesCipher.encryptQuietly(schedule_cycle);


                        sql = "update " + scheduleTable + " set drug = '" + drug + "', count = '" + count + "', image = '" + image + "', schedule_cycle = '" + schedule_cycle + "' where schedule_id = " + schedule_id;


                        try {
                            db.execSQL(sql);
                        } catch (Exception ex) {
                            ex.getMessage();
                        }
                    }
                    cursor.close();
                } catch (Exception ex) {
                    ex.getMessage();
                }







                // The schedule check table gets the same four-column rewrite as the schedule
                // table, keyed by its own schedule_id.
                sql = "select drug, count, image, schedule_cycle, schedule_id from " + scheduleCheckTable;
                try {
                    Cursor cursor = db.rawQuery(sql, null);
                    for(int i=0; i<cursor.getCount(); i++) {
                        cursor.moveToNext();

                        String drug = cursor.getString(0);
                        String count = cursor.getString(1);
                        String image = cursor.getString(2);
                        String schedule_cycle = cursor.getString(3);
                        String schedule_id = cursor.getString(4);

                        drug = AesCipher.encryptQuietly(drug);
                        count = AesCipher.encryptQuietly(count);
                        image = AesCipher.encryptQuietly(image);
                        schedule_cycle = AesCipher.encryptQuietly(schedule_cycle);


                        sql = "update " + scheduleCheckTable + " set drug = '" + drug + "', count = '" + count + "', image = '" + image + "', schedule_cycle = '" + schedule_cycle + "' where schedule_id = " + schedule_id;


                        try {
                            db.execSQL(sql);
                        } catch (Exception ex) {
                            ex.getMessage();
                        }
                    }
                    // Closing here runs only when no exception left the loop. A per-row UPDATE
                    // failure is caught inside the loop, so it does not skip this close.
                    cursor.close();
                } catch (Exception ex) {
                    ex.getMessage();
                }

            }
        }
    }
}
