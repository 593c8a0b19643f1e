/*
 * Checks the daily intake screen for a liver patient. Two slots are seeded: 아침 at the current
 * clock time and 자기 전 three hours later. Each gets one schedule row and one check row dated three
 * days back, with only 아침 marked taken. After the screen opens from the drawer, the tests toggle
 * doses, move between days with the arrow buttons and the date picker, and use the detail tab.
 * They compare what the views show with drug_check values read straight from schedule_check_table.
 */
package app.drug.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.jalnefen.drug.trans.AppHost;
import com.jalnefen.drug.trans.MainActivity;
import com.jalnefen.drug.trans.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.db.AesCipher;
import app.db.ReminderDatabase;

/** 복용체크: a liver patient with two daily slots, checked last three days ago; now is inside the "아침" window only. */
@RunWith(RobolectricTestRunner.class)
public class TakingCheckTest {
    /**
     * One day in milliseconds; day() steps back by whole multiples of it from now.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    /**
     * Captured once per test, so the slot times and every day() date derive from the same instant.
     */
    private long now;
    private SQLiteDatabase db;
    private MainActivity activity;

    private String day(int back) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(now - back * DAY));
    }

    private static String slot(long at) {
        // HH-mm is the form schedule_time takes when the add screen stores a slot.
        return new SimpleDateFormat("HH-mm", Locale.US).format(new Date(at));
    }

    @Before
    public void seed() {
        AppHost.prepare();
        AppHost.registeredUser("간 이식");
        now = System.currentTimeMillis();
        db = ReminderDatabase.getInstance(AppHost.app()).database;
        // The detail test later expects this drug's category, 면역억제제.
        db.execSQL("insert into " + ReminderDatabase.liverDrugTable + " (CATEGORY, NAME, IMAGE, UNIT) values ('면역억제제', '타크로리무스', 'p1', '정')");
        // as the add screen leaves them: one row per drug, the slot's time "HH-mm", no period, every day
        String[][] slots = {{"아침", slot(now), "타크로리무스"}, {"자기 전", slot(now + 3 * 60 * 60 * 1000), "프레드니솔론"}};
        for (String[] s : slots) {
            db.execSQL("insert into " + ReminderDatabase.scheduleTable + " (time, schedule_time, no_start_day, no_end_day, start_day, end_day, drug, count,"
                    + " image, schedule_cycle, vibration_check, schedule_music, alarm_check, schedule_insert_day) values (?, ?, ?, '', '', '', ?, ?, ?, ?, '진동', '기본', 'true', ?)",
                    new Object[]{s[0], s[1], day(3), enc(s[2]), enc("1정"), enc("p1"), enc("매일"), day(3)});
            // Check rows exist only for three days back, which is the last checked day the screen
            // fills forward from.
            db.execSQL("insert into " + ReminderDatabase.scheduleCheckTable + " (time, schedule_time, no_start_day, no_end_day, start_day, end_day, drug, count,"
                    + " image, schedule_cycle, vibration_check, schedule_music, to_day, drug_check) values (?, ?, ?, '', '', '', ?, ?, ?, ?, '진동', '기본', ?, ?)",
                    new Object[]{s[0], s[1], day(3), enc(s[2]), enc("1정"), enc("p1"), enc("매일"), day(3), s[0].equals("아침") ? "true" : "false"});
        }
        activity = AppHost.start(MainActivity.class, null);
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_taking_check, 0);
        AppHost.idle();
    }

    private static String enc(String plain) {
        return AesCipher.encryptQuietly(plain);
    }

    private TakingCheckFragment screen() {
        return (TakingCheckFragment) shown();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private String drugCheck(String toDay, String time) {
        // Returns the first matching row's value, or null when that day and slot have no check
        // row.
        try (Cursor c = db.rawQuery("select drug_check from " + ReminderDatabase.scheduleCheckTable + " where to_day = ? and time = ?", new String[]{toDay, time})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private int rows(String toDay) {
        try (Cursor c = db.rawQuery("select * from " + ReminderDatabase.scheduleCheckTable + " where to_day = ?", new String[]{toDay})) {
            return c.getCount();
        }
    }

    /** The row of the list that shows the slot's title. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T row(ListView list, String title) {
        // Only children currently attached to the list are searched. If none shows the title, the
        // test fails and lists what the list does show.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHost.texts(list.getChildAt(i)).contains(title)) return (T) list.getChildAt(i);
        }
        fail("no row " + title + " in " + AppHost.texts(list));
        return null;
    }

    private String text(int id) {
        // Searched through the whole activity, not just the shown fragment.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aDoseIsCheckedInsideItsWindowAndRefusedOutsideIt() {
        // Both slots appear for today, so the count reads 2건.
        assertEquals("2건", text(R.id.schedule_count));
        DrugScheduleView2 inside = row(screen().scheduleList, "아침");
        // 아침 is inside its window: a tap marks it taken and writes true for today, and a second
        // tap writes false.
        inside.notificationCheckBox.performClick();
        assertTrue(inside.notificationCheckBox.isChecked());
        assertEquals("true", drugCheck(day(0), "아침"));
        inside.notificationCheckBox.performClick();
        assertEquals("false", drugCheck(day(0), "아침"));

        DrugScheduleView2 outside = row(screen().scheduleList, "자기 전");
        // 자기 전 is outside its window: the tap leaves the box unchecked and the value false, and
        // shows NotificationTakingCheckDialog instead.
        outside.notificationCheckBox.performClick();
        assertFalse(outside.notificationCheckBox.isChecked());
        assertEquals("false", drugCheck(day(0), "자기 전"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof NotificationTakingCheckDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void goingBackShowsTheBackFilledDaysAndTheLastCheckedOne() {
        // opening the screen filled the two days between the last checked day and today, and today
        assertEquals(2, rows(day(2)));
        // Each filled day gets two rows, one per slot, and the seeded day keeps its own two rows.
        assertEquals(2, rows(day(1)));
        assertEquals(2, rows(day(0)));
        assertEquals(2, rows(day(3)));

        // The left arrow moves selectedDate back one day; a back-filled day shows both slots
        // unchecked.
        activity.findViewById(R.id.left_btn1).performClick();
        AppHost.idle();
        assertEquals(day(1), screen().selectedDate);
        assertEquals("2건", text(R.id.schedule_count));
        assertFalse(((DrugScheduleView2) row(screen().scheduleList, "아침")).notificationCheckBox.isChecked());

        // Two more steps back reach the seeded day, where only 아침 is taken.
        activity.findViewById(R.id.left_btn1).performClick();
        activity.findViewById(R.id.left_btn1).performClick();
        AppHost.idle();
        assertEquals(day(3), screen().selectedDate);
        assertTrue(((DrugScheduleView2) row(screen().scheduleList, "아침")).notificationCheckBox.isChecked());
        assertFalse(((DrugScheduleView2) row(screen().scheduleList, "자기 전")).notificationCheckBox.isChecked());
    }

    @Test
    public void aDayPickedOnTheDateLabelShowsThatDaysList() {
        // The right arrow moves to tomorrow, which has no check rows, so the list is empty and the
        // empty layout shows.
        activity.findViewById(R.id.right_btn1).performClick();
        AppHost.idle();
        assertEquals("0건", text(R.id.schedule_count));
        assertEquals(View.VISIBLE, screen().emptyLayout.getVisibility());

        activity.findViewById(R.id.schedule_btn1).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        String[] today = day(0).split("-");
        // The picker's month is zero-based, hence the minus one on the parsed month.
        picker.updateDate(Integer.parseInt(today[0]), Integer.parseInt(today[1]) - 1, Integer.parseInt(today[2]));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertEquals(day(0), screen().selectedDate);
        assertEquals("2건", text(R.id.schedule_count));
        assertEquals(View.GONE, screen().emptyLayout.getVisibility());
        // Used as an assertion: row() fails unless the 아침 row is shown.
        row(screen().scheduleList, "아침");
    }

    @Test
    public void theDetailTabChecksADoseAndOpensTheDrugsDetail() {
        activity.findViewById(R.id.notification_btn2).performClick();
        AppHost.idle();
        ScheduleDetailView detail = row(screen().scheduleDetailList, "아침");
        // Expanding the slot shows the drug's name.
        detail.scheduleLayout1.performClick();
        assertTrue(AppHost.texts(detail).contains("타크로리무스"));
        // The detail tab's checkbox writes the same drug_check value as the list tab.
        detail.checkBox.performClick();
        assertEquals("true", drugCheck(day(0), "아침"));

        detail.drugLayout1.performClick();
        AppHost.idle();
        assertTrue(shown() instanceof DrugDetailFragment);
        // The drug detail fragment gets the category of the drug seeded in liverDrugTable.
        assertEquals("면역억제제", ((DrugDetailFragment) shown()).categoryName);
    }
}
