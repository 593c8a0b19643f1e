/*
 * Checks the intake statistics screen for a kidney patient. The seed step writes check rows on
 * fixed days back from today and opens the screen from the navigation drawer. Each test then sets
 * the start and end dates through the pickers. It compares the shown percentage, the organ
 * drawable, the wave level and the confetti for one range.
 */
package app.drug.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.material.navigation.NavigationView;
import com.jalnefen.drug.trans.AppHost;
import com.jalnefen.drug.trans.MainActivity;
import com.jalnefen.drug.trans.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import app.db.ReminderDatabase;

/**
 * 복용통계 for a kidney patient. Days 20-19 back: 3 of 4 slots checked; days 10-9 back: 1 of 4. In each range one
 * checked slot has two drugs, which counts once (distinct day and slot).
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    /**
     * Captured once in seed; each test reads the screen's views and widgets directly from it.
     */
    private StatisticsFragment screen;

    private static Calendar back(int days) {
        Calendar day = Calendar.getInstance();
        // A negative add moves the calendar back across month and year ends.
        day.add(Calendar.DATE, -days);
        return day;
    }

    private static String date(int days) {
        Calendar d = back(days);
        // Zero-padded yyyy-MM-dd, so the seeded to_day values match the text the date pickers
        // write.
        return String.format("%d-%02d-%02d", d.get(Calendar.YEAR), d.get(Calendar.MONTH) + 1, d.get(Calendar.DAY_OF_MONTH));
    }

    @Before
    public void seed() {
        AppHost.prepare();
        AppHost.registeredUser("신장 이식");
        SQLiteDatabase db = ReminderDatabase.getInstance(AppHost.app()).database;
        // Each entry is {days back, slot, checked}; the repeated checked 아침 entries stand for a
        // slot with two drugs.
        Object[][] rows = {{20, "아침", "true"}, {20, "아침", "true"}, {20, "저녁", "true"}, {19, "아침", "true"}, {19, "저녁", "false"},
                {10, "아침", "true"}, {10, "아침", "true"}, {10, "저녁", "false"}, {9, "아침", "false"}, {9, "저녁", "false"}};
        for (Object[] r : rows) {
            // Only the slot, one fixed time, the date and the check state are filled in; the
            // statistics read nothing more here.
            db.execSQL("insert into " + ReminderDatabase.scheduleCheckTable + " (time, schedule_time, to_day, drug_check) values (?, '08-00', ?, ?)",
                    new Object[]{r[1], date((Integer) r[0]), r[2]});
        }
        MainActivity activity = AppHost.start(MainActivity.class, null);
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_statistics, 0);
        AppHost.idle();
        screen = (StatisticsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Taps the date text and sets the day in the picker that opens. */
    private void pick(boolean start, int days) {
        (start ? screen.startDateView : screen.endDateView).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months start at 0, and they go to the picker as they are.
        Calendar d = back(days);
        dialog.updateDate(d.get(Calendar.YEAR), d.get(Calendar.MONTH), d.get(Calendar.DAY_OF_MONTH));
        // Idling after the positive button lets the recount run before the assertions.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
    }

    private int organ() {
        // The resource id the organ drawable was created from, so the chosen image can be compared
        // by id.
        return shadowOf(screen.organImageView.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void threeOfFourChecked() {
        pick(true, 20);
        pick(false, 19);
        assertEquals(date(20), screen.startDateView.getText().toString());
        assertEquals(date(19), screen.endDateView.getText().toString());
        // Distinct day and slot pairs: 20 아침 true, 20 저녁 true, 19 아침 true, 19 저녁 false. That is 3
        // of 4, so 75%, kidney_100, wave 70 and confetti.
        assertEquals("75%", screen.percentView.getText().toString());
        assertEquals(R.drawable.kidney_100, organ());
        assertEquals(70, screen.waveView.getProgressValue());
        assertTrue(screen.confettiView.isActive());
    }

    @Test
    public void oneOfFourChecked() {
        pick(true, 10);
        pick(false, 9);
        // Days 10 and 9: only 10 아침 is true out of four pairs, so 25%, kidney_10, wave 30 and no
        // confetti.
        assertEquals("25%", screen.percentView.getText().toString());
        assertEquals(R.drawable.kidney_10, organ());
        assertEquals(30, screen.waveView.getProgressValue());
        assertFalse(screen.confettiView.isActive());
    }
}
