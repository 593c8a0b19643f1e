package app.drug.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.widget.Toast;

import app.db.AesCipher;
import app.db.ReminderDatabase;
import app.util.CommonUtils;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.StorageReference;

import com.jalnefen.drug.trans.MainActivity;

/**
 * Callback for download completion operations.
 * 
 * <p>This callback is invoked when a file download completes successfully. It starts a
 * follow-up storage task, reloads the user settings from the database and stores them
 * in the shared preferences.</p>
 */
public class DownloadCompleteCallback implements OnSuccessListener<Object> {

    /**
     * Receives the settings read back from the database.
     */
    public final MainActivity activity;
    public final ProgressDialog progressDialog;
    public final StorageReference dataSource;
    

    /**
     * Creates a new download completion callback
     * 
     * @param activity The MainActivity instance
     * @param progressDialog The progress dialog to dismiss
     * @param dataSource The storage reference of the downloaded file
     */
    public DownloadCompleteCallback(MainActivity activity, ProgressDialog progressDialog, StorageReference dataSource) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.dataSource = dataSource;
    }
    

    /**
     * Called when download is complete.
     * 
     * @param result The download result
     */
    @Override
    public void onSuccess(Object result) {
        // Throws ClassCastException if the download yields any other result type.
        FileDownloadTask.TaskSnapshot snapshot = (FileDownloadTask.TaskSnapshot) result;
        // 다운로드 완료됨
        progressDialog.dismiss();
        // The dialog closes and the toast shows before the follow-up task and the settings reload
        // start.
        Toast.makeText(activity.getApplicationContext(), "다운로드 완료!", Toast.LENGTH_SHORT).show();

        // 저장소 작업 실행 후 결과 리스너 등록
        // The downloaded remote file is deleted; the listeners only log the outcome.
        Task<Void> task = dataSource.delete();
        task.addOnSuccessListener(new FileDeleteSuccessListener(this));
        task.addOnFailureListener(new LogFailureListener(this));

        // 사용자 설정을 DB에서 다시 읽기
        CommonUtils.logInfo("MainActivity", "select_user_setting called.");
        ReminderDatabase reminderDatabase = ReminderDatabase.getInstance(activity);
        String query = "select * from " + ReminderDatabase.userTable;
        Cursor cursor = null;
        try {
            cursor = reminderDatabase.query(query);
            // Each row overwrites the same activity fields, so with several rows the last one
            // wins; with none, the previous values are written back unchanged.
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToNext();
                // Column 0 is read but not kept.
                cursor.getInt(0);
                activity.listVersionText = cursor.getString(1);
                activity.currentVideoName = cursor.getString(2);
                // Only columns 1 and 2 are stored encoded, one through decrypt and one through
                // decode; columns 3 to 7 are used as stored.
                activity.listVersionText = AesCipher.decrypt(activity.listVersionText);
                activity.currentVideoName = AesCipher.decryptQuietly(activity.currentVideoName);
                activity.movieVersionText = cursor.getString(3);
                activity.personText = cursor.getString(4);
                activity.contentText = cursor.getString(5);
                activity.dayText = cursor.getString(6);
                activity.beforeScheduleDay = cursor.getString(7);
            }
        } catch (Exception e) {
            // The preferences keep their values; the alarms are still set again from the
            // restored tables.
            CommonUtils.logInfo("MainActivity", "select_user_setting failed: " + e.getMessage());
            activity.onUserListInserted();
            return;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        
        // sharedPreference 다시 설정
        SharedPreferences settings = activity.getSharedPreferences("user_information", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("user_id", activity.listVersionText);
        // ListDrugAddFragment reads this key to pick its drug table.
        editor.putString("transplant_type", activity.currentVideoName);
        editor.putString("transplant_day", activity.movieVersionText);
        editor.putString("schedule_day", activity.personText);
        editor.putString("schedule_time", activity.contentText);
        editor.putString("before_schedule_day", activity.dayText);
        editor.putString("before_schedule_time", activity.beforeScheduleDay);
        // commit() writes before returning, so the values are stored by the time onUserListInserted
        // runs.
        editor.commit();
        
        activity.onUserListInserted();
    }
}
