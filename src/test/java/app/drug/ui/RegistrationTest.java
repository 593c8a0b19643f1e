/*
 * Registers and edits a user through UserInfoFragment in MainActivity and checks what a save
 * leaves behind: preferences, the encrypted user_table row, the dose schedule built from drug
 * table rows, today's unchecked dose rows and the alarms. Static helpers read rows through
 * ReminderDatabase, insert drug rows and gather alarms from the shadow AlarmManager, while the
 * date and time pickers are driven as a user would. Further tests cover refusing a blank nickname
 * or missing type, a type change confirmed through CheckDialog, and turning the passcode on and
 * off through PinActivity and a pause and resume of MainActivity.
 */
package app.drug.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalnefen.drug.trans.AppHost;
import com.jalnefen.drug.trans.MainActivity;
import com.jalnefen.drug.trans.PinActivity;
import com.jalnefen.drug.trans.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.db.AesCipher;
import app.db.ReminderDatabase;
import app.util.CommonUtils;

/** Registration and settings (UserInfoFragment) from MainActivity, as a user fills and saves the form. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    @Before
    public void host() {
        AppHost.prepare();
    }

    static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Runs a raw query with bound args and copies each row's columns as strings, closing the
     * cursor; an empty result gives an empty list.
     */
    static List<String[]> rows(String sql, String... args) {
        Cursor c = ReminderDatabase.getInstance(AppHost.app()).database.rawQuery(sql, args);
        List<String[]> rows = new java.util.ArrayList<>();
        while (c.moveToNext()) {
            String[] row = new String[c.getColumnCount()];
            for (int i = 0; i < row.length; i++) row[i] = c.getString(i);
            rows.add(row);
        }
        c.close();
        return rows;
    }

    /** A drug row of the bundled list: doses at 7시, 아침 식후, 저녁 식후, 8시, 자기 전 ("" for none). */
    static void drug(String table, String name, String unit, String... times) {
        // IMAGE is the name plus .png and the five times go to TIME1 to TIME5 in order, so times
        // needs at least five entries.
        ReminderDatabase.getInstance(AppHost.app()).database.execSQL("insert into " + table
                + " (NAME, IMAGE, TIME1, TIME2, TIME3, TIME4, TIME5, UNIT) values (?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[]{name, name + ".png", times[0], times[1], times[2], times[3], times[4], unit});
    }

    /** The alarms set, by request code (the slot's time_id), each checked to ring within the next day. */
    static Set<Integer> alarmIds() {
        Set<Integer> ids = new HashSet<>();
        long now = System.currentTimeMillis();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms()) {
            // Each alarm must be RTC_WAKEUP and fire after now but within INTERVAL_DAY, or the
            // assertion fails inside the helper.
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
            assertTrue(alarm.getTriggerAtMs() > now && alarm.getTriggerAtMs() <= now + AlarmManager.INTERVAL_DAY);
            // The slot id is the requestCode extra of the alarm's saved intent, -1 when it is
            // absent.
            ids.add(shadowOf(alarm.operation).getSavedIntent().getIntExtra("requestCode", -1));
        }
        return ids;
    }

    /** The time_ids of the slots that schedule_table uses. */
    static Set<Integer> scheduledSlotIds() {
        Set<Integer> ids = new HashSet<>();
        // Slots are joined on the time name shared by both tables; distinct keeps one id per slot
        // even when several doses share it.
        for (String[] row : rows("select distinct t.time_id from schedule_table s join time_table t on t.time = s.time")) {
            ids.add(Integer.valueOf(row[0]));
        }
        return ids;
    }

    static List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) AppHost.app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    /**
     * month is one-based here and made zero-based for the picker, so 2026, 1, 5 picks January 5,
     * 2026.
     */
    private static void pickDate(TextView field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
    }

    /**
     * The hour and minute are set straight on the dialog's timePicker before the positive button
     * confirms.
     */
    private static void pickTime(TextView field, int hour, int minute) {
        field.performClick();
        MinuteStepTimePickerDialog dialog = (MinuteStepTimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.timePicker.setHour(hour);
        dialog.timePicker.setMinute(minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
    }

    @Test
    public void aNewLiverUserRegistersAndGetsTheDefaultScheduleAndAlarms() {
        // The drug rows go in before start, so the schedule built on save reads them.
        AppHost.prefs().edit().putInt("checkse", 1).commit();
        // By the TIME1 to TIME5 order, 간약가 is 1정 at 7시 and 저녁 식후, and 간약나 is 2알 at 아침 식후 and 1알 at
        // 자기 전.
        drug(ReminderDatabase.liverDrugTable, "간약가", "정", "1", "", "1", "", "");
        drug(ReminderDatabase.liverDrugTable, "간약나", "알", "", "2", "", "", "1");
        MainActivity activity = AppHost.start(MainActivity.class, null);
        UserInfoFragment form = (UserInfoFragment) shown(activity);

        form.nickNameEdit.setText("홍길동");
        form.liverRadioButton.performClick();
        pickDate(form.transplantDateText, 2026, 1, 5);
        pickDate(form.scheduleDateText, 2027, 1, 10);
        pickTime(form.scheduleTimeText, 10, 30);
        pickDate(form.beforeScheduleDateText, 2027, 1, 9);
        pickTime(form.beforeScheduleTimeText, 9, 0);
        form.saveButton.performClick();
        AppHost.idle();

        // Times are kept in preferences as HH:mm, while the reopened form shows them as HH-mm, as
        // the next test checks.
        assertEquals("홍길동", AppHost.prefs().getString("user_id", null));
        assertEquals("간 이식", AppHost.prefs().getString("transplant_type", null));
        assertEquals("2026-01-05", AppHost.prefs().getString("transplant_day", null));
        assertEquals("2027-01-10", AppHost.prefs().getString("schedule_day", null));
        assertEquals("10:30", AppHost.prefs().getString("schedule_time", null));
        assertEquals("2027-01-09", AppHost.prefs().getString("before_schedule_day", null));
        assertEquals("09:00", AppHost.prefs().getString("before_schedule_time", null));

        List<String[]> users = rows("select user_name, transplantation_type, transplantation_day from user_table");
        assertEquals(1, users.size());
        // The name and type are stored encrypted and decrypt back; the transplant day is stored as
        // picked.
        assertNotEquals("홍길동", users.get(0)[0]);
        assertEquals("홍길동", AesCipher.decryptQuietly(users.get(0)[0]));
        assertEquals("간 이식", AesCipher.decryptQuietly(users.get(0)[1]));
        assertEquals("2026-01-05", users.get(0)[2]);

        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(new Date());
        Set<String> doses = new HashSet<>();
        for (String[] row : rows("select time, schedule_time, drug, count, schedule_cycle, alarm_check from schedule_table")) {
            // Each row becomes time, schedule_time, drug and count with drug and count decrypted,
            // for example 아침 7시 07-00 간약가 1정; every row must be daily with its alarm on.
            doses.add(row[0] + " " + row[1] + " " + AesCipher.decryptQuietly(row[2]) + " " + AesCipher.decryptQuietly(row[3]));
            assertEquals("매일", AesCipher.decryptQuietly(row[4]));
            assertEquals("true", row[5]);
        }
        assertTrue(doses.containsAll(java.util.Arrays.asList("아침 7시 07-00 간약가 1정", "저녁 식후 18-00 간약가 1정",
                "아침 식후 09-00 간약나 2알", "자기 전 22-00 간약나 1알")));
        // Today has one unchecked check row per distinct dose string.
        assertEquals(doses.size(), rows("select * from schedule_check_table where to_day = ? and drug_check = 'false'", today).size());
        // Alarms are per slot rather than per dose, so their ids must equal the distinct slot ids
        // the schedule uses.
        assertEquals(scheduledSlotIds(), alarmIds());
        assertTrue(shown(activity) instanceof ScheduleFragment);
        assertEquals("복용알림 목록", ((TextView) activity.findViewById(R.id.toolbar_text)).getText().toString());
    }

    @Test
    public void theSettingButtonReopensTheFormWithTheSavedValues() {
        // The form reopened by setting_btn1 must show the kidney user's stored values, with times
        // as HH-mm.
        AppHost.registeredUser("신장 이식");
        MainActivity activity = AppHost.start(MainActivity.class, null);
        activity.findViewById(R.id.setting_btn1).performClick();
        AppHost.idle();

        UserInfoFragment form = (UserInfoFragment) shown(activity);
        assertEquals("설 정", ((TextView) activity.findViewById(R.id.toolbar_text)).getText().toString());
        assertEquals("홍길동", form.nickNameEdit.getText().toString());
        assertTrue(form.kidneyRadioButton.isChecked());
        assertFalse(form.liverRadioButton.isChecked());
        assertEquals("2026-01-05", form.transplantDateText.getText().toString());
        assertEquals("2027-01-10", form.scheduleDateText.getText().toString());
        assertEquals("10-30", form.scheduleTimeText.getText().toString());
        assertEquals("2027-01-09", form.beforeScheduleDateText.getText().toString());
        assertEquals("09-00", form.beforeScheduleTimeText.getText().toString());
    }

    @Test
    public void aBlankNicknameIsRefusedAndATypeChangeAsksFirst() {
        AppHost.prefs().edit().putInt("checkse", 1).commit();
        MainActivity activity = AppHost.start(MainActivity.class, null);
        UserInfoFragment form = (UserInfoFragment) shown(activity);
        // One drug row per type, inserted after start, shows which type's rows the rebuilt
        // schedule uses.
        drug(ReminderDatabase.liverDrugTable, "간약가", "정", "1", "", "", "", "");
        drug(ReminderDatabase.kidneyDrugTable, "신장약가", "정", "", "", "", "1", "");
        // a nickname without a transplant type is refused too, before anything is imported
        form.nickNameEdit.setText("홍길동");
        form.saveButton.performClick();
        assertEquals("이식 종류를 선택하세요", ShadowToast.getTextOfLatestToast());
        // Still one liver row: the refused save imported nothing.
        assertEquals(1, rows("select * from " + ReminderDatabase.liverDrugTable).size());
        // A nickname of spaces counts as blank.
        form.nickNameEdit.setText("   ");
        form.liverRadioButton.performClick();
        form.saveButton.performClick();
        AppHost.idle();
        assertEquals("별명을 등록하세요", ShadowToast.getTextOfLatestToast());
        assertFalse(AppHost.prefs().contains("user_id"));
        assertTrue(rows("select * from user_table").isEmpty());
        assertEquals(1, rows("select * from " + ReminderDatabase.liverDrugTable).size());
        assertTrue(shown(activity) instanceof UserInfoFragment);

        // a registered liver user switches to kidney: the check dialog asks, cancel keeps liver, confirm rebuilds
        form.nickNameEdit.setText("홍길동");
        form.saveButton.performClick();
        AppHost.idle();
        // the good save imports the bundled list (12 liver drugs) once, beside the test's own row
        assertEquals(13, rows("select * from " + ReminderDatabase.liverDrugTable).size());
        activity.findViewById(R.id.setting_btn1).performClick();
        AppHost.idle();
        form = (UserInfoFragment) shown(activity);
        // Changing the type of a registered user opens CheckDialog first; dialog_btn2 cancels and
        // the type stays 간 이식.
        form.kidneyRadioButton.performClick();
        form.saveButton.performClick();
        Dialog check = ShadowDialog.getLatestDialog();
        assertTrue(check instanceof CheckDialog);
        check.findViewById(R.id.dialog_btn2).performClick();
        assertEquals("간 이식", AppHost.prefs().getString("transplant_type", null));

        // Saving again and pressing dialog_btn1 confirms, and the schedule then holds the kidney
        // drug and not the liver one.
        form.saveButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn1).performClick();
        AppHost.idle();
        assertEquals("신장 이식", AppHost.prefs().getString("transplant_type", null));
        assertEquals("신장 이식", AesCipher.decryptQuietly(rows("select transplantation_type from user_table").get(0)[0]));
        Set<String> drugs = new HashSet<>();
        for (String[] row : rows("select drug from schedule_table")) drugs.add(AesCipher.decryptQuietly(row[0]));
        assertTrue(drugs.contains("신장약가"));
        assertFalse(drugs.contains("간약가"));
        assertTrue(shown(activity) instanceof ScheduleFragment);
    }

    @Test
    public void aPasscodeEnabledInSettingsIsAskedForOnTheNextResume() {
        CommonUtils.initialized = false;
        AppHost.registeredUser("간 이식");
        // A controller is kept here instead of AppHost.start so later steps can pause and resume
        // the activity.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AppHost.idle();
        MainActivity activity = main.get();
        // Drains the activities started for result during setup, so the next one read is the one
        // the lock button starts.
        while (shadowOf(activity).getNextStartedActivityForResult() != null) { }
        activity.findViewById(R.id.setting_btn1).performClick();
        AppHost.idle();
        UserInfoFragment form = (UserInfoFragment) shown(activity);
        assertTrue(form.lockDisableRadioButton.isChecked());

        // Turning the lock on starts PinActivity for result with code 101 in enable mode.
        form.lockEnableRadioButton.performClick();
        assertFalse(form.lockDisableRadioButton.isChecked());
        ShadowActivity.IntentForResult enable = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(101, enable.requestCode);
        assertEquals("enable", enable.intent.getStringExtra("mode"));
        PinActivity pin = AppHost.start(PinActivity.class, enable.intent);
        // The same code is entered twice, one digit at a time, after which PinActivity finishes.
        for (String code : new String[]{"1357", "1357"}) {
            for (char digit : code.toCharArray()) pin.pinLockView.press(String.valueOf(digit));
            AppHost.idle();
        }
        assertTrue(pin.isFinishing());
        // The PinActivity result is handed back to MainActivity through its shadow, which leads to
        // the lock-set toast.
        shadowOf(activity).receiveResult(enable.intent, shadowOf(pin).getResultCode(), shadowOf(pin).getResultIntent());
        AppHost.idle();
        assertEquals("화면 잠금이 설정되었습니다.", ShadowToast.getTextOfLatestToast());

        // The password button starts PinActivity in change mode.
        form.lockPasswordButton.performClick();
        assertEquals("change", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("mode"));
        // With the lock on, a pause and resume starts PinActivity in confirm mode with code 101.
        main.pause().resume();
        ShadowActivity.IntentForResult confirm = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PinActivity.class.getName(), confirm.intent.getComponent().getClassName());
        assertEquals("confirm", confirm.intent.getStringExtra("mode"));
        assertEquals(101, confirm.requestCode);

        // Turning the lock off clears the passcode setting, so the next resume starts nothing.
        form.lockDisableRadioButton.performClick();
        assertFalse(form.lockEnableRadioButton.isChecked());
        assertFalse(CommonUtils.isPasscodeEnabled(activity));
        main.pause().resume();
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
    }
}
