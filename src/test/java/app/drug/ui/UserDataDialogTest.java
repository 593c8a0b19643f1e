/*
 * Robolectric tests that seed a database the way an earlier install would leave it, start
 * MainActivity, and click a dialog button to check what each choice leaves in prefs, tables,
 * scheduled alarms and the fragment on screen. Each test calls earlierInstall first. It then
 * either clears the prefs through freshInstall, so the existing-data dialog appears, or deletes
 * the user_table rows, so the reset dialog appears. After each click, AppHost.idle runs the posted
 * work before anything is asserted. The rows, alarmIds, scheduledSlotIds and shown helpers from
 * RegistrationTest read the tables, the alarm ids and the current fragment.
 */
package app.drug.ui;

import static app.drug.ui.RegistrationTest.alarmIds;
import static app.drug.ui.RegistrationTest.rows;
import static app.drug.ui.RegistrationTest.scheduledSlotIds;
import static app.drug.ui.RegistrationTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;

import com.jalnefen.drug.trans.AppHost;
import com.jalnefen.drug.trans.MainActivity;
import com.jalnefen.drug.trans.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import app.db.AesCipher;
import app.db.ReminderDatabase;

/** The existing-data dialog (UserCheckDialog) and the reset dialog (DbFileCheckDialog) as MainActivity shows them. */
@RunWith(RobolectricTestRunner.class)
public class UserDataDialogTest {

    @Before
    public void host() {
        // Grants permissions, reports a running task and drops the cached ReminderDatabase, so
        // this test's getInstance opens a new database for the current application.
        AppHost.prepare();
    }

    /** The database an earlier install left: a user, two slots, an alarm on at 7시 and off at 자기 전, a memo, an FAQ row. */
    private static void earlierInstall() {
        // registeredUser writes both the prefs and an encrypted user_table row; only the row
        // matters here, because freshInstall clears the prefs afterwards.
        AppHost.registeredUser("간 이식");
        SQLiteDatabase db = ReminderDatabase.getInstance(AppHost.app()).database;
        for (String[] slot : new String[][]{{"아침 7시", "07:00"}, {"자기 전", "22:00"}}) {
            // Both slots are marked is_default = 1 so they look like rows the app seeded itself.
            db.execSQL("insert into time_table (time, schedule_time, is_default) values (?, ?, 1)", slot);
        }
        // schedule_time uses the HH-mm form with a dash, unlike time_table's colon form. Only the
        // morning row has alarm_check "true", so a restore should set exactly one alarm, keyed by
        // that slot's time_id.
        for (String[] row : new String[][]{{"아침 7시", "07-00", "true"}, {"자기 전", "22-00", "false"}}) {
            // drug, count and cycle are stored encrypted, as the app keeps them; the reset test
            // looks the old drug up by the same ciphertext.
            db.execSQL("insert into schedule_table (time, schedule_time, drug, count, schedule_cycle, alarm_check) values (?, ?, ?, ?, ?, ?)",
                    new Object[]{row[0], row[1], AesCipher.encryptQuietly("옛약"), AesCipher.encryptQuietly("1정"), AesCipher.encryptQuietly("매일"), row[2]});
        }
        // This FAQ title is later searched for to show that a cancel replaces the FAQ table
        // instead of keeping its rows.
        db.execSQL("insert into faq_table (faq_day, faq_person, faq_title, faq_content, faq_type) values ('2015-02-11', '관리자', '옛 질문', '옛 답', '0')");
        // The memo text is encrypted; both cancel and reset expect the memo table to be empty
        // afterwards.
        db.execSQL("insert into memo (memo, day) values (?, '2026-12-01')", new Object[]{AesCipher.encryptQuietly("메모")});
    }

    /** The dialog of that type on screen (Play services' own dialog may show over it under the host). */
    private static Dialog shownDialog(Class<? extends Dialog> type) {
        Dialog found = null;
        // The loop keeps the last showing dialog of the type in the shown list, and the assertion
        // message is the type's simple name.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (type.isInstance(dialog) && dialog.isShowing()) found = dialog;
        assertTrue(type.getSimpleName(), found != null);
        return found;
    }

    private static MainActivity freshInstall() {
        // Clearing removes insert_user_list and user_id but puts back checkse = 1. The app then
        // starts with no registration in prefs while user_table still holds the earlier user;
        // commit writes synchronously, before the activity reads it.
        AppHost.prefs().edit().clear().putInt("checkse", 1).commit();
        return AppHost.start(MainActivity.class, null);
    }

