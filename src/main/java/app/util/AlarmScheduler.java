package app.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.PowerManager;

import com.jalnefen.drug.trans.AlarmReceiver;

import app.db.ReminderDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The app's alarm helper: sets, cancels and
 * snoozes the dose alarms that AlarmReceiver handles, converts slot times and cycles to
 * milliseconds, unzips the drug images and wakes the screen.
 */
public class AlarmScheduler {
    public static final long DAY = 24L * 60 * 60 * 1000;
    public static final long SNOOZE = 5L * 60 * 1000;

    public static PowerManager.WakeLock wakeLock;

    /** The broadcast that reaches AlarmReceiver for this slot; requestCode is the slot's time_id. */
    public static PendingIntent alarmIntent(Context context, int requestCode, boolean afterFiveMinuteAlarm) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("requestCode", requestCode);
        if (afterFiveMinuteAlarm) {
            intent.putExtra("afterFiveMinuteAlarm", true);
        }
        return PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static void setExact(Context context, long triggerAtMillis, PendingIntent pendingIntent) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (Build.VERSION.SDK_INT >= 23) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
        }
    }

    /** Sets the one-shot alarm of a slot. */
    public static void setAlarm(Context context, int requestCode, long triggerAtMillis) {
        setExact(context, triggerAtMillis, alarmIntent(context, requestCode, false));
    }

    /** Cancels the alarm of a slot. */
    public static void cancelAlarm(Context context, int requestCode) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(alarmIntent(context, requestCode, false));
    }

    /** Rings the slot again in five minutes (the snooze). */
    public static void snooze(Context context, int requestCode) {
        setExact(context, System.currentTimeMillis() + SNOOZE, alarmIntent(context, requestCode, true));
    }

    /** time_table.time_id of the slot label, or -1 when there is none. */
    public static int timeIdOf(String timeLabel, Context context) {
        int timeId = -1;
        Cursor cursor = ReminderDatabase.getInstance(context).database.rawQuery(
                "select time_id from " + ReminderDatabase.timeTable + " where time = ?", new String[]{String.valueOf(timeLabel)});
        if (cursor.moveToFirst()) {
            timeId = cursor.getInt(0);
        }
        cursor.close();
        return timeId;
    }

    /** Today at hour:minute:00.000, local time. */
    public static long todayAt(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Cycle label to milliseconds: "매일" is one day, a label with a number counts that many days
     * ("3일", "3일마다"), or weeks when it names 주; anything else is one day, so the result is never 0.
     */
    public static long cycleMillis(String cycle, Context context) {
        if (cycle == null || cycle.equals("매일")) {
            return DAY;
        }
        Matcher matcher = Pattern.compile("\\d+").matcher(cycle);
        long count = matcher.find() ? Long.parseLong(matcher.group()) : 1;
        if (count <= 0) {
            count = 1;
        }
        return cycle.contains("주") ? count * 7 * DAY : count * DAY;
    }

    /** The first of base + n * cycle (n >= 0) that lies after now. */
    public static long nextAfter(long base, long cycle) {
        long now = System.currentTimeMillis();
        if (base > now) {
            return base;
        }
        return base + ((now - base) / cycle + 1) * cycle;
    }

    /** year, month (1-12), day at hour:minute:00.000, local time. */
    public static long timeAt(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, 0);
        return calendar.getTimeInMillis();
    }

    /** Unzips dir/zipName into dir; existing files are replaced only when overwrite is set. */
    public static void unzip(String zipName, String dir, boolean overwrite) {
        File target = new File(dir);
        File zip = new File(target, zipName);
        if (!zip.exists()) {
            return;
        }
        try (ZipFile zipFile = new ZipFile(zip)) {
            String root = target.getCanonicalPath() + File.separator;
            java.util.Enumeration<? extends ZipEntry> entries = zipFile.entries();
            byte[] buffer = new byte[8192];
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(target, entry.getName());
                if (!out.getCanonicalPath().startsWith(root)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                if (out.exists() && !overwrite) {
                    continue;
                }
                out.getParentFile().mkdirs();
                try (InputStream in = zipFile.getInputStream(entry);
                     OutputStream os = new FileOutputStream(out)) {
                    int read;
                    while ((read = in.read(buffer)) > 0) {
                        os.write(buffer, 0, read);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Wakes the screen for the alarm. */
    @SuppressWarnings("deprecation")
    public static void wakeScreen(Context context) {
        if (wakeLock != null) {
            return;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "drugtrans:alarm");
        wakeLock.acquire();
    }

    /** Releases the wake lock that wakeScreen took. */
    public static void releaseWakeLock() {
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }
}
