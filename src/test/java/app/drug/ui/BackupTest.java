/*
 * Drives the backup and restore buttons on the settings screen from end to end. settings() seeds a
 * registered user with two schedule rows and opens the settings view, and signIn() answers the
 * sign-in request that a button starts. The tests then check the toasts, the database copied under
 * the temporary folder, the prefs and the count of scheduled alarms. signIn() and restore() both
 * need the activity that settings() returns.
 */
package app.drug.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.navigation.NavigationView;
import com.jalnefen.drug.trans.AppHost;
import com.jalnefen.drug.trans.MainActivity;
import com.jalnefen.drug.trans.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.db.AesCipher;
import app.db.ReminderDatabase;

/** Backup and restore of drug.db from the settings screen, through Google sign-in and the storage stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {

    @Rule
    public TemporaryFolder bucket = new TemporaryFolder();
    private File remote;

    @Before
    public void host() {
        AppHost.prepare();
        // Points the storage property at the temporary folder, so the test can read the uploaded
        // file at remote or place one there before a restore.
        System.setProperty("firebase.storage.dir", bucket.getRoot().getPath());
        // The expected remote path puts the account id ahead of _drug.db, matching the id that
        // signIn supplies.
        remote = new File(bucket.getRoot(), "복약알리미-장기이식센터/acct7_drug.db");
    }

    /**
     * Looks the singleton up on every call instead of caching the handle, so calls made after the
     * database is closed go through getInstance again.
     */
    private static SQLiteDatabase db() {
        return ReminderDatabase.getInstance(AppHost.app()).database;
    }

    /** A registered user with two alarm rows, on the settings screen. */
    private static MainActivity settings() {
        AppHost.registeredUser("간 이식");
        for (String[] slot : new String[][]{{"아침 7시", "07-00"}, {"자기 전", "22-00"}}) {
            // The time label and slot time stay plain, while drug, count, image and cycle are
            // stored encrypted, the form the schedule screens decrypt.
            db().execSQL("insert into schedule_table (time, schedule_time, drug, count, image, schedule_cycle, vibration_check,"
                    + " schedule_music, alarm_check, schedule_insert_day) values (?, ?, ?, ?, ?, ?, '진동', '알림음1', 'true', '2026-12-01')",
                    new Object[]{slot[0], slot[1], AesCipher.encryptQuietly("약"), AesCipher.encryptQuietly("1정"),
                            AesCipher.encryptQuietly("img"), AesCipher.encryptQuietly("매일")});
        }
        MainActivity activity = AppHost.start(MainActivity.class, null);
        ((NavigationView) activity.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.setting_btn1).performClick();
        AppHost.idle();
        return activity;
    }

    /** Plays the sign-in activity's part: answers request 1000 with a signed-in account. */
    private static void signIn(MainActivity activity) throws Exception {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The button must start sign-in for a result with request code 1000, or this assertion
        // fails the test.
        assertEquals(1000, request.requestCode);
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"acct7\",\"tokenId\":\"token7\","
                + "\"expirationTime\":\"9999999999\",\"obfuscatedIdentifier\":\"o\",\"grantedScopes\":[]}");
        // Toasts are reset here, so the toast counts and latest-toast checks see only what the
        // result handling shows.
        ShadowToast.reset();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        AppHost.idle();
    }

    private static void restore(MainActivity activity) throws Exception {
        activity.findViewById(R.id.data_btn3).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_btn1).performClick();
        signIn(activity);
    }

    private static int count(SQLiteDatabase db, String table) {
        return (int) android.database.DatabaseUtils.queryNumEntries(db, table);
    }

    private static int alarms() {
        return shadowOf((AlarmManager) AppHost.app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size();
    }

    @Test
    public void backupUploadsTheDatabaseUnderTheAccountId() throws Exception {
        MainActivity activity = settings();
        activity.findViewById(R.id.data_btn2).performClick();
        signIn(activity);

        // After sign-in, the upload must report success, and the copy must be a readable database
        // holding both seeded rows.
        assertEquals("업로드 완료!", ShadowToast.getTextOfLatestToast());
        SQLiteDatabase copy = SQLiteDatabase.openDatabase(remote.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(2, count(copy, "schedule_table"));
        copy.close();
    }

    @Test
    public void backupNeedsARegisteredUserAndADatabaseFile() throws Exception {
        MainActivity activity = settings();
        // The literal text "null" as user_id counts as no registration: a toast appears and no
        // sign-in starts.
        AppHost.prefs().edit().putString("user_id", "null").commit();
        activity.findViewById(R.id.data_btn2).performClick();
        assertEquals("사용자 정보를 등록하세요", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        AppHost.prefs().edit().putString("user_id", "홍길동").commit();
        // With user_id set again but the local database file removed, sign-in succeeds yet nothing
        // reaches the remote path.
        new File(activity.dbFolderPath, "drug.db").delete();
        activity.findViewById(R.id.data_btn2).performClick();
        signIn(activity);
        assertEquals("파일을 먼저 선택하세요.", ShadowToast.getTextOfLatestToast());
        assertFalse(remote.exists());
    }

    @Test
    public void restoreBringsBackTheRowsThePrefsAndTheAlarmsAndDeletesTheRemoteCopy() throws Exception {
        MainActivity activity = settings();
        // The local file with both rows is copied to the remote path first. The rows and two prefs
        // are then changed, so only a restore can bring them back.
        db().close();
        remote.getParentFile().mkdirs();
        Files.copy(new File(activity.dbFolderPath, "drug.db").toPath(), remote.toPath());
        db().execSQL("delete from schedule_table");
        AppHost.prefs().edit().putString("transplant_type", "신장 이식").putString("schedule_time", "00-00").commit();
        // Alarms already scheduled are counted first, so the check below expects exactly one new
        // alarm per restored row.
        int alarmsBefore = alarms();

        restore(activity);

        // Two toasts follow sign-in, the last one reporting download success, and the remote copy
        // must be gone afterwards.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("다운로드 완료!", ShadowToast.getTextOfLatestToast());
        assertEquals(2, count(db(), "schedule_table"));
        assertEquals("간 이식", AppHost.prefs().getString("transplant_type", null));
        assertEquals("10-30", AppHost.prefs().getString("schedule_time", null));
        assertEquals(alarmsBefore + 2, alarms());
        assertFalse(remote.exists());
    }

    @Test
    public void restoreWithoutAStoredBackupFailsAndKeepsTheLocalData() throws Exception {
        MainActivity activity = settings();
        // No file was placed at remote, so the download fails, and the local rows and user_id stay
        // as settings() left them.
        restore(activity);

        assertEquals("다운로드 실패!", ShadowToast.getTextOfLatestToast());
        assertEquals(2, count(db(), "schedule_table"));
        assertEquals("홍길동", AppHost.prefs().getString("user_id", null));
    }
}
