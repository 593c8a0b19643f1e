/*
 * Exercises the home alarm screen of MainActivity under Robolectric, against a database that
 * AppHost resets and seeds before each test. A test inserts schedule rows directly, or builds them
 * through the add and edit forms, and then starts the activity. It drives the UI with click and
 * pick, which let the main looper go idle after each action. It then checks three things: the
 * views of whichever fragment sits in the container, the table contents read back through rows(),
 * and the alarm that ShadowAlarmManager holds for a slot's time_id. Expected times and dates come
 * from next() and day(), which work from the current clock, so the assertions hold on any day the
 * suite runs.
 */
package app.drug.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalnefen.drug.trans.AppHost;
import com.jalnefen.drug.trans.MainActivity;
import com.jalnefen.drug.trans.R;
import com.jalnefen.drug.trans.TakingDrugDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.db.AesCipher;
import app.db.ReminderDatabase;
import app.util.AlarmScheduler;

/** The home list of medication alarms, the per-slot switch, adding, editing and deleting alarms, time slots. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

    /**
     * Set by startHome; shown(), view() and text() dereference it, so a test must start the home
     * screen before touching any view.
     */
    private MainActivity activity;

    @Before
    public void host() {
        // The reset comes first so that the user and drug rows below land in a fresh database.
        AppHost.prepare();
        AppHost.registeredUser("간 이식");
        // Two liver drugs whose category and image columns reappear in later checks: the searches
        // "타크로" and "마이코" find these rows, the image column stores prograf and cellcept, and the
        // detail intents carry the CATEGORY values.
        db().execSQL("insert into liver_drug_table (GROUP_NAME1, CATEGORY, NAME, IMAGE, UNIT) values"
                + " ('면역억제제', '타크로리무스', '프로그랍캡슐 1mg', 'prograf', '알'), ('면역억제제', '마이코페놀레이트', '셀셉트정 500mg', 'cellcept', '정')");
    }

    private static android.database.sqlite.SQLiteDatabase db() {
        // Reads the database of the ReminderDatabase singleton on every call, so helpers and the
        // app share one connection.
        return ReminderDatabase.getInstance(AppHost.app()).database;
    }

    /** A saved alarm row, as the add screen writes it. */
    private static void row(String slot, String time, String drug, String count) {
        // Alarm settings are fixed to vibration, alarm1, switch on and a set insert day, with all
        // four period fields empty. Drug, count, cycle and an image that is always "img" are
        // encrypted the same way the app reads them back.
        db().execSQL("insert into schedule_table (time, schedule_time, no_start_day, no_end_day, start_day, end_day, drug, count, image,"
                + " schedule_cycle, vibration_check, schedule_music, alarm_check, schedule_insert_day) values (?, ?, '', '', '', '', ?, ?, ?, ?, '진동', 'alarm1', 'true', '2026-12-01')",
                new Object[]{slot, time, AesCipher.encryptQuietly(drug), AesCipher.encryptQuietly(count), AesCipher.encryptQuietly("img"),
                        AesCipher.encryptQuietly("매일")});
    }

    private Fragment shown() {
        // The fragment in the container changes as the test navigates (ScheduleFragment,
        // ListAddFragment, ListAddUpdateFragment), so each lookup asks again.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private View view(int id) {
        // Ids are resolved against the fragment shown at the moment of the call, so one id can
        // reach different screens within a single test.
        return shown().getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private static void click(View v) {
        // Idling after the click lets posted work and fragment transactions finish before the test
        // asserts anything.
        v.performClick();
        AppHost.idle();
    }

    private static void pick(AdapterView<?> list, int position) {
        // The item click gets a freshly built row view rather than an attached one, and its id is
        // simply the position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        AppHost.idle();
    }

    private static View row(ListView list, int position) {
        // The row is built straight from the adapter and measured with zero specs (UNSPECIFIED),
        // so it has a size without being attached. Its listeners still act on the app's data,
        // which lets a test tap buttons inside a row.
        View v = list.getAdapter().getView(position, null, list);
        v.measure(0, 0);
        return v;
    }

    /** Answers the latest time picker as the user would. */
    private static void setTime(int hour, int minute) {
        // Throws ClassCastException when the latest dialog is not a time picker, so the tap that
        // opens the picker must come first.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static String toast() {
        // Only the most recent toast is returned, so each message has to be checked before the
        // next action shows another one.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The rows of a query, columns joined by "|"; the columns listed in encrypted are decrypted. */
    private static List<String> rows(String sql, int... encrypted) {
        // Each column is addressed by its index in the select list; for example, the query at the
        // add test passes 2, 3, 4, 5 to decrypt drug, count, image and cycle.
        List<String> values = new ArrayList<>();
        Cursor c = db().rawQuery(sql, null);
        while (c.moveToNext()) {
            StringBuilder row = new StringBuilder();
            for (int i = 0; i < c.getColumnCount(); i++) {
                boolean enc = false;
                // ORs the result over every listed index, so the order and repetition of the
                // indexes do not matter.
                for (int e : encrypted) enc |= e == i;
                // A null column reaches StringBuilder.append as a null String and prints as
                // "null".
                row.append(i == 0 ? "" : "|").append(enc ? AesCipher.decryptQuietly(c.getString(i)) : c.getString(i));
            }
            values.add(row.toString());
        }
        c.close();
        return values;
    }

    /** The trigger time of the slot's alarm (request code = its time_id), or null when none is set. */
    private static Long alarm(String slot) {
        // Looks up the slot's time_id by name (get(0) throws when no slot has that name). It then
        // returns the trigger time of the first scheduled PendingIntent whose request code equals
        // that id.
        int id = Integer.parseInt(rows("select time_id from time_table where time = '" + slot + "'").get(0));
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf((AlarmManager) AppHost.app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (shadowOf(a.operation).getRequestCode() == id) return a.triggerAtTime;
        }
        return null;
    }

    /** The next hour:minute from now, the given number of days on at the least. */
    private static Long next(int hour, int minute, int days) {
        // Builds today at hour:minute:00.000, shifts it by the given number of days, and moves it
        // one more day if the result is not after now.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DATE, days);
        // Example at 10:00: next(9, 0, 0) gives 09:00 today, which is already past, so it returns
        // tomorrow 09:00. next(13, 0, 1) gives tomorrow 13:00, which is in the future, so it stays
        // as is.
        if (c.getTimeInMillis() <= System.currentTimeMillis()) c.add(Calendar.DATE, 1);
        return c.getTimeInMillis();
    }

    private static String day(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        // %tF prints yyyy-MM-dd, the format the tables use for to_day, start_day and end_day.
        return String.format("%tF", c);
    }

    private static String badge(ImageView image) {
        // Reads the config object of the image's drawable by reflection and joins two of its
        // fields into the text the badge should display.
        Object config = ReflectionHelpers.getField(image.getDrawable(), "config");
        return ReflectionHelpers.getField(config, "c_4") + "" + ReflectionHelpers.getField(config, "d");
    }

    private void startHome() {
        activity = AppHost.start(MainActivity.class, null);
        // The null intent starts the activity as a launcher would, and the home list must be the
        // first fragment shown.
        assertTrue(shown() instanceof ScheduleFragment);
    }

    @Test
    public void theHomeListShowsTwoSlotsWithBadgesAndOpensADrugsDetail() throws Exception {
        row("아침 식후", "09-00", "프로그랍캡슐 1mg", "2알");
        row("아침 식후", "09-00", "셀셉트정 500mg", "1정");
        row("저녁 식후", "19-00", "프로그랍캡슐 1mg", "1알");
        // Three rows in two slots: the list groups rows by slot, so the count reads 2, not 3.
        startHome();

        assertEquals("2건", text(R.id.schedule_count));
        ListView list = (ListView) view(R.id.schedule_list);
        assertEquals(2, list.getAdapter().getCount());
        ScheduleItemView2 first = (ScheduleItemView2) row(list, 0);
        // Collapsed row: slot name, 오전, the stored "09-00" shown as 09:00, the number of drugs in
        // the slot, and the switch.
        assertEquals("[아침 식후, 오전, 09:00, 2개, on]", AppHost.texts(first).toString());
        first.scheduleLayout.performClick(); // the row expands to its drugs
        assertEquals("[아침 식후, 오전, 09:00, 2개, on, 프로그랍캡슐 1mg, 2알, 셀셉트정 500mg, 1정]", AppHost.texts(first).toString());

        // badges: days since the transplant (2026-01-05), the visit D-day (2027-01-10), today
        Calendar today = Calendar.getInstance();
        // Both dates are local midnights. The added hour before the integer division keeps a
        // 23-hour day across a daylight-saving change from losing a whole day.
        long days = (java.sql.Date.valueOf(day(0)).getTime() - java.sql.Date.valueOf("2026-01-05").getTime() + 3_600_000L) / 86_400_000L;
        long visit = (java.sql.Date.valueOf("2027-01-10").getTime() - java.sql.Date.valueOf(day(0)).getTime() + 3_600_000L) / 86_400_000L;
        // From 365 days on, the badge switches to years and days: 400 days reads "1년 35일", 30 days
        // reads "30일".
        assertEquals(days > 364 ? days / 365 + "년 " + days % 365 + "일" : days + "일", badge((ImageView) view(R.id.transplantDayImageView)));
        // A negative distance means the visit day has passed, shown as D+n; otherwise it is D-n.
        assertEquals(visit < 0 ? "D+" + -visit : "D-" + visit, badge((ImageView) view(R.id.scheduleDayImageView)));
        assertTrue(badge((ImageView) view(R.id.todayImageView)).startsWith(today.get(Calendar.YEAR) + "년 " + (today.get(Calendar.MONTH) + 1) + "월 "));
        // The drawer's name, subtitle and date texts, joined with spaces, must carry the organ,
        // the same day count and the same D-day text as the badge.
        assertEquals("홍길동 간 이식 " + days + "일 째 외래 진료 " + badge((ImageView) view(R.id.scheduleDayImageView)),
                activity.nameView.getText() + " " + activity.subtitleText.getText() + " " + activity.dateView.getText());

        click(view(R.id.notification_btn2)); // the detail tab
        assertEquals(View.VISIBLE, view(R.id.fragment_layout4).getVisibility());
        DrugScheduleView detail = (DrugScheduleView) row((ListView) view(R.id.schedule_list_detail), 0);
        // The check compares against the state before the tap, so it holds whether the detail row
        // starts expanded or collapsed.
        int before = detail.drugListLayout.getVisibility();
        detail.scheduleLayout1.performClick();
        assertTrue(before != detail.drugListLayout.getVisibility());

        // drugLayout2 of the first slot is its second drug, 셀셉트정 500mg. The extra named drugName
        // carries that drug's CATEGORY value from liver_drug_table.
        click(first.drugLayout2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TakingDrugDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("마이코페놀레이트", intent.getStringExtra("drugName"));
        click(detail.drugLayout1);
        assertEquals("타크로리무스", shadowOf(activity).getNextStartedActivity().getStringExtra("drugName"));
    }

    @Test
    public void aSlotsSwitchTurnsItsAlarmOffAndOnInBothTabs() {
        row("아침 식후", "09-00", "프로그랍캡슐 1mg", "2알");
        row("아침 식후", "09-00", "셀셉트정 500mg", "1정");
        startHome();
        // An alarm is armed through AlarmScheduler before the switch is used, so the off tap below
        // has an existing alarm to cancel.
        AlarmScheduler.setAlarm(activity, 3, next(9, 0, 0));

        ScheduleItemView2 simple = (ScheduleItemView2) row((ListView) view(R.id.schedule_list), 0);
        click(simple.alarmButton);
        // A single tap on the slot's switch updates alarm_check on both drug rows of that slot.
        assertEquals("[false, false]", rows("select alarm_check from schedule_table").toString());
        assertNull(alarm("아침 식후"));
        assertEquals("off", simple.alarmButton.getText().toString());

        // The detail row is built after the simple tab's tap and already shows off, so both tabs
        // read the same stored state.
        DrugScheduleView detail = (DrugScheduleView) row((ListView) view(R.id.schedule_list_detail), 0);
        assertEquals("off", detail.alarmButton.getText().toString());
        click(detail.alarmButton);
        assertEquals("[true, true]", rows("select alarm_check from schedule_table").toString());
        // Switching on re-arms the slot at the next 09:00 computed from now.
        assertEquals(next(9, 0, 0), alarm("아침 식후"));
        click(detail.alarmButton);
        assertNull(alarm("아침 식후"));
        click(simple.alarmButton);
        assertEquals("on", simple.alarmButton.getText().toString());
        assertEquals(next(9, 0, 0), alarm("아침 식후"));
    }

    /** In the drug picker: search or take a group, a category, a drug, a quantity, then 추가. */
    private void pickDrug(String search, int category, int quantity) {
        click(view(R.id.add_drug_button));
        // With a search term, the name is typed and the search button tapped; otherwise the first
        // group is taken.
        if (search != null) {
            ((EditText) view(R.id.select_drug)).setText(search);
            click(view(R.id.add_image_btn1));
        } else {
            pick((AdapterView<?>) view(R.id.drug_listview1), 0); // 전체
        }
        // The category position indexes the grid of the chosen group; the drug list that follows
        // always yields its first drug.
        pick((AdapterView<?>) view(R.id.drug_gridview1), category);
        pick((AdapterView<?>) view(R.id.drug_listview2), 0);
        ((Spinner) view(R.id.drug_spinner1)).setSelection(quantity - 1);
        // Spinner positions start at 0, so quantity 1 to 10 selects index 0 to 9. The idle lets
        // the posted selection listener run before 추가 is tapped.
        AppHost.idle();
        click(view(R.id.add_drug_btn1));
    }

    /** The add screen, from the home list's add button, with the slot 점심 식후 (13:00). */
    private void openAdd() {
        startHome();
        click(view(R.id.fab));
        assertTrue(shown() instanceof ListAddFragment);
        ((Spinner) view(R.id.time_spinner)).setSelection(4);
        AppHost.idle();
        assertEquals("01:00 오후", text(R.id.hour_text) + ":" + text(R.id.minute_text) + " " + text(R.id.am_pm_text));
    }

    @Test
    public void addingAnAlarmWithTwoDrugsWritesItsRowsAndSetsTheSlotsAlarm() {
        openAdd();
        // The first drug comes from the search with quantity 2; the second comes from category 1
        // of the full list with quantity 1.
        pickDrug("타크로", 0, 2);
        pickDrug(null, 1, 1);
        assertTrue(shown() instanceof ListAddFragment);
        assertEquals("점심 식후", ((Spinner) view(R.id.time_spinner)).getSelectedItem()); // the form comes back as it was left
        assertEquals("2건", text(R.id.drug_count_text));
        ListAddView second = (ListAddView) row((ListView) view(R.id.drug_listview), 1);
        // Raises the second drug's count from its picked 1정 to 2정 in place.
        click(second.countUpImage);
        assertEquals("2정", second.count.getText().toString());

        click(view(R.id.save_button));
        assertTrue(shown() instanceof ScheduleFragment);
        assertEquals("1건", text(R.id.schedule_count));
        // Both drug rows share the slot name and the stored "13-00". The image column holds each
        // drug's IMAGE value, and every row starts with the switch on.
        assertEquals("[점심 식후|13-00|프로그랍캡슐 1mg|2알|prograf|매일|true, 점심 식후|13-00|셀셉트정 500mg|2정|cellcept|매일|true]",
                rows("select time, schedule_time, drug, count, image, schedule_cycle, alarm_check from schedule_table", 2, 3, 4, 5).toString());
        // Saving also writes today's intake check rows, one per drug, both unchecked.
        assertEquals("[점심 식후|프로그랍캡슐 1mg|" + day(0) + "|false, 점심 식후|셀셉트정 500mg|" + day(0) + "|false]",
                rows("select time, drug, to_day, drug_check from schedule_check_table", 1).toString());
        assertEquals(next(13, 0, 0), alarm("점심 식후"));
    }

    @Test
    public void theAddFormsDrugRulesAndAFutureRange() {
        openAdd();
        // Saving with no drugs is refused, and so is tapping 추가 in the picker before a drug is
        // chosen.
        click(view(R.id.save_button));
        assertEquals("약을 추가해 주세요.", toast());
        click(view(R.id.add_drug_button));
        click(view(R.id.add_drug_btn1));
        assertEquals("약을 선택해 주세요", toast());
        click(view(R.id.add_drug_btn2)); // 완료: back without a drug
        pickDrug("타크로", 0, 1);
        // The same drug a second time is refused with a toast, and the picker stays open; the 완료
        // tap that follows leaves it.
        pickDrug("타크로", 0, 1);
        assertEquals("동일한 약이 존재합니다.", toast());
        click(view(R.id.add_drug_btn2));
        pickDrug("마이코", 0, 10);
        ListView drugs = (ListView) view(R.id.drug_listview);
        // Row 0 holds 타크로 at 1, the minimum, and row 1 holds 마이코 at 10, the maximum, so both taps
        // are refused with their toasts.
        click(((ListAddView) row(drugs, 0)).countDownImage);
        assertEquals("최소 1개 이상 등록 해야 합니다.", toast());
        click(((ListAddView) row(drugs, 1)).countUpImage);
        assertEquals("최대 10개 까지 등록 가능 합니다.", toast());
        click(((ListAddView) row(drugs, 0)).deleteImage);
        // dialog_btn1 confirms the delete, leaving only 셀셉트정 500mg at 10정.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn1));
        assertEquals("1건", text(R.id.drug_count_text));

        // a range from tomorrow: no check row for today, the first alarm tomorrow
        ((CheckBox) view(R.id.date_check)).setChecked(true);
        click(view(R.id.start_date_text));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        ((TextView) view(R.id.end_date_text)).setText(day(3));
        click(view(R.id.save_button));
        // With a range set, no_start_day stays empty, and start_day and end_day hold tomorrow and
        // the day three days on.
        assertEquals("[셀셉트정 500mg|10정||" + day(1) + "|" + day(3) + "]",
                rows("select drug, count, no_start_day, start_day, end_day from schedule_table", 0, 1).toString());
        // Because the range begins tomorrow, today gets no check rows.
        assertEquals(0, rows("select * from schedule_check_table").size());
        // The first alarm is tomorrow at 13:00, not the next 13:00 counted from now.
        assertEquals(next(13, 0, 1), alarm("점심 식후"));
    }

    /** The home list's first row opens the edit screen. */
    private void openEdit() {
        row("아침 식후", "09-00", "프로그랍캡슐 1mg", "2알");
        row("아침 식후", "09-00", "셀셉트정 500mg", "1정");
        startHome();
        // Arms the slot's alarm first, so the edit and delete tests can check that it is reset or
        // cancelled.
        AlarmScheduler.setAlarm(activity, 3, next(9, 0, 0));
        click(((ScheduleItemView2) row((ListView) view(R.id.schedule_list), 0)).updateButton);
        assertTrue(shown() instanceof ListAddUpdateFragment);
        // The edit form opens holding both drugs of the tapped slot.
        assertEquals("2건", text(R.id.drug_count_text));
    }

    @Test
    public void editingAnAlarmsCountTimeAndDrugsReplacesItsRowsAndResetsItsAlarm() {
        openEdit();
        ListView drugs = (ListView) view(R.id.drug_listview);
        DrugItemView first = (DrugItemView) row(drugs, 0);
        // Raises the first drug from its stored 2알 to 3알.
        click(first.countUpImage);
        assertEquals("3알", first.countText.getText().toString());
        click(view(R.id.hour_text));
        // The hour text opens the time picker; 10:30 replaces the slot's 09:00 in the form.
        setTime(10, 30);
        click(((DrugItemView) row(drugs, 1)).deleteImage);
        // Deleting the second drug (셀셉트정) leaves one drug, and the picker then adds 마이코 at
        // quantity 2.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn1));
        assertEquals("1건", text(R.id.drug_count_text));
        pickDrug("마이코", 0, 2);
        assertTrue(shown() instanceof ListAddUpdateFragment);
        assertEquals("10:30", text(R.id.hour_text) + ":" + text(R.id.minute_text)); // the form comes back as it was left

        click(view(R.id.save_button));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof ListAddUpdateDialog);
        // The save asks first in ListAddUpdateDialog, and rows change only after its update button
        // is tapped.
        click(confirm.findViewById(R.id.updateButton));
        assertTrue(shown() instanceof ScheduleFragment);
        assertEquals("[아침 식후|10-30|프로그랍캡슐 1mg|3알, 아침 식후|10-30|셀셉트정 500mg|2정]",
                rows("select time, schedule_time, drug, count from schedule_table", 2, 3).toString());
        // The seeded rows had no check rows, so the save has written one for each of the two
        // drugs.
        assertEquals(2, rows("select * from schedule_check_table").size());
        // The slot's alarm now fires at the next 10:30.
        assertEquals(next(10, 30, 0), alarm("아침 식후"));
    }

    @Test
    public void deletingAnAlarmRemovesItsRowsAndCancelsItsAlarm() {
        openEdit();
        click(view(R.id.delete_button));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof ScheduleDeleteDialog);
        // dialog_btn1 confirms the delete, which removes every row of the slot and cancels its
        // alarm.
        click(confirm.findViewById(R.id.dialog_btn1));
        assertEquals("삭제 되었습니다.", toast());
        assertTrue(shown() instanceof ScheduleFragment);
        assertEquals("0건", text(R.id.schedule_count));
        assertEquals(0, rows("select * from schedule_table").size());
        assertNull(alarm("아침 식후"));
    }

    @Test
    public void timeSlotsAreAddedRenamedAndDeletedButADefaultSlotIsKept() {
        row("아침 식후", "09-00", "프로그랍캡슐 1mg", "2알");
        startHome();
        click(view(R.id.fab));
        // From the add screen, the time settings button opens NotificationTimeDialog, with its own
        // slot list.
        click(view(R.id.time_setting_button));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NotificationTimeDialog);
        ListView slots = dialog.findViewById(R.id.timeList);

        ((EditText) dialog.findViewById(R.id.timeInputNameText)).setText("점심 약");
        click(dialog.findViewById(R.id.timeInputScheduleTimeText));
        setTime(12, 10);
        click(dialog.findViewById(R.id.saveBtn));
        assertEquals("저장 되었습니다.", toast());
        // Saving the new slot grows the dialog list to 10 and refreshes the add screen's spinner
        // to match.
        assertEquals(10, slots.getAdapter().getCount());
        assertEquals(10, ((Spinner) view(R.id.time_spinner)).getCount());

        ((RadioButton) dialog.findViewById(R.id.timeUpdateRadioBtn)).setChecked(true);
        // In update mode, position 2 is 아침 식후 (see the final list). Renaming it also renames the
        // schedule row that used it.
        pick(slots, 2);
        ((EditText) dialog.findViewById(R.id.timeUpdateChangeNameEdit)).setText("아침 약");
        click(dialog.findViewById(R.id.saveBtn));
        assertEquals("수정 되었습니다.", toast());
        assertEquals("[아침 약|09-00]", rows("select time, schedule_time from schedule_table").toString());

        ((RadioButton) dialog.findViewById(R.id.timeDeleteRadioBtn)).setChecked(true);
        // A default slot cannot be deleted, even after being renamed.
        click(((TimeItemView) row(slots, 2)).parentLayout);
        assertEquals("기본시점은 삭제 할 수 없습니다.", toast());
        // Position 9 is the slot added above; the save removes it, leaving the nine names listed.
        click(((TimeItemView) row(slots, 9)).parentLayout);
        click(dialog.findViewById(R.id.saveBtn));
        assertEquals("삭제 되었습니다.", toast());
        assertEquals("[아침 7시, 아침 식전, 아침 약, 점심 식전, 점심 식후, 저녁 식전, 저녁 식후, 저녁 8시, 자기 전]",
                rows("select time from time_table").toString());
    }

    @Test
    public void theEditScreensSlotDialogRefusesEachBadChangeWithItsToast() {
        openEdit();
        click(view(R.id.time_setting_button));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TimeSettingDialog);
        ListView slots = dialog.findViewById(R.id.timeList);
        View save = dialog.findViewById(R.id.saveBtn);
        EditText name = dialog.findViewById(R.id.timeInputNameText);

        // Each save below is refused until the slot is valid: first no name, then no time, then a
        // name already taken.
        click(save);
        assertEquals("시점명을 입력해주세요.", toast());
        name.setText("자기 전");
        click(save);
        assertEquals("시점시간을 입력해주세요.", toast());
        click(dialog.findViewById(R.id.timeInputScheduleTimeText));
        setTime(23, 30);
        click(save);
        assertEquals("동일한 시점명이 존재합니다.", toast());
        name.setText("밤");
        click(save);
        assertEquals("저장 되었습니다.", toast());
        // A schedule row for the new slot 밤, so deleting that slot later is refused.
        row("밤", "23-30", "프로그랍캡슐 1mg", "1알");

        ((RadioButton) dialog.findViewById(R.id.timeUpdateRadioBtn)).setChecked(true);
        click(save);
        assertEquals("변경 할 시점을 선택해주세요.", toast());
        // Position 9 is 밤. Saving with neither name nor time changed is refused, and so is a
        // rename to an existing name.
        pick(slots, 9);
        click(save);
        assertEquals("시점명 또는 시점시간을 변경해주세요.", toast());
        ((EditText) dialog.findViewById(R.id.timeUpdateChangeNameEdit)).setText("자기 전");
        click(save);
        assertEquals("기존에 동일한 시점명이 존재합니다.", toast());

        ((RadioButton) dialog.findViewById(R.id.timeDeleteRadioBtn)).setChecked(true);
        click(save);
        assertEquals("삭제 할 시점을 선택하세요.", toast());
        // Position 0 is a default slot; position 9 still has an alarm row.
        click(((NotifyTimeItemView) row(slots, 0)).parentLayout);
        assertEquals("기본시점은 삭제 할 수 없습니다.", toast());
        click(((NotifyTimeItemView) row(slots, 9)).parentLayout);
        assertEquals("선택한 시점에 등록된 알림이 있습니다.\n알림을 먼저 삭제한 후, 시점을 삭제 해주세요.", toast());
        // Nothing was deleted: both the table and the edit screen's spinner still hold 10 slots.
        assertEquals(10, rows("select * from time_table").size());
        assertEquals(10, ((Spinner) view(R.id.time_spinner)).getCount());
    }

    private static void png(File file) throws Exception {
        try (OutputStream out = new FileOutputStream(file)) {
            // A blank 200x100 ARGB bitmap is compressed to PNG, giving a file that decodes as an
            // image.
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void aCameraPhotoIsCroppedAndShownInTheDrawerHeader() throws Exception {
        startHome();
        ComponentName crop = new ComponentName("com.android.camera", "com.android.camera.CropImage"); // the host's crop app
        IntentFilter filter = new IntentFilter("com.android.camera.action.CROP");
        filter.addDataType("image/*");
        // Registers a crop activity with a matching filter, so the app's crop intent resolves to
        // something.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(crop);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(crop, filter);

        click(view(R.id.user_icon_cicle_image_view));
        // Item 0 of the chooser is 사진촬영, which starts the camera for a result.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0); // 사진촬영
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // the host's camera and crop app write the files behind the uris they were given
        File dir = new File(Environment.getExternalStorageDirectory(), "com.jalnefen.drug.trans/.userImage");
        // The temp photo must exist before the camera result is delivered, because the app then
        // hands its uri to cropping.
        png(new File(dir, "c_user_image_temp.png"));
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        AppHost.idle();
        ShadowActivity.IntentForResult cropping = shadowOf(activity).getNextStartedActivityForResult();
        // The crop request works on the same uri the camera was told to write to.
        assertEquals(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), cropping.intent.getData());
        File saved = new File(dir, "c_user_image.png");
        png(saved);
        shadowOf(activity).receiveResult(cropping.intent, Activity.RESULT_OK, null);
        AppHost.idle();
        // After the crop result, the drawer's profile image points at the cropped file.
        assertEquals(Uri.fromFile(saved), ReflectionHelpers.getField(activity.profileImage, "mUri"));
    }
}
