/*
 * Robolectric tests of the medication alarm path. Rows go straight into schedule_table and
 * schedule_check_table, then MainActivity.onUserListInserted or a boot broadcast registers the
 * alarms. ring sends an alarm's PendingIntent and builds the AlarmService that the receiver
 * starts. Alarms are matched to slots by request code, which must equal the slot's time_id in
 * time_table; setup starts MainActivity so time_table is seeded before any label is looked up. The
 * tests run on the real clock, so every expected time is computed from now with at and next.
 */
package com.jalnefen.drug.trans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Vibrator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.db.AesCipher;
import app.db.ReminderDatabase;
import app.util.AlarmScheduler;

/** Alarms: set per slot, ringing (notification and taking screen), check, snooze, next cycle, boot. */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
    private static final long MINUTE = 60_000L, DAY = 86_400_000L;

    /**
     * The activity from setup, whose onUserListInserted is the entry point that registers every
     * slot's alarm.
     */
    private MainActivity main;

    @Before
    public void host() {
        AppHost.prepare();
        AppHost.registeredUser("간 이식");
        main = AppHost.start(MainActivity.class, null); // seeds the time slots (time_table)
    }

    private static ReminderDatabase db() {
        return ReminderDatabase.getInstance(AppHost.app());
    }

    private static String day(long at) {
        // Dates use the yyyy-MM-dd form stored in start_day, end_day and to_day, in the default
        // time zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(at));
    }

    private static String hhmm(long at) {
        // Times use the HH-mm form that schedule_time stores; seconds are dropped, so a slot due
        // "now" lies at most a minute behind the clock.
        return new SimpleDateFormat("HH-mm").format(new Date(at));
    }

    /** A slot's schedule_table row as ListAddFragment.saveSchedule writes it, and its check rows for checkDays. */
    private static void slot(String label, String time, String cycle, String alarm, String startDay, String endDay, String drug, String... checkDays) {
        // values[4] to values[6] hold the encrypted drug, count and cycle, which are reused for
        // the check rows so both tables carry the same ciphertexts; the last value records today
        // as the insert day.
        Object[] values = {label, time, startDay, endDay, AesCipher.encryptQuietly(drug), AesCipher.encryptQuietly("2정"),
                AesCipher.encryptQuietly(cycle), alarm, day(System.currentTimeMillis())};
        db().database.execSQL("insert into " + ReminderDatabase.scheduleTable + "(time, schedule_time, no_start_day, no_end_day, start_day,"
                + " end_day, drug, count, image, schedule_cycle, vibration_check, schedule_music, alarm_check, schedule_insert_day)"
                + " values (?, ?, '', '', ?, ?, ?, ?, '', ?, '진동', '알림음2', ?, ?)", values);
        // Each checkDay adds one unchecked row (drug_check 'false') for the slot on that day.
        for (String checkDay : checkDays) db().database.execSQL("insert into " + ReminderDatabase.scheduleCheckTable + "(time, schedule_time, no_start_day, no_end_day, start_day,"
                + " end_day, drug, count, image, schedule_cycle, vibration_check, schedule_music, drug_check, to_day)"
                + " values (?, ?, '', '', ?, ?, ?, ?, '', ?, '진동', '알림음2', 'false', ?)",
                new Object[]{label, time, startDay, endDay, values[4], values[5], values[6], checkDay});
    }

    private static int timeId(String label) {
        Cursor c = db().database.rawQuery("select time_id from " + ReminderDatabase.timeTable + " where time = ?", new String[]{label});
        // The label is assumed to exist; for an unknown label, moveToFirst fails and getInt cannot
        // read a row.
        c.moveToFirst();
        int id = c.getInt(0);
        c.close();
        return id;
    }

    private static List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) AppHost.app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    private static ShadowAlarmManager.ScheduledAlarm alarm(String label) {
        // Returns the first alarm whose request code is the label's time_id, or null; tests use
        // null to show a slot has no alarm.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms()) {
            if (shadowOf(alarm.operation).getRequestCode() == timeId(label)) return alarm;
        }
        return null;
    }

    private static Intent sent(ShadowAlarmManager.ScheduledAlarm alarm) {
        return shadowOf(alarm.operation).getSavedIntent();
    }

    /** hour:minute today, or on the following days of the cycle, whichever comes first after now. */
    private static long next(long first, long cycle) {
        while (first <= System.currentTimeMillis()) first += cycle;
        // Steps forward a whole cycle at a time until strictly after now; for example, at 09:00 a
        // daily 07:00 slot gives tomorrow at 07:00.
        return first;
    }

    private static long at(int daysFromToday, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, daysFromToday);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        // Seconds and milliseconds are zeroed so the result can equal an alarm's trigger time
        // exactly.
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** The host rings the alarm: its broadcast reaches AlarmReceiver, which starts AlarmService (API 35). */
    private static AlarmService ring(ShadowAlarmManager.ScheduledAlarm alarm) throws Exception {
        alarm.operation.send();
        // Idling lets the broadcast reach AlarmReceiver; if the receiver started no service, null
        // is returned, which tests read as "nothing shown".
        AppHost.idle();
        Intent service = shadowOf(AppHost.app()).getNextStartedService();
        if (service == null) return null;
        // create followed by startCommand runs the service far enough to post its foreground
        // notification.
        return Robolectric.buildService(AlarmService.class, service).create().startCommand(0, 1).get();
    }

    private static TakingScreenActivity screen() {
        for (int i = 1; i <= 7; i++) {
            // Media info is registered for the seven consecutive raw ids starting at sound1, so
            // ShadowMediaPlayer can prepare whichever sound the screen picks.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.jalnefen.drug.trans/"
                    + (R.raw.sound1 + i - 1)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        // The taking screen is started from the activity intent that the service launched.
        return AppHost.start(TakingScreenActivity.class, shadowOf(AppHost.app()).getNextStartedActivity());
    }

    private static String drugCheck(String label, String toDay) {
        Cursor c = db().database.rawQuery("select drug_check from " + ReminderDatabase.scheduleCheckTable + " where time = ? and to_day = ?",
                new String[]{label, toDay});
        // null when the slot has no check row for that day.
        String check = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return check;
    }

    @Test
    public void eachActiveSlotsAlarmIsSetAtItsNextTimeWithItsRequestCode() {
        long now = System.currentTimeMillis();
        slot("아침 7시", "07-00", "매일", "true", "", "", "프로그랍", day(now));
        slot("점심 식후", "13-00", "3일", "true", "", "", "셀셉트", day(now));
        // This slot is switched off (alarm_check "false"), so only two alarms are expected.
        slot("저녁 8시", "20-00", "매일", "false", "", "", "소론도", day(now));
        main.onUserListInserted(); // registers every slot's alarm (after a restore or a re-registration)

        assertEquals(2, alarms().size());
        ShadowAlarmManager.ScheduledAlarm morning = alarm("아침 7시");
        assertEquals(AlarmManager.RTC_WAKEUP, morning.type);
        assertEquals(next(at(0, 7, 0), DAY), morning.triggerAtTime);
        assertEquals(AlarmReceiver.class.getName(), sent(morning).getComponent().getClassName());
        assertEquals(timeId("아침 7시"), sent(morning).getIntExtra("requestCode", -1));
        // In a 3-day cycle the next time moves forward three days at a time from today's 13:00.
        assertEquals(next(at(0, 13, 0), 3 * DAY), alarm("점심 식후").triggerAtTime);
        assertNull(alarm("저녁 8시"));
    }

    @Test
    public void theAlarmAtTheSlotsTimeShowsTheNotificationAndTheTakingScreenAndSetsTheNextCycle() throws Exception {
        long now = System.currentTimeMillis();
        slot("아침 식후", hhmm(now), "2일", "true", "", "", "프로그랍", day(now));
        // Two drugs share one slot and one alarm, and the screen must list both.
        slot("아침 식후", hhmm(now), "2일", "true", "", "", "셀셉트", day(now));
        main.onUserListInserted();

        AlarmService service = ring(alarm("아침 식후"));
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("default", notification.getChannelId());
        assertNotNull(((NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel("default"));
        assertEquals("복약알리미 알람", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent full = shadowOf(notification.fullScreenIntent).getSavedIntent();
        assertEquals(TakingScreenActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(timeId("아침 식후"), full.getIntExtra("requestCode", -1));

        TakingScreenActivity screen = screen();
        List<String> texts = AppHost.texts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList(hhmm(now).replace('-', ':'), "아침 식후", "프로그랍", "셀셉트", "2정")));
        // The rows store 알림음2, and the expected source is sound2.
        assertEquals(R.raw.sound2, shadowOf(screen.mediaPlayer).getSourceResId());
        assertTrue(screen.mediaPlayer.isPlaying());
        Vibrator vibrator = (Vibrator) AppHost.app().getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        // the next alarm of the 2-day cycle: the slot's time, two days on
        long time = at(0, Integer.parseInt(hhmm(now).substring(0, 2)), Integer.parseInt(hhmm(now).substring(3)));
        assertEquals(time + 2 * DAY, alarm("아침 식후").triggerAtTime);

        // The off button must finish the screen and stop both the sound and the vibration.
        screen.alarmOffButton.performClick();
        assertTrue(screen.isFinishing());
        assertTrue(screen.playerStopped);
        assertTrue(!shadowOf(vibrator).isVibrating());
    }

    @Test
    public void anAlarmRingsWhenTheAppHasNoTaskRunning() throws Exception {
        long now = System.currentTimeMillis();
        slot("아침 식후", hhmm(now), "매일", "true", "", "", "프로그랍", day(now));
        main.onUserListInserted();
        // An empty task list simulates the app having no running task when the alarm fires.
        shadowOf((ActivityManager) AppHost.app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.emptyList());

        AlarmService service = ring(alarm("아침 식후"));
        assertEquals("복약알리미 알람", shadowOf(service).getLastForegroundNotification().extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void outsideItsWindowAnAlarmShowsNothingAndOnItsEndDayItIsCancelled() throws Exception {
        long now = System.currentTimeMillis();
        // The slot time is 20 minutes before now, outside the window in which an alarm may show.
        slot("저녁 식후", hhmm(now - 20 * MINUTE), "매일", "true", "", "", "프로그랍", day(now));
        slot("자기 전", hhmm(now), "매일", "true", day(now - DAY), day(now), "셀셉트", day(now));
        slot("아침 7시", hhmm(now), "매일", "false", "", "", "소론도", day(now));
        // An alarm is set directly for the switched-off slot; the receiver is then called with its
        // request code and must still start no service.
        AlarmScheduler.setAlarm(AppHost.app(), timeId("아침 7시"), now + DAY);
        main.onUserListInserted();

        ring(alarm("저녁 식후")); // 20 minutes late
        assertNull(shadowOf(AppHost.app()).getNextStartedService());

        // switched off: nothing is shown
        new AlarmReceiver().onReceive(AppHost.app(), new Intent().putExtra("requestCode", timeId("아침 7시")));
        assertNull(shadowOf(AppHost.app()).getNextStartedService());

        assertNotNull(ring(alarm("자기 전"))); // the last day still rings once, then the alarm is gone
        assertNull(alarm("자기 전"));
    }

    @Test
    public void takingCheckWritesTodaysRowsOnlyWithinThirtyMinutes() throws Exception {
        long now = System.currentTimeMillis();
        String today = day(now);
        slot("아침 식후", hhmm(now), "매일", "true", "", "", "프로그랍", today);
        // Check rows exist two days ago and today but not yesterday, and the slot time lies 40
        // minutes back, outside the 30-minute check window.
        slot("저녁 식후", hhmm(now - 40 * MINUTE), "매일", "true", "", "", "셀셉트", day(now - 2 * DAY), today);
        main.onUserListInserted();

        ring(alarm("아침 식후"));
        screen().takingCheckButton.performClick();
        assertEquals("true", drugCheck("아침 식후", today));

        // a snooze rings outside the window; opening the screen fills the missing days once
        AlarmScheduler.snooze(AppHost.app(), timeId("저녁 식후"));
        assertNotNull(ring(alarm("저녁 식후")));
        TakingScreenActivity late = screen();
        // Opening the screen a second time with the same intent must not add another row for
        // yesterday.
        AppHost.start(TakingScreenActivity.class, late.getIntent());
        assertEquals("false", drugCheck("저녁 식후", day(now - DAY)));
        Cursor c = db().database.rawQuery("select count(*) from " + ReminderDatabase.scheduleCheckTable + " where to_day = ?",
                new String[]{day(now - DAY)});
        c.moveToFirst();
        assertEquals(2, c.getInt(0)); // one row per slot, however often the screen opens
        c.close();
        // A check outside the window only shows the toast, and today's row stays "false".
        late.takingCheckButton.performClick();
        assertEquals("30분 이내의 알람만 복용 체크할 수 있습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals("false", drugCheck("저녁 식후", today));
    }

    @Test
    public void fiveMinutesLaterRingsTheSlotAgainInFiveMinutes() throws Exception {
        long now = System.currentTimeMillis();
        slot("아침 7시", hhmm(now), "매일", "true", "", "", "프로그랍", day(now));
        main.onUserListInserted();
        ring(alarm("아침 7시"));

        screen().alarmAfterFiveMinuteButton.performClick();
        ShadowAlarmManager.ScheduledAlarm snooze = alarm("아침 7시");
        // The snooze should trigger about five minutes after now, within a minute, to allow for
        // time passing during the test.
        assertTrue(Math.abs(snooze.triggerAtTime - (now + 5 * MINUTE)) < MINUTE);
        assertTrue(sent(snooze).getBooleanExtra("afterFiveMinuteAlarm", false));
        assertEquals(timeId("아침 7시"), sent(snooze).getIntExtra("requestCode", -1));
    }

    @Test
    public void afterBootEveryActiveSlotIsSetAgainAndNoSwitchedOffOne() {
        long now = System.currentTimeMillis();
        slot("아침 7시", "07-00", "매일", "true", "", "", "프로그랍", day(now));
        slot("점심 식후", "13-00", "3일", "true", day(now - 10 * DAY), day(now + 30 * DAY), "셀셉트", day(now));
        // This slot's end day was yesterday, so boot must not set it again.
        slot("저녁 식후", "18-00", "매일", "true", day(now - 10 * DAY), day(now - DAY), "소론도", day(now));
        slot("아침 식전", "00-00", "매일", "true", day(now - 10 * DAY), day(now), "소론도", day(now)); // its next time is past its end day
        slot("자기 전", "22-00", "매일", "false", "", "", "심퓨린", day(now));
        // After boot only two alarms may remain, so this alarm for the switched-off slot must be
        // gone.
        AlarmScheduler.setAlarm(AppHost.app(), timeId("자기 전"), now + DAY);
        // Dropping the cached instance makes the boot path open the database again, as a new
        // process would.
        ReminderDatabase.instance = null; // a fresh process

        AppHost.app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        AppHost.idle();

        assertEquals(2, alarms().size());
        assertEquals(next(at(0, 7, 0), DAY), alarm("아침 7시").triggerAtTime);
        // Counting from a start day 10 days ago, the cycle lands on days 0, 3, 6, 9 and 12; day 12
        // is two days from today, at 13:00.
        assertEquals(at(2, 13, 0), alarm("점심 식후").triggerAtTime); // 10 days into a 3-day cycle
        assertEquals(timeId("점심 식후"), sent(alarm("점심 식후")).getIntExtra("requestCode", -1));
    }
}
