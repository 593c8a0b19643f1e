/*
 * Static helpers that play the device's part for the Robolectric tests. prepare, called from each
 * test's @Before, grants permissions, reports one running task with MainActivity on top and drops
 * the cached ReminderDatabase. registeredUser writes a complete registration into both prefs and
 * user_table. start and follow build activities through their lifecycle and then run the main
 * looper, while texts gathers the visible text for assertions.
 */
package com.jalnefen.drug.trans;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.db.AesCipher;
import app.db.ReminderDatabase;

/** Plays the host's part for the tests: permissions granted, our task on top, a fresh database. */
public class AppHost {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void prepare() {
        shadowOf(app()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.CAMERA", "android.permission.CALL_PHONE");
        // The one task reports MainActivity as both top and base activity; AlarmTest replaces the
        // list with an empty one to simulate no running task.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app(), MainActivity.class);
        task.baseActivity = task.topActivity;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // With the cached instance cleared, the next getInstance creates a database for the
        // current test's application.
        ReminderDatabase.instance = null;
    }

    public static SharedPreferences prefs() {
        return app().getSharedPreferences("user_information", Context.MODE_PRIVATE);
    }

    /** A user who went through the intro and registered, as registration leaves prefs and user_table. */
    public static void registeredUser(String type) {
        // checkse = 1 and insert_user_list = true mark the intro and registration as done. The
        // schedule dates and times match the user_table row written below, and commit writes
        // before returning.
        prefs().edit().putInt("checkse", 1).putBoolean("insert_user_list", true).putString("user_id", "홍길동")
                .putString("transplant_type", type).putString("transplant_day", "2026-01-05").putString("schedule_day", "2027-01-10")
                .putString("schedule_time", "10-30").putString("before_schedule_day", "2027-01-09").putString("before_schedule_time", "09-00")
                .putString("version", "0").putString("to_day", "2026-12-01").commit();
        // Only the name and transplant type are encrypted; the dates are stored as plain text.
        ReminderDatabase.getInstance(app()).database.execSQL("insert into " + ReminderDatabase.userTable + " (user_name, transplantation_type,"
                + " transplantation_day, transplantation_schedule_day, transplantation_schedule_time, transplantation_before_schedule_day,"
                + " transplantation_before_schedule_time) values (?, ?, '2026-01-05', '2027-01-10', '10-30', '2027-01-09', '09-00')",
                new Object[]{AesCipher.encryptQuietly("홍길동"), AesCipher.encryptQuietly(type)});
    }

    public static void idle() {
        // Advances the main looper 600 ms, running every task due in that span, including posts
        // delayed by up to that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup drives the activity through create, start, resume and visible; idle then runs
        // whatever those steps posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The activity that the given one started last, brought up as the host would. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return start(type, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts on screen, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Hidden or gone views are skipped together with all their children; the walk is
        // depth-first in child order, and empty texts are left out.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    public static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Width and height are at least 1 because a view that was never laid out reports 0 and a
        // bitmap needs a positive size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The PNG is written into the target directory relative to the working directory, which
        // must already exist.
        try (FileOutputStream out = new FileOutputStream(new File("target", name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