    @Test
    public void confirmOnAFreshInstallRestoresTheUserAndTheAlarms() {
        earlierInstall();
        MainActivity activity = freshInstall();
        Dialog dialog = shownDialog(UserCheckDialog.class);
        // dialog_btn1 is the confirm choice; the cancel test clicks dialog_btn2.
        dialog.findViewById(R.id.dialog_btn1).performClick();
        AppHost.idle();

        assertFalse(dialog.isShowing());
        // Every restored value equals what registeredUser stored in user_table, so confirm must
        // copy the database row back into prefs.
        assertEquals("홍길동", AppHost.prefs().getString("user_id", null));
        assertEquals("간 이식", AppHost.prefs().getString("transplant_type", null));
        assertEquals("2026-01-05", AppHost.prefs().getString("transplant_day", null));
        assertEquals("2027-01-10", AppHost.prefs().getString("schedule_day", null));
        assertEquals("10-30", AppHost.prefs().getString("schedule_time", null));
        assertEquals("2027-01-09", AppHost.prefs().getString("before_schedule_day", null));
        assertEquals("09-00", AppHost.prefs().getString("before_schedule_time", null));
        assertTrue(AppHost.prefs().getBoolean("insert_user_list", false));
        // The one alarm expected belongs to the slot whose alarm_check was "true", identified by
        // its time_id.
        String morning = rows("select time_id from time_table where time = '아침 7시'").get(0)[0];
        assertEquals(Collections.singleton(Integer.valueOf(morning)), alarmIds());
        assertEquals("홍길동", ((UserInfoFragment) shown(activity)).nickNameEdit.getText().toString());
    }

    @Test
    public void cancelOnAFreshInstallWipesTheDataAndSeedsTheDefaults() {
        earlierInstall();
        MainActivity activity = freshInstall();
        Dialog dialog = shownDialog(UserCheckDialog.class);
        dialog.findViewById(R.id.dialog_btn2).performClick();
        AppHost.idle();

        assertFalse(dialog.isShowing());
        // All user data tables must be emptied, not just the rows seeded above.
        for (String table : new String[]{"user_table", "memo", "schedule_table", "schedule_check_table", "test_result_table"}) {
            assertTrue(table, rows("select * from " + table).isEmpty());
        }
        // Defaults are seeded again: 9 default time slots and FAQ rows of 3 types, with the old
        // FAQ row gone and both insert flags set.
        assertEquals(9, rows("select * from time_table where is_default = 1").size());
        assertEquals(3, rows("select distinct faq_type from faq_table").size());
        assertTrue(rows("select * from faq_table where faq_title = '옛 질문'").isEmpty());
        assertTrue(AppHost.prefs().getBoolean("insert_time_list", false));
        assertTrue(AppHost.prefs().getBoolean("insert_faq_list", false));
        // Cancel must not restore the user into prefs, and the registration screen is shown
        // instead.
        assertFalse(AppHost.prefs().contains("user_id"));
        assertTrue(shown(activity) instanceof UserInfoFragment);
    }

    @Test
    public void theResetDialogRebuildsTheDataForTheRegisteredUser() {
        earlierInstall();
        // With the user row gone but the prefs still marking a registered user, MainActivity shows
        // DbFileCheckDialog instead of the existing-data dialog.
        ReminderDatabase.getInstance(AppHost.app()).database.execSQL("delete from user_table");
        AppHost.start(MainActivity.class, null);
        Dialog dialog = shownDialog(DbFileCheckDialog.class);
        dialog.findViewById(R.id.dialog_btn1).performClick();
        AppHost.idle();

        assertFalse(dialog.isShowing());
        assertTrue(rows("select * from memo").isEmpty());
        // The old encrypted schedule row must be gone, along with the memo.
        assertTrue(rows("select * from schedule_table where drug = ?", AesCipher.encryptQuietly("옛약")).isEmpty());
        assertEquals(9, rows("select * from time_table where is_default = 1").size());
        assertEquals(3, rows("select distinct faq_type from faq_table").size());
        // The rebuilt user's transplantation_day is expected to be today, not the 2026-01-05 that
        // registeredUser stored.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(new Date());
        String[] user = rows("select user_name, transplantation_type, transplantation_day from user_table").get(0);
        assertEquals("홍길동", AesCipher.decryptQuietly(user[0]));
        assertEquals("간 이식", AesCipher.decryptQuietly(user[1]));
        assertEquals(today, user[2]);
        // today's rows of the reloaded liver list, one alarm per slot used
        for (String[] row : rows("select drug from schedule_table")) {
            // Each new schedule row's decrypted drug must exist in liver_drug_table, matching the
            // user's 간 이식 type.
            assertFalse(rows("select * from liver_drug_table where NAME = ?", AesCipher.decryptQuietly(row[0])).isEmpty());
        }
        // Exactly one check row for today is expected per schedule row.
        assertEquals(rows("select * from schedule_table").size(), rows("select * from schedule_check_table where to_day = ?", today).size());
        assertEquals(scheduledSlotIds(), alarmIds());
    }
}
