/*
 * Checks under Robolectric that the database singleton creates its file and tables on external
 * storage and stores and returns rows. Also checks that AesCipher turns Korean text into a
 * different string and back again.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.util.CommonUtils;

@RunWith(RobolectricTestRunner.class)
public class ReminderDatabaseTest {

    @Before
    public void fresh() {
        // Clearing the singleton makes each test's getInstance call build a new instance instead
        // of reusing one from an earlier test.
        ReminderDatabase.instance = null;
    }

    @Test
    public void createsTablesOnExternalStorageAndRoundTripsRows() {
        ReminderDatabase db = ReminderDatabase.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(new File(Environment.getExternalStorageDirectory(), CommonUtils.dbPath).exists());

        String[] tables = {ReminderDatabase.memoTable, ReminderDatabase.liverDrugTable, ReminderDatabase.kidneyDrugTable,
                ReminderDatabase.lungDrugTable, ReminderDatabase.testResultTable, ReminderDatabase.scheduleTable,
                ReminderDatabase.scheduleCheckTable, ReminderDatabase.conditionTable, ReminderDatabase.timeTable,
                ReminderDatabase.faqTable, ReminderDatabase.videoTable, ReminderDatabase.userTable};
        // Each listed table must appear exactly once in sqlite_master.
        for (String table : tables) {
            Cursor c = db.query("select name from sqlite_master where type='table' and name='" + table + "'");
            assertEquals(table, 1, c.getCount());
            c.close();
        }
        // The opened database must carry the version constant that the class declares.
        assertEquals(ReminderDatabase.DATABASE_VERSION, db.database.getVersion());

        // execute must report success, and the row read back must keep both the Korean memo text
        // and the day text unchanged.
        assertTrue(db.execute("insert into " + ReminderDatabase.memoTable + " (memo, day) values ('아침 약 확인', '2026-12-17 08:00')"));
        Cursor c = db.query("select memo, day from " + ReminderDatabase.memoTable);
        assertTrue(c.moveToFirst());
        assertEquals("아침 약 확인", c.getString(0));
        assertEquals("2026-12-17 08:00", c.getString(1));
        c.close();
    }

    @Test
    public void aesCipherRoundTripsKoreanText() {
        String plain = "간 이식 환자 홍길동";
        String encrypted = AesCipher.encryptQuietly(plain);
        // Encryption must change the text, and decryption must restore it exactly, multibyte
        // characters included.
        assertNotEquals(plain, encrypted);
        assertEquals(plain, AesCipher.decryptQuietly(encrypted));
    }
}
