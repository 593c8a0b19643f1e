package app.drug.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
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
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.db.AesCipher;
import app.db.ReminderDatabase;
import app.util.CommonUtils;

/** The home list of medication alarms, the per-slot switch, adding, editing and deleting alarms, time slots. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

    private MainActivity activity;

    @Before
    public void host() {
        AppHost.prepare();
        AppHost.registeredUser("간 이식");
        db().execSQL("insert into liver_drug_table (GROUP_NAME1, CATEGORY, NAME, IMAGE, UNIT) values"
                + " ('면역억제제', '타크로리무스', '프로그랍캡슐 1mg', 'prograf', '알'), ('면역억제제', '마이코페놀레이트', '셀셉트정 500mg', 'cellcept', '정')");
    }

    private static android.database.sqlite.SQLiteDatabase db() {
        return ReminderDatabase.getInstance(AppHost.app()).database;
    }

    /** A saved alarm row, as the add screen writes it. */
    private static void row(String slot, String time, String drug, String count, String image) {
        db().execSQL("insert into schedule_table (time, schedule_time, no_start_day, no_end_day, start_day, end_day, drug, count, image,"
                + " schedule_cycle, vibration_check, schedule_music, alarm_check, schedule_insert_day) values (?, ?, '', '', '', '', ?, ?, ?, ?, '진동', 'alarm1', 'true', '2026-12-01')",
                new Object[]{slot, time, AesCipher.encryptQuietly(drug), AesCipher.encryptQuietly(count), AesCipher.encryptQuietly(image),
                        AesCipher.encryptQuietly("매일")});
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private View view(int id) {
        return shown().getView().findViewById(id);
    }

    private void click(View v) {
        v.performClick();
        AppHost.idle();
    }

    private static void pick(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        AppHost.idle();
    }

    private static View row(ListView list, int position) {
        View v = list.getAdapter().getView(position, null, list);
        v.measure(0, 0);
        return v;
    }

    /** The rows of a query, columns joined by "|"; columns named in plain are decrypted. */
    private static List<String> rows(String sql, int... encrypted) {
        List<String> values = new ArrayList<>();
        Cursor c = db().rawQuery(sql, null);
        while (c.moveToNext()) {
            StringBuilder row = new StringBuilder();
            for (int i = 0; i < c.getColumnCount(); i++) {
                boolean enc = false;
                for (int e : encrypted) enc |= e == i;
                row.append(i == 0 ? "" : "|").append(enc ? AesCipher.decryptQuietly(c.getString(i)) : c.getString(i));
            }
            values.add(row.toString());
        }
        c.close();
        return values;
    }

    private static int slotId(String slot) {
        return d.c.a.a.d.s.a.L(slot, AppHost.app());
    }

    /** The trigger time of the slot's alarm, or null when none is set. */
    private static Long alarm(String slot) {
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf((AlarmManager) AppHost.app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (shadowOf(a.operation).getRequestCode() == slotId(slot)) return a.triggerAtTime;
        }
        return null;
    }

    private static long next(int hour, int minute) {
        long t = d.c.a.a.d.s.a.i(hour, minute);
        return t > System.currentTimeMillis() ? t : t + 24L * 60 * 60 * 1000;
    }

    private static String badge(ImageView image) {
        Object config = ReflectionHelpers.getField(image.getDrawable(), "config");
        return ReflectionHelpers.getField(config, "c_4") + "" + ReflectionHelpers.getField(config, "d");
    }

    private void startHome() {
        activity = AppHost.start(MainActivity.class, null);
        assertTrue(shown() instanceof ScheduleFragment);
    }

    @Test
    public void theHomeListShowsTwoSlotsWithBadgesAndOpensADrugsDetail() throws Exception {
        row("아침 식후", "09-00", "프로그랍캡슐 1mg", "2알", "prograf");
        row("아침 식후", "09-00", "셀셉트정 500mg", "1정", "cellcept");
        row("저녁 식후", "19-00", "프로그랍캡슐 1mg", "1알", "prograf");
        startHome();

        assertEquals("2건", ((TextView) view(R.id.schedule_count)).getText().toString());
        ListView list = (ListView) view(R.id.schedule_list);
        assertEquals(2, list.getAdapter().getCount());
        ScheduleItemView2 first = (ScheduleItemView2) row(list, 0);
        assertEquals("[아침 식후, 오전, 09:00, 2개, on]", AppHost.texts(first).toString());
        first.scheduleLayout.performClick(); // the row expands to its drugs
        assertEquals("[아침 식후, 오전, 09:00, 2개, on, 프로그랍캡슐 1mg, 2알, 셀셉트정 500mg, 1정]", AppHost.texts(first).toString());
        assertEquals(View.GONE, first.drugLayout3.getVisibility());

        // badges: days since the transplant (2026-01-05), the visit D-day (2027-01-10), today
        long days = (CommonUtils.dateFormat.parse(CommonUtils.formatDate(new Date())).getTime() - CommonUtils.dateFormat.parse("2026-01-05").getTime()) / 86_400_000L;
        assertEquals(days > 364 ? days / 365 + "년 " + days % 365 + "일" : days + "일", badge((ImageView) view(R.id.transplantDayImageView)));
        assertTrue(badge((ImageView) view(R.id.scheduleDayImageView)).startsWith("D"));
        Calendar now = Calendar.getInstance();
        assertTrue(badge((ImageView) view(R.id.todayImageView)).startsWith(now.get(Calendar.YEAR) + "년 " + (now.get(Calendar.MONTH) + 1) + "월 "));
        assertEquals("홍길동 간 이식 " + days + "일 째 외래 진료 D-", activity.nameView.getText() + " " + activity.subtitleText.getText() + " " + activity.dateView.getText().subSequence(0, 8));

        // detail tab, a row expands, a drug opens its detail
        click(view(R.id.notification_btn2));
        assertEquals(View.VISIBLE, view(R.id.fragment_layout4).getVisibility());
        ListView detail = (ListView) view(R.id.schedule_list_detail);
        DrugScheduleView d1 = (DrugScheduleView) row(detail, 0);
        int before = d1.drugListLayout.getVisibility();
        d1.scheduleLayout1.performClick();
        assertTrue(before != d1.drugListLayout.getVisibility());
        click(first.drugLayout2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TakingDrugDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("마이코페놀레이트", intent.getStringExtra("drugName"));
    }

    @Test
    public void aSlotsSwitchTurnsItsAlarmOffAndOn() {
        row("아침 식후", "09-00", "프로그랍캡슐 1mg", "2알", "prograf");
        row("아침 식후", "09-00", "셀셉트정 500mg", "1정", "cellcept");
        startHome();
        ScheduleItemView2 first = (ScheduleItemView2) row((ListView) view(R.id.schedule_list), 0);
        d.c.a.a.d.s.a.N(activity, slotId("아침 식후"), next(9, 0));

        click(first.alarmButton);
        assertEquals("[false, false]", rows("select alarm_check from schedule_table").toString());
        assertNull(alarm("아침 식후"));
        assertEquals("off", first.alarmButton.getText().toString());

        click(first.alarmButton);
        assertEquals("[true, true]", rows("select alarm_check from schedule_table").toString());
        assertEquals(Long.valueOf(next(9, 0)), alarm("아침 식후"));
    }

    /** In the drug picker: search or take a group, a category, a drug, a quantity, then 추가. */
    private void pickDrug(String search, int category, int quantity) {
        click(view(R.id.add_drug_button));
        assertTrue(shown() instanceof ListDrugAddFragment);
        if (search != null) {
            ((EditText) view(R.id.select_drug)).setText(search);
            click(view(R.id.add_image_btn1));
        } else {
            pick((AdapterView<?>) view(R.id.drug_listview1), 0); // 전체
        }
        pick((AdapterView<?>) view(R.id.drug_gridview1), category);
        pick((AdapterView<?>) view(R.id.drug_listview2), 0);
        ((Spinner) view(R.id.drug_spinner1)).setSelection(quantity - 1);
        AppHost.idle();
        click(view(R.id.add_drug_btn1));
        assertTrue(shown() instanceof ListAddFragment);
    }

    @Test
    public void addingAnAlarmWithTwoDrugsWritesItsRowsAndSetsTheSlotsAlarm() {
        startHome();
        click(view(R.id.fab));
        assertTrue(shown() instanceof ListAddFragment);
        ((Spinner) view(R.id.time_spinner)).setSelection(4); // 점심 식후 13:00
        AppHost.idle();
        pickDrug("타크로", 0, 2);
        pickDrug(null, 1, 1);
        assertEquals("점심 식후", ((Spinner) view(R.id.time_spinner)).getSelectedItem()); // the form comes back as it was left
        ListView drugs = (ListView) view(R.id.drug_listview);
        assertEquals("2건", ((TextView) view(R.id.drug_count_text)).getText().toString());
        ListAddView second = (ListAddView) row(drugs, 1);
        click(second.countUpImage);
        click(second.countUpImage);
        click(second.countDownImage);
        assertEquals("2정", second.count.getText().toString());

        click(view(R.id.save_button));
        assertTrue(shown() instanceof ScheduleFragment);
        assertEquals("1건", ((TextView) view(R.id.schedule_count)).getText().toString());
        String today = CommonUtils.formatDate(new Date());
        assertEquals("[점심 식후|13-00|프로그랍캡슐 1mg|2알|prograf|매일|true, 점심 식후|13-00|셀셉트정 500mg|2정|cellcept|매일|true]",
                rows("select time, schedule_time, drug, count, image, schedule_cycle, alarm_check from schedule_table", 2, 3, 4, 5).toString());
        assertEquals("[점심 식후|프로그랍캡슐 1mg|" + today + "|false, 점심 식후|셀셉트정 500mg|" + today + "|false]",
                rows("select time, drug, to_day, drug_check from schedule_check_table", 1).toString());
        assertEquals(Long.valueOf(next(13, 0)), alarm("점심 식후"));
    }

    /** The home list's first row opens the edit screen. */
    private void openEdit() {
        row("아침 식후", "09-00", "프로그랍캡슐 1mg", "2알", "prograf");
        row("아침 식후", "09-00", "셀셉트정 500mg", "1정", "cellcept");
        startHome();
        d.c.a.a.d.s.a.N(activity, slotId("아침 식후"), next(9, 0));
        click(((ScheduleItemView2) row((ListView) view(R.id.schedule_list), 0)).updateButton);
        assertTrue(shown() instanceof ListAddUpdateFragment);
        assertEquals("2건", ((TextView) view(R.id.drug_count_text)).getText().toString());
    }

    @Test
    public void editingAnAlarmsCountAndTimeReplacesItsRowsAndResetsItsAlarm() {
        openEdit();
        DrugItemView first = (DrugItemView) row((ListView) view(R.id.drug_listview), 0);
        click(first.countUpImage);
        assertEquals("3알", first.countText.getText().toString());
        click(view(R.id.hour_text));
        android.app.TimePickerDialog picker = (android.app.TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(10, 30);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertEquals("10:30", ((TextView) view(R.id.hour_text)).getText() + ":" + ((TextView) view(R.id.minute_text)).getText());

        click(view(R.id.save_button));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof ListAddUpdateDialog);
        click(confirm.findViewById(R.id.updateButton));
        assertTrue(shown() instanceof ScheduleFragment);
        assertEquals("[아침 식후|10-30|프로그랍캡슐 1mg|3알, 아침 식후|10-30|셀셉트정 500mg|1정]",
                rows("select time, schedule_time, drug, count from schedule_table", 2, 3).toString());
        assertEquals(2, rows("select * from schedule_check_table").size());
        assertEquals(Long.valueOf(next(10, 30)), alarm("아침 식후"));
    }

    @Test
    public void deletingAnAlarmRemovesItsRowsAndCancelsItsAlarm() {
        openEdit();
        click(view(R.id.delete_button));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof ScheduleDeleteDialog);
        click(confirm.findViewById(R.id.dialog_btn1));
        assertEquals("삭제 되었습니다.", ShadowToast.getTextOfLatestToast());
        assertTrue(shown() instanceof ScheduleFragment);
        assertEquals("0건", ((TextView) view(R.id.schedule_count)).getText().toString());
        assertEquals(0, rows("select * from schedule_table").size());
        assertNull(alarm("아침 식후"));
    }

    @Test
    public void timeSlotsAreAddedRenamedAndDeletedButADefaultSlotIsKept() {
        row("아침 식후", "09-00", "프로그랍캡슐 1mg", "2알", "prograf");
        startHome();
        click(view(R.id.fab));
        click(view(R.id.time_setting_button));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NotificationTimeDialog);
        ListView slots = dialog.findViewById(R.id.timeList);

        ((EditText) dialog.findViewById(R.id.timeInputNameText)).setText("점심 약");
        click(dialog.findViewById(R.id.timeInputScheduleTimeText));
        android.app.TimePickerDialog picker = (android.app.TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(12, 10);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        click(dialog.findViewById(R.id.saveBtn));
        assertEquals("저장 되었습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals(10, slots.getAdapter().getCount());
        assertEquals(10, ((Spinner) view(R.id.time_spinner)).getCount());

        ((RadioButton) dialog.findViewById(R.id.timeUpdateRadioBtn)).setChecked(true);
        pick(slots, 2);
        ((EditText) dialog.findViewById(R.id.timeUpdateChangeNameEdit)).setText("아침 약");
        click(dialog.findViewById(R.id.saveBtn));
        assertEquals("수정 되었습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals("[아침 약|09-00]", rows("select time, schedule_time from schedule_table").toString());

        ((RadioButton) dialog.findViewById(R.id.timeDeleteRadioBtn)).setChecked(true);
        click(((TimeItemView) row(slots, 2)).parentLayout);
        assertEquals("기본시점은 삭제 할 수 없습니다.", ShadowToast.getTextOfLatestToast());
        click(((TimeItemView) row(slots, 9)).parentLayout);
        click(dialog.findViewById(R.id.saveBtn));
        assertEquals("삭제 되었습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals("[아침 7시, 아침 식전, 아침 약, 점심 식전, 점심 식후, 저녁 식전, 저녁 식후, 저녁 8시, 자기 전]",
                rows("select time from time_table").toString());
    }
}
