/*
 * Lets the user enter a nickname, one of four transplant types, a transplant date and two
 * outpatient dates and times, prefilled from the user_information SharedPreferences once a user_id
 * is stored there. A first save wipes the schedule, today's check rows and test results, rebuilds
 * encrypted schedule rows from the type's drug table and arms one daily alarm per dose slot. A
 * later save with an unchanged type only reports and navigates to ScheduleFragment. The host, cast
 * to ScheduleCallbacks in onAttach, receives every result through callback until onDetach clears
 * it. Profile pictures come from camera or gallery through a crop step into a file on external
 * storage.
 */
package app.drug.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveApi;
import com.google.android.gms.drive.DriveClient;
import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.drive.DriveFolder;
import com.google.android.gms.drive.DriveResourceClient;
import com.google.android.gms.drive.query.Filters;
import com.google.android.gms.drive.query.Query;
import com.google.android.gms.drive.query.SearchableField;
import com.google.android.gms.drive.query.SortOrder;
import com.google.android.gms.drive.query.SortableField;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.GoogleAuthProvider;
import com.jalnefen.drug.trans.MainActivity;
import com.jalnefen.drug.trans.PinActivity;
import com.jalnefen.drug.trans.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.db.AesCipher;
import app.db.ReminderDatabase;
import app.util.AlarmScheduler;
import app.util.CommonUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class UserInfoFragment extends Fragment implements MainActivity.BackPressedListener {
    /**
     * View references bound in onCreateView. They are null before the view is inflated, so any
     * method that touches them, including loadUserInfo and the update methods, must run after
     * onCreateView.
     */
    public EditText nickNameEdit;
    public TextView transplantDateText;
    public Button saveButton;
    public Button closeButton;
    public RadioButton liverRadioButton;
    public RadioButton kidneyRadioButton;
    public RadioButton pancreasRadioButton;
    public RadioButton lungRadioButton;
    public RadioButton lockEnableRadioButton;
    public RadioButton lockDisableRadioButton;
    public Button lockPasswordButton;
    public TextView scheduleDateText;
    public TextView beforeScheduleDateText;
    public TextView scheduleTimeText;
    public TextView beforeScheduleTimeText;

    public CircleImageView userImage;

    /**
     * Working copy of the profile. The save button fills these from the views before saveSchedules
     * reads them, and loadUserInfo overwrites them from the user table, so whichever ran last
     * decides what the callbacks receive.
     */
    public String nickName;
    public String transplantType;
    public String transplantDay;
    /**
     * Starts as an empty string rather than null; the other profile strings stay null until a save
     * or load assigns them.
     */
    public String scheduleDay = "";
    public String scheduleTime;
    public String beforeScheduleDay;
    public String beforeScheduleTime;
    public TextView transplantDateCountText;
    public CardView mainCardView;

    /**
     * Set in onAttach only when the host implements ScheduleCallbacks and cleared in onDetach,
     * which is why most call sites check it for null first.
     */
    public ScheduleCallbacks callback;

    /**
     * Date picker state shared by all three date listeners. Each listener writes the picked date
     * here and the update methods format from it, so the next picker opens on the last date
     * chosen. month is zero-based, as Calendar gives it, so every formatter adds one.
     */
    public int year;
    public int month;
    public int dayOfMonth;

    /**
     * Time picker state shared by both time listeners; it starts at the current time from
     * onCreateView and becomes the starting value of the next time picker.
     */
    public int hourOfDay;
    public int minute;

    /**
     * Days from the picked transplant date to today, set by updateTransplantDate; it keeps its old
     * value when parsing fails.
     */
    public long dDay;
    /**
     * currentDate is today as yyyyMMdd for the day count; currentDate2 is today as yyyy-MM-dd and
     * is the key used for today's check rows and as the insert day of schedule rows.
     */
    public String currentDate;
    public String selectedDate;
    public String currentDate2;

    /**
     * Title matched exactly by the Drive query in DownloadFromGoogleDrive.
     */
    public String dbName = "drug.db";

    /**
     * Filled by loadScheduleItems with only the drugs that have at least one non-empty dose slot.
     */
    public ArrayList<AppConfig> scheduleItems;

    /**
     * Self reference set in onCreateView and handed to CheckDialog and BackupDialog through their
     * fragment field.
     */
    public UserInfoFragment fragment1;
    /**
     * photoUri is the camera output Uri or the picked gallery Uri and is the crop source; cropUri
     * is the FileProvider Uri of the final image file the crop app writes.
     */
    public Uri photoUri;
    public Uri cropUri;
    /**
     * The camera writes to tempImageName, which is deleted after the crop or camera result;
     * imageFileName is the kept profile picture that onCreateView and loadUserInfo look for.
     */
    public String tempImageName = "c_user_image_temp.png";
    public String imageFileName = "c_user_image.png";
    /**
     * Ends with a separator, so file names are appended directly, as in imageDir + tempImageName.
     */
    public String imageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.jalnefen.drug.trans" + File.separator + ".userImage" + File.separator;
    public File file;

    /**
     * Request codes told apart by value in onActivityResult; RC_SIGN_IN is the value the host
     * activity also uses for its own sign-in request.
     */
    private static final int REQUEST_IMAGE_CODE = 0;
    private static final int PICK_FROM_ALBUM = 1;
    private static final int CROP_FROM_CAMERA = 2;

    public int counter = 0;

    private static final int REQUEST_CODE_SIGN_IN = 3;
    private static final int REQUEST_CODE_DRIVE_DOWNLOAD = 4;
    private static final int RC_SIGN_IN = 1000;

    public String userId;
    public String imageKey;

    /**
     * Raw list of time ids kept as strings by loadTimeIds and parsed back to int when alarms are
     * cancelled; loadTimeIds appends without clearing it.
     */
    public ArrayList timeIds = new ArrayList<>();

    /**
     * Set only after a Drive file has been copied by downloadCallback.
     */
    public AsyncTask<Integer, String, Integer> downloadTask;

    /**
     * The Drive clients are not created here except driveClient, which the REQUEST_CODE_SIGN_IN
     * result builds; createFileInFolder and createFolder need driveResourceClient already set.
     */
    public DriveClient driveClient;
    public DriveResourceClient driveResourceClient;
    public GoogleApiClient driveApi;


    /**
     * Either "basic_image" or the string form of the last cropUri; saveSchedules forwards it
     * through showImage when no image file exists.
     */
    public String imageSource = "basic_image";
    public TextView uploadTextButton;
    public TextView infoTextButton;

    public String appName = "복약알리미";

    /**
     * Stores the picked transplant date in the shared picker fields, then updateTransplantDate
     * redraws the date and the day count.
     */
    public DatePickerDialog.OnDateSetListener transplantDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            year = selectedYear;
            month = selectedMonth;
            dayOfMonth = selectedDay;

            updateTransplantDate();
        }
    };

    /**
     * Shows the newly picked outpatient date and, if a previous one was saved, copies the saved
     * date and time into the "before" fields first.
     */
    public DatePickerDialog.OnDateSetListener scheduleDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            year = selectedYear;
            month = selectedMonth;
            dayOfMonth = selectedDay;


            // Zero pads to two digits: month index 2 becomes "03", day 7 becomes "07".
            String monthString;
            if((month+1) < 10) monthString = "0" + (month+1);
            else monthString = String.valueOf((month+1));

            String dayOfMString;
            if(dayOfMonth < 10) dayOfMString = "0" + dayOfMonth;
            else dayOfMString = String.valueOf(dayOfMonth);

            // Reads the saved date and time from SharedPreferences, not from the views, so the
            // "before" fields get the last saved values even after unsaved edits.
            SharedPreferences prefs = getContext().getSharedPreferences("user_information",
                    Context.MODE_PRIVATE);
            String strBeforeSchedule = prefs.getString("schedule_day", "data_null");
            String beforeTime = prefs.getString("schedule_time", "data_null");

            // Both the "data_null" default and an empty saved value skip the copy. Otherwise the
            // saved day must be yyyy-MM-dd and the saved time must contain a colon, or the index
            // reads throw.
            if(!strBeforeSchedule.equals("data_null") && !strBeforeSchedule.equals("")){
                String[] strSchedules = strBeforeSchedule.split("-");
                String strScheduleYear = strSchedules[0];
                String strScheduleMonth = strSchedules[1];
                String strScheduleDay = strSchedules[2];
                beforeScheduleDateText.setText(String.format("%s-%s-%s", strScheduleYear, strScheduleMonth, strScheduleDay));

                String[] strTimes = beforeTime.split(":");
                String strHour = strTimes[0];
                String strMinute = strTimes[1];
                beforeScheduleTimeText.setText(String.format("%s:%s", strHour, strMinute));
            }

            scheduleDateText.setText(String.format("%d-%s-%s", year, monthString, dayOfMString));
            // A date picked with no time yet gets "00:00", so the time field is never empty after
            // a date is set.
            if(scheduleTimeText.getText().toString().equals("")) scheduleTimeText.setText("00:00");
        }
    };

    public DatePickerDialog.OnDateSetListener beforeScheduleDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            year = selectedYear;
            month = selectedMonth;
            dayOfMonth = selectedDay;

            updateBeforeScheduleDate();
        }
    };

    /**
     * Pads and shows the picked outpatient time, for example 9 and 5 give "09:05"; nothing is
     * written to storage here.
     */
    public TimePickerDialog.OnTimeSetListener scheduleTimeListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hour, int min) {
            hourOfDay = hour;
            minute = min;

            String hourOfDayString;
            if(hour < 10) hourOfDayString = "0" + hourOfDay;
            else hourOfDayString = String.valueOf(hour);

            String minuteString;
            if(minute < 10) minuteString = "0" + minute;
            else minuteString = String.valueOf(minute);

            scheduleTimeText.setText(String.format("%s:%s", hourOfDayString, minuteString));
        }
    };

    /**
     * Same shared time fields as the outpatient time listener, then updateBeforeScheduleTime
     * formats from them.
     */
    public TimePickerDialog.OnTimeSetListener beforeScheduleTimeListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hour, int min) {
            CommonUtils.logInfo("Fragment1","hourOfDay = " + hour);

            hourOfDay = hour;
            minute = min;

            updateBeforeScheduleTime();

        }
    };

    // 내 정보 DB에서 데이터를 가져오는 함수
    public void loadUserInfo() {

        ReminderDatabase reminderDatabase = ReminderDatabase.getInstance(getContext());
        // Columns are read by position 0 to 7, so the user table's column order matters to this
        // method.
        String loadQuery = "select * from " + ReminderDatabase.userTable;

        try {
            Cursor cursor = reminderDatabase.query(loadQuery);

            // Each row overwrites the fields, so with several rows the last one wins.
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToNext();

                int userId = cursor.getInt(0);
                nickName = cursor.getString(1);
                transplantType = cursor.getString(2);

                // 복호화 결과가 있으면 이미 암호화된 데이터, 없거나 실패하면 평문 데이터 → 암호화 마이그레이션
                CommonUtils.logInfo("AES256Chiper", "data = " + nickName);
                // Probe for encryption: an empty decrypted result or any of the listed crypto
                // exceptions means the stored nickname is plaintext.
                boolean isEncrypted = true;
                try {
                    if (AesCipher.decrypt(nickName).trim().length() == 0) {
                        isEncrypted = false;
                    }
                } catch (UnsupportedEncodingException | NoSuchAlgorithmException | NoSuchPaddingException
                        | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException
                        | BadPaddingException e) {
                    isEncrypted = false;
                }

                // When plaintext is found, migrateEncryptedData rewrites the whole database, but
                // this pass keeps the plaintext values just read, which are already readable.
                if (isEncrypted) {
                    nickName = AesCipher.decrypt(nickName);
                    transplantType = AesCipher.decrypt(transplantType);
                } else {
                    migrateEncryptedData();
                }

                // The date and time columns are stored unencrypted and are used as read.
                transplantDay = cursor.getString(3);
                scheduleDay = cursor.getString(4);
                scheduleTime = cursor.getString(5);
                beforeScheduleDay = cursor.getString(6);
                beforeScheduleTime = cursor.getString(7);
            }

            cursor.close();
        } catch (Exception e) {
            e.getMessage();
        }

        // Does nothing once the fragment has detached from its activity.
        if (callback != null) {
            // Values may still be null here if no row was read.
            callback.onScheduleSaved(nickName, transplantType, transplantDay, scheduleDay, scheduleTime, beforeScheduleDay, beforeScheduleTime);
            callback.onUserListInserted();
        }

        // 사용자 이미지 파일이 있으면 표시하고, 없으면 이식 종류별 기본 이미지 표시
        String userImagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.jalnefen.drug.trans" + File.separator + ".userImage" + File.separator + "c_user_image.png";
        File userImageFile = new File(userImagePath);

        SharedPreferences prefs = getContext().getSharedPreferences("user_information",
                Context.MODE_PRIVATE);
        // The default picture follows the type in SharedPreferences, not the type just loaded from
        // the table.
        String type = prefs.getString("transplant_type", "");

        userImageFile.exists();

        // showImage only forwards the path to the host; the image view here is not changed in that
        // branch.
        if(userImageFile.exists()) {
            showImage(userImagePath);
        } else {
            // A type matching none of the four labels leaves the current picture, but the host is
            // still told "basic_image".
            if(type.equals("폐 이식")) {
                userImage.setImageResource(R.drawable.lung_100);
            }
            else if(type.equals("간 이식")) {
                userImage.setImageResource(R.drawable.liver_100);
            }
            else if (type.equals("신장 이식")) {
                userImage.setImageResource(R.drawable.kidney_100);
            }
            else if(type.equals("췌장 이식")) {
                userImage.setImageResource(R.drawable.pancreas_100);
            }
            if (callback != null) {
                callback.onBackupResult("basic_image");
            }
        }
    }


    // 입력한 데이터를 DB에 저장, 복약알리미 스케줄 DB에 추가하는 함수
    public void saveSchedules() {

        SharedPreferences prefs = getContext().getSharedPreferences("user_information",
                Context.MODE_PRIVATE);
        String id = prefs.getString("user_id", "null");

        // Order of steps: test results are deleted, drug items loaded, the whole schedule table
        // emptied, and only today's check rows deleted, so earlier days' check history survives
        // the rebuild.
        deleteTestResults();

        // Liver uses the liver table and every other type the kidney table; for lung the items are
        // loaded but never used.
        loadScheduleItems(transplantType);

        deleteSchedules();
        deleteScheduleByDay(currentDate2);

        // transplantType must be non-null here; the save button guarantees that before calling.
        if(!transplantType.equals("폐 이식")) {
            if (callback != null) {
                callback.onUserListInserted();
            }

            int listSize = scheduleItems.size();

            // 시간대별 알람은 한 번만 등록
            boolean[] toggleFirst = { false, false, false, false, false};

            // For each drug, each non-empty slot of time1 to time5 adds one schedule row and one
            // today check row at a fixed time: 07-00, 09-00, 18-00, 20-00 and 22-00, stored with a
            // dash.
            for (int i = 0; i < scheduleItems.size(); i++) {
                // The slot value is the dose amount and the drug's unit is appended to form the
                // count, so a slot "2" with unit "T" is stored as "2T".
                if (!scheduleItems.get(i).time1.equals("")) {
                    // The unit is queried again for every slot, even for the same drug.
                    String Equipment = queryUnit(scheduleItems.get(i).name, transplantType);

                    String noInfo = scheduleItems.get(i).time1;

                    String data = scheduleItems.get(i).name;
                    String name = "아침 7시";
                    String time = "07-00";

                    // Arguments: slot label, time, four empty day limits, drug name, count, image,
                    // daily cycle, vibration mode, first sound, alarm on, and today as insert day.
                    insertSchedule(name, time, "", "", "", "", scheduleItems.get(i).name, scheduleItems.get(i).time1 + Equipment, scheduleItems.get(i).image, "매일","진동",
                            "알림음1",
                            true, currentDate2);

                    // toggleFirst index 0 belongs to the 07:00 slot; only the first drug using the
                    // slot arms its alarm, and later drugs only add rows.
                    if(toggleFirst[0] == false) {

                        // The alarm request id comes from the slot label, so each slot has its own
                        // alarm.
                        int DBD = AlarmScheduler.timeIdOf("아침 7시",getContext());

                        // Starts from today at 07:00 and passes it with the daily cycle length to
                        // nextAfter; the result is logged and given to setAlarm.
                        long stime = AlarmScheduler.todayAt(7, 0);
                        stime = AlarmScheduler.nextAfter(stime, AlarmScheduler.cycleMillis("매일", getContext()));
                        CommonUtils.writeLog("[Fragment1] " + CommonUtils.formatTimestamp(stime));
                        AlarmScheduler.setAlarm(getContext(), DBD, stime);

                        toggleFirst[0] = true;
                    }

                    // Today's check row starts with drug_check "false".
                    insertDrugCheck("아침 7시", "07-00", "", "", "", "", scheduleItems.get(i).name, scheduleItems.get(i).time1 + Equipment, scheduleItems.get(i).image, "매일", "진동",
                        "알림음1", currentDate2, "false");
                }

                // The 09:00 slot, toggleFirst index 1, follows the same row and alarm steps.
                if (!scheduleItems.get(i).time2.equals("")) {
                    String Equipment = queryUnit(scheduleItems.get(i).name, transplantType);

                    String data = scheduleItems.get(i).name;
                    String name = "아침 식후";
                    String time = "09-00";

                    insertSchedule(name, time, "", "", "", "", scheduleItems.get(i).name,
                            scheduleItems.get(i).time2 + Equipment, scheduleItems.get(i).image, "매일","진동",
                            "알림음1", true, currentDate2);

                    if(toggleFirst[1] == false) {

                        int DBD = AlarmScheduler.timeIdOf("아침 식후",getContext());

                        long stime = AlarmScheduler.todayAt(9, 0);
                        stime = AlarmScheduler.nextAfter(stime, AlarmScheduler.cycleMillis("매일", getContext()));
                        CommonUtils.writeLog("[Fragment1] " + CommonUtils.formatTimestamp(stime));
                        AlarmScheduler.setAlarm(getContext(), DBD, stime);

                        toggleFirst[1] = true;
                    }

                    insertDrugCheck("아침 식후", "09-00", "", "", "", "", scheduleItems.get(i).name, scheduleItems.get(i).time2 + Equipment, scheduleItems.get(i).image, "매일", "진동",
                            "알림음1", currentDate2, "false");
                }

                // The 18:00 slot, toggleFirst index 2.
                if (!scheduleItems.get(i).time3.equals("")) {
                    String Equipment = queryUnit(scheduleItems.get(i).name, transplantType);

                    String data = scheduleItems.get(i).name;
                    String name = "저녁 식후";
                    String time = "18-00";

                    insertSchedule(name, time, "", "", "", "", scheduleItems.get(i).name,
                            scheduleItems.get(i).time3 + Equipment, scheduleItems.get(i).image, "매일","진동",
                            "알림음1", true, currentDate2);

                    if(toggleFirst[2] == false) {

                        int DBD = AlarmScheduler.timeIdOf("저녁 식후",getContext());

                        long stime = AlarmScheduler.todayAt(18, 0);
                        stime = AlarmScheduler.nextAfter(stime, AlarmScheduler.cycleMillis("매일", getContext()));
                        CommonUtils.writeLog("[Fragment1] " + CommonUtils.formatTimestamp(stime));
                        AlarmScheduler.setAlarm(getContext(), DBD, stime);

                        toggleFirst[2] = true;
                    }

                    insertDrugCheck("저녁 식후", "18-00", "", "", "", "", scheduleItems.get(i).name, scheduleItems.get(i).time3 + Equipment, scheduleItems.get(i).image, "매일", "진동",
                            "알림음1", currentDate2, "false");
                }

                // The 20:00 slot, toggleFirst index 3.
                if (!scheduleItems.get(i).time4.equals("")) {
                    String Equipment = queryUnit(scheduleItems.get(i).name, transplantType);

                    String data = scheduleItems.get(i).name;
                    String name = "저녁 8시";
                    String time = "20-00";

                    insertSchedule(name, time, "", "", "", "", scheduleItems.get(i).name,
                            scheduleItems.get(i).time4 + Equipment, scheduleItems.get(i).image, "매일","진동",
                            "알림음1", true, currentDate2);

                    if(toggleFirst[3] == false) {

                        int DBD = AlarmScheduler.timeIdOf("저녁 8시",getContext());

                        long stime = AlarmScheduler.todayAt(20, 0);
                        stime = AlarmScheduler.nextAfter(stime, AlarmScheduler.cycleMillis("매일", getContext()));
                        CommonUtils.writeLog("[Fragment1] " + CommonUtils.formatTimestamp(stime));
                        AlarmScheduler.setAlarm(getContext(), DBD, stime);

                        toggleFirst[3] = true;
                    }

                    insertDrugCheck("저녁 8시", "20-00", "", "", "", "", scheduleItems.get(i).name, scheduleItems.get(i).time4 + Equipment, scheduleItems.get(i).image, "매일", "진동",
                            "알림음1", currentDate2, "false");
                }

                // The 22:00 slot, toggleFirst index 4.
                if (!scheduleItems.get(i).time5.equals("")) {
                    String Equipment = queryUnit(scheduleItems.get(i).name, transplantType);

                    String data = scheduleItems.get(i).name;
                    String name = "자기 전";
                    String time = "22-00";

                    insertSchedule(name, time, "", "", "", "", scheduleItems.get(i).name,
                            scheduleItems.get(i).time5 + Equipment, scheduleItems.get(i).image, "매일","진동",
                            "알림음1", true, currentDate2);

                    if(toggleFirst[4] == false) {

                        int DBD = AlarmScheduler.timeIdOf("자기 전",getContext());

                        long stime = AlarmScheduler.todayAt(22, 0);
                        stime = AlarmScheduler.nextAfter(stime, AlarmScheduler.cycleMillis("매일", getContext()));
                        CommonUtils.writeLog("[Fragment1] " + CommonUtils.formatTimestamp(stime));
                        AlarmScheduler.setAlarm(getContext(), DBD, stime);

                        toggleFirst[4] = true;
                    }

                    insertDrugCheck("자기 전", "22-00", "", "", "", "", scheduleItems.get(i).name, scheduleItems.get(i).time5 + Equipment, scheduleItems.get(i).image, "매일", "진동",
                            "알림음1", currentDate2, "false");
                }
            }
        }
        else {
            // Lung transplants get no drug rows. Every stored time id is passed to cancelAlarm instead. This
            // branch runs after the deletes above, so for lung the schedule table is left empty.
            loadTimeIds();

            // Each id is parsed with Integer.parseInt, so a non-numeric time_id throws here with
            // nothing to catch it.
            for(int i = 0; i < timeIds.size(); i++) {
                String val = timeIds.get(i).toString();
                AlarmScheduler.cancelAlarm(getContext(), Integer.parseInt(timeIds.get(i).toString()));
            }
        }

        // Unlike the other calls, callback is used without a null check, so this needs the
        // fragment attached to a ScheduleCallbacks host.
        callback.onScheduleSaved(nickName, transplantType, transplantDay, scheduleDay, scheduleTime, beforeScheduleDay, beforeScheduleTime);

        // 사용자 이미지 파일이 없으면 선택된 이미지 소스를 전달
        String userImagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.jalnefen.drug.trans" + File.separator + ".userImage" + File.separator + "c_user_image.png";
        file = new File(userImagePath);
        if(!file.exists()) {
            showImage(imageSource);
        }

        refreshNotifications();

        // Two separate transactions: one removes this fragment and the next puts a new
        // ScheduleFragment into the container.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();

        fragmentTransaction.remove(UserInfoFragment.this);
        fragmentTransaction.commit();

        ScheduleFragment fragment = new ScheduleFragment();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }


    public final ResultCallback<DriveApi.DriveContentsResult> uploadCallback =
            new ResultCallback<DriveApi.DriveContentsResult>() {
                @Override
                public void onResult(DriveApi.DriveContentsResult result) {
                    // The toast shows on every result, success or not; only a successful status
                    // continues to the query.
                    Toast.makeText(getContext(), "구글 드라이브에서\n파일 존재 여부를 확인중입니다.", Toast.LENGTH_LONG).show();
                    CommonUtils.logInfo("Fragment1", "contentsCallback called");
                    if (result.getStatus().isSuccess()) {
                        DownloadFromGoogleDrive(result);
                    }
                }
            };

    // 구글 드라이브에서 DB 파일 이름으로 파일을 찾는 함수
    public void DownloadFromGoogleDrive(DriveApi.DriveContentsResult result) {
        CommonUtils.logInfo("Fragment1", "DownloadFromGoogleDrive");

        // Contents are taken only from a successful status; otherwise null leads to the error
        // toast below.
        DriveContents driveContents = result.getStatus().isSuccess() ? result.getDriveContents() : null;

        if(driveContents != null) {
            // 제목 오름차순 정렬
            SortOrder sortOrder = new SortOrder.Builder().addSortDescending(SortableField.TITLE).build();

            // 제목이 dbName과 같은 파일 필터
            String fileName = dbName;
            // Matches files whose title equals dbName exactly, sorted by title.
            Query query = new Query.Builder()
                    .addFilter(Filters.eq(SearchableField.TITLE, fileName))
                    .setSortOrder(sortOrder)
                    .build();

            // The query result is not handed to any callback (none is left in the code).
            Drive.DriveApi.query(driveApi, query);
            return;
        }

        Toast.makeText(getContext(), "DriveContents error", Toast.LENGTH_LONG).show();
    }


    /**
     * Copies the Drive file to the external storage root under ReminderDatabase.databaseName,
     * discards the contents, starts a DownloadTask with 100 and reloads the profile from the
     * copied database.
     */
    public ResultCallback<DriveApi.DriveContentsResult> downloadCallback =
            new ResultCallback<DriveApi.DriveContentsResult>() {
                @Override
                public void onResult(DriveApi.DriveContentsResult driveContentsResult) {
                    CommonUtils.logInfo("Fragment1", "driveContentsCallback");
                    if (driveContentsResult.getStatus().isSuccess()) {
                        DriveContents driveContents = driveContentsResult.getDriveContents();


                        InputStream input = null;
                        OutputStream output = null;
                        try {
                            input = driveContents.getInputStream();
                            output = new FileOutputStream(
                                    Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + ReminderDatabase.databaseName);

                            // Copies in 8 KB chunks; the loop ends when read returns zero or -1 at
                            // end of stream.
                            final byte[] buffer = new byte[8192];
                            int read;
                            while((read = input.read(buffer)) > 0) {
                                output.write(buffer, 0, read);
                            }

                            // On success the streams are closed here; the finally block closes
                            // them again through closeQuietly, which also covers the failure paths
                            // where this line was not reached.
                            output.flush();
                            output.close();
                            input.close();

                            driveContents.discard(driveApi);
                            // loadUserInfo runs right after the task is started, reading whatever
                            // the database holds at that moment.
                            downloadTask = new DownloadTask(getContext()).execute(new Integer[]{Integer.valueOf(100)});
                            loadUserInfo();

                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            closeQuietly(output);
                            closeQuietly(input);
                        }
                    }
                }
            };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement ScheduleCallbacks leaves callback null, so the
        // null-checked calls are skipped and the unchecked ones throw.
        if (context instanceof ScheduleCallbacks) {
            callback = (ScheduleCallbacks) context;
        }
        else {
            CommonUtils.logInfo("Fragment1", "Activity is not FragmentCallback.");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching to container; the fragment manager attaches the returned
        // view.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment1, container, false);
        nickNameEdit = rootView.findViewById(R.id.nickNameEdit);
        transplantDateText = rootView.findViewById(R.id.transplantDateTextButton);
        scheduleDateText = rootView.findViewById(R.id.outpatientScheduleDateTextButton);
        saveButton = rootView.findViewById(R.id.saveButton);
        closeButton = rootView.findViewById(R.id.closeButton);
        beforeScheduleDateText = rootView.findViewById(R.id.beforeOutpatientDateTextButton);
        scheduleTimeText = rootView.findViewById(R.id.outpatientScheduleTimeText);
        beforeScheduleTimeText = rootView.findViewById(R.id.beforeOutpatientTimeText);
        transplantDateCountText = rootView.findViewById(R.id.transplantDateCountText);

        liverRadioButton = rootView.findViewById(R.id.riverTransplantRadioButton);
        kidneyRadioButton = rootView.findViewById(R.id.kidneyTransplantRadioButton);
        pancreasRadioButton = rootView.findViewById(R.id.pancreasTransplantRadioButton);
        lungRadioButton = rootView.findViewById(R.id.lungTransplantRadioButton);

        userImage = rootView.findViewById(R.id.userCircleImageView);
        uploadTextButton = rootView.findViewById(R.id.data_btn2);
        infoTextButton = rootView.findViewById(R.id.data_btn3);


        mainCardView = rootView.findViewById(R.id.mainCardView);
        // Tapping the card hides the soft keyboard opened by the nickname field.
        mainCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager)getContext().getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(nickNameEdit.getWindowToken(), 0);
            }
        });

        lockEnableRadioButton = rootView.findViewById(R.id.lockEnableRadioButton);
        // Only when no passcode is set does this open PinActivity in "enable" mode; it is started
        // from the activity, so request 101 is answered in the activity, not in this fragment.
        lockEnableRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 패스코드 등록
                if (!CommonUtils.isPasscodeEnabled(getContext())) {
                    Activity activity = getActivity();
                    Intent intent = new Intent(activity, PinActivity.class);
                    intent.putExtra("mode", "enable");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    activity.startActivityForResult(intent, 101);
                }
            }
        });
        lockDisableRadioButton = rootView.findViewById(R.id.lockUnEnableRadioButton);
        lockDisableRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 패스코드 해제
                if (CommonUtils.isPasscodeEnabled(getContext())) {
                    CommonUtils.setPasscode(getContext(), "0000");
                    CommonUtils.setPasscodeEnabled(getContext(), false);
                }
            }
        });
        lockPasswordButton = rootView.findViewById(R.id.lockPasswordButton);
        lockPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 패스코드 재설정
                if (CommonUtils.isPasscodeEnabled(getContext())) {
                    Activity activity = getActivity();
                    Intent intent = new Intent(activity, PinActivity.class);
                    intent.putExtra("mode", "change");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    activity.startActivityForResult(intent, 101);
                }
            }
        });


        // The two lock buttons mirror the stored flag each time the view is created.
        if (CommonUtils.isPasscodeEnabled(getContext())) {
            lockEnableRadioButton.setChecked(true);
            lockDisableRadioButton.setChecked(false);
        } else {
            lockEnableRadioButton.setChecked(false);
            lockDisableRadioButton.setChecked(true);
        }

        // current date 가져오기

        Calendar calendar = new GregorianCalendar();
        // The picker state starts at the current date and time, so the first picker opens on
        // today.
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);

        fragment1 = this;

        // TYPE_NULL keeps these date and time fields from bringing up a keyboard; they are set
        // only through the pickers.
        scheduleDateText.setInputType(InputType.TYPE_NULL);
        scheduleTimeText.setInputType(InputType.TYPE_NULL);

        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA);
        Date date = new Date();
        String getTime = simpleDate.format(date);
        // currentDate2 is set here for the case where updateTransplantDate is not called.
        currentDate2 = getTime;


        // 이미지 처리
        //       -> 1. .userImage 폴더에 없으면 => 기본이미지
        //       -> 2. .userImage 폴더에 이미지 있으면 => 이미지 보여주기
        String realUrl = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.jalnefen.drug.trans" + File.separator + ".userImage" + File.separator + "c_user_image.png";
        // The File is created once, but exists() is checked again on every click, so deleting or
        // cropping an image later changes what the type buttons do.
        file = new File(realUrl);
        // Each type button checks itself and clears the other three, and shows the type's default
        // picture only when no picture file exists.
        liverRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liverRadioButton.setChecked(true);
                kidneyRadioButton.setChecked(false);
                pancreasRadioButton.setChecked(false);
                lungRadioButton.setChecked(false);

                // 유저 이미지파일 존재 여부
                if(!file.exists()) {
                    userImage.setImageResource(R.drawable.liver_100);
                }
            }
        });
        kidneyRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kidneyRadioButton.setChecked(true);
                liverRadioButton.setChecked(false);
                pancreasRadioButton.setChecked(false);
                lungRadioButton.setChecked(false);

                if(!file.exists()) {
                    userImage.setImageResource(R.drawable.kidney_100);
                }
            }
        });
        pancreasRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pancreasRadioButton.setChecked(true);
                kidneyRadioButton.setChecked(false);
                liverRadioButton.setChecked(false);
                lungRadioButton.setChecked(false);

                if(!file.exists()) {
                    userImage.setImageResource(R.drawable.pancreas_100);
                }
            }
        });
        lungRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lungRadioButton.setChecked(true);
                kidneyRadioButton.setChecked(false);
                liverRadioButton.setChecked(false);
                pancreasRadioButton.setChecked(false);

                if(!file.exists()) {
                    userImage.setImageResource(R.drawable.lung_100);
                }
            }
        });

        userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0 opens the camera, 1 the gallery, 2 restores the default picture, and 3
                // only dismisses the dialog.
                CharSequence[] items = {"사진촬영", "앨범선택", "기본이미지", "취소"};
                new AlertDialog.Builder(getContext()).setTitle("업로드할 이미지 선택")
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int index) {
                                if (index == 0) {
                                    launchCamera(UserInfoFragment.this);
                                } else if(index == 1) {
                                    launchGallery(UserInfoFragment.this);
                                } else {
                                    // Deletes the picture file, shows the default for the stored
                                    // type, falling back to the liver picture for an unknown type,
                                    // and reports "basic_image" to the host.
                                    if(index == 2) {
                                        // .userImage 폴더의 사용자 이미지 파일 삭제 후 기본 이미지 표시
                                        String realUrl = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.jalnefen.drug.trans" + File.separator + ".userImage" + File.separator + "c_user_image.png";

                                        File saveFile = new File(realUrl);
                                        CommonUtils.logInfo("Fragment1", "419 File Check:" +saveFile.exists());
                                        if(saveFile.exists()) saveFile.delete();

                                        SharedPreferences prefs = getContext().getSharedPreferences("user_information",
                                                Context.MODE_PRIVATE);
                                        String type = prefs.getString("transplant_type", "");

                                        if(type.equals("폐 이식")) {
                                            userImage.setImageResource(R.drawable.lung_100);
                                        }
                                        else if(type.equals("간 이식")) {
                                            userImage.setImageResource(R.drawable.liver_100);
                                        }
                                        else if (type.equals("신장 이식")) {
                                            userImage.setImageResource(R.drawable.kidney_100);
                                        }
                                        else if(type.equals("췌장 이식")) {
                                            userImage.setImageResource(R.drawable.pancreas_100);
                                        }
                                        else {
                                            userImage.setImageResource(R.drawable.liver_100);
                                        }
                                        imageKey = "basic_image";
                                        if (callback != null) {
                                            callback.onBackupResult("basic_image");
                                        }

                                        imageSource = "basic_image";
                                    }
                                    // Reached for indexes 2 and 3; the camera and gallery branches
                                    // leave dismissal to the dialog.
                                    dialogInterface.dismiss();
                                }
                            }
                        }).show();
            }
        });


        // On opening, an existing picture is shown as a 128 by 128 center-cropped thumbnail,
        // otherwise the stored type's default.
        String getPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.jalnefen.drug.trans" + File.separator + ".userImage" + File.separator + "c_user_image.png";
        File userImageFile = new File(getPath);

        SharedPreferences prefs = getContext().getSharedPreferences("user_information",
                Context.MODE_PRIVATE);
        String type = prefs.getString("transplant_type", "");

        userImageFile.exists();

        if(userImageFile.exists()) {
            try {
                //이미지를 비트맵형식으로 가져온다.
                BitmapFactory.Options options = new BitmapFactory.Options();
                // decodeFile returns null for an unreadable file; the following getWidth then
                // throws, the catch swallows it and the view keeps its layout image.
                Bitmap bm = BitmapFactory.decodeFile(getPath, options);

                int w = bm.getWidth();
                int h = bm.getHeight();

                Bitmap resized = ThumbnailUtils.extractThumbnail(bm, 128, 128);

                //이미지 축소 adjust size
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                resized.compress(Bitmap.CompressFormat.JPEG, 0, stream);

                userImage.setImageBitmap(resized);
            } catch (Exception e) {
                e.toString();
            }
        } else {
            // An unknown or empty stored type leaves the layout's own picture.
            if(type.equals("폐 이식")) {
                userImage.setImageResource(R.drawable.lung_100);
            }
            else if(type.equals("간 이식")) {
                userImage.setImageResource(R.drawable.liver_100);
            }
            else if (type.equals("신장 이식")) {
                userImage.setImageResource(R.drawable.kidney_100);
            }
            else if(type.equals("췌장 이식")) {
                userImage.setImageResource(R.drawable.pancreas_100);
            }
        }

        // Each date picker opens on the shared year, month and day fields, which the last picked
        // date has updated.
        transplantDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), transplantDateListener, year, month, dayOfMonth);
                datePickerDialog.show();
            }
        });
        scheduleDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), scheduleDateListener, year, month, dayOfMonth);
                datePickerDialog.show();
            }
        });
        beforeScheduleDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), beforeScheduleDateListener, year, month, dayOfMonth);
                datePickerDialog.show();
            }
        });
        scheduleTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The false argument turns off 24-hour view, so the picker shows AM and PM; the
                // listener still receives hours 0 to 23.
                TimePickerDialog timePickerDialog = new MinuteStepTimePickerDialog(getContext(), scheduleTimeListener, hourOfDay, minute, false);

                timePickerDialog.show();
            }
        });
        beforeScheduleTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerDialog timePickerDialog = new MinuteStepTimePickerDialog(getContext(), beforeScheduleTimeListener, hourOfDay, minute, false);
                timePickerDialog.show();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences prefs = getContext().getSharedPreferences("user_information",
                        Context.MODE_PRIVATE);
                String id = prefs.getString("user_id", "null");

                // Leading and trailing spaces are trimmed, so a nickname of only spaces counts as
                // empty and gets the toast.
                nickName = nickNameEdit.getText().toString();
                nickName = nickName.trim();

                if(!nickName.equals("")) {
                    // The type is the checked button's label text; the rest of the code compares
                    // against the four Korean labels, so the layout labels must match them
                    // exactly.
                    if(liverRadioButton.isChecked()) transplantType = liverRadioButton.getText().toString();
                    else if(kidneyRadioButton.isChecked()) transplantType = kidneyRadioButton.getText().toString();
                    else if(pancreasRadioButton.isChecked()) transplantType = pancreasRadioButton.getText().toString();
                    else if(lungRadioButton.isChecked()) transplantType = lungRadioButton.getText().toString();

                    // The chain assigns nothing when no button is checked, so a type left from an
                    // earlier save or load is kept and only a never-set type gets the toast.
                    if (transplantType == null) {
                        Toast.makeText(getContext(), "이식 종류를 선택하세요", Toast.LENGTH_LONG).show();
                        return;
                    }

                    // The host is told to refresh before any data is written.
                    if (callback != null) {
                        callback.onRefresh();
                    }

                    // Values are read straight from the views, so whatever text they show,
                    // including placeholders filled from SharedPreferences, is passed on as is.
                    transplantDay = transplantDateText.getText().toString();

                    scheduleDay = scheduleDateText.getText().toString();
                    scheduleTime = scheduleTimeText.getText().toString();

                    beforeScheduleDay = beforeScheduleDateText.getText().toString();
                    beforeScheduleTime = beforeScheduleTimeText.getText().toString();


                    // No stored user_id means first registration, which takes the full rebuild in
                    // saveSchedules.
                    if (id.equals("null")) {
                        saveSchedules();
                    } else {
                        String originalTransType = prefs.getString("transplant_type", "null");

                        // An unchanged type skips the rebuild: the host gets the new values and
                        // the screen goes to ScheduleFragment.
                        if (transplantType.equals(originalTransType)) {
                            // 저장 후 Schedule fragment로 화면 전환
                            callback.onScheduleSaved(nickName, transplantType, transplantDay, scheduleDay, scheduleTime, beforeScheduleDay, beforeScheduleTime);
                            refreshNotifications();


                            FragmentManager fm = getActivity().getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fm.beginTransaction();

                            fragmentTransaction.remove(UserInfoFragment.this);
                            fragmentTransaction.commit();

                            ScheduleFragment fragment = new ScheduleFragment();
                            FragmentTransaction transaction = fm.beginTransaction();
                            transaction.replace(R.id.container, fragment);
                            transaction.commit();
                        } else {
                            // 이식 종류가 바뀌면 확인 다이얼로그 표시
                            CheckDialog dialog = new CheckDialog((FragmentActivity) getContext());
                            dialog.fragment = fragment1;

                            // The dialog is stretched to full width with the shared rounded
                            // background.
                            WindowManager.LayoutParams wm = new WindowManager.LayoutParams();
                            wm.copyFrom(dialog.getWindow().getAttributes());
                            wm.width = WindowManager.LayoutParams.MATCH_PARENT;
                            wm.height = WindowManager.LayoutParams.WRAP_CONTENT;

                            Window window = dialog.getWindow();
                            window.setBackgroundDrawableResource(R.drawable.dialog_background);
                            window.setAttributes(wm);

                            dialog.show();
                        }
                    }
                } else {
                    // 토스트 메시지 출력
                    Toast.makeText(getContext(), "별명을 등록하세요", Toast.LENGTH_LONG).show();
                }


            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences prefs = getContext().getSharedPreferences("user_information",
                        Context.MODE_PRIVATE);
                String id = prefs.getString("user_id", "null");

                // Closing is refused until a user is registered, which also blocks the back key
                // through handleBack.
                if(id.equals("null")) {
                    Toast.makeText(getContext(), "사용자 정보를 등록하세요", Toast.LENGTH_LONG).show();
                }
                else {
                    refreshNotifications();


                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fm.beginTransaction();
                    fragmentTransaction.remove(UserInfoFragment.this);
                    fragmentTransaction.commit();

                    ScheduleFragment fragment = new ScheduleFragment();

                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.replace(R.id.container, fragment);
                    transaction.commit();
                }
            }
        });

        String id = prefs.getString("user_id", "null");

        String before_day = prefs.getString("before_schedule_day", "");
        String before_time = prefs.getString("before_schedule_time", "");

        // For a new user the transplant and "before" fields are filled from today's date and time;
        // the outpatient date and time stay empty.
        if(id.equals("null")) {
            updateTransplantDate();

            updateBeforeScheduleDate();

            updateBeforeScheduleTime();
        } else {
            // The stored transplant day must be yyyy-MM-dd; a missing value "null" has no dash, so
            // array[1] throws during view creation.
            String day = prefs.getString("transplant_day", "null");
            // day 형식: yyyy-MM-dd

            String[] array = day.split("-");

            Calendar cal = Calendar.getInstance();
            Calendar now = Calendar.getInstance();
            int yyyy = Integer.parseInt(array[0]);
            int mm = Integer.parseInt(array[1]);
            int dd = Integer.parseInt(array[2]);
            // Calendar months are zero-based, hence mm - 1; both calendars keep the current time
            // of day, so the difference is whole days and truncating division gives, for a
            // transplant 30 days ago, 30.
            cal.set(yyyy, mm-1, dd);
            now.set(year, month, dayOfMonth);

            long serviceDateTime = cal.getTime().getTime();
            long currentTime = now.getTime().getTime();

            String t2 = CommonUtils.formatTimestamp(serviceDateTime);
            String t1 = CommonUtils.formatTimestamp(currentTime);
            long Disparity = currentTime - serviceDateTime;
            long diffDays = Disparity / (1000 * 60 * 60 * 24);

            // The nickname box is filled from the user_id preference.
            nickNameEdit.setText(prefs.getString("user_id","null"));
            transplantDateText.setText(prefs.getString("transplant_day","null"));
            scheduleDateText.setText(prefs.getString("schedule_day","null"));
            scheduleTimeText.setText(prefs.getString("schedule_time","null"));
            beforeScheduleDateText.setText(prefs.getString("before_schedule_day",""));
            beforeScheduleTimeText.setText(prefs.getString("before_schedule_time",""));
            // Cast to int before showing, for example "30일".
            transplantDateCountText.setText((int)diffDays + "일");


            // An unknown stored type leaves all four buttons as the layout sets them.
            String preferencesType = prefs.getString("transplant_type", "null");
            if(preferencesType.equals("간 이식")) {
                liverRadioButton.setChecked(true);
                kidneyRadioButton.setChecked(false);
                pancreasRadioButton.setChecked(false);
                lungRadioButton.setChecked(false);
            }
            else if(preferencesType.equals("신장 이식")) {
                liverRadioButton.setChecked(false);
                kidneyRadioButton.setChecked(true);
                pancreasRadioButton.setChecked(false);
                lungRadioButton.setChecked(false);
            }
            else if(preferencesType.equals("췌장 이식")) {
                liverRadioButton.setChecked(false);
                kidneyRadioButton.setChecked(false);
                pancreasRadioButton.setChecked(true);
                lungRadioButton.setChecked(false);
            }
            else if(preferencesType.equals("폐 이식")) {
                liverRadioButton.setChecked(false);
                kidneyRadioButton.setChecked(false);
                pancreasRadioButton.setChecked(false);
                lungRadioButton.setChecked(true);
            }

        }

        uploadTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences prefs = getContext().getSharedPreferences("user_information",
                        Context.MODE_PRIVATE);
                String id = prefs.getString("user_id", "null");

                // Upload is refused until a user is registered; otherwise the host receives the
                // "upLoad" action.
                if(id.equals("null")) {
                    Toast.makeText(getContext(), "사용자 정보를 등록하세요", Toast.LENGTH_LONG).show();
                }
                else {

                    CommonUtils.logInfo("Fragment1", "userID = " + userId);
                    if (callback != null) {
                        callback.onAction("upLoad");
                    }
                }
            }
        });

        infoTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences prefs = getContext().getSharedPreferences("user_information",
                        Context.MODE_PRIVATE);
                String id = prefs.getString("user_id", "null");

                // The backup dialog opens whether or not a user is registered, with this fragment
                // attached.
                BackupDialog cDialog = new BackupDialog((FragmentActivity) getContext());
                cDialog.fragment = fragment1;

                WindowManager.LayoutParams wm = new WindowManager.LayoutParams();
                wm.copyFrom(cDialog.getWindow().getAttributes());
                wm.width = WindowManager.LayoutParams.MATCH_PARENT;
                wm.height = WindowManager.LayoutParams.WRAP_CONTENT;

                Window window = cDialog.getWindow();
                window.setBackgroundDrawableResource(R.drawable.dialog_background);
                window.setAttributes(wm);

                cDialog.show();

                }
        });


        return rootView;
    }

    public void migrateEncryptedData() {
        CommonUtils.logInfo("Fragment1","DBEncryption Called.");
        ReminderDatabase reminderDatabase = ReminderDatabase.getInstance(getContext());
        //평문 저장된 데이터를 암호화 데이터로 저장하기 위해 진행하는 DB작업

        String loadQuery = "select user_name, transplantation_type, user_id from " + ReminderDatabase.userTable;
        // Each of the six tables is read, its listed text columns encrypted with encryptQuietly
        // and written back keyed by its id column. Running it on rows already encrypted would
        // encrypt them a second time, which is why loadUserInfo calls it only after the plaintext
        // probe.
        try {
            Cursor cursor = reminderDatabase.query(loadQuery);
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToNext();

                String nickName = cursor.getString(0);
                String transType = cursor.getString(1);

                String userID = cursor.getString(2);

                String encNickName = AesCipher.encryptQuietly(nickName);
                String encTransType = AesCipher.encryptQuietly(transType);

                // Every value goes through sqlLiteral, which quotes it and doubles any single
                // quote.
                String strsql2 = "update "
                        + ReminderDatabase.userTable
                        + " set user_name = " + sqlLiteral(encNickName)
                        + ", transplantation_type = " + sqlLiteral(encTransType)
                        + " where user_id = " + sqlLiteral(userID);

                // Each row's update has its own catch, so one failing row does not stop the rest
                // of the table.
                try {
                    reminderDatabase.execute(strsql2);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.getMessage();
        }

        // Memo table: only the memo text is encrypted.
        String loadQuery2 = "select memo, memo_id from " + ReminderDatabase.memoTable;
        try {
            Cursor cursor = reminderDatabase.query(loadQuery2);

            for(int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToNext();

                String memo = AesCipher.encryptQuietly(cursor.getString(0));
                String memoID = cursor.getString(1);

                String strsql3 = "update "
                        + ReminderDatabase.memoTable
                        + " set memo = " + sqlLiteral(memo)
                        + " where memo_id = " + sqlLiteral(memoID);

                try {
                    reminderDatabase.execute(strsql3);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
            cursor.close();
        } catch(Exception e) {
            e.getMessage();
        }

        // Condition table: blood pressure, weight and urine values are encrypted.
        String loadQuery3 = "select blood_pressure, kg, urine, condition_id from " + ReminderDatabase.conditionTable;
        try {
            Cursor cursor = reminderDatabase.query(loadQuery3);

            for(int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToNext();

                String bloodPressure = cursor.getString(0);
                String kg = cursor.getString(1);
                String urine = cursor.getString(2);
                String conditionID = cursor.getString(3);

                String encBloodPressure = AesCipher.encryptQuietly(bloodPressure);
                String encKg = AesCipher.encryptQuietly(kg);
                String encUrine = AesCipher.encryptQuietly(urine);

                String strsql2 = "update "
                        + ReminderDatabase.conditionTable
                        + " set blood_pressure = " + sqlLiteral(encBloodPressure)
                        + ", kg = " + sqlLiteral(encKg)
                        + ", urine = " + sqlLiteral(encUrine)
                        + " where condition_id = " + sqlLiteral(conditionID);

                try {
                    reminderDatabase.execute(strsql2);
                } catch (Exception e) {
                    e.getMessage();
                }
            }

            cursor.close();
        } catch (Exception e) {
            e.getMessage();
        }


        // Test result table: bun, cr and blood sugar values are encrypted.
        String loadQuery4 = "select bun, cr, blood_sugar, test_result_id from " + ReminderDatabase.testResultTable;
        try {
            Cursor cursor = reminderDatabase.query(loadQuery4);

            for(int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToNext();

                String bun = cursor.getString(0);
                String cr = cursor.getString(1);
                String bloodSugar = cursor.getString(2);
                String testResultID = cursor.getString(3);

                String encBun = AesCipher.encryptQuietly(bun);
                String encCr = AesCipher.encryptQuietly(cr);
                String encBloodSugar = AesCipher.encryptQuietly(bloodSugar);

                String strsql2 = "update "
                        + ReminderDatabase.testResultTable
                        + " set bun = " + sqlLiteral(encBun)
                        + ", cr = " + sqlLiteral(encCr)
                        + ", blood_sugar = " + sqlLiteral(encBloodSugar)
                        + " where test_result_id = " + sqlLiteral(testResultID);

                try {
                    reminderDatabase.execute(strsql2);
                } catch (Exception e) {
                    e.getMessage();
                }
            }

            cursor.close();
        } catch (Exception e) {
            e.getMessage();
        }



        // Schedule table: drug, count, image and cycle are encrypted, the same four columns
        // insertSchedule encrypts.
        String loadQuery5 = "select drug, count, image, schedule_cycle, schedule_id from " + ReminderDatabase.scheduleTable;
        try {
            Cursor cursor = reminderDatabase.query(loadQuery5);

            for(int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToNext();

                String drug = cursor.getString(0);
                String count = cursor.getString(1);
                String image = cursor.getString(2);
                String cycle = cursor.getString(3);
                String scheduleId = cursor.getString(4);

                String encDrug = AesCipher.encryptQuietly(drug);
                String encCount = AesCipher.encryptQuietly(count);
                String encImage = AesCipher.encryptQuietly(image);
                String encCycle = AesCipher.encryptQuietly(cycle);

                String strsql2 = "update "
                        + ReminderDatabase.scheduleTable
                        + " set drug = " + sqlLiteral(encDrug)
                        + ", count = " + sqlLiteral(encCount)
                        + ", image = " + sqlLiteral(encImage)
                        + ", schedule_cycle = " + sqlLiteral(encCycle)
                        + " where schedule_id = " + sqlLiteral(scheduleId);

                try {
                    reminderDatabase.execute(strsql2);
                } catch (Exception e) {
                    e.getMessage();
                }
            }

            cursor.close();
        } catch (Exception e) {
            e.getMessage();
        }



        // Check table, keyed by schedule_id as well, with the same four columns that
        // insertDrugCheck encrypts.
        String loadQuery6 = "select drug, count, image, schedule_cycle, schedule_id from " + ReminderDatabase.scheduleCheckTable;
        try {
            Cursor cursor = reminderDatabase.query(loadQuery6);

            for(int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToNext();

                String drug = cursor.getString(0);
                String count = cursor.getString(1);
                String image = cursor.getString(2);
                String cycle = cursor.getString(3);
                String scheduleId = cursor.getString(4);

                String encDrug = AesCipher.encryptQuietly(drug);
                String encCount = AesCipher.encryptQuietly(count);
                String encImage = AesCipher.encryptQuietly(image);
                String encCycle = AesCipher.encryptQuietly(cycle);

                String strsql2 = "update "
                        + ReminderDatabase.scheduleCheckTable
                        + " set drug = " + sqlLiteral(encDrug)
                        + ", count = " + sqlLiteral(encCount)
                        + ", image = " + sqlLiteral(encImage)
                        + ", schedule_cycle = " + sqlLiteral(encCycle)
                        + " where schedule_id = " + sqlLiteral(scheduleId);

                try {
                    reminderDatabase.execute(strsql2);
                } catch (Exception e) {
                    e.getMessage();
                }
            }

            cursor.close();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    private static String sqlLiteral(String value) {
        // String.valueOf turns null into the text "null", so a null value is stored as the quoted
        // string 'null', not SQL NULL; "it's" becomes 'it''s'.
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    private static void closeQuietly(Closeable closeable) {
        // Null streams are skipped and a failing close is only printed, so cleanup never throws.
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // Casts the host to MainActivity without a check and registers this fragment so the back
        // key reaches handleBack.
        super.onAttach(activity);
        ((MainActivity)activity).backListener = this;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Clearing callback makes the null-checked callback calls quietly skip after detach.
        if (callback !=null){
            callback = null;
        }
    }

    @Override
    public void handleBack() {
        // Back acts exactly like the close button.
        closeButton.performClick();
    }


    public void updateTransplantDate() {

        String monthString;
        if((month+1) < 10) monthString = "0" + (month+1);
        else monthString = String.valueOf((month+1));

        String dayOfMString;
        if(dayOfMonth < 10) dayOfMString = "0" + dayOfMonth;
        else dayOfMString = String.valueOf(dayOfMonth);

        // Built as yyyyMMdd to match the parser: for a pick with month index 0 and day 5 the
        // suffix is "0105".
        selectedDate = year + monthString + dayOfMString;

        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyyMMdd", Locale.KOREA);
        Date date = new Date();
        // currentDate2 is refreshed here too, so today's key stays current when the screen was
        // left open across midnight.
        currentDate = simpleDate.format(date);

        currentDate2 = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(date);

        try {
            Date d1 = simpleDate.parse(currentDate);
            Date d2 = simpleDate.parse(selectedDate);

            // 이식일로부터 오늘까지 지난 일수
            dDay = (d1.getTime() - d2.getTime()) / (1000 * 60 * 60 * 24);
        } catch (ParseException e){
            e.printStackTrace();
        }

        transplantDateCountText.setText(dDay + "일");
        transplantDateText.setText(String.format("%d-%s-%s", year, monthString, dayOfMString));

    }

    public void updateBeforeScheduleDate() {
        String monthString;
        if((month+1) < 10) monthString = "0" + (month+1);
        else monthString = String.valueOf((month+1));

        String dayOfMString;
        if(dayOfMonth < 10) dayOfMString = "0" + dayOfMonth;
        else dayOfMString = String.valueOf(dayOfMonth);

        // Same padding as the transplant date, shown as yyyy-MM-dd.
        beforeScheduleDateText.setText(String.format("%d-%s-%s", year, monthString, dayOfMString));
    }

    public void updateBeforeScheduleTime() {
        String hourOfDayString;
        if(hourOfDay < 10) hourOfDayString = "0" + hourOfDay;
        else hourOfDayString = String.valueOf(hourOfDay);

        String minuteString;
        if(minute < 10) minuteString = "0" + minute;
        else minuteString = String.valueOf(minute);

        // Hours and minutes are padded to two digits, so 7 and 30 show as "07:30".
        beforeScheduleTimeText.setText(String.format("%s:%s", hourOfDayString, minuteString));
    }

    /**
     * The photo is written into the temporary file through a FileProvider Uri. The authority
     * "com.jalnefen.drug.trans" must match a provider declared for the app, otherwise getUriForFile
     * throws.
     */
    public static void launchCamera(UserInfoFragment fragment) {
        // 카메라 세팅
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File photoFile = null;

        try {
            // When the temporary file cannot be created, a toast is shown and photoFile stays
            // null, so the camera is not started.
            photoFile = fragment.createTempImageFile();
        } catch (IOException e) {
            Toast.makeText(fragment.getContext(), "이미지 처리 오류! 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
        }

        if (photoFile != null) {
            fragment.photoUri = FileProvider.getUriForFile(fragment.getContext(), "com.jalnefen.drug.trans", photoFile);
            // With EXTRA_OUTPUT the camera writes the full image into the temporary file, which
            // the REQUEST_IMAGE_CODE branch then reads.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fragment.photoUri);

            // Started from the fragment, so the result comes back to this fragment's
            // onActivityResult.
            fragment.startActivityForResult(intent, REQUEST_IMAGE_CODE);
        }

    }

    public static void launchGallery(UserInfoFragment fragment) {
        Intent intent = new Intent(Intent.ACTION_PICK);

        // Result arrives as PICK_FROM_ALBUM, and the picked Uri is cropped directly without a
        // temporary copy.
        intent.setType(MediaStore.Images.Media.CONTENT_TYPE);

        fragment.startActivityForResult(intent, PICK_FROM_ALBUM);
    }

    public static void createFileInFolder(UserInfoFragment fragment, DriveFolder folder) {
        CommonUtils.logInfo("Fragment1", "createFileInFolder() called.");
        DriveResourceClient resourceClient = fragment.driveResourceClient;
        // Drive contents are created, then DriveExportTask writes them into the folder; the
        // success and failure listeners are tied to the activity's lifecycle.
        Task<DriveFile> task = resourceClient.createContents().continueWithTask(new DriveExportTask(fragment, folder));
        task.addOnSuccessListener(fragment.getActivity(), new UploadCallback(fragment));
        task.addOnFailureListener(fragment.getActivity(), new FileErrorHandler(fragment));
    }

    public static void createFolder(UserInfoFragment fragment) {
        CommonUtils.logInfo("Fragment1", "createFolder() called.");
        // The root folder is fetched first and DriveFolderCreator continues from it;
        // driveResourceClient must already be set.
        Task<DriveFolder> task = fragment.driveResourceClient.getRootFolder().continueWithTask(new DriveFolderCreator(fragment));
        task.addOnSuccessListener(fragment.getActivity(), new FolderCreatedCallback(fragment));
        task.addOnFailureListener(fragment.getActivity(), new FolderCreateFailureListener(fragment));
    }

    // 이미지 파일 생성
    public final File createTempImageFile() throws IOException {
        File file;

        // 복약알리미 외부 경로에 저장
        File directory = new File(imageDir);
        // Creates the hidden folder if missing; createNewFile leaves an existing temporary file in
        // place and it is reused.
        if(!directory.exists()) {
            directory.mkdirs();
        }

        file = new File(directory.toString(), tempImageName);
        file.createNewFile();
        CommonUtils.logInfo("Fragment1", "tempImage called. " +  file);
        return file;
    }

    public void startCropActivity() {
        // Mode 3 combines the read and write Uri grant flags.
        getActivity().grantUriPermission("com.android.camera", photoUri, 3);

        // The crop action is resolved through the package manager; with no activity for it, a
        // toast suggests the gallery path and no crop starts.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(photoUri, "image/*");

        List<ResolveInfo> list = getActivity().getPackageManager().queryIntentActivities(intent, 0);

        if(list.size() == 0) {
            Toast.makeText(getContext(), "이미지를 자를 수 있는 어플리케이션이 없습니다.\n앨범선택을 통해 프로필 사진을 설정해주세요.", Toast.LENGTH_SHORT).show();
            return;
        }

        // The first matching crop app gets read and write access to both the source and the output
        // Uri, and is then targeted explicitly by component.
        getActivity().grantUriPermission(list.get(0).activityInfo.packageName, photoUri, 3);
        Toast.makeText(getContext(), "용량이 큰 사진의 경우 시간이 오래 걸릴 수 있습니다.", Toast.LENGTH_SHORT).show();

        File directory = new File(imageDir);
        if (!directory.exists()) {
            directory.mkdirs();
        }

        // The crop result goes straight to the kept picture file, replacing any earlier profile
        // picture.
        File file = new File(directory.toString(), imageFileName);
        cropUri = FileProvider.getUriForFile(getContext(), "com.jalnefen.drug.trans", file);

        // crop한 이미지를 cropUri로 저장
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Asks for a 1:1 square crop written to cropUri as PNG rather than returned inside the
        // result intent.
        intent.putExtra("crop","true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());

        getActivity().grantUriPermission(list.get(0).activityInfo.packageName, cropUri, 3);

        intent.setComponent(new ComponentName(list.get(0).activityInfo.packageName, list.get(0).activityInfo.name));

        // Result arrives as CROP_FROM_CAMERA for both camera and gallery sources.
        startActivityForResult(intent, CROP_FROM_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every request code needs RESULT_OK to get past this check.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        File tempFile;
        switch(requestCode) {
            // A successful sign-in builds the Drive client for the account and requests a sync,
            // whose listeners continue the Drive work.
            case REQUEST_CODE_SIGN_IN:
                CommonUtils.logInfo("Fragment1", "REQUEST_CODE_SIGN_IN");
                Task<GoogleSignInAccount> googleSignInAccountTask = GoogleSignIn.getSignedInAccountFromIntent(data);
                if (googleSignInAccountTask.isSuccessful()) {
                    GoogleSignInAccount gAccount = googleSignInAccountTask.getResult();

                    FragmentActivity activity1 = getActivity();

                    driveClient = Drive.getDriveClient(activity1, gAccount);
                    String message = "mDriveClient = " + driveClient;

                    Task<Void> driveApiTask = driveClient.requestSync();

                    driveApiTask.addOnSuccessListener(getActivity(), new DriveSyncSuccessListener(this, gAccount));
                    driveApiTask.addOnFailureListener(getActivity(), new DriveSyncCallback(this));
                    return;
                }
                CommonUtils.showToast(getContext(),"구글 계정에 접속할 수 없습니다.");
                return;
            case REQUEST_CODE_DRIVE_DOWNLOAD:
                if (GoogleSignIn.getSignedInAccountFromIntent(data).isSuccessful()) {
                    throw null;
                }
                // A failed sign-in only logs and shows a toast.
                CommonUtils.logDebug("Fragment1", "Sign-in failed.");
                CommonUtils.showToast(getContext(),"구글 계정에 접속할 수 없습니다.");
                return;
            case RC_SIGN_IN:
                // A successful Google sign-in is turned into a Firebase credential from the
                // account's id token.
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                if(result.isSuccess()) {
                    String idToken = result.getSignInAccount().getIdToken();
                    AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
                    // Signed in with the host's FirebaseAuth and finished as MainActivity finishes its own request 1000.
                    MainActivity host = (MainActivity) getActivity();
                    host.firebaseAuth.signInWithCredential(credential).addOnCompleteListener(host, new SignInResultListener(host, result.getSignInAccount()));
                    return;
                }
                // On failure userId is set to an empty string.
                userId = "";
                Log.d("Fragment1", "구글 인증 실패");
                return;
            case PICK_FROM_ALBUM:
                // A missing result intent ends here without a crop.
                if(data == null) {
                    return;
                }
                photoUri = data.getData();

                CommonUtils.logInfo("Fragment1","PICK FROM ALBUM photoUri : " + photoUri);
                startCropActivity();
                return;
            case CROP_FROM_CAMERA:
                if(resultCode != Activity.RESULT_OK) {
                    Toast.makeText(getContext(), "이미지를 자르는 과정에서 종료 되었습니다.", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // Reads the cropped file through cropUri and shows a 128 by 128
                        // center-cropped thumbnail; the full bitmap is recycled once the thumbnail
                        // is made.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), cropUri);
                        Bitmap resized = ThumbnailUtils.extractThumbnail(bitmap, 128, 128);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        resized.compress(Bitmap.CompressFormat.JPEG,0,stream);
                        userImage.setImageBitmap(resized);
                        bitmap.recycle();


                        String imageUri = String.valueOf(cropUri);

                        // The crop Uri string goes to the host and into imageSource, so a later
                        // save forwards it.
                        if(callback != null) callback.onBackupResult(imageUri);

                        imageSource = String.valueOf(cropUri);
                        String.valueOf(cropUri);
                    } catch (Exception e) {
                        CommonUtils.logDebug("ERROR", e.getMessage().toString());
                    }
                }

                // temp 파일 삭제
                tempFile = new File(imageDir + tempImageName);
                if(tempFile.exists()) {
                    tempFile.delete();
                }
                return;
            // Camera photos are turned upright from their EXIF orientation before cropping:
            // ORIENTATION_ROTATE_90 gives rotate 90, and the decoded bitmap is rotated by that
            // amount and written back as JPEG at quality 85.
            case REQUEST_IMAGE_CODE:
                Context context = getContext();
                if(resultCode == Activity.RESULT_OK) {

                    Uri fromFile = photoUri;
                    String temp_path = imageDir + tempImageName;

                    try {
                        context.getContentResolver().notifyChange(fromFile, null);
                        File imageFile = new File(temp_path);

                        ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
                        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                        int rotate = 0;

                        switch (orientation) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                rotate = 90;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                rotate = 180;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                rotate = 270;
                                break;
                        }

                        CommonUtils.logDebug("Fragment1", "rotate : " + rotate);

                        // Only a rotated photo is rewritten; an upright one goes to the crop
                        // unchanged.
                        if (rotate != 0) {
                            Bitmap src = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                            Matrix matrix = new Matrix();
                            matrix.postRotate(rotate);
                            Bitmap resized = Bitmap.createBitmap(src,0,0,src.getWidth(),src.getHeight(),matrix,true);
                            FileOutputStream out = new FileOutputStream(imageFile);

                            resized.compress(Bitmap.CompressFormat.JPEG, 85, out);
                            out.flush();
                            out.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    startCropActivity();

                    // Asks the media scanner about the photo; the completion callback does
                    // nothing.
                    MediaScannerConnection.scanFile(getContext(), new String[]{photoUri.getPath()}, null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String path, Uri uri) {
                                }
                            });
                    return;
                }

                // Reached only when the camera branch runs with a result other than OK, and it
                // removes the temporary file.
                Toast.makeText(context, "카메라가 종료 되었습니다.", Toast.LENGTH_SHORT).show();

                tempFile = new File(imageDir + tempImageName);
                if (tempFile.exists()) {
                    tempFile.delete();
                }
                return;
            default:
                return;
        }

    }

    public final void deleteSchedules() {
        ReminderDatabase reminderDatabase = ReminderDatabase.getInstance(getContext());

        // Removes every schedule row, not only this user's or today's.
        String deleteQuery = "delete from " + ReminderDatabase.scheduleTable;

        try {
            reminderDatabase.execute(deleteQuery);
        } catch(Exception e) {
            e.getMessage();
        }
    }

    public final void deleteScheduleByDay(String day) {
        ReminderDatabase reminderDatabase = ReminderDatabase.getInstance(getContext());

        // Removes only the check rows whose to_day equals the given day, leaving other days'
        // history.
        String deleteQuery = "delete from " + ReminderDatabase.scheduleCheckTable + " where to_day = " + sqlLiteral(day);

        try {
            reminderDatabase.execute(deleteQuery);
        } catch(Exception e) {
            e.getMessage();
        }
    }

    public final void insertSchedule(String name, String time, String noStartDay, String noEndDay, String startDay,
                               String endDay, String drug, String count, String image, String cycle, String vibration_check,
                               String music, boolean onoff, String date) {
        ReminderDatabase reminderDatabase = ReminderDatabase.getInstance(getContext());

        // Drug, count, image and cycle are encrypted before the insert; the labels, times, day
        // limits, vibration, sound and date stay plain text.
        drug = AesCipher.encryptQuietly(drug);
        count = AesCipher.encryptQuietly(count);
        image = AesCipher.encryptQuietly(image);
        cycle = AesCipher.encryptQuietly(cycle);

        // alarm_check is written as the text 'true' or 'false' by quoting the boolean inside the
        // statement.
        String strsql = "insert into "
                + ReminderDatabase.scheduleTable
                + "( time ,  schedule_time  ,  no_start_day ,  no_end_day  ,  start_day ,  end_day  ,  drug ,  count ,  image ,  schedule_cycle ,  vibration_check ,  schedule_music ,  alarm_check ,  schedule_insert_day ) VALUES ("
                + sqlLiteral(name)  + ","
                + sqlLiteral(time) + ","
                + sqlLiteral(noStartDay) + ","
                + sqlLiteral(noEndDay) + ","
                + sqlLiteral(startDay)   + ","
                + sqlLiteral(endDay) + ","
                + sqlLiteral(drug)  + ","
                + sqlLiteral(count) + ","
                + sqlLiteral(image)  + ","
                + sqlLiteral(cycle) + ","
                + sqlLiteral(vibration_check) + ","
                + sqlLiteral(music)  + ",'"
                + onoff + "',"
                + sqlLiteral(date) + ");";

        try {
            reminderDatabase.execute(strsql);
        } catch(Exception e) {
            e.getMessage();
        }
    }

    public final void insertDrugCheck(String name, String time, String noStartDay, String noEndDay, String startDay,
                                String endDay, String drug, String count, String image, String cycle, String vibration_check,
                                String music, String date, String drugCheck) {
        ReminderDatabase reminderDatabase = ReminderDatabase.getInstance(getContext());

        // Encrypts the same four columns as insertSchedule; drugCheck is stored as text, and
        // saveSchedules passes "false".
        drug = AesCipher.encryptQuietly(drug);
        count = AesCipher.encryptQuietly(count);
        image = AesCipher.encryptQuietly(image);
        cycle = AesCipher.encryptQuietly(cycle);

        String strsql = "insert into "
                + ReminderDatabase.scheduleCheckTable
                + "( time ,  schedule_time  ,  no_start_day ,  no_end_day  ,  start_day ,  end_day  ,  drug ,  count ,  image ,  schedule_cycle ,  vibration_check ,  schedule_music ,  to_day ,  drug_check ) VALUES ("
                + sqlLiteral(name)  + ","
                + sqlLiteral(time) + ","
                + sqlLiteral(noStartDay) + ","
                + sqlLiteral(noEndDay) + ","
                + sqlLiteral(startDay)   + ","
                + sqlLiteral(endDay) + ","
                + sqlLiteral(drug) + ","
                + sqlLiteral(count)  + ","
                + sqlLiteral(image) + ","
                + sqlLiteral(cycle)  + ","
                + sqlLiteral(vibration_check) + ","
                + sqlLiteral(music) + ","
                + sqlLiteral(date) + ","
                + sqlLiteral(drugCheck) + ");";

        try {
            reminderDatabase.execute(strsql);
        } catch(Exception e) {
            e.getMessage();
        }
    }

    public final void loadTimeIds() {
        ReminderDatabase reminderDatabase = ReminderDatabase.getInstance(getContext());
        // Appends every time_id in the time table to timeIds as a string.
        String loadQuery = "select time_id from " + ReminderDatabase.timeTable;
        try {
            Cursor cursor = reminderDatabase.query(loadQuery);

            for(int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToNext();

                String id = cursor.getString(0);
                timeIds.add(id);

            }

            cursor.close();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public final String queryUnit(String name, String type) {

        String table = "";

        // Kidney and pancreas share one drug table; an unknown type leaves the table name empty,
        // the query fails inside the try and "" is returned.
        if(type.equals("간 이식")) table = ReminderDatabase.liverDrugTable;
        else if(type.equals("신장 이식") || type.equals("췌장 이식")) table = ReminderDatabase.kidneyDrugTable;
        else if(type.equals("폐 이식")) table = ReminderDatabase.lungDrugTable;

        ReminderDatabase reminderDatabase = ReminderDatabase.getInstance(getContext());

        String Equipment = "";
        // With no matching drug the unit stays ""; with several rows the last one's unit is
        // returned.
        String loadQuery = "select UNIT from " + table + " where name = " + sqlLiteral(name);
        try {

            Cursor cursor = reminderDatabase.query(loadQuery);

            for(int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToNext();

                Equipment = cursor.getString(0);

            }

            cursor.close();
        } catch (Exception e) {
            e.getMessage();
        }

        return Equipment;
    }

    public final void loadScheduleItems(String type) {
        scheduleItems = new ArrayList<>();

        String table;

        // Only the liver type has its own table; kidney, pancreas and lung all read the kidney
        // table.
        if(type.equals("간 이식")) table = ReminderDatabase.liverDrugTable;
        else table = ReminderDatabase.kidneyDrugTable;

        ReminderDatabase reminderDatabase = ReminderDatabase.getInstance(getContext());

        String loadQuery = "select NAME, IMAGE, TIME1, TIME2, TIME3, TIME4, TIME5 from " + table;

        try {
            Cursor cursor = reminderDatabase.query(loadQuery);

            for(int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToNext();
                String name = cursor.getString(0);
                String image = cursor.getString(1);
                String time1 = cursor.getString(2);
                String time2 = cursor.getString(3);
                String time3 = cursor.getString(4);
                String time4 = cursor.getString(5);
                String time5 = cursor.getString(6);

                // 복용 시간이 하나라도 있는 약만 추가
                if(!time1.equals("") || !time2.equals("") || !time3.equals("") || !time4.equals("") || !time5.equals("")) {
                    AppConfig app = new AppConfig(name, image, time1, time2, time3, time4, time5);
                    scheduleItems.add(app);
                }
            }

            cursor.close();
        } catch (Exception e) {
            e.getMessage();
        }

    }

    public void refreshNotifications() {
        if(callback != null) {
            // Sends progress 1 and the notification-list label to the host; nothing happens when
            // detached.
            callback.onProgress(1);
            callback.onError("복용알림 목록");
        }
    }


    public void showImage(String path) {
        // Only forwards the path to the host; no view is changed here.
        if (callback != null) {
            callback.onBackupResult(path);
        }
    }

    public final void deleteTestResults() {
        ReminderDatabase reminderDatabase = ReminderDatabase.getInstance(getContext());

        // Removes every test result row; saveSchedules calls this before rebuilding.
        String deleteQuery = "delete from " + ReminderDatabase.testResultTable;

        try {
            reminderDatabase.execute(deleteQuery);
        } catch(Exception e) {
            e.getMessage();
        }
    }
}
