package com.jalnefen.drug.trans;

import android.accounts.Account;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import b.a.k.a;
import b.a.k.i_2;
import b.a.k.j_2;
import b.a.k.m;
import b.a.k.u;
import b.a.k.v;
import b.a.k.y;
import b.j.a.k;
import b.j.a.r;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import d.c.a.a.d.m.n.a2;
import d.c.a.a.d.m.n.e2;
import d.c.a.a.d.m.n.h2;
import d.c.a.a.d.m.n.o0;
import app.drug.ui.DrugInfo;
import app.drug.ui.EducationVideoFragment;
import app.drug.ui.FinishClickListener;
import app.drug.ui.MyPageFragment;
import app.drug.ui.ScheduleCallbacks;
import app.drug.ui.ScheduleFragment;
import app.drug.ui.SettingsClickListener;
import app.drug.ui.TakingCheckFragment;
import app.drug.ui.UserCheckDialog;
import app.drug.UserDataDialog;
import app.drug.ui.UserInfoFragment;
import app.db.ReminderDatabase;
import app.util.CommonUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Main screen. On create it checks permissions; seeds the local database once with default
 * schedule times and FAQ rows; sets up the toolbar, drawer and navigation header; picks the first
 * fragment from the stored user id; copies a zip asset to storage; and builds a sign-in API client
 * that is auto-managed under id 0. It receives navigation item events, user data dialog callbacks,
 * and the client callbacks passed to the auto-manage helper.
 */
public class MainActivity extends j_2 implements NavigationView.a, ScheduleCallbacks, d.c.a.a.d.m.e_2.b_2 {

    public MyPageFragment myPageFragment;
    public EducationVideoFragment educationFragment;
    public TakingCheckFragment takingCheckFragment;
    public ArrayList<DrugInfo> drugInfoList;
    public TextView nameView;
    public TextView subtitleText;
    public TextView dateView;
    public a actionBar;
    public DrawerLayout drawerLayout;
    public String imageDirPath;
    // 내기기 프로필 이미지
    public CircleImageView profileImage;
    public Uri imageUri;
    public FirebaseAuth firebaseAuth;
    public d.c.a.a.d.m.e_2 googleApiClient;
    public DownloadCompleteReceiver downloadReceiver;
    public long lastTime;
    public ArrayList itemList;
    public SharedPreferences prefs;
    public Toolbar toolbar;
    public String userId;
    public String transplantType;
    public TextView subtitleView;
    public LinearLayout contentLayout;
    public LinearLayout infoLayout;
    public UserInfoFragment navigationHeader;
    public ScheduleFragment alarmListFragment;
    public boolean permissionGranted = false;
    public String savePath;
    public int checkValue;
    public String listVersionText;
    public String pendingMessage;

    public interface BackPressedListener {
        void handleBack();
    }

    @Override
    @SuppressLint("WrongThread")
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // pendingMessage has not been assigned at this point in the method. String concatenation
        // renders an unset reference as the text null.
        CommonUtils.logInfo("MainActivity", "xmlurl" + pendingMessage);

        // Together these flags wake the screen and let this window show above the lock screen.
        // They stay in effect for the life of the window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        // The permission-dependent setup below runs only when all three checks return 0.
        // READ_EXTERNAL_STORAGE appears in the request array further down but plays no part in
        // this test.
        if (b.f.e.a.a(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0
                && b.f.e.a.a(this, "android.permission.CAMERA") == 0
                && b.f.e.a.a(this, "android.permission.CALL_PHONE") == 0) {
            permissionGranted = true;
        } else if (!b.f.d.b_2.k(this, "android.permission.WRITE_EXTERNAL_STORAGE")
                && !b.f.d.b_2.k(this, "android.permission.CAMERA")
                && !b.f.d.b_2.k(this, "android.permission.CALL_PHONE")) {
            // 최초로 권한을 요청할 때
            String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.CAMERA", "android.permission.CALL_PHONE"};
            // The array is a literal with no empty entries, so this check cannot throw as written.
            // It only matters if the list is changed.
            for (int index = 0; index < permissions.length; index++) {
                if (TextUtils.isEmpty(permissions[index])) {
                    throw new IllegalArgumentException("Permission request for permissions "
                            + Arrays.toString(permissions) + " must not contain null or empty values");
                }
            }
            // Both paths use request code 1111, so any result handling has to match on that code.
            // From API 23 the platform requestPermissions is used; below that a b.f.d.a built from
            // the same array is posted to the main looper.
            if (Build.VERSION.SDK_INT >= 23) {
                c(1111);
                requestPermissions(permissions, 1111);
            } else {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new b.f.d.a(permissions, this, 1111));
            }
        } else {
            // The dialog is not cancelable (m = false), so the user has to choose the settings
            // button or the confirm button, each with its own listener.
            i_2.a builder = new i_2.a(this);
            // 제목셋팅
            builder.a.f = "알림";
            builder.a.h = "저장소 권한이 거부되었습니다. 사용을 원하시면 설정에서 해당 권한을 직접 허용하셔야 합니다.";
            SettingsClickListener settingsListener = new SettingsClickListener(this);
            builder.a.k = "설정";
            builder.a.l = settingsListener;
            FinishClickListener finishListener = new FinishClickListener(this);
            builder.a.i = "확인";
            builder.a.j = finishListener;
            builder.a.m = false;
            builder.a().show();
        }

        // All of this screen's flags live in the private "user_information" file: user_id,
        // checkse, transplant_type, permission, version, to_day, insert_time_list, insert_faq_list
        // and insert_user_list.
        prefs = getSharedPreferences("user_information", Activity.MODE_PRIVATE);

        // A missing user is stored as the literal text "null", not Java null. Every later check
        // compares against that string.
        userId = prefs.getString("user_id", "null");
        //설치 후 처음 실행됐을때 인트로 보여주기위해
        checkValue = prefs.getInt("checkse", 0);
        transplantType = prefs.getString("transplant_type", "");

        SharedPreferences.Editor prefsEditor = prefs.edit();

        // The "permission" flag is reset to false on every create. commit() writes synchronously,
        // so the value is on disk before the checks below run.
        prefsEditor.putBoolean("permission", false);
        prefsEditor.commit();

        boolean isHaveUserDB = false;

        // Everything from here to the end of this block, including the toolbar, drawer, header
        // views and first fragment, runs only when all three permission checks passed. Otherwise
        // the content view is shown, but fields such as toolbar, drawerLayout and profileImage
        // stay null for this pass through onCreate.
        if (permissionGranted) {
            // 처음 실행될때
            if (checkValue == 0) {
                Intent intent = new Intent(MainActivity.this, IntroActivity.class);
                startActivity(intent);
            }
            boolean dataStatus = false;

            ReminderDatabase db = ReminderDatabase.getInstance(MainActivity.this);
            StringBuilder condition = new StringBuilder();

            condition.append("select * from ").append(ReminderDatabase.userTable);
            try {
                // Query failures are swallowed here. dataStatus then stays false.
                Cursor cursor = db.query(condition.toString());

                if (cursor == null || cursor.getCount() == 0)
                    dataStatus = false;
                else
                    dataStatus = true;

                cursor.close();
            } catch (Exception e) {
                e.getMessage();
            }

            // The check dialog appears only when the user table has rows and insert_user_list has
            // not been set. If the query throws, dataStatus stays false and no dialog is shown.
            if (dataStatus && !getSharedPreferences("user_information", Activity.MODE_PRIVATE)
                    .getBoolean("insert_user_list", false)) {
                Dialog nfDialog = new UserCheckDialog(MainActivity.this);
                String tag = "fragment " + navigationHeader;
                WindowManager.LayoutParams lpAlert = new WindowManager.LayoutParams();
                // Attributes are copied first so only width and height change. The dialog then
                // spans the screen width and fits its content's height.
                lpAlert.copyFrom(nfDialog.getWindow().getAttributes());
                lpAlert.width = WindowManager.LayoutParams.MATCH_PARENT;
                lpAlert.height = WindowManager.LayoutParams.WRAP_CONTENT;
                Window window = nfDialog.getWindow();
                window.setBackgroundDrawableResource(R.drawable.dialog_background);
                window.setAttributes(lpAlert);
                // Back press cannot dismiss the dialog; it must close itself from its own
                // controls.
                nfDialog.setCancelable(false);
                nfDialog.show();
            }

            // With no stored user, the list version starts at "0" and to_day is set to today as
            // yyyy-MM-dd, for example a four-digit year, "-", a two-digit month, "-", a two-digit
            // day. The editor was already committed above and is reused for this second commit.
            if (userId.equals("null")) {
                SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA);
                Date currentTime = new Date();
                String dTime = simpleDate.format(currentTime);
                // list 버전 저장
                prefsEditor.putString("version", "0");
                // 현재 시간대 저장.
                prefsEditor.putString("to_day", dTime);
                prefsEditor.commit();
            }

            // Seeding happens at most once. The preference flag is checked first, and an existing
            // row in the time table also counts as seeded. If rows are found this way the flag is
            // not written, so the table is queried again on each launch until the flag is set.
            boolean initScheduleTime = getSharedPreferences("user_information", Activity.MODE_PRIVATE)
                    .getBoolean("insert_time_list", false);
            if (!initScheduleTime) {
                ReminderDatabase time_db = ReminderDatabase.getInstance(MainActivity.this);

                StringBuilder condition2 = new StringBuilder();

                condition2.append("SELECT * FROM ").append(ReminderDatabase.timeTable);

                try {
                    Cursor cursor = time_db.query(condition2.toString());

                    if (cursor != null && cursor.getCount() != 0)
                        initScheduleTime = true;

                    cursor.close();
                } catch (Exception e) {
                    e.getMessage();
                }
            }

            // Nine defaults, all with the last argument 1, in clock order from 07:00 to 22:00.
            // Times use the 24-hour "HH:mm" form. The flag is committed only after the ninth
            // insert. If the process stops part way, the next launch finds rows and skips all
            // defaults, including the missing ones.
            if (!initScheduleTime) {
                insertScheduleDefault("아침 7시", "07:00", 1);
                insertScheduleDefault("아침 식전", "08:00", 1);
                insertScheduleDefault("아침 식후", "09:00", 1);
                insertScheduleDefault("점심 식전", "11:30", 1);
                insertScheduleDefault("점심 식후", "13:00", 1);
                insertScheduleDefault("저녁 식전", "17:30", 1);
                insertScheduleDefault("저녁 식후", "19:00", 1);
                insertScheduleDefault("저녁 8시", "20:00", 1);
                insertScheduleDefault("자기 전", "22:00", 1);
                // 초기 설정이 끝나면 SharedPreferences를 true로 바꾼다.
                SharedPreferences.Editor editor = getSharedPreferences("user_information", Activity.MODE_PRIVATE)
                        .edit();
                editor.putBoolean("insert_time_list", true);
                editor.commit();
            }

            // The FAQ seeding follows the same pattern as the time list: the flag first, then the
            // table's row count as a fallback. A found row skips seeding without writing the flag.
            isHaveUserDB = getSharedPreferences("user_information", Activity.MODE_PRIVATE)
                    .getBoolean("insert_faq_list", false);
            if (!isHaveUserDB) {
                ReminderDatabase faq_db = ReminderDatabase.getInstance(MainActivity.this);

                StringBuilder faq_status = new StringBuilder();

                faq_status.append("SELECT * FROM ").append(ReminderDatabase.faqTable);

                try {
                    Cursor cursor = faq_db.query(faq_status.toString());

                    if (cursor != null && cursor.getCount() != 0)
                        isHaveUserDB = true;

                    cursor.close();
                } catch (Exception e) {
                    e.getMessage();
                }
            }

            // Each call adds one row: date, author, question, answer, then a group number. The
            // sections marked by the comments use 0, 1 and 2 in that order. Nothing here checks
            // for duplicates, so rows with identical question text are stored as separate rows.
            // The group-0 section has two such pairs.
            if (!isHaveUserDB) {
                // 간이식 FAQ
                insertFaq("2015-02-11", "관리자",
                        "\uac04\uc774\uc2dd\uc744 \ud558\uac8c \ub418\ub294 \ud658\uc790\ub294 \uc8fc\ub85c \uc5b4\ub5a4 \uc9c8\ud658\uc778\uac00\uc694?",
                        "\uac04\uc774\uc2dd\uc758 \ub300\uc0c1\uc774 \ub418\ub294 \uc9c8\ud658\uc740 \ub2e4\uc74c\uacfc \uac19\uc2b5\ub2c8\ub2e4.\n\ub2f4\ub3c4\uc9c8\ud658\uacfc \uad00\ub828\ub41c \uac04\uacbd\ud654, \uacbd\ud654\uc131 \ub2f4\ub3c4\uc9c8\ud658\n\ub9cc\uc131\ud65c\ub3d9\uc131\uac04\uc5fc\uc73c\ub85c \uc778\ud55c \uac04\uacbd\ud654\uc0c1\ud0dc, \uc54c\ucf5c\uc131 \uac04\uacbd\ud654\n\ubc84\ub4dc\ud0a4\uc544\ub9ac \uc99d\ud6c4\uad70, \uae09\uc131\uc804\uaca9\uc131 \uac04\ubd80\uc804\n\uc6d0\ubc1c\uc131 \uac04\uc554, \uc70c\uc2a8\uc528\ubcd1 \ub4f1.",
                        0);
                insertFaq("2015-02-11", "관리자",
                        "\uac04\uc774\uc2dd\uc758 \uc801\uc808\ud55c \uc2dc\uae30\ub294 \uc5b8\uc81c \uc778\uac00\uc694?",
                        "\uac04\uc774\uc2dd\uc740 \uc218\uc220 \ud6c4 \uac70\ubd80\ubc18\uc751\uc774 \uc624\uac70\ub098 \uc774\uc2dd \ub41c \uac04\uc774 \uc81c\uae30\ub2a5\uc744 \ubabb\ud560 \ub54c \uc6d0\uc0c1\ud0dc\ub85c \ub3cc\uc774\ud0ac \uc218 \uc5c6\uae30 \ub54c\ubb38\uc5d0 \uc218\uc220\uc740 \uc2e0\uc911\ud558\uac8c \uace0\ub824\ud558\uc5ec\uc57c \ud569\ub2c8\ub2e4. \uac80\uc0ac\uc0c1\uc758 \uc774\uc0c1\uc774\ub098 \uc99d\uc0c1\uc774 \uc5c6\ub294 \uac04\uacbd\ubcc0\uc758 \uacbd\uc6b0 \uc774\uc2dd\uc218\uc220\uc740 \uc694\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.\n\ub2e4\uc74c\uacfc \uac19\uc740 \uc99d\uc0c1\uc774 \uc790\uc8fc \ub098\ud0c0\ub098\uac8c \ub420 \ub54c \uac04\uc774\uc2dd\uc744 \uace0\ub824\ud558\uac8c \ub429\ub2c8\ub2e4.\n\n\uccab\uc9f8, \uc54c\ubd80\ubbfc\uc774 \ub5a8\uc5b4\uc838 \ubcf5\uc218\uac00 \uc2ec\ud574 \uc8fc\uae30\uc801\uc73c\ub85c \ube7c\uc8fc\uc5b4\uc57c \ud558\ub294 \uacbd\uc6b0\uc785\ub2c8\ub2e4.\n\ub458\uc9f8, \ud608\uc561\uc751\uace0 \uc218\uce58\uac00 \uc2ec\ud558\uac8c \uc9c0\uc5f0\ub418\uc5b4 \ucd9c\ud608\uc774 \uc7a6\uace0 \uba4d\uc774 \uc2ec\ud558\uac8c \ub4ed\ub2c8\ub2e4.\n\uc14b\uc9f8, \ud669\ub2ec \uc218\uce58\uac00 \ub192\uc544 \uc5bc\uad74\uc774\ub098 \ub208\uc774 \ub178\ub797\uac8c \ubcc0\ud569\ub2c8\ub2e4.\n\ub137\uc9f8, \uc554\ubaa8\ub2c8\uc544 \uc218\uce58\uac00 \uc62c\ub77c \uc790\uc8fc \uc758\uc2dd\uc774 \uc5c6\uc5b4\uc9d1\ub2c8\ub2e4. \uc774\ub7f0 \uc99d\uc0c1 \uc911 \uba87 \uac00\uc9c0\uac00 \ubc18\ubcf5\ub420 \ub54c \ub2f4\ub2f9 \uc8fc\uce58\uc758\uc640 \uc774\uc2dd\uc5d0 \ub300\ud574 \uc0c1\ub2f4\ud558\uc2dc\uba74 \ub429\ub2c8\ub2e4.",
                        0);
                insertFaq("2015-02-11", "관리자",
                        "\uc0dd\uccb4\ubd80\ubd84 \uac04\uc774\uc2dd\uc2dc, \ubd80\ubd84\uc744 \uc808\uc81c\ud558\uc5ec \uc900\ub2e4\uace0 \ud558\ub358\ub370 \uae30\uc99d\uc790\ub294 ..",
                        "\ubb3c\ub860 \uc218\uc220 \uc804 \uac04 \ucd08\uc74c\ud30c\ub098 CT\uac80\uc0ac\ub97c \ud1b5\ud574 \uae30\uc99d\uc790\uc758 \uac04\uae30\ub2a5\uc774\ub098 \ud06c\uae30\ub97c \ud655\uc778 \ud6c4 \ubb38\uc81c\uac00 \uc5c6\ub2e4\uace0 \ud310\ub2e8 \ub420 \ub54c \uc774\uc2dd\uc744 \ud558\uac8c \ub429\ub2c8\ub2e4. \ub300\uac1c\ub294 \uac04\uc6b0\uc5fd\uc744 \uae30\uc99d\ud558\uac8c \ub418\uace0 \uc804\uccb4\uac04\uc758 60~65% \uc815\ub3c4\ub97c \uae30\uc99d\ud558\uac8c \ub429\ub2c8\ub2e4. \uc218\uc220 \ud6c4 \uc57d 3\uac1c\uc6d4 \uc815\ub3c4\uac00 \uc9c0\ub098\uba74 \uac04\uc740 \uc7ac\uc0dd\uc774 \ub418\ubbc0\ub85c \uae30\uc99d \ud6c4 \ud070 \ubb38\uc81c\uac00 \uc5c6\ub294 \uac83\uc73c\ub85c \ubcf4\uace0\ub418\uace0 \uc788\uc2b5\ub2c8\ub2e4.",
                        0);
                insertFaq("2015-02-11", "관리자",
                        "\ub1cc\uc0ac\uc790\ub85c\ubd80\ud130 \uac04\uc774\uc2dd\uc744 \ubc1b\uc73c\ub824\uba74 \uc5bc\ub9c8\ub098 \uae30\ub2e4\ub824\uc57c \ud560\uae4c\uc694?",
                        "\ud604\uc7ac\ub294 \ub300\uae30\uc790\ub294 \ub9ce\uace0 \ub1cc\uc0ac\uc7a5\uae30 \uae30\uc99d\uc790\ub294 \uc801\uae30 \ub54c\ubb38\uc5d0 \ub300\uae30 \uae30\uac04\uc774 \uc5bc\ub9c8 \uc815\ub3c4\uc778\uc9c0 \uc54c \uc218\uac00 \uc5c6\uc2b5\ub2c8\ub2e4. \uac04 \uc774\uc2dd\uc758 \uacbd\uc6b0 \ud658\uc790\uc758 \uc751\uae09\ub3c4\uac00 \uc911\uc694\ud55c \uc694\uc778\uc774 \ub418\uae30 \ub54c\ubb38\uc5d0 \uac00\uc7a5 \uc704\uae09\ud55c \ubd84\uc5d0\uac8c \uc6b0\uc120\uc73c\ub85c \uc7a5\uae30\uac00 \ubd84\ubc30\ub418\uace0 \uc751\uae09 \ud658\uc790 n\uc5c6\ub294 \uacbd\uc6b0 \ub300\uae30 \uae30\uac04\uc774 \uae34 \ud658\uc790\uc5d0\uac8c \uc21c\uc11c\uac00 \ub3cc\uc544\uac00\uac8c \ub429\ub2c8\ub2e4.",
                        0);
                insertFaq("2015-02-11", "관리자",
                        "\uac04\uc774\uc2dd\ud6c4\uc5d0 \uc6d0\ub798 \uc788\ub358 \uac04\uc9c8\ud658\uc774 \uc7ac\ubc1c\ud560 \uac00\ub2a5\uc131\uc740 \uc5c6\ub098\uc694?",
                        "B\ud615 \uac04\uc5fc\uacfc \uac04\uc554\uc740 \uc7ac\ubc1c\uc774 \uac00\ub2a5\ud569\ub2c8\ub2e4.\nB \ud615 \uac04\uc5fc \uc7ac\ubc1c\uc744 \uc608\ubc29\ud558\uae30 \uc704\ud574 \ud56d\ubc14\uc774\ub7ec\uc2a4\uc81c\uc81c\uc640 \ud5e4\ud30c\ube45\uc744 \uc0ac\uc6a9\ud558\uc9c0\ub9cc 5\ub144\uc5d0 \uc57d5% \uc815\ub3c4\ub294 \uc7ac\ubc1c\ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4.\n\uac04\uc554\uc758 \uacbd\uc6b0\ub294 \uc57d 15%\uc5d0\uc11c \uc7ac\ubc1c\uc774 \uac00\ub2a5\ud569\ub2c8\ub2e4. C\ud615 \uac04\uc5fc\uc758 \uacbd\uc6b0 \uc7ac\uac10\uc5fc\uc740 \ub418\ub098 \ub300\ubd80\ubd84 \uac04\uacbd\ud654\ub85c \uc9c4\ud589\ub418\uc9c0\ub294 \uc54a\uc2b5\ub2c8\ub2e4.\n\uadf8 \ubc16\uc5d0\uc758 \uc9c8\ud658\uc740 \ud754\ud558\uc9c0\ub294 \uc54a\uc9c0\ub9cc \uc7ac\ubc1c\uc758 \uac00\ub2a5\uc131\uc740 \uc788\uc2b5\ub2c8\ub2e4.",
                        0);
                insertFaq("2015-02-11", "관리자",
                        "\uc774\uc2dd\uc5d0 \ub530\ub978 \ube44\uc6a9\uc740 \uc5bc\ub9c8\ub098 \ub418\ub098\uc694?",
                        "\uac04\uc774\uc2dd\uc740 \ub9c9\ub300\ud55c \uacbd\ube44\uac00 \uc18c\uc694\ub429\ub2c8\ub2e4. \uc218\ud61c\uc790\uc758 \uacbd\uc6b0 \uc57d 4\uc8fc\uc758 \uc785\uc6d0\uce58\ub8cc\ub97c \uae30\uc900\uc73c\ub85c \ud569\ubcd1\uc99d \uc5c6\uc774 \ud1f4\uc6d0\ud558\uac8c \ub41c\ub2e4\uba74 \uc218\uc220\uacfc \uc785\uc6d0\uae30\uac04\uc5d0\ub9cc \uc57d3\ucc9c5\ubc31~5\ucc9c\ub9cc\uc6d0 \uc815\ub3c4\uc758 \ube44\uc6a9\uc774 \uc18c\uc694\ub418\uace0 \ud1f4\uc6d0 \ud6c4\uc5d0\ub294 \ubcf5\uc6a9\ud558\ub294 \uc57d\ubb3c\uc5d0 \ub530\ub77c \uc57d\uac04\uc758 \ucc28\uc774\uac00 \uc788\uc9c0\ub9cc \uc57d \ud55c \ub2ec\uc5d0 60~70\ub9cc\uc6d0 \uc815\ub3c4\uc758 \uacbd\ube44\uac00 \ub4ed\ub2c8\ub2e4. \ub9cc\uc57d \ud1b5\uc6d0 \uce58\ub8cc \uc911 \uc7ac\uc785\uc6d0\uc744 \ud558\uac8c \ub41c\ub2e4\uba74 \uc785\uc6d0\uc0ac\uc720\uc5d0 \ub530\ub77c \uc801\uac8c\ub294 300~400\ub9cc\uc6d0 \ub9ce\uac8c\ub294 600~700\ub9cc\uc6d0 \uc815\ub3c4\uc758 \ube44\uc6a9\uc774 \uc18c\uc694 \ub429\ub2c8\ub2e4. \uadf8\ub7ec\ubbc0\ub85c \ud1f4\uc6d0 \ud6c4 \ucc98\uc74c 1\ub144 \ub3d9\uc548 \ucd94\uac00\ub85c 1000~5000\ub9cc\uc6d0 \uc815\ub3c4\uc758 \ube44\uc6a9\uc740 \uc900\ube44\ud574 \ub450\uc154\uc57c \ud569\ub2c8\ub2e4. \uc0dd\uccb4\uae30\uc99d\uc790\uc758 \uacbd\uc6b0 \uc218\uc220 \uc804 \uac80\uc0ac\ube44\uc6a9\uc774 \ube44\ubcf4\ud5d8\uc73c\ub85c \uc57d 100\ub9cc\uc6d0 \uc18c\uc694\ub418\uace0 \uc218\uc220 \ud6c4 \uc785\uc6d0 \uce58\ub8cc \ube44\uc6a9\uc740 \uc57d 600\ub9cc\uc6d0 \uc815\ub3c4 \ub4ed\ub2c8\ub2e4. \ud1f4\uc6d0 \ud6c4 \uc57d 2\ud68c\uc815\ub3c4 \uc678\ub798 \ud1b5\uc6d0 \uce58\ub8cc\uac00 \ud544\uc694\ud569\ub2c8\ub2e4. \ub9cc\uc57d \ub1cc\uc0ac\uc790\ub85c\ubd80\ud130 \uac04\uc744 \uae30\uc99d\ubc1b\uc740 \uacbd\uc6b0\uc5d0\ub294 \ub1cc\uc0ac\uc790 \uc9c4\ub8cc\ube44 \uba85\ubaa9\uc73c\ub85c \ub1cc\uc0ac\uc790\ub97c \uad00\ub9ac\ud558\uace0 \uc788\ub294 \ubcd1\uc6d0\uc73c\ub85c 380\ub9cc\uc6d0\uc744 \uc9c0\ubd88\ud558\uc154\uc57c \ud569\ub2c8\ub2e4.",
                        0);
                insertFaq("2015-02-11", "관리자",
                        "\uc774\uc2dd \ud6c4 \uba74\uc5ed\uc5b5\uc81c\uc81c\ub97c \ud3c9\uc0dd\uc0ac\uc6a9\ud574\uc57c \ud558\ub098\uc694?",
                        "\uba74\uc5ed\uc5b5\uc81c\uc81c\ub294 \uc774\uc2dd \ud6c4 \ud3c9\uc0dd \uc0ac\uc6a9\ud558\ub294 \uac83\uc744 \uc6d0\uce59\uc73c\ub85c \ud569\ub2c8\ub2e4. \uae09\uc131 \uac70\ubd80 \ubc18\uc751\uc744 \uc608\ubc29\ud558\uae30 \uc704\ud574\uc11c \uc218\uc220 \ucd08\uae30\uc5d0\ub294 \uba74\uc5ed\uc5b5\uc81c\uc81c\uc758 \uc591\uc744 \ub298\uc600\ub2e4\uac00 \uc2e0\uccb4\uac00 \uc774\uc2dd\ud55c \uac04\uc5d0 \uc801\uc751\ud558\uac8c \ub418\uba74, \uc774\uc2dd \uac70\ubd80\ubc18\uc751\uc744 \uc870\uc808\ud558\ub294\ub370 \ud544\uc694\ud55c \uc57d\uc758 \ubcf5\uc6a9\uc591\uc740 \uac10\uc18c\ud558\uac8c \ub429\ub2c8\ub2e4. \uac04\ud639 \uc57d\uc744 \uc911\uac04\uc5d0 \uc784\uc758\ub85c \uc904\uc774\uac70\ub098 \ube7c \uba39\ub294 \ubd84\ub4e4\uc774 \uc788\ub294 \ub370 \ucc98\uc74c\uc5d0\ub294 \uc798 \ubaa8\ub974\uc9c0\ub9cc \ub300\uac1c\ub294 \uac70\ubd80 \ubc18\uc751\uc73c\ub85c \uc774\uc5b4\uc9c0\uac8c \ub429\ub2c8\ub2e4.",
                        0);
                insertFaq("2015-02-11", "관리자",
                        "\uac70\ubd80\ubc18\uc751\uc774\ub780 \ubb34\uc5c7\uc778\uac00\uc694?",
                        "\uc6b0\ub9ac\uc758 \uba74\uc5ed \uccb4\uacc4\ub294 \uccb4\ub0b4\uc5d0 \ub4e4\uc5b4\uc624\ub294 \uc774\ubb3c\uc9c8\uc744 \uc778\uc2dd, \uacf5\uaca9\ud568\uc73c\ub85c\uc368 \ubc15\ud14c\ub9ac\uc544\ub098 \ubc14\uc774\ub7ec\uc2a4\ub85c \uc778\ud55c \uc2e0\uccb4\ub97c \ubcf4\ud638\ud569\ub2c8\ub2e4. \uc77c\ub2e8 \uac04\uc774\uc2dd\uc744 \ubc1b\uace0 \ub098\uba74 \ud658\uc790 \ubab8 \uc548\uc5d0\uc11c \uc774\uc2dd \ubc1b\uc740 \uac04\uc744 \uc774\ubb3c\uc9c8\ub85c \uc778\uc2dd\uc744 \ud558\uc5ec \uba74\uc5ed\uae30\uc804\uc740 \uac04\uc744 \uacf5\uaca9\ud558\uac8c \ub429\ub2c8\ub2e4. \uba74\uc5ed\uc5b5\uc81c\uc81c\ub294 \ubc14\ub85c \uc774\ub807\uac8c \uac04\uc774\uc2dd\uc744 \ubc1b\uc740 \ud6c4 \uac04\uc774 \ud658\uc790 \uc790\uc2e0\uc758 \uba74\uc5ed\uccb4\uacc4\uc5d0 \uc758\ud574 \uacf5\uaca9\ubc1b\ub294 \uac83\uc73c\ub85c\ubd80\ud130 \ubcf4\ud638\ud558\uae30 \uc704\ud574\uc11c \ud22c\uc5ec \ub429\ub2c8\ub2e4. \uadf8\ub7ec\ub098 \ubd88\ud589\ud788\ub3c4 \uc5f4\uba85 \uc911 \uc5ec\uc12f \uba85\uc758 \ud658\uc790\uc5d0\uc11c\ub294 \uac04\uc774\uc2dd \ubc1b\uace0 \uc785\uc6d0 \uc911\uc774\uac70\ub098 \ud1b5\uc6d0 \uce58\ub8cc \uc911 \uac70\ubd80\ubc18\uc751\uc73c\ub85c \uc57d\ubb3c \uce58\ub8cc\ub97c \ubc1b\uac8c \ub429\ub2c8\ub2e4. \uc544\uc8fc \ub4dc\ubb38 \uacbd\uc6b0\uc5d0\ub294 \uc7ac\uc774\uc2dd\uc774 \ud544\uc694\ud558\uac8c \ub420 \uc218\ub3c4 \uc788\uc2b5\ub2c8\ub2e4, \uc2dc\uac04\uc774 \uc9c0\ub0a0\uc218\ub85d \uac70\ubd80\ubc18\uc751\uc774 \ub098\ud0c0\ub098\ub294 \uacbd\uc6b0\uac00 \uac10\uc18c \ud558\uac8c \ub418\uc9c0\ub9cc \uadf8 \uc704\ud5d8\uc131\uc740 \ud56d\uc0c1 \uc874\uc7ac\ud569\ub2c8\ub2e4.\n\uac70\ubd80\ubc18\uc751\uc758 \uc99d\uc0c1\uc740 \ub2e4\uc74c\uacfc \uac19\uc2b5\ub2c8\ub2e4.\n- \ubc1c\uc5f4(\ubbf8\uc5f4\uc774 \uc9c0\uc18d\ub418\uac70\ub098 38\u2103 \uc774\uc0c1\uc758 \uace0\uc5f4)\n- \ud53c\ub85c\n- \uc624\uc2ec\uacfc \uad6c\ud1a0\n- \ud608\uc561\uac80\uc0ac\uc0c1\uc5d0\uc11c \uac04\uae30\ub2a5 \uc774\uc0c1\n- \ud669\ub2ec\n\uc77c\ub2e8 \uac70\ubd80\ubc18\uc751\uc774 \uc758\uc2ec\ub418\uba74 \uac04\uc870\uc9c1 \uc0dd\uac80\uc744 \uc2e4\uc2dc\ud569\ub2c8\ub2e4. \uc870\uc9c1\uc0dd\uac80\uc740 \uac04\uc758 \uadf9\ud788 \uc791\uc740 \uc77c\ubd80\ubd84\uc744 \ucc44\ucde8\ud574 \ud604\ubbf8\uacbd\uc73c\ub85c \ubcf4\ub294 \ubc29\ubc95\uc73c\ub85c \uac70\ubd80\ubc18\uc751\uc744 \uc9c4\ub2e8\ud558\ub294 \uac00\uc7a5 \ubbff\uc744 \ub9cc\ud558\uba70 \ud655\uc2e4\ud55c \ubc29\ubc95\uc785\ub2c8\ub2e4.",
                        0);
                insertFaq("2015-02-11", "관리자",
                        "\uc7a5\uae30\uc774\uc2dd \ud6c4 \uc65c \uac10\uc5fc\uc5d0 \ubbfc\uac10\ud574\uc9c0\ub294 \uac78\uae4c\uc694?",
                        "\uac70\ubd80 \ubc18\uc751\uc744 \uc608\ubc29\ud558\uae30 \uc704\ud574 \uba74\uc5ed \ubc18\uc751\uc744 \uc5b5\uc81c\ud558\ub294 \uba74\uc5ed\uc5b5\uc81c\uc81c\ub97c \ubcf5\uc6a9\ud558\uac8c \ub418\uae30 \ub54c\ubb38\uc5d0 \uc774\uc2dd\ubc1b\uc740 \ud658\uc790\uc758 \uba74\uc5ed\uae30\ub2a5\uc740 \uc800\ud558\ub418\uc5b4 \uc788\uace0,\uc6b0\ub9ac \ubab8\uc740 \uac10\uc5fc\uc5d0 \uc544\uc8fc \ubbfc\uac10\ud574 \uc9d1\ub2c8\ub2e4. \uadf8\ub798\uc11c \uc678\ubd80\uc758 \ubc15\ud14c\ub9ac\uc544, \ubc14\uc774\ub7ec\uc2a4, \uacb0\ud575, \uc9c4\uade0 \ub4f1\uc5d0 \uac10\uc5fc\ub420 \ud655\ub960\uc774 \ub192\uc544\uc9c0\uace0 \uc798 \ub0ab\uc9c0\ub3c4 \uc54a\uc2b5\ub2c8\ub2e4. \ub530\ub77c\uc11c \uac10\uc5fc\uc5d0 \ub178\ucd9c\ub418\ub294 \uac83\uc744 \ud53c\ud574\uc57c \ud558\uaca0\uc2b5\ub2c8\ub2e4.\n\uac10\uc5fc\uc758 \uc99d\uc0c1\uc740 \ub2e4\uc74c\uacfc \uac19\uc2b5\ub2c8\ub2e4.\n- \ubc1c\uc5f4 (\ubc18\ubcf5\ub418\ub294 \ubbf8\uc5f4\uacfc \uac11\uc791\uc2a4\ub7f0 \uace0\uc5f4)\n- \uae30\uce68\uc774\ub098 \ubaa9\uc5d0 \ub530\ub054\uac70\ub9ac\ub294 \ud1b5\uc99d\n- \uc18c\ubcc0\uc758 \uc0c9\uac08\uc774 \ubfcc\uc5ff\uac70\ub098 \uc545\ucde8\uac00 \ub098\uace0\n- \uc218\uc220\uc0c1\ucc98\ubd80\uc704\uc758 \ubc1c\uc801, \ub3d9\ud1b5\uc774\ub098 \ubd84\ube44\ubb3c\uc774 \uc788\ub294 \uacbd\uc6b0\n- \ub9cc\uc77c \uac10\uc5fc\uc774 \uc758\uc2ec\ub41c\ub2e4\uba74 \uc785\uc6d0\uce58\ub8cc\ub97c \ubc1b\ub294 \uacbd\uc6b0\uac00 \uc788\uc744 \uc218 \uc788\uc2b5\ub2c8\ub2e4.",
                        0);
                insertFaq("2015-02-11", "관리자",
                        "\uac04\uc774\uc2dd \uc131\uacf5\ub960\uc740 \uc5bc\ub9c8\uc785\ub2c8\uae4c?",
                        "\uc218\uc220 \ud6c4 \uc678\uacfc\uc801 \ubb38\uc81c \uc5c6\uc774 4\uc8fc\uc774\ub0b4 \ud1f4\uc6d0\ud558\ub294 \uac83\uc744 \ub9d0\ud558\uba70, \uc57d 90~95% \uc815\ub3c4\ub85c \ubcf4\uace0 \uc788\uc2b5\ub2c8\ub2e4.\n\uac04\uacbd\ud654\ud658\uc790\uc5d0\uc11c \ud569\ubcd1\uc99d \ubc1c\ubcd1\uc2dc 1\ub144 \uc0dd\uc874\uc728\uc774 30%\uc815\ub3c4\uc778 \uc810\uc744 \uac10\uc548\ud55c\ub2e4\uba74 \uc6b0\uc218\ud55c \uc131\uc801\uc785\ub2c8\ub2e4.",
                        0);
                insertFaq("2015-02-11", "관리자", "\ub9d0\uae30 \uac04\uc9c8\ud658\uc774\ub780?",
                        "\uac04\uc758 \uad6c\uc870\n: \ubcf5\uac15 \ub0b4\uc758 \uc6b0\uce21\uc0c1\ubcf5\ubd80\uc5d0 \uc704\uce58\ud558\uace0 \uc6b0\uce21 \uac08\ube44\ubf08 \ud6c4\ubc29\uc5d0 \uc788\uc73c\uba70 \ud06c\uae30\ub294 \uc131\uc778\uc758 \uacbd\uc6b0 \uc790\uc2e0 \ubab8\ubb34\uac8c\uc758 \uc57d 2%\uc744 \ucc28\uc9c0\ud558\uba70 \n\uc57d 100~1500g\uc815\ub3c4\uc774\ub2e4.\n\uac04\uc758 \uae30\ub2a5\n - \uc5d0\ub108\uc9c0 \ub300\uc0ac \uc870\uc808\n\n - \ub2e8\ubc31\uc9c8, \ud6a8\uc18c, \ube44\ud0c0\ubbfc \ud569\uc131/ \ub2f5\uc999 \uc0dd\uc0b0\n  \n - \ud574\ub3c5 \uc791\uc6a9\n  \n - \uc7a5\uc5d0\uc11c \ud761\uc218\ub41c \uc138\uade0 \uc81c\uac70 ",
                        0);
                insertFaq("2015-02-11", "관리자", "\ub9d0\uae30 \uac04\uc9c8\ud658\uc774\ub780?",
                        "\ub9d0\uae30 \uac04\uc9c8\ud658\uc774\ub780?\n: \uac04\uc774 \ub354\uc774\uc0c1  \uc815\uc0c1\uc801\uc778 \uae30\uc99d\uc744 \uc0c1\uc2e4\ud558\uace0 \uac04\uacbd\ubcc0\uc99d\uc774 \uc9c4\ud589\ub418\uc5b4 \uc774\ub85c \uc778\ud574 \uc5ec\ub7ec \uac00\uc9c0 \ud569\ubcd1\uc99d\uc774 \uc0dd\uae30\ub294 \uac04\uc9c8\ud658\uc758 \uc0c1\ud0dc\n\n \uac04\uacbd\ud654\ub780? \n: \ub9cc\uc131\uc801\uc73c\ub85c \uac04\uc758 \uc5fc\uc99d\uc774 \uacc4\uc18d\ub418\uc5b4 \uac70\ub4ed\ub418\ub294 \uac04\uc870\uc9c1\uc758 \uc190\uc0c1\uacfc \uc5fc\uc99d\uc138\ud3ec\uc758 \uce68\uc724\uc73c\ub85c \uc12c\uc720\ud654\uac00 \uc9c4\ud589\ub418\uc5b4 \ub450\uaebc\uc6b4 \uc12c\uc720\uc9c8\uc774\n  \ud615\uc131\ub418\uace0, \uc0b4\uc544 \ub0a8\uc740 \uac04\uc138\ud3ec\ub294 \uc7ac\uc0dd\uacfc\uc815\uc744 \ud1b5\ud574 \uc7ac\uc0dd\uacb0\uc808\uc774 \ud600\uc131\ub418\ub294 \ud604\uc0c1\n \ub9d0\uae30 \uac04\uc9c8\ud658\uc758 \uc6d0\uc778 \uc9c8\ud658\uc740?\n: \uc6b0\ub9ac\ub098\ub77c\uc5d0\uc11c\ub294 \ub9cc\uc131 B\ud615 \uac04\uc5fc\uc774 \uac00\uc7a5 \ud754\ud55c \uc6d0\uc778\uc774\uba70 \ucd5c\uadfc\uc5d0\ub294 \uc54c\ucf54\uc62c\uc131 \uac04\uc9c8\ud658\uc774\ub098 \ub9cc\uc131 C\ud615 \uac04\uc5fc\uc5d0 \uc758\ud55c \uacbd\uc6b0\uac00 \uc99d\uac00\ud558\uace0\n  \uc788\ub294 \ucd94\uc138\uc774\ub2e4. \uadf8 \uc678\uc5d0\ub3c4 \uc790\uac00 \uba74\uc5ed\uc131 \uac04\uc5fc,\uc57d\ubb3c\uc5d0 \uc758\ud55c \uac04\uc5fc, \uc9c0\ubc29\uac04 \ubc0f \uc9c0\ubc29\uac04\uc5fc, \uc70c\uc2a8\ubcd1, \uc120\ucc9c\uc131 \ub2f4\ub3c4 \ud3d0\uc1c4\uc99d\uc744 \ud3ec\ud568\ud55c\n  \ub2f4\ub3c4\uacc4 \uc9c8\ud658,. \uac04\uc815\ub9e5 \ud3d0\uc1c4\uc9c8\ud658(\ubc84\ub4dc-\ud0a4\uc544\ub9ac \uc99d\ud6c4\uad70)\ub4f1\uc774 \uc6d0\uc778\uc774\ub2e4.\n \ub9d0\uae30 \uac04\uc9c8\ud658\uc758 \uc8fc\uc694 \uc99d\uc0c1 \ubc0f \ud569\ubcd1\uc99d\n: \uac04\uc131\ud63c\uc218, \ud669\ub2ec \ubc0f \uac04\uc7a5\uc0c9 \uc18c\ubcc0, \ubcf5\uc218, \ubcf5\ub9c9\uc5fc, \uc704 \ubc0f \uc2dd\ub3c4 \uc815\ub9e5\ub958 \ucd9c\ud608 ",
                        0);
                // 신장이식 FAQ
                insertFaq("2015-02-11", "관리자", "\uc2e0\uc7a5\uc758 \uad6c\uc870\uc640 \uae30\ub2a5",
                        "\uc2e0\uc7a5\uc758 \uad6c\uc870\n\n\ub4f1\ucabd\uc5d0 \uc704\uce58\ud558\uba70 \ucc99\ucd94 \uc591\ucabd \ud5c8\ub9ac \ubc14\ub85c \uc704\uc5d0 \uc788\uc2b5\ub2c8\ub2e4.\n \ud06c\uae30\ub294 \uc8fc\uba39\ud06c\uae30 \uc815\ub3c4\ub85c \ubb34\uac8c\ub294 \uc57d 150g\uc815\ub3c4\uc774\uba70 \uc644\ub450\ucf69 \ubaa8\uc591\uc785\ub2c8\ub2e4.\n\n\uc2e0\uc7a5\uc758 \uae30\ub2a5\n\n\uc6b0\ub9ac \ubab8\uc548\uc758 \ub178\ud3d0\ubb3c\uc744 \uc18c\ubcc0\uc744 \ud1b5\ud574\uc11c \uc81c\uac70\ud574\uc90d\ub2c8\ub2e4.\n\uc6b0\ub9ac \ubab8\uc548\uc758 \uc218\ubd84\uacfc \uc804\ud574\uc9c8 \uade0\ud615\uc744 \uc720\uc9c0\ud574\uc90d\ub2c8\ub2e4.\n\ud608\uc561\uacfc \uccb4\uc561\uc758 \uc804\ud574\uc9c8 \ubc0f \uc0b0\uc5fc\uae30 \ud3c9\ud615\uc744 \uc720\uc9c0\ud569\ub2c8\ub2e4.\n\uc815\uc0c1\uc801\uc778 \ud638\ub974\ubaac \uade0\ud615\uc744 \uac16\ub3c4\ub85d \ub3c4\uc640\uc90d\ub2c8\ub2e4.\n\ud608\uc555\uc744 \uc870\uc808\ud574\uc8fc\ub294 \uc911\uc694\ud55c \ud638\ub974\ubaac\uc744 \ubd84\ube44\ud569\ub2c8\ub2e4.\n\uc801\ud608\uad6c\uac00 \ub9cc\ub4e4\uc5b4\uc9c0\ub3c4\ub85d \uc790\uadf9\ud558\ub294 \uc911\uc694\ud55c \ud638\ub974\ubaac\uc744 \ubd84\ube44\ud558\uc5ec \ube48\ud608\uc744 \uc608\ubc29\ud569\ub2c8\ub2e4.",
                        1);
                insertFaq("2015-02-11", "관리자",
                        "\uc2e0\ubd80\uc804\uc758 \uc6d0\uc778 \uc9c8\ud658\uc740 \ubb34\uc5c7\uc778\uac00?",
                        "\uae09\uc131\uc2e0\ubd80\uc804\n\n\uc218\uc2dc\uac04 \ub610\ub294 \uc218\uc77c\uc774\ub0b4\uc5d0 \ub9e4\uc6b0 \uae09\uaca9\ud788 \uc2e0\uc7a5\uae30\ub2a5\uc774 \ub5a8\uc5b4\uc9c0\ub294 \uac83\uc73c\ub85c \uce58\ub8cc\ub97c \ubc1b\uac8c \ub418\uba74 \ub300\ubd80\ubd84 \uc218\uc8fc\uc774\ub0b4\uc5d0 \ub2e4\uc2dc \uc2e0\uc7a5\uae30\ub2a5\uc774\n \ub3cc\uc544\uc624\uac8c \ub418\ub294 \uacbd\uc6b0\ub97c \ub9d0\ud569\ub2c8\ub2e4.\n\n\ub9cc\uc131\uc2e0\ubd80\uc804\n\n\uae34 \uc2dc\uac04 \ub3d9\uc548\uc5d0 \uac78\uccd0 \uc2e0\uc7a5\uae30\ub2a5\uc774 \uc810\ucc28 \uac10\uc18c\ud558\ub294 \uac83\uc744 \uc758\ubbf8\ud558\uba70 \ubcf4\ud1b5 \uccab\ubc88\uc9f8 \uc99d\uc0c1\uc774 \ud53c\ub85c\uac10\uc744 \uc27d\uac8c \ub290\ub07c\ub294 \uacbd\uc6b0\uac00\n\ub300\ubd80\ubd84\uc785\ub2c8\ub2e4.\n\uc2ec\ud558\uba74 \ub2e4\uc74c\uc758 \uc99d\uc0c1\uc774 \uc9c4\ud589\ub418\uac8c \ub429\ub2c8\ub2e4.\n\n- \uc18c\ubcc0\ubcf4\ub294 \ud69f\uc218\uc758 \ubcc0\ud654\uac00 \uc788\ub2e4.\n- \ud608\ub1e8\ub098 \ucee4\ud53c\uc0c9\uae54\uc758 \uc18c\ubcc0\uc744 \ubcf8\ub2e4.\n- \uc5bc\uad74, \uc190, \ubc1c\ub4f1\uc774 \ubd93\ub294\ub2e4.\n- \ud5c8\ub9ac\uac00 \uc544\ud504\ub2e4.\n- \ud608\uc555\uc774 \ub192\ub2e4.\n- \uc785\ub9db\uc774 \uc5c6\uace0 \uba54\uc2a5\uac70\ub9ac\uac70\ub098 \ud1a0\ud55c\ub2e4.\n- \uc9d1\uc911\uc774 \uc798 \uc548\ub418\uace0 \uc5b4\uc9c0\ub7fd\uac70\ub098 \ub450\ud1b5\uc774 \uc2ec\ud558\ub2e4.\n- \uc228\uc744 \uc274 \ub54c \uc785\uc5d0\uc11c \uc554\ubaa8\ub2c8\uc544\uac19\uc740 \ub0c4\uc0c8\uac00 \ub09c\ub2e4.\n- \uc628\uc885\uc77c \ud53c\uace4\ud558\uc9c0\ub9cc \ubc24\uc5d0 \uae4a\uc740 \uc7a0\uc744 \uc798 \uc218 \uc5c6\ub2e4.\n- \uc804\uc2e0\uc774 \uac00\ub824\uc6b4 \ub290\ub08c\uc774 \uc810\uc810 \uc2ec\ud574\uc9c4\ub2e4.\n- \uccb4\uc911\uc774 \uac10\uc18c\ud558\uace0 \uc8fc\uc704\uc0ac\ub78c\ub4e4 \ubcf4\ub2e4\ub3c4 \ucd94\uc704\uc5d0 \ubbfc\uac10\ud558\ub2e4\n\ub300\ubd80\ubd84\uc758 \uc0ac\ub78c\ub4e4\uc740 \ubaa8\ub974\uace0 \uc9c0\ub0b4\ub2e4\uac00 \uc2e0\uc7a5\uae30\ub2a5\uc774 20~30% \uc774\ud558\ub85c \uac10\uc18c\ud558\uac8c \ub418\uba74 \uadf8\ub54c\ubd80\ud130 \ub178\ud3d0\ubb3c\uc774 \uccb4\ub0b4\uc5d0 \uc313\uc774\ub294 \uc99d\uc0c1\uc744 \uacbd\ud5d8\ud558\uac8c \ub418\uace0 \uadf8\ub54c\uc11c\uc57c \ubcd1\uc6d0\uc744 \ucc3e\ub294 \uacbd\uc6b0\uac00 \ub300\ubd80\ubd84\uc785\ub2c8\ub2e4.",
                        1);
                insertFaq("2015-02-11", "관리자",
                        "\uc2e0\ubd80\uc804\uc758 \uc6d0\uc778 \uc9c8\ud658\uc740 \ubb34\uc5c7\uc778\uac00?",
                        "\uc2e0\ubd80\uc804\uc758 \ubc1c\uc0dd \uc6d0\uc778\uc740 \ub2e4\uc591\ud558\uba70 \uc18c\uc544, \uccad\ub144\uae30, \uc131\uc778 \uc5b4\ub290\ub54c\ub098 \ubaa8\ub450 \ub098\ud0c0\ub0a0 \uc218 \uc788\uc2b5\ub2c8\ub2e4.\n\uc6d0\uc778 \uc9c8\ud658\uc744 \uc0b4\ud3b4\ubcf4\uba74, \ub9cc\uc131 \uc0ac\uad6c\uccb4 \uc2e0\uc5fc\uc774 \uc804\uccb4 \uc6d0\uc778\uc9c8\ud658\uc758 30~40% \ub97c \ucc28\uc9c0\ud558\uba70 \ucd5c\uadfc\uc5d0\ub294 \ub2f9\ub1e8\ubcd1\uc131\n\uc2e0\uc99d\uc5d0 \uc758\ud55c \ub9cc\uc131 \uc2e0\ubd80\uc804 \ud658\uc790\uac00 \uc99d\uac00\ud558\uace0 \uc788\uc2b5\ub2c8\ub2e4.\n\ub2e4\ub0ad\uc2e0\uacfc \uac19\uc740 \uc720\uc804\uc801 \uc9c8\ud658\uacfc \ub3d9\ub9e5 \uacbd\ud654\uc640 \uace0\ud611\uc555\uc5d0 \uc758\ud55c \uc2e0\uae30\ub2a5 \uc800\ud558\uac00 \uc911\uc694\ud55c \uc6d0\uc778\uc73c\ub85c \uc54c\ub824\uc838 \uc788\uc2b5\ub2c8\ub2e4.",
                        1);
                insertFaq("2015-02-11", "관리자",
                        "\ub9d0\uae30\uc2e0\ubd80\uc804\uc774\ub780 \ubb34\uc5c7\uc778\uac00\uc694?",
                        "\uc5ec\ub7ec \uc885\ub958\uc758 \uc6d0\uc778 \uc9c8\ud658\uc5d0 \uc758\ud574 \uc2e0\uc7a5\uae30\ub2a5\uc774 \uc800\ud558\ub418\uc5b4, \uccb4\ub0b4\uc5d0 \uc5ec\ub7ec \uc885\ub958\uc758 \ub178\ud3d0\ubb3c(\uc694\ub3c5)\uc774 \ucd95\uc801\ub418\uc5b4 \uc804\uc2e0 \uc99d\uc0c1\uc744 \ub098\ud0c0\ub0b4\ub294 \uc99d\ud6c4\uad70\uc744\uc77c\uceeb\ub294 \ub9d0\uc785\ub2c8\ub2e4. \uc2e0\uc7a5\uc758 \uae30\ub2a5\uc774 \uacc4\uc18d \uc57d\ud654\ub418\uc5b4 \uc815\uc0c1\uae30\ub2a5\uc758 20~30%\uc774\ud558\uac00 \ub418\uc5b4 \uc2e0\uc7a5\uc774 \uc81c\ub300\ub85c \ubcf8\ub798\uc758 \uae30\ub2a5\uc744 \ub2e4\ud558\uc9c0 \ubabb\ud558\uae30 \ub54c\ubb38\uc5d0 \uc544\ub798\uc640 \uac19\uc740 \uc5ec\ub7ec \ud604\uc0c1\ub4e4\uc774 \uc77c\uc5b4\ub0a9\ub2c8\ub2e4.\n\n- \ub178\ud3d0\ubb3c\uc774 \uc644\uc804\ud788 \uc81c\uac70\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.\n- \uc5fc\ubd84\uacfc \uc218\ubd84\uc774 \ucda9\ubd84\ud788 \ubc30\uc124\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.\n- \ud608\uc561\ub0b4\uc758 \uc804\ud574\uc9c8 \uade0\ud615\uc774 \uae68\uc9d1\ub2c8\ub2e4.\n- \ud608\uc555\uc870\uc808\uc774 \uc5b4\ub835\uc2b5\ub2c8\ub2e4.\n- \ube48\ud608\uc774 \uc0dd\uae41\ub2c8\ub2e4.\n\uc704\uc640 \uac19\uc740 \uc911\ub3c5 \ud604\uc0c1 \ub54c\ubb38\uc5d0 \uc2e0\ubd80\uc804 \ud658\uc790\ub294 \uc804\uc2e0\uc801\uc778 \ubd88\ucf8c\uac10\uacfc \ud568\uaed8 \uacc4\uc18d\uc801\uc73c\ub85c \ud53c\uace4\ud568\uc744 \ub290\ub07c\uace0 \ub450\ud1b5, \uc624\uc2ec, \uad6c\ud1a0\uc640 \uac19\uc740 \uc99d\uc0c1\uc73c\ub85c \uace0\ud1b5\uc744 \ubc1b\uac8c \ub429\ub2c8\ub2e4.",
                        1);
                insertFaq("2015-02-11", "관리자",
                        "\uc2e0\uc7a5\uc774\uc2dd\uc774\ub780 \ubb34\uc5c7\uc778\uac00\uc694?",
                        "\uc2e0\uc7a5\uc774\uc2dd\uc218\uc220\uc774\ub780\n\uc815\uc0b0\uc801\uc778 \uae30\ub2a5\uc744 \uac00\uc9c4 \uc2e0\uc7a5(\uacf5\uc5ec\uc790\uc758 \uc2e0\uc7a5)\uc744 \ub9d0\uae30\uc2e0\ubd80\uc804\ud658\uc790(\uc218\ud61c\uc790)\uc5d0\uac8c \uc774\uc2dd\ud558\ub294 \uc218\uc220\uc744 \ub9d0\ud569\ub2c8\ub2e4.\n\uc2e0\uc7a5\uc774\uc2dd\uc218\uc220\uc2dc \uc218\ud61c\uc790\uc758 \uc88c\uce21 \ub610\ub294 \uc6b0\uce21 \ud558\ubcf5\ubd80\uc5d0 \uc2e0\uc7a5\uc744 \uc774\uc2dd \ud558\uac8c \ub429\ub2c8\ub2e4. (\ubcf8\ub798\uc758 \uae30\ub2a5\uc774 \ub5a8\uc5b4\uc838 \uc788\ub294\n\uc2e0\uc7a5\uc740 \ub300\uac1c\ub85c \uadf8\ub300\ub85c \ub450\uc9c0\ub9cc \uac04\ud639 \uc774\uc2dd \uc218\uc220\uc804 \uac80\uc0ac\uacb0\uacfc\uc5d0 \ub530\ub77c\uc11c \uc2e0\uc808\uc81c\uc220\uc744 \ubc1b\uc544\uc57c \ud558\ub294 \uacbd\uc6b0\ub3c4 \uc788\uc744 \uc218 \uc788\uc2b5\ub2c8\ub2e4.)\n\uc2e0\uc7a5\uc774\uc2dd\uc218\uc220\ud6c4 \uc774\uc2dd\ud55c \uc2e0\uc7a5\uc774 \uc815\uc0c1\uc801\uc73c\ub85c \uae30\ub2a5\uc744 \ud55c\ub2e4\uba74 \ubcf8\ub798\uc758 \uc2e0\uc7a5\uc774 \ud574\uc57c\ub418\ub294 \uae30\ub2a5\uc744 \ub300\uc2e0\ud558\uac8c \ub429\ub2c8\ub2e4.\n\uadf8\ub807\uae30 \ub54c\ubb38\uc5d0 \ud22c\uc11d\uc740 \ud558\uc9c0 \uc54a\uac8c \ub418\uace0 \uc5ec\ub7ec \uac00\uc9c0 \uc804\uc2e0\uc0c1\ud0dc\uac00 \uc608\uc804\ubcf4\ub2e4 \ud6e8\uc52c \ub354 \ub098\uc544\uc9d0\uc744 \ub290\ub084 \uc218 \uc788\uac8c \ub429\ub2c8\ub2e4.\n\uc74c\uc2dd\uc774\ub098 \uc218\ubd84\uc12d\ucde8\ub97c \ud3ec\ud568\ud55c \ub9ce\uc740 \uc81c\ud55c\uc0ac\ud56d\uc5d0 \ub300\ud574\uc11c\ub3c4 \uc774\uc2dd\ud6c4\uc5d0\ub294 \ud22c\uc11d\ud560\ub54c\uc640\ub294 \ub0b4\uc6a9\uc774 \ub9ce\uc774 \ub2ec\ub77c\uc9c0\uac8c \ub429\ub2c8\ub2e4.",
                        1);
                insertFaq("2015-02-11", "관리자",
                        "\uc2e0\uc7a5\uc774\uc2dd\uc758 \uc131\uacf5\ub960\uc740 \uc5b4\ub5bb\uac8c \ub418\ub098\uc694?",
                        "\uc804\uccb4\uc801\uc73c\ub85c \uc774\uc2dd\ud6c4 1\ub144 \uc774\uc2dd\uc2e0\uc7a5\uc758 \uc0dd\uc874\ub960\uc740 95%\uc774\uc0c1\uc778 \uac83\uc73c\ub85c \ub418\uace0 \uc788\uc2b5\ub2c8\ub2e4. \uadf8 \uc774\ud6c4\uc5d0\ub294 \uc774\uc2dd\uc2e0\uc758 \uc0dd\uc874\ub960\uc774 \ub9e4\ub144 \uc57d\uac04\uc529\uac10\uc18c\ub418\uba70 \uc0dd\uccb4 \uae30\uc99d\uc77c \uacbd\uc6b0\ub97c \ubcfc\ub54c 5\ub144\uac04\uc758 \uc774\uc2dd\uc2e0 \uc0dd\uc874\ub960\uc774 90%,10\ub144\uc740 85%\uc815\ub3c4\ub85c \ubcf4\uace0\uc788\uc2b5\ub2c8\ub2e4.",
                        1);
                insertFaq("2015-02-11", "관리자",
                        "\uc2e0\uc7a5\uae30\uc99d\uc740 \uc5b4\ub5bb\uac8c \ubc1b\uc744 \uc218 \uc788\ub294\uac00?",
                        "\uc2e0\uc7a5\uae30\uc99d\uc740 \ud06c\uac8c \uc0dd\uccb4\uae30\uc99d\uc790\uc640 \uc0ac\uccb4\uae30\uc99d\uc790\ub85c \ub098\ub20c\uc218 \uc788\uc2b5\ub2c8\ub2e4.\n\n\uc0dd\uccb4\uae30\uc99d\uc790\n\uc0dd\uccb4\uae30\uc99d\uc790\ub294 \ud608\uc5f0 \uae30\uc99d\uc790\uc640 \ube44\ud608\uc5f0 \uae30\uc99d\uc790\ub85c \ub098\ub20c \uc218 \uc788\uc2b5\ub2c8\ub2e4.\n- \ud608\uc5f0 \uae30\uc99d\uc790 : \ubd80\ubaa8, \ud615\uc81c, \uc790\ub9e4, \uc790\ub140, \uc0bc\ucd0c, \uc0ac\ucd0c\n- \ube44\ud608\uc5f0 \uae30\uc99d\uc544 : \ubd80\uc778 \ub610\ub294 \ub0a8\ud3b8, \uac00\uc871\uc774 \uc544\ub2cc \ud0c0\uc778\n- \uc0ac\uccb4\uae30\uc99d\uc790 : \uae30\uc99d\uc790\ub294 \ud3c9\uc0c1\uc2dc \uac74\uac15\ud588\uc73c\ub098 \uc5b4\ub5a0\ud55c \uc6d0\uc778\uc73c\ub85c \ub1cc\uc0ac\uac00 \ub41c \uacbd\uc6b0\uc785\ub2c8\ub2e4",
                        1);
                insertFaq("2015-02-11", "관리자",
                        "\uc2e0\uc7a5 \uc81c\uacf5\uc740 \uc544\ubb34\ub098 \ud560 \uc218 \uc788\ub098\uc694? \uae30\uc99d\ud6c4\uc5d0 \uae30\uc99d\uc790\uc5d0\uac8c\ub294 \uc544\ubb34..",
                        "\uc2e0\uc7a5 \uae30\uc99d\uc790\ub3c4 \uc218\ud61c\uc790\uc640 \ub9c8\ucc2c\uac00\uc9c0 \ucca0\uc800\ud55c \uac80\uc0ac\ub97c \ud1b5\ud574 \ud55c\ucabd \uc2e0\uc7a5\uc744 \uc81c\uacf5\ud558\uc5ec\ub3c4 \uac74\uac15\uc5d0 \uc774\uc0c1\uc774 \uc5c6\uc744\uc9c0\ub97c \uac80\uc0ac\ud558\uac8c \ub429\ub2c8\ub2e4.\n\uae30\ubcf8\uc801\uc73c\ub85c \ud608\uc561\ud615\uacfc \uc870\uc9c1\ud615\uc774 \uc801\ud569\ud55c\uc9c0, \uac74\uac15\uc0c1\uc5d0 \ubb38\uc81c\uac00 \uc5c6\ub294\uc9c0\ub97c \ud655\uc778\ud574\uc57c \ud558\uace0 \ubb34\uc5c7\ubcf4\ub2e4\ub3c4 \uc911\uc694\ud55c \uac83\uc740 \uc815\ub9d0\ub85c \uc2e0\uc7a5\uc744\uae30\uc99d\ud558\uace0\uc790 \ud558\ub294 \uc758\uc0ac\uac00 \ud655\uc2e4\ud55c \uc0ac\ub78c\uc785\ub2c8\ub2e4.\n\ub300\ud45c\uc801\uc778 \uc2e0\uc7a5 \uc81c\uacf5\uc758 \uae08\uae30\uc0ac\ud56d\uc740 \uace0\ud608\uc555, \ub2f9\ub1e8, \ub9cc\uc131\uac10\uc5fc\uc131 \uc9c8\ud658 \ub4f1\uc785\ub2c8\ub2e4.\n\ub300\uac1c\ub294 \uc2e0\uc7a5\uc744 \uae30\uc99d\ud558\ub294 \uac83\uc5d0\ub294 \uac74\uac15\uc0c1 \ud06c\uac8c\ub294 \ubb38\uc81c\uac00 \uc5c6\ub294 \uac83\uc73c\ub85c \ub418\uc5b4 \uc788\uc9c0\ub9cc \ubcf4\uace0\uc5d0 \uc758\ud558\uba74 1000\uba85\uc911\uc5d0 6\uba85\uc740 \uae30\uc99d\uc774\ud6c4\uac01\uae30 \ub2e4\ub978 \ubb38\uc81c\uac00 \ubc1c\uc0dd\ud55c \uac83\uc73c\ub85c \ub418\uc5b4 \uc788\uc2b5\ub2c8\ub2e4.",
                        1);
                insertFaq("2015-02-11", "관리자",
                        "\ub204\uad6c\ub098 \uc2e0\uc7a5\uc774\uc2dd\uc744 \ubc1b\uc744 \uc218 \uc788\uc2b5\ub2c8\uae4c?",
                        "\ub9d0\uae30 \uc2e0\ubd80\uc804 \ud658\uc790 \uc911 \ub300\ubd80\ubd84\uc740 \uc2e0\uc7a5\uc774\uc2dd\uc744 \ubc1b\uc744 \uc218 \uc788\uc2b5\ub2c8\ub2e4. \uadf8\ub7ec\ub098  \uc77c\ubd80\ub294 \uc5f0\ub839\uc774\ub098 \uc758\ud559\uc801\uc778 \uc0c1\ud0dc\uc5d0 \ub530\ub77c \uc2e0\uc7a5\uc774\uc2dd\uc774 \ubd88\uac00\ub2a5\ud560 \uc218\ub3c4 \uc788\uc2b5\ub2c8\ub2e4. \uc77c\ub2e8 \uc8fc\uce58\uc758\uc758 \uc2e0\uc7a5\uc774\uc2dd \uc218\ud61c\uc608\uc815 \uac00\ub2a5\uc131\uc5d0 \ub300\ud55c \uc77c\ucc28\uc801\uc778 \ud310\ub2e8\uc774 \uc911\uc694\ud558\uace0 \ub2e4\uc74c\uc740 \uc2e0\uc7a5\uc774\uc2dd\uc218\uc220 \uac00\ub2a5\uc131\uc5d0 \ub300\ud55c \uac80\uc0ac\ub97c \ubaa8\ub450 \uc9c4\ud589 \ud55c \ud6c4 \uac80\uc0ac\uacb0\uacfc\ub97c \uc885\ud569\ud558\uc5ec \uc774\ucc28\uc801\uc778 \ud310\ub2e8\uc744 \ubc1b\uac8c \ub429\ub2c8\ub2e4. \ucd5c\uc885\uc801\uc73c\ub85c \uc2e0\uc7a5\uc774\uc2dd \uc218\ud61c\uac00 \uac00\ub2a5\ud55c\uc9c0\uc5d0\ub300\ud55c \ud310\ub2e8\uc774 \uc774\ub8e8\uc5b4\uc9c4 \uc774\ud6c4\uc5d0\ub294 \uc2e0\uc7a5\uc774\uc2dd\uc5d0 \ub300\ud55c \ud658\uc790 \ubcf8\uc778\uc758 \uc2e4\uc81c\uc801\uc778 \ub9c8\uc74c\uc758 \uc900\ube44\ub97c \ub2e4\uc2dc \ud55c\ubc88 \ud655\uc778\ud574\ubcf4\ub294 \uac83\uc774 \uc911\uc694\ud569\ub2c8\ub2e4.\n\n< \uc2e0\uc774\uc2dd\uc758 \uae08\uae30\uc0ac\ud56d>\n1. \uce58\ub8cc \ubd88\uac00\ub2a5\ud55c \uc815\uc2e0\uc774\uc0c1\uc790\n2. \ub9c8\uc57d \ub4f1\uc758 \uc57d\ubb3c \uc911\ub3c5\uc790\n3. \uc608\uc0c1 \uc0dd\uba85\uae30\uac04\uc774 1\ub144 \ubbf8\ub9cc\uc778 \ud658\uc790\n4. \ub098\uc774\uac00 60\uc138 \uc774\uc0c1\uc778 \ud658\uc790(\uc0c1\ub300\uc801)\n5. \uac10\uc5fc: \ud65c\ub3d9\uc131 \ud3d0\uacb0\ud575, \ud3d0\ub834, \ud328\ud608\uc99d, \uc5d0\uc774\uc988\n6. \uc545\uc131\uc885\uc591 (\uce58\ub8cc\ubc1b\uc9c0 \uc54a\uc558\uac70\ub098 \uce58\ub8cc \ubc1b\uc740 \ud6c4 2\ub144\ubbf8\ub9cc)\n7. \uc18c\ud654\uc131 \uada4\uc591(\uce58\ub8cc\uac00 \uc548\ub41c \uacbd\uc6b0)\n8. \uc2ec\ud608\uad00\uacc4 \uc9c8\ud658: \uad00\uc0c1\ub3d9\ub9e5 \uc9c8\ud658(\uce58\ub8cc\uac00 \uc548\ub41c \uacbd\uc6b0)\n9. \uc694\ub85c\uacc4\ud1b5 \uc774\uc0c1: \ubc29\uad11\uc694\uad00 \uc5ed\ub958(\uce58\ub8cc \ud6c4 \uac00\ub2a5)",
                        1);
                insertFaq("2015-02-11", "관리자",
                        "\uc2e0\uc7a5\uc774\uc2dd\uc218\uc220 \uc704\ud574\uc11c\ub294 \uc5b4\ub5a4 \uac80\uc0ac\ub97c \ud558\uac8c \ub418\ub098\uc694?",
                        "\uc774\uc2dd\uc804 \uac80\uc0ac\ud56d\ubaa9\uc740 \uad49\uc7a5\ud788 \ub9ce\uc2b5\ub2c8\ub2e4. \uadf8 \uc774\uc720\ub294 \uc774\uc2dd\ud6c4 \uc0ac\uc6a9\ud558\ub294 \uba74\uc5ed\uc5b5\uc81c\uc81c \ub54c\ubb38\uc785\ub2c8\ub2e4. \uba74\uc5ed\uc5b5\uc81c\uc81c\ub97c \uc0ac\uc6a9\ud560 \uacbd\uc6b0 \uccb4\ub0b4\uc5d0\uc228\uc5b4 \uc788\ub358 \uc554\uc774\ub098 \uc554\uc73c\ub85c \ubc1c\uc804\ud560 \uc218 \uc788\ub294 \ubcd1\ubcc0\ub4e4\uc774 \uc545\ud654\ub420 \uc218 \uc788\uace0, \uba74\uc5ed\uc5b5\uc81c \uc0c1\ud0dc\uc5d0\uc11c \ubb38\uc81c\ub97c \uc77c\uc73c\ud0ac \uc218 \uc788\ub294 \uac10\uc5fc\uc131 \uc9c8\ud658\ub4e4\uc774\ud65c\uc131\ud654 \ub418\uc5b4 \uc0dd\uba85\uc744 \uc704\ud611\ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4.\n\uadf8\ub9ac\uace0 \uba74\uc5ed\uc5b5\uc81c\uc81c\ub294 \uc774\ubbf8 \uac00\uc9c0\uace0 \uc788\ub294 \ub3d9\ub9e5\uacbd\ud654\ub97c \ub354\uc6b1 \uc545\ud654 \uc2dc\ucf1c \uae09\uc131\uc2ec\uadfc\uacbd\uc0c9 \uac19\uc740 \ubb34\uc11c\uc6b4 \ud569\ubcd1\uc99d\uc744 \ucd08\ub798\ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4.\n\uadf8\ub7ec\ubbc0\ub85c \uc774\uc2dd\uc804\uc5d0 \ucca0\uc800\ud55c \uac80\uc0ac\ub97c \ud558\uc5ec \ubb38\uc81c\uc810\uc744 \ucc3e\uc544\ub0b4\uc5b4 \uad50\uc815\uac00\ub2a5\ud55c \uac83\uc740 \uce58\ub8cc\ud6c4 \uc774\uc2dd\uc744 \uc9c4\ud589\ud558\uac8c \ub429\ub2c8\ub2e4.\n\uc774\uc2dd\uc804 \uac80\uc0ac\ud56d\ubaa9\uc740 \uc774\uc2dd\uc13c\ud130\ub9c8\ub2e4 \uc870\uae08\uc529 \ub2e4\ub97c \uc218 \uc788\uc2b5\ub2c8\ub2e4. \ub2e4\uc74c\uc740 \uc77c\ubc18\uc801\uc73c\ub85c \uc2dc\ud589\ud558\uace0 \uc788\ub294 \uac80\uc0ac\ud56d\ubaa9\ub4e4\uc785\ub2c8\ub2e4.",
                        1);
                insertFaq("2015-02-11", "관리자",
                        "\ub1cc\uc0ac\uc790\ub85c\ubd80\ud130 \uc2e0\uc7a5\uc744 \ubc1b\uc744 \uc218\ub3c4 \uc788\uc2b5\ub2c8\uae4c?",
                        "\ub1cc\uc0ac\uc790\ub85c\ubd80\ud130 \uc2e0\uc7a5\uc744 \uc801\ucd9c\ud558\uc5ec \uc2e0\uc7a5\uc774\uc2dd\uc744 \ud558\ub294 \uac83\uc740 \uc0ac\uccb4\uc774\uc2dd\uc774\ub77c\uace0 \ud569\ub2c8\ub2e4.\n\uc0ac\uccb4\uc2e0\uc774\uc2dd\uc744 \ubc1b\uc73c\ub824\uba74 \uc774\uc2dd\uc804 \uac80\uc0ac\ub97c \uc644\ub8cc\ud6c4 \uc774\uc2dd\uc13c\ud130\ub97c \ud1b5\ud558\uc5ec \uad6d\ub9bd\uc7a5\uae30\uc774\uc2dd\uad00\ub9ac\uc13c\ud130(KONOS)\uc5d0 \ub4f1\ub85d\ud558\uc5ec\n\uc0ac\uccb4\uc2e0\uc774\uc2dd \ub300\uae30\uc790(\uc7a5\uae30\uc774\uc2dd \ub300\uc0c1\uc790)\uac00 \ub418\uc5b4\uc57c \ud569\ub2c8\ub2e4.\n\ub1cc\uc0ac\uc790\uac00 \ubc1c\uc0dd\ud558\uba74 \uad6d\ub9bd\uc7a5\uae30\uc774\uc2dd\uad00\ub9ac\uc13c\ud130\ub294 \ub4f1\ub85d\ub41c \ub300\uc0c1\uc790 \uc911 \uac00\uc7a5 \uc801\ud569\ud55c \ud658\uc790\ub97c \uc120\uc815\ud558\uac8c \ub429\ub2c8\ub2e4.\n(\uc6b0\uc120 \uc218\ud61c\uc790\ub97c 10\uba85\uc815\ub3c4 \uc120\uc815\ud55c \ud6c4 \ub1cc\uc0ac\uc790\uc640 \uc218\ud61c\uc790\uc758 \ud53c\ub97c \uc11e\uc5b4 \uac70\ubd80\ubc18\uc751\uac80\uc0ac \ud6c4 \uc74c\uc131 \uacb0\uacfc\uac00 \ub098\uc628 \uc0ac\ub78c \uc911\uc5d0\uc11c\n2\uba85\uc744 \uc6b0\uc120\uc21c\uc704\ub85c \uc120\uc815\ud569\ub2c8\ub2e4. \ud639\uc2dc \uc55e\uc758 \uc120\uc815\uc790\uac00 \uc5b4\ub5a4 \uc774\uc720\ub85c \uac70\uc808\ud558\uba74 \uadf8 \ub2e4\uc74c\uc21c\uc704\ub85c \ub118\uc5b4\uac00\uac8c \ub429\ub2c8\ub2e4.\n\uadf8\ub7ec\ub098 \ub1cc\uc0ac\uc790\uc640 \ud608\uc561\ud615, \uc870\uc9c1\ud615\uc774 100% \uc77c\uce58\ud558\ub294 \uacbd\uc6b0\uc5d0\ub294 \uc9c0\uc5ed\uc744 \ub9c9\ub860\ud558\uace0 1\uc21c\uc704\uac00 \ub420 \uc218\ub3c4 \uc788\uc2b5\ub2c8\ub2e4)",
                        1);
                insertFaq("2015-02-11", "관리자",
                        "\uc2e0\uc7a5\uc774\uc2dd \uc218\uc220 \ud6c4 \uc785\uc6d0 \uc0dd\ud65c\uc740?",
                        "\uc2e0\uc7a5\uc774\uc2dd\uc218\uc220\uc740 \uc57d 4-8\uc2dc\uac04\uc774 \uc18c\uc694\ub429\ub2c8\ub2e4. \uc218\uc220\uc774 \ub05d\ub098\uace0 \ub09c \ud6c4\uc5d0\ub294 \ubc14\ub85c \uc911\ud658\uc790\uc2e4\ub85c \uc62e\uaca8\uc9c0\uac8c \ub418\uace0 \ubcf4\ud1b5 2-3 \uc77c\ub3d9\uc548\n\ucd08\uae09\uc131 \uac70\ubd80\ubc18\uc751\uc758 \uc99d\uc0c1\uc774 \uc788\ub294\uc9c0, \uc2e0\uc7a5\uc774 \uc798 \uae30\ub2a5\uc744 \ud558\uace0 \uc788\ub294\uc9c0,\uae30\ud0c0 \ub2e4\ub978 \ubb38\uc81c\uac00 \uc0dd\uae30\ub294\uc9c0 \uad00\ucc30\uc744 \ubc1b\uac8c \ub429\ub2c8\ub2e4.\n\uadf8 \uc774\ud6c4\uc5d0\ub294 \uc774\uc2dd\ubcd1\ub3d9\uc73c\ub85c \uc804\ub3d9\ud558\uc5ec 2\uc8fc\uac04 \uc785\uc6d0\uce58\ub8cc \ud6c4 \ud1f4\uc6d0\ud558\uac8c \ub429\ub2c8\ub2e4.\n\uac00\ub054\uc740 \uc2e0\uc7a5\uc774 \uae30\ub2a5\uc744 \uc798\ud558\uc9c0 \uc54a\uc744 \uc218\ub3c4 \uc788\ub294\ub370 \uacbd\uc6b0\uc5d0 \ub530\ub77c\uc11c\ub294 \ud22c\uc11d\uc744 \ud558\uba70 \uae30\ub2a5\uc774 \ub3cc\uc544\uc62c \ub54c\uae4c\uc9c0\uae30\ub2e4\ub9ac\uba70 \uc785\uc6d0 \uc0dd\ud65c\uc774 \uae38\uc5b4\uc9c8 \uc218 \uc788\uc2b5\ub2c8\ub2e4.",
                        1);
                insertFaq("2015-02-11", "관리자",
                        "\uc57d\uc744 \ubcf5\uc6a9\ud558\uac8c \ub41c\ub2e4\uace0 \ud558\ub358\ub370\uc694, \ubb34\uc2a8\uc57d\uc744 \uc5b8\uc81c\uae4c\uc9c0 \ubcf5\uc6a9\ud574\uc57c ..",
                        "\uc6b0\ub9ac \ubab8\uc5d0\ub294 \uba74\uc5ed\uae30\ub2a5\uc774\ub77c\uace0 \ud558\ub294 \uac83\uc774 \uc788\uc5b4 \uc2a4\uc2a4\ub85c \ubc29\uc5b4\ud558\ub294 \uae30\ub2a5\uc744 \ud558\uace0 \uc788\uc2b5\ub2c8\ub2e4.\n\uc989 \ub0b4 \uac83\uc774 \uc544\ub2c8\ub77c\uace0 \uc778\uc9c0\ud55c \uac83\uc740 \ubb34\uc870\uac74 \ub0a8\uc774\ub77c\uace0 \uc5ec\uae30\uace0 \ubb3c\ub9ac\uce58\ub824\uace0 \ud558\ub294 \uae30\ub2a5\uc744 \ub9d0\ud569\ub2c8\ub2e4.\n\uc774\uc2dd\uc744 \ubc1b\uc740 \uc2e0\uc7a5\uc5d0 \ub300\ud574\uc11c\ub3c4 \ub9c8\ucc2c\uac00\uc9c0\uc785\ub2c8\ub2e4.\n\uc774\ub7ec\ud55c \uc774\uc2dd\uc2e0\uc7a5\uc744 \uac70\ubd80\ud558\ub294 \uac83\uc744 \uc608\ubc29\ud558\uae30 \uc704\ud558\uc5ec \uba74\uc5ed\uc744 \uc5b5\uc81c\ud558\ub294 \uba74\uc5ed\uc5b5\uc81c\uc81c\ub97c \ubcf5\uc6a9\ud558\uac8c \ub429\ub2c8\ub2e4.\n\uba74\uc5ed\uc5b5\uc81c\uc81c\ub294 \uc774\uc2dd\uc744 \ubc1b\uc740 \uc2e0\uc7a5\uc774 \uae30\ub2a5\uc744 \ud558\ub294 \ud55c \ud3c9\uc0dd\uc744 \ubcf5\uc6a9\ud574\uc57c \ud569\ub2c8\ub2e4. \ub9cc\uc77c \uc57d\uc744 \ubd88\uaddc\uce59\ud558\uac8c\ubcf5\uc6a9\ud558\uac70\ub098 \ubcf5\uc6a9\uc744 \uc911\ub2e8\ud558\ub294 \uacbd\uc6b0\uc5d0\ub294 \uc774\uc2dd\uc744 \ubc1b\uc740 \uc2e0\uc7a5\uc744 \uc783\uc744 \uc218\ub3c4 \uc788\ub2e4\ub294 \uac83\uc744 \uba85\uc2ec\ud574\uc57c \ud569\ub2c8\ub2e4.",
                        1);
                insertFaq("2015-02-11", "관리자",
                        "\uba74\uc5ed\uc5b5\uc81c\uc81c\uc758 \ubd80\uc791\uc6a9\uc740 \uc5b4\ub5a4 \uac83\uc774 \uc788\ub098\uc694?",
                        "1) \uc2a4\ud14c\ub85c\uc774\ub4dc(Steroid) \n- \uac10\uc5fc\n- \uc704\uc7a5\uc7a5\uc560\n- \ubd80\uc885 \ubc0f \uace0\ud608\uc555\n- \uace0\uad00\uc808 \ud5c8\ud608\uad34\uc0ac\n- \uccb4\uc911 \uc99d\uac00 \ubc0f \uc5bc\uad74\uc774 \ub3d9\uadf8\ub797\uace0 \ubcf4\ub984\ub2ec\ucc98\ub7fc \ubcc0\ud568(\ucfe0\uc53d\ud615 \uc5bc\uad74), \ud314\ub2e4\ub9ac\uac00 \uac00\ub298\uc5b4\uc9d0\n- \ub2f9\ub1e8\ubcd1-\uc0c8\ub85c \ub2f9\ub1e8\ubcd1\uc774 \uc0dd\uae30\uac70\ub098 \uae30\uc874\uc758 \ub2f9\ub1e8\uac00 \uc2ec\ud574\uc9d0\n- \ud53c\ubd80\uac00 \uc57d\ud574\uc9c0\uace0 \uc27d\uac8c \uba4d\ub4e4\uac70\ub098 \ub2e4\uce58\uba74 \ud68c\ubcf5\uc774 \ub290\ub824\uc9d1\ub2c8\ub2e4.\n- \uc5ec\ub4dc\ub984\uc774\ub098 \ud53c\ubd80 \ubc1c\uc801\n- \uc131\uc7a5\uc7a5\uc560\n- \uc815\uc11c\ubcc0\ud654\uc758 \uae30\ubcf5\uc774 \uc2ec\ud574\uc9c4\ub2e4.\n- \uae30\ud0c0 \ubd80\uc791\uc6a9: \ubc31\ub0b4\uc7a5, \ub179\ub0b4\uc7a5, \uadfc\uc721\uc774\ub098 \uad00\uc808, \ubf08\uc758 \uc57d\ud654, \uacbd\ub828, \uc6d4\uacbd \ubd88\uc21c, \ub540\uc744 \ub9ce\uc774 \ud758\ub9ac\ub294 \ub2e4\ud55c\uc99d \ub4f1\n2) \uc0ac\uc774\ud074\ub85c\uc2a4\ud3ec\ub9b0(Cyclosporine A, \uc0b0\ub514\ubb38 \ub274\uc624\ub784, \uc0ac\uc774\ud3f4 -N, \uc820\uadf8\ub77c\ud504, \uc784\ud504\ub780\ud0c0)\n- \uc2e0\uc7a5\ub3c5\uc131\n- \uc2e0\uacbd\ub3c5\uc131: \uc190\ubc1c\uc774 \ub5a8\ub9b4 \uc218 \uc788\uc2b5\ub2c8\ub2e4.\n- \uc787\ubab8\ube44\ud6c4: \uc787\ubab8\uc774 \ubd93\uace0 \uc57d\ud574\uc838\uc11c \uc27d\uac8c \ud53c\uac00 \ub0a9\ub2c8\ub2e4.\n- \ub2e4\ubaa8\uc99d: \ubab8\uc5d0 \uccb4\ubaa8\uac00 \uc99d\uac00\ud569\ub2c8\ub2e4.\n- \uac10\uc5fc: \uc694\ub85c\uac10\uc5fc, \ud638\ud761\uae30 \uac10\uc5fc, \uae30\ud0c0 \uac10\uc5fc\uc5d0 \ub300\ud55c \uc704\ud5d8\uc774 \uc99d\uac00\ud569\ub2c8\ub2e4.\n- \uace0\ud608\uc555, \ub2f9\ub1e8\n- \uae30\ud0c0 \ubd80\uc791\uc6a9: \uc624\uc2ec, \uad6c\ud1a0, \uc124\uc0ac, \uacbd\ub828, \ub450\ud1b5, \ubc31\ud608\uad6c \uac10\uc18c \ub4f1\uc774 \ub4dc\ubb3c\uac8c \ub098\ud0c0\ub0a0 \uc218 \uc788\uc2b5\ub2c8\ub2e4.\n3) \uc544\uc790\uce58\uc624\ud504\ub9b0(Azothioprine, imuran)\n- \ud608\uc561\ud559\uc801 \ubd80\uc791\uc6a9: \uace8\uc218 \uc5b5\uc81c \uc791\uc6a9\uc5d0 \uc758\ud574 \ubc31\ud608\uad6c \uac10\uc18c\uac00 \uc62c \uc218 \uc788\uc73c\uba70 \uc774\ub85c \uc778\ud574 \uac10\uc5fc\uc758 \uae30\ud68c\uac00 \uc99d\uac00\ud569\ub2c8\ub2e4. \uac04\ud639 \ube48\ud608, \ud608\uc18c\ud310 \uac10\uc18c\uc5d0 \uc758\ud55c \ucd9c\ud608\uacbd\ud5a5\uc774 \uc0dd\uae38 \uc218\ub3c4 \uc788\uc2b5\ub2c8\ub2e4.\n- \uc18c\ud654\uae30 \ubd80\uc791\uc6a9: \uc624\uc2ec, \uad6c\ud1a0 \ubc0f \uc704\uc7a5\uc7a5\uc560 \ub4f1\n- \uac04\ub3c5\uc131\uc5d0 \uc758\ud55c \uac04\uc5fc, \ud669\ub2ec \ub4f1\uc774 \uc0dd\uae38 \uc218 \uc788\uc2b5\ub2c8\ub2e4.\n- \uae30\ud0c0 \ubd80\uc791\uc6a9: \ud53c\ubd80\ubc1c\uc9c4, \uba38\ub9ac\ud138 \uc190\uc2e4, \ubc1c\uc5f4, \uad00\uc808\ud1b5 \ub4f1\uc774 \uc0dd\uae38 \uc218 \uc788\uc2b5\ub2c8\ub2e4.\n4) \ud0c0\ud06c\ub85c\ub9ac\ubb34\uc2a4(FK 506, \ud504\ub85c\uadf8\ub78d)\n- \ud0c0\ud06c\ub85c\ub9ac\ubb34\uc2a4\uc758 \ubd80\uc791\uc6a9\uc740 \uc0ac\uc774\ud074\ub85c\uc2a4\ud3ec\ub9b0\uacfc \ube44\uc2b7\ud558\ub098 \uba87\uac00\uc9c0 \uc810\uc5d0\uc11c \ucc28\uc774\uc810\uc774 \uc788\uc2b5\ub2c8\ub2e4. \ud0c0\ud06c\ub85c\ub9ac\ubb34\uc2a4\uc758 \uacbd\uc6b0 \ub2f9\ub1e8\ubcd1, \uc2e0\uacbd\ub3c5\uc131\uacfc \ud0c8\ubaa8\uc99d\uc774 \uc0dd\uae38 \uc218 \uc788\uc2b5\ub2c8\ub2e4.\n5) \uc140\uc149\ud2b8(Mycophenolate mofetil)\n- \uac00\uc7a5 \ud754\ud55c \ubd80\uc791\uc6a9\uc740 \uc704\uc7a5\uad00 \ud569\ubcd1\uc99d\uc785\ub2c8\ub2e4. \uc124\uc0ac, \uad6c\ud1a0, \uc2dd\uc695\uc800\ud558\uac00 \ub3d9\ubc18\ub420 \uc218 \uc788\uc2b5\ub2c8\ub2e4. \uc774\ub7ec\ud55c \uacbd\uc6b0 \ubc18\ub4dc\uc2dc \uc758\uc0ac\uc640 \uc0c1\uc758\ud558\uc5ec \uc57d\uc81c\uc758 \uc6a9\ub7c9\uc744 \uc904\uc774\uac70\ub098 \ub04a\uc5b4\uc57c \ud569\ub2c8\ub2e4.\n- \uac10\uc5fc\uc758 \uc99d\uac00: \uc140\uc149\ud2b8\ub294 \ud2b9\ud788 \ubc14\uc774\ub7ec\uc2a4\uc5d0 \ub300\ud55c \uac10\uc5fc\uc744 \uc99d\uac00\uc2dc\ud0b5\ub2c8\ub2e4.\n- \ud608\uc561 \ubc0f \uc784\ud504\uac8c \ubd80\uc791\uc6a9: \ubc31\ud608\uad6c\uac10\uc18c, \ube48\ud608, \ud608\uc18c\ud310 \uc800\ud558 \ub4f1\uc758 \uace8\uc218 \uc5b5\uc81c\uac00 \ub098\ud0c0\ub0a0 \uc218 \uc788\uc2b5\ub2c8\ub2e4.\n6) \ube0c\ub808\ub514\ub2cc(Mizoribine)\n- \ud608\uc561 \ubc0f \ub9bc\ud504\uacc4: \ubc31\ud608\uad6c \uac10\uc18c, \ud608\uc18c\ud310 \uc800\ud558 \ub4f1\uc758 \uace8\uc218\uc5b5\uc81c\uac00 \ub098\ud0c0\ub0a0 \uc218 \uc788\uc2b5\ub2c8\ub2e4.\n- \uac04\uae30\ub2a5 \uc774\uc0c1\uc774\ub098 \uc694\uc0b0\uce58\uac00 \uc0c1\uc2b9\ud560 \uc218\ub3c4 \uc788\uc2b5\ub2c8\ub2e4.\n- \uae30\ud0c0 \ubd80\uc791\uc6a9: \ub300\uc0c1\ud3ec\uc9c4, \uc624\uc2ec, \ud0c8\ubaa8 \ub4f1\uc774 \ub4dc\ubb3c\uac8c \ub098\ud0c0\ub0a0 \uc218 \uc788\uc2b5\ub2c8\ub2e4.\n7) \ub2e8\ud074\ub860 \ud56d\ub9bc\ud504\uad6c \ud56d\uccb4(Monoclonal Antilymphocyte Antibody)\n- OKT3 \ubd80\uc791\uc6a9\n- \uacfc\uba74\uc5ed \uc5b5\uc81c\ud6a8\uacfc: \uba74\uc5ed\uae30\ub2a5\uc774 \uc800\ud558\ub418\uc5b4 \ub9bc\ud504\uc885\uc774\ub098 \ud3d0\ub834 \ub4f1\uc774 \ubc1c\ud604\ub420 \uc218 \uc788\uc2b5\ub2c8\ub2e4.\n- \uc8fc\uc0ac \ud22c\uc5ec \ud6c4 \uace0\uc5f4, \uc624\ud55c, \ub450\ud1b5 \ub4f1 \uc77c\ubc18\uc801\uc778 \uc99d\uc0c1\uacfc \uc2ec\ud558\uba74 \ud638\ud761\uace4\ub780, \ud3d0\ubd80\uc885, \uc2dc\ub825\uc7a5\uc560, \uc218\uc804\uc99d, \uacbd\ub828 \ub4f1\uc774 \uc62c \uc218 \uc788\uc2b5\ub2c8\ub2e4.\n- \uc774\uc885 \uac10\uc791\uc5d0 \uc758\ud55c OKT3 \ud56d\uccb4 \uc0dd\uc131\uc774 60~80%\uc5d0\uc11c \uc77c\uc5b4\ub0a0 \uc218 \uc788\uc2b5\ub2c8\ub2e4.\n8) \ub2e4\ud074\ub860 \ud56d\ub9bc\ud504\uad6c \ud56d\uccb4(Polyclonal Antilymphocyte Antibody)\n- \ub2e4\ud074\ub860 \ud56d\ub9bc\ud504\uad6c \ud56d\uccb4 \uc791\uc6a9\uc774 \ubaa8\ub4e0 \uc885\ub958\uc758 \ubc31\ud608\uad6c\uc5d0 \ubbf8\uce58\uae30 \ub54c\ubb38\uc5d0 \uadf8 \ubd80\uc791\uc6a9 \ub610\ud55c \uc5ec\ub7ec\uac00\uc9c0\ub85c \uc2ec\uac01\ud569\ub2c8\ub2e4. \ud608\uc18c\ud310 \uac10\uc18c\uc99d, \ubc31\ud608\uad6c \uac10\uc18c\uc99d, \ud558\uc6d0-\ud56d\uccb4\uc758 \ubcf5\ud569\uccb4\uc5d0 \uc758\ud55c \uc2e0\uc7a5\uc5fc, \ud608\uccad\ubcd1, \uace0\uc5f4 \ub4f1\uc774 \ubb38\uc81c\ub418\uace0 \uc788\uc2b5\ub2c8\ub2e4.",
                        1);
                insertFaq("2015-02-11", "관리자",
                        "\t\uc57d\uc5d0 \ub300\ud55c \ubd80\uc791\uc6a9\uc774 \uc0dd\uae30\uba74 \uc57d\uc744 \ubcf5\uc6a9\ud558\ub294 \uac83\uc744 \ub04a\uc5b4\ub3c4 \ub418\ub098\uc694?",
                        "\uc808\ub300 \uc548\ub429\ub2c8\ub2e4.\n\uc57d\uc744 \uacc4\uc18d\ud574\uc11c \ubcf5\uc6a9\ud558\ub294 \uac83\uc740 \ub9e4\uc6b0 \uc911\uc694\ud569\ub2c8\ub2e4.\n\ub9cc\uc77c \uc57d\ubcf5\uc6a9\uc744 \uc911\ub2e8\ud588\ub2e4\uace0 \ud558\uba74 \uac70\ubd80\ubc18\uc751\uc758 \uc704\ud5d8\uc740 \ub354\uc6b1 \ucee4\uc9c0\uac8c \ub418\uace0 \uc2e0\uc7a5\uc744 \uc783\uc5b4\ubc84\ub9b4 \uc218\ub3c4 \uc788\uc2b5\ub2c8\ub2e4.\n\ud1f4\uc6d0 \ud6c4 \uc678\ub798\uc5d0\uc11c \ub2f4\ub2f9\uc758\uc0ac\uc5d0\uac8c \ubd80\uc791\uc6a9\uc758 \uc99d\uc0c1\uc744 \ucda9\ubd84\ud788 \uc0c1\uc758\ub97c \ud558\uace0 \uc57d\ubb3c\uc758 \uc885\ub958\ub098 \uc6a9\ub7c9\uc744 \ubcc0\uacbd\ud574\uc57c\uc9c0\n\uc774\uc2dd\uc778 \uc2a4\uc2a4\ub85c\uac00 \ubcc0\uacbd\ud574\uc11c\ub294 \uc808\ub300 \uc548\ub429\ub2c8\ub2e4.",
                        1);
                insertFaq("2015-02-11", "관리자",
                        "\uc2e0\uc7a5\uc774\uc2dd \ud6c4 \uc601\uc591\uad00\ub9ac\ub294 \uc5b4\ub5bb\uac8c \ud574\uc57c \ud558\ub098\uc694?",
                        "\ub300\ubd80\ubd84\uc758 \uc2e0\uc774\uc2dd \ud658\uc790\ub4e4\uc740 \uc774\uc2dd \ubc1b\uae30 \uc804\uc5d0 \uc5ec\ub7ec \uac00\uc9c0 \uc81c\ud55c\uc774 \ub9ce\uc740 \ud2b9\ubcc4\ud55c \uc2dd\uc774\uc694\ubc95\uc744 \ud588\uc744 \uac83\uc785\ub2c8\ub2e4. \uadf8\ub9ac\uace0\n\uc2e0\uc774\uc2dd\uc744 \ubc1b\uc740 \uc9c1\ud6c4 \uc57d 1\uac1c\uc6d4\uac04\uc740 \uba74\uc5ed\uc5b5\uc81c\uc81c\ub97c \ub2e4\ub7c9 \ubcf5\uc6a9\ud558\uac8c \ub418\uc5b4 \ub0a0\uc74c\uc2dd\ubcf4\ub2e4\ub294 \uc775\ud78c \uc74c\uc2dd\uc774 \ucd94\ucc9c\ub429\ub2c8\ub2e4.\n\uadf8\ub7ec\ub098 \uc2e0\uc774\uc2dd\uc744 \ubc1b\uace0 \ub098\uc11c \uc2e0\uc7a5\uc774 \uc81c \uae30\ub2a5\uc744 \ud558\uac8c \ub428\uc5d0 \ub530\ub77c \uc2dd\uc774\uc81c\ud55c\uc774 \ub9ce\uc774 \uc904\uc5b4\ub4e4\uac8c \ub429\ub2c8\ub2e4.\n\ubab8\uc758 \uc0c1\ud0dc, \uc989 \uccb4\uc911\uacfc \uccb4\ub0b4 \uc5fc\ubd84, \uce7c\ub968, \ub178\ud3d0\ubb3c(\uc694\uc18c, \ud06c\ub808\uc544\ud2f0\ub2cc) \uc218\uce58 \ub4f1\uc5d0 \ub530\ub77c \uc12d\ucde8\uc74c\uc2dd\uc744 \uc870\uc808\ud558\ub294 \uac83\uc740\n\ud544\uc218\uc801\uc778 \uc77c\uc774\ubbc0\ub85c \uc2dd\uc2b5\uad00\uacfc \uba54\ub274\ub97c \uc815\ud558\uace0 \uadf8 \ubc29\ubc95\uc744 \uc219\uc9c0\ud558\ub294 \uac83\uc774 \ubc14\ub78c\uc9c1\ud569\ub2c8\ub2e4.\n\n1. \uc801\ub2f9\ud55c \uccb4\uc911\uc758 \uc720\uc9c0\n:\uacfc\uccb4\uc911\uc740 \uace0\ucf5c\ub808\uc2a4\ud14c\ub864\ud608\uc99d \ubc0f \uace0\ud608\uc555\uc744 \uc720\ubc1c\ud558\uc5ec \ub2f9\ub1e8\ubcd1, \uc2ec\uc7a5\ubcd1, \uc911\ud48d, \uc554, \ub2f4\uc11d\uc99d, \uad00\uc808\uc5fc \ub4f1\uc758 \ube48\ub3c4\uac00 \ud6e8\uc52c \uc99d\uac00\ub429\ub2c8\ub2e4.\n\ud2b9\ud788 \uc801\ub2f9\ud55c \uccb4\uc911\uc758 \uc870\uc808\uc744 \uc704\ud574\uc11c\ub294 \uc9c0\ubc29\uc9c8, \uc124\ud0d5\uc744 \uc81c\ud55c\ud574\uc57c \ud560 \uac83 \uc785\ub2c8\ub2e4.\n\n2.\ub2e8\ubc31\uc9c8\n:\uc218\uc220 \uc9c1\ud6c4 1\uac1c\uc6d4\uac04\uc740 1.3~1.5Kg/\uc77c \uc815\ub3c4\uc758 \ub2e8\ubc31\uc9c8\uc744 \uc12d\ucde8\ud574\uc57c \ud558\uba70 \uadf8 \uc774\ud6c4\ub85c\ub294 1.1~1.2Kg/\uc77c \uc815\ub3c4\uc758 \ub2e8\ubc31\uc9c8\uc744 \uc12d\ucde8\ud558\ub294 \uac83\uc774 \uc801\uc808\ud569\ub2c8\ub2e4.\n\n3.\uc9c0\ubc29\n:\ub300\uac1c \ucd1d\uc9c0\ubc29 \uc12d\ucde8\ub7c9\uc740 \ucd1d\uc5f4\ub7c9\uc758 30%\uc815\ub3c4\ub85c \uc81c\ud55c\ud558\ub294 \uac83\uc774 \uc88b\uc73c\uba70 \ud2b9\ud788 \ud3ec\ud654\uc9c0\ubc29\uc758 \uc12d\ucde8\ub97c \uc904\uc774\uace0 \ubd88\ud3ec\ud654\uc9c0\ubc29\uc758 \uc12d\ucde8\ub97c \uc99d\uac00\uc2dc\ucf1c\uc57c \ud569\ub2c8\ub2e4. \n\n4.\uc218\ubd84\n:\uc2e0\uc774\uc2dd \ud6c4\uc5d0\ub294 \ubab8\uc774 \ud544\uc694\ud55c \ucda9\ubd84\ud55c \uc218\ubd84\uc758 \uc12d\ucde8\uac00 \ud544\uc694\ud569\ub2c8\ub2e4. \ud558\ub8e8 \uc18c\ubcc0\ub7c9\uc744 \uae30\uc900\uc73c\ub85c \ubb3c\uc758 \uc12d\ucde8\ub7c9\uc744 \uc815\ud558\ub294\ub370 \uae30\uc628\uacfc \uc2b5\ub3c4\uac00 \uc801\ub2f9\ud55c \uacbd\uc6b0\uc5d0\ub294 \ud638\ud761\uc73c\ub85c \uc99d\ubc1c\ub418\ub294 \ubab8\uc758 \uc218\ubd84\ub7c9\uacfc \ub540\uc73c\ub85c \ub098\uac00\ub294 \uc218\ubd84\ub7c9\uc740 \uc2dd\uc0ac\ub7c9\uc5d0 \ud3ec\ud568\ub418\ub294 \uc218\ubd84\ub7c9\uacfc \ube44\uc2b7\ud569\ub2c8\ub2e4.  \n\n5.\uc5fc\ubd84\n:\uc2e0\uc774\uc2dd \ud6c4\uc5d0\ub294 \ud544\uc218 \ubcf5\uc6a9\uc57d\uc778 \uc2a4\ud14c\ub85c\uc774\ub4dc\uac00 \uccb4\ub0b4\uc5d0 \uc5fc\ubd84\uc744 \ucd95\uc801\uc2dc\ucf1c \uace0\ud608\uc555\uc744 \uc545\ud654\uc2dc\ud0ac \uc218 \uc788\uace0, \uc0ac\uc774\ud074\ub85c\uc2a4\ud3ec\ub9b0\uc740 \uc57d\ubb3c\ubd80\uc791\uc6a9\uc73c\ub85c \ud608\uc555\uc744 \ub192\uc77c \uc218 \uc788\uc73c\ubbc0\ub85c \uc5b4\ub290 \uc815\ub3c4\uc758 \uc5fc\ubd84\uc744 \uc81c\ud55c\ud558\ub294 \uac83\uc774 \ud544\uc694\ud569\ub2c8\ub2e4. \ub2e4\ub9cc \uc5fc\ubd84 \uc81c\ud55c \uc815\uace0\ub2e4 \uc2e0\uc774\uc2dd \uc804\ubcf4\ub2e4 \ub35c\ud569\ub2c8\ub2e4.",
                        1);
                insertFaq("2015-02-11", "관리자",
                        "\uac70\ubd80\ubc18\uc751\uc774\ub780 \ubb34\uc5c7\uc778\uac00\uc694?",
                        "\uc2e0\uccb4\ub294 \uba74\uc5ed\uccb4\uacc4 (\uc138\uade0\uc774\ub098 \ubc14\uc774\ub7ec\uc2a4\ub4f1\uacfc \uac19\uc774 \uc2e0\uccb4\uc5d0 \uce68\uc785\ud558\uc5ec \ubcd1\uc744 \uc77c\uc73c\ud0a4\ub294 \uc774\ubb3c\uc9c8\ub85c \ub41c \ub2e8\ubc31\uc131\ubd84\uc744  \ud30c\uad34\uc2dc\ud0a4\ub294 \uc791\uc6a9\uc744\ud558\ub294 \uac83)\ub97c \uac00\uc9c0\uace0 \uc788\uc2b5\ub2c8\ub2e4. \uc774\ub7ec\ud55c \uba74\uc5ed\uccb4\uacc4\uac00 \uc774\uc2dd\uc2e0\uc744 \ubd88\uccad\uac1d\uc758  \ub2e8\ubc31\ubb3c\uc9c8\ub85c \uac04\uc8fc\ud558\uc5ec \uc0c8 \uc2e0\uc7a5\uc744 \uad6c\uc131\ud558\ub294 \ub2e8\ubc31(\uc870\uc9c1\uc801\ud569 \ud56d\uc6d0)\uc744 \uacf5\uaca9\ud558\uc5ec \uc81c\uac70\ud558\ub294 \uac83\uc744 \uac70\ubd80\ubc18\uc751\uc774\ub77c\uace0 \ud569\ub2c8\ub2e4.\n \uac70\ubd80\ubc18\uc751\uc740 \uadf8 \uae30\uc804, \uc870\uc9c1\ud559\uc801 \uc18c\uacac, \uc784\uc0c1 \uc99d\uc138\uc5d0 \ub530\ub77c \ucd08\uae09\uc131 \uac70\ubd80\ubc18\uc751, \uae09\uc131 \uac70\ubd80\ubc18\uc751, \ub9cc\uc131 \uac70\ubd80\ubc18\uc751\uc73c\ub85c \uad6c\ubd84\ub429\ub2c8\ub2e4.\n\ucd08\uae09\uc131 \uac70\ubd80\ubc18\uc751- \uc774\uc2dd\uc218\uc220 \uc911 \ub610\ub294 \uc218\uc220 \ud6c4 \uc218\uc2dc\uac04 \ub0b4\uc5d0 \uc77c\uc5b4\ub098\uac8c \ub429\ub2c8\ub2e4. \uc774\uc2dd\uc2e0\uc774 \uac11\uc790\uae30 \ubb3c\ub801\ubb3c\ub801\ud574\uc9c0\uace0 \ucee4\uc9c0\uba70 , \uc0c9\uae54\uc774 \ud30c\ub798\uc9c0\uba74\uc11c \uc18c\ubcc0\uc774 \uc548 \ub098\uc635\ub2c8\ub2e4.\n \n\uae09\uc131 \uac70\ubd80\ubc18\uc751- \ubcf4\ud1b5 \uc774\uc2dd \ud6c4 5\uc77c\uc5d0\uc11c 6\uac1c\uc6d4 \uc0ac\uc774\uc5d0 \uc77c\uc5b4\ub098\uba70 \uc774\ud6c4\uc5d0\ub3c4 \uc5b8\uc81c\ub4e0\uc9c0 \uc77c\uc5b4\ub0a0 \uc218 \uc788\uc2b5\ub2c8\ub2e4. \uac70\ubd80 \ubc18\uc751 \ucd08\uae30\uc5d0    \ubc1c\uc5f4, \uc774\uc2dd\uc2e0 \uc555\ud1b5, \uc694\ub7c9 \uac10\uc18c, \uc2e0\uae30\ub2a5 \uc800\ud558 \ub4f1\uc758 \uc18c\uacac\uc744 \ubcf4\uc77c \uc218 \uc788\uc73c\ub098 \ucd5c\uadfc \uc0ac\uc774\ud074\ub85c\uc2a4\ud3ec\ub9b0\uc544\ub098 \ud0c0\ud06c\ub85c\ub9ac\ubb34\uc2a4 \uc0ac\uc6a9 \uc774\ud6c4\ub294 \uc774\ub7ec\ud55c \uc5ec\ub7ec \uc99d\uc0c1\ub4e4\uc774 \ub098\ud0c0\ub098\uc9c0 \uc54a\uac70\ub098 \uacbd\ubbf8\ud55c \uacbd\uc6b0\uac00 \ub9ce\uc73c\uba70 \ud608\uc561\uac80\uc0ac\uc5d0\uc11c \ud06c\ub808\uc544\ud2f0\ub2cc \uc218\uce58\ub9cc \uc99d\uac00\ud574 \uc788\ub294 \uacbd\uc6b0\uac00 \ub300\ubd80\ubd84\uc785\ub2c8\ub2e4.\n \n\ub9cc\uc131 \uac70\ubd80\ubc18\uc751- \uc774\uc2dd \ud6c4 6\uac1c\uc6d4 \uc774\ud6c4\uc5d0 \ubc1c\uc0dd\ud558\uba70 \ub2e8\ubc31\ub1e8, \uace0\ud608\uc555\uc774 \uc0dd\uae30\uba70 \uc11c\uc11c\ud788 \uc2e0\uae30\ub2a5 \uc7a5\uc560\uac00 \ub098\ud0c0\ub0a9\ub2c8\ub2e4. \uae09\uc131 \uac70\ubd80\ubc18\uc751\uacfc \ub2ec\ub9ac \ubc1c\uc5f4, \uc774\uc2dd\uc2e0 \uc99d\ub300, \uc555\ud1b5 \ub4f1\uc774 \uc5c6\uc2b5\ub2c8\ub2e4.",
                        1);
                insertFaq("2015-02-11", "관리자",
                        "\uc2e0\uc7a5\uc744 \uc774\uc2dd\ud558\uace0 \ub09c\ud6c4\uc5d0 \ub610 \ub2e4\ub978 \ubb38\uc81c\ub294 \uc5c6\uc744\uae4c\uc694?",
                        "\uba74\uc5ed\uc5b5\uc81c\uc81c\ub294 \uc774\uc2dd\uc744 \ubc1b\uc740 \uc2e0\uc7a5\uc744 \uac70\ubd80\ubc18\uc751\uc73c\ub85c\ubd80\ud130 \ubcf4\ud638\ud574\uc8fc\uae30\ub3c4 \ud558\uc9c0\ub9cc \ub3c4 \uac10\uc5fc\ub4f1\uc5d0 \uc800\ud56d\ud560\ub9cc\ud55c \ub2a5\ub825\uc744 \uc57d\ud654\uc2dc\ud0a4\uac8c \ub429\ub2c8\ub2e4.\n\uadf8\ub7ec\ubbc0\ub85c \uac10\uc5fc\uc5d0 \ub300\ud55c \uc608\ubc29\uc5d0 \uc720\uc758\ud558\uc5ec\uc57c \ud569\ub2c8\ub2e4.",
                        1);
                insertFaq("2015-02-11", "관리자", "\uc774\uc2dd \ud6c4 \uac10\uc5fc\uc5d0 \uad00\ud558\uc5ec...",
                        "- \uac10\uc5fc\uc774 \uc798 \uc0dd\uae30\ub294 \uc774\uc720\n\uba74\uc5ed \uc5b5\uc81c\uc81c\ub294 \uba74\uc5ed \uccb4\uacc4\ub97c \uc5b5\uc81c\ud558\ub294 \ub3d9\uc2dc\uc5d0 \uac10\uc5fc\uc5d0 \ub300\ud55c \ubc29\uc5b4\uae30\ub2a5\ub3c4 \uc5b5\uc81c \uc2dc\ud0b5\ub2c8\ub2e4.\n\ucd08\uae30 \uc218\uac1c\uc6d4 \ub3d9\uc548\uc740 \uba74\uc5ed \uc5b5\uc81c\uc81c\uc758 \uc6a9\ub7c9\uc774 \ub192\uc740 \ub54c\uc774\ubbc0\ub85c \uac10\uc5fc\uc758 \uc704\ud5d8\uc131\uc774 \ud2b9\ud788 \ub192\uc2b5\ub2c8\ub2e4.\n\uc77c\ubc18\uc801\uc73c\ub85c \uc694\ub3c4\uac10\uc5fc\uc774\ub098 \ud638\ud761\uae30 \uac10\uc5fc\uc758 \uc704\ud5d8\uc131\uc774 \uac00\uc7a5 \ub192\uc2b5\ub2c8\ub2e4. \uc138\uade0\uc5d0 \uc758\ud55c \uac10\uc5fc\uc740 \ud56d\uc0dd\uc81c\uc5d0\n\uc758\ud574 \uce58\ub8cc\ub418\uc9c0\ub9cc \ubc14\uc774\ub7ec\uc2a4\uc5d0 \uc758\ud55c \uac10\uc5fc\uc740 \ud56d\uc0dd\uc81c\ub85c \uce58\ub8cc\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.\n- \uac10\uc5fc\uc758 \uc801\uc2e0\ud638\ub4e4\n\uace0\uc5f4-\ubaa8\ub4e0 \uac10\uc5fc\uc758 \uacf5\ud1b5\uc801\uc778 \uc99d\uc0c1\n\ub450\ud1b5 \ubc0f \uadfc\uc721\ud1b5\n\ud638\ud761\uae30 \uacc4\ud1b5\uc758 \uac10\uc5fc\uc99d\uc0c1-\uae30\uce68, \uac00\ub798, \uc778\ud6c4\ud1b5, \uac1d\ud608, \ud638\ud761\uace4\ub780\n\uc694\ub3c4 \uac10\uc5fc\uc758 \uc99d\uc0c1-\ube48\ub1e8, \ubc30\ub1e8\ud1b5, \uc694\ub3c4 \uc791\uc5f4\uac10, \uc18c\ubcc0\uc744 \ubcf8 \ud6c4\uc5d0\ub3c4 \uc2dc\uc6d0\ud558\uc9c0 \uc54a\uc744 \ub54c\n\uae09\uc131 \uc704\uc7a5\uc5fc \uc99d\uc0c1-\ubcf5\ud1b5, \uc124\uc0ac, \uad6c\ud1a0\n\ub18d\uc591-\uc774\uc2dd\uc2e0 \ubd80\uc704\ub098 \uc218\uc220 \uc0c1\ucc98\ubd80\uc704\uc5d0 \uace0\ub984\uc774 \ub098\uc628 \uacbd\uc6b0\n\n\uc704\uc640 \uac19\uc740 \uc99d\uc0c1\uc774\ub098 \uc99d\ud6c4\uac00 \ubcf4\uc774\uba74 \uc758\ub8cc\ud300\uc5d0\uac8c \uc989\uc2dc \uc5f0\ub77d\uc744 \ucde8\ud558\uc2ed\uc2dc\uc624. \uc774\uc2dd \ucd08\uae30\uc5d0\ub294 \uc678\ucd9c \uc2dc \ub9c8\uc2a4\ud06c\ub97c \ucc29\uc6a9\ud558\ub294 \uac83\uc774\n\uc88b\uc2b5\ub2c8\ub2e4. \uadf8\ub9ac\uace0 \ud64d\uc5ed\uc774\ub098 \uc720\ud589\uc131 \uc774\ud558\uc120\uc5fc, \uc218\ub450, \uac10\uae30 \uadf8 \ubc16\uc758 \uc804\uc5fc\uc131 \uc9c8\ud658\uc744 \uc553\uace0 \uc788\ub294 \uc0ac\ub78c\uacfc\ub294 \uc811\ucd09\uc744 \ud53c\ud558\uc2ed\uc2dc\uc624.",
                        1);
                insertFaq("2015-02-11", "관리자",
                        "\uc608\ubc29 \uc811\uc885\uc740 \uc5b4\ub5bb\uac8c \ud574\uc57c \ud558\ub098\uc694?",
                        "- \uac10\uc5fc\uc774 \uc798 \uc0dd\uae30\ub294 \uc774\uc720\n\ub3c5\uac10(\uc778\ud50c\ub8e8\uc5d4\uc790), \uac04\uc5fc \ubc0f \ud3d0\ub834\uad6c\uad70\uc5d0 \ub300\ud55c \uc608\ubc29\uc811\uc885\uc774 \uac70\uc758 \ubaa8\ub4e0 \uc2e0\uc774\uc2dd \ud658\uc790\ub4e4\uc5d0\uac8c \ud544\uc694\ud558\uba70 \uaf2d \ud544\uc694\ud55c \ubc31\uc2e0\uc740\n\uc2e0\uc774\uc2dd \ucd5c\uc18c 2~4\uc8fc \uc804\uc5d0 \uc811\uc885\ub418\uc5b4\uc57c \ud569\ub2c8\ub2e4. \uadf8\ub9ac\uace0 \uc2e0\uc774\uc2dd\uc744 \ubc1b\uace0 \uba74\uc5ed\uc5b5\uc81c\uc81c\uc758 \uc6a9\ub7c9\uc774 \ub9ce\uc774 \uc904\uc5b4\ub4dc\ub294 6~12\uac1c\uc6d4 \ud6c4 \ub2e4\uc2dc \uc7ac\uc811\uc885\uc744 \ud558\ub294 \uac83\uc774 \uad8c\uc7a5\ub429\ub2c8\ub2e4. \n\n\uc774\uc2dd \uc804\ud6c4\uc5d0 \uc785\uc6d0 \ub610\ub294 \uc678\ub798\uc5d0\uc11c \ub2f4\ub2f9\uc758\uc0ac\ub098 \uac10\uc5fc\ub0b4\uacfc \uc758\uc0ac\uc640 \uc0c1\ub2f4 \ud6c4 \ud544\uc694\ud55c \uc811\uc885\uc744 \uc9c4\ud589\ud558\uc2dc\uba74 \ub429\ub2c8\ub2e4.",
                        1);
                // 췌장이식 FAQ
                insertFaq("2015-02-11", "관리자",
                        "\ucdcc\uc7a5\uc774\uc2dd\uc218\uc220\uc774\ub780 \uc5b4\ub5a4 \uc218\uc220\uc785\ub2c8\uae4c?",
                        "\ucdcc\uc7a5\uc5d0\uc11c \uc804\ud600 \uc778\uc290\ub9b0\uc774 \ubd84\ube44\ub418\uc9c0 \uc54a\ub294 \ub2f9\ub1e8\ubcd1\uc77c \uacbd\uc6b0 \ub2e4\ub978 \uc0ac\ub78c\uc758 \ucdcc\uc7a5\uc744 \uc774\uc2dd\ud558\uc5ec \uce58\ub8cc\ud558\ub294 \uc218\uc220\uc785\ub2c8\ub2e4.\n- \ucdcc\uc7a5\ub2e8\ub3c5\uc774\uc2dd\n\uc778\uc220\ub9b0\uc758\uc874\uc131 \ub2f9\ub1e8\ubcd1\ud658\uc790\uc5d0\uc11c \ub450\uac00\uc9c0 \uc774\uc0c1\uc758 2\ucc28 \ud569\ubcd1\uc99d\uc774 \uacc4\uc18d\uc9c4\ud589\ub41c \uacbd\uc6b0 \n\ub9cc\uc131\uc2e0\uc7a5\uc9c8\ud658\uc5d0 \uc758\ud55c \uc694\ub3c5\uc99d\uc774 \ubc1c\uc0dd\ud558\uae30 \uc774\uc804\uc5d0 \uc608\ubc29\ucc28\uc6d0\n- \uc2e0\uc7a5\uc774\uc2dd \ud6c4 \ucdcc\uc7a5\uc774\uc2dd\n\ub2f9\ub1e8\ubcd1\uc131 \ub9cc\uc131\uc9c8\ud658 \ud658\uc790\uc5d0\uc11c \uc131\uacf5\uc801\uc73c\ub85c \uc774\ub8e8\uc5b4\uc9c4 \uc2e0\uc7a5\uc774\uc2dd \ud6c4\uc5d0 \uc5f0\uc774\uc5b4 \uc77c\uc5b4\ub098\ub294 \ub2f9\ub1e8\ubcd1 \uadf8 \uc790\uccb4\uc640 \uc774\uc5d0 \ub3d9\ubc18 \ub418\ub294 \uac01\uc885 \ud569\ubcd1\uc99d \ud2b9\ud788 \uc774\uc2dd\uc2e0\uc7a5\uc5d0 \ub2e4\uc2dc \ubc1c\uc0dd\ud558\ub294 \ub2f9\ub1e8\ubcd1\uc131 \ud569\ubcd1\uc99d\uc744 \ub9c9\uace0\uc790,\uc544\ub2c8\uba74 \uc774\ubbf8 \ud0c0\uc7a5\uae30\uc5d0 \ubc1c\uc0dd\ud55c \ub2f9\ub1e8\ubcd1\uc131 \ud569\ubcd1\uc99d\uc758 \uc9c4\ud589\uc744 \ub9c9\uace0\uc790 \ud568.\n- \uc2e0\uc7a5, \ucdcc\uc7a5\ub3d9\uc2dc\uc774\uc2dd\n\ucdcc\uc7a5\uacfc \uc2e0\uc7a5\uc744 \ub3d9\uc2dc\uc774\uc2dd\ud558\ub294 \ubc29\ubc95\uc73c\ub85c \uc778\uc290\ub9b0\uc758\uc874\uc131 \ub2f9\ub1e8\ubcd1\ud658\uc790\uac00 \ub9d0\uae30 \uc2e0\ubd80\uc804\uc99d\uc774 \uc0dd\uaca8\uc11c \ud22c\uc11d\uc744 \ud558\uace0 \uc788\uac70\ub098 \uace7\ud22c\uc11d\uc774 \ud544\uc694\ud560 \uac83\uc73c\ub85c \uc0dd\uac01 \ub418\ub294 \ud658\uc790\uc5d0\uc11c \uc2dc\ud589",
                        2);
                insertFaq("2015-02-11", "관리자",
                        "\uc774\uc2dd \uc218\uc220\uc740 \uc5b4\ub5a4 \uc0c1\ud0dc\uc5d0\uc11c \ubc1b\uc544\uc57c \ud558\ub098\uc694?",
                        "\uc778\uc290\ub9b0\uc758\uc874\uc131 \ub2f9\ub1e8\ubcd1\uc73c\ub85c\uc11c \ud608\ub2f9 \uc870\uc808\uc774 \uc798 \ub418\uc9c0 \uc54a\uace0 \ubd88\uaddc\uce59\ud558\uba70,\uc778\uc290\ub9b0 \uc0ac\uc6a9\uc5d0\ub3c4 \ubd88\uad6c\ud558\uace0 \ub2f9\ub1e8\ubcd1\uc758 \ud569\ubcd1\uc99d\uc774 \ubc1c\uc0dd\ud55c \uacbd\uc6b0\uc5d0 \ub300\uc0c1\uc774 \ub420 \uc218 \uc788\uc73c\uba70, \ud604\uc7ac \uc778\uc290\ub9b0\uce58\ub8cc\ub85c\uc11c \ud608\ub2f9\uc870\uc808\uc774 \uc798 \ub418\uace0 \uc788\ub294 \uacbd\uc6b0\uc5d0\ub294 \uae09\ud788 \uc774\uc2dd\uc218\uc220\uc744 \uc0dd\uac01\ud560 \ud544\uc694\ub294 \uc5c6\uc2b5\ub2c8\ub2e4. \ub2f9\ub1e8\ub85c \uc778\ud574 \uc2e0\ubd80\uc804\uc774 \uc9c4\ud589\ud55c \uacbd\uc6b0, \uc2e0\ucdcc\uc7a5 \ub3d9\uc2dc \uc774\uc2dd\uc744 \uc2dc\ud589\ubc1b\uc744 \uc218 \uc788\uc2b5\ub2c8\ub2e4.",
                        2);
                insertFaq("2015-02-11", "관리자",
                        "\ucdcc\uc7a5\uc774\uc2dd\uc744 \uc2dc\uc791\ud55c\uc9c0\uac00 \uc5b8\uc81c\uc774\uba70 \ud604\uc7ac \uadf8 \uc218\uc900\uc740 \uc5b4\ub290 \uc815\ub3c4\uc785\ub2c8..",
                        "\ucdcc\uc7a5\uc774\uc2dd\uc740 1966\ub144 \ubbf8\uad6d\uc5d0\uc11c \ucd5c\ucd08\ub85c \uc2dc\ud589\ub418\uc5c8\uc73c\uba70, \ud604\uc7ac \uc138\uacc4 \uacf3\uacf3\uc5d0\uc11c \uc2dc\ud589\ub418\uace0 \uc788\uc2b5\ub2c8\ub2e4.\n\ucdcc\uc7a5\uc774\uc2dd\uc758\uacb0\uacfc\ub294 \uc774\uc2dd \ud6c4 \ucdcc\uc7a5\uc758 1\ub144 \uc0dd\uc874\uc728\uc774 1960\ub144\ub300\uc5d0 20% \ub0b4\uc678\uc600\ub358\uac83\uc774 \ud604\uc7ac\ub294 75% \uc774\uc0c1\uc73c\ub85c \ube44\uad50\uc801 \uc591\ud638\ud569\ub2c8\ub2e4.\n\ucdcc\uc7a5\uc774\uc2dd \ud6c4 \ub300\ubd80\ubd84\uc758 \ud658\uc790\uc5d0\uc11c \uc0b6\uc758 \uc9c8\uc740 \ud604\uc800\ud558\uac8c \ud5a5\uc0c1\ub418\uba70, \ub2f9\ub1e8\ubcd1\uc5d0 \uc758\ud55c 2\ucc28 \ud569\ubcd1\uc99d\ub3c4 \ub300\ubd80\ubd84 \ud638\uc804\ub418\uac70\ub098\n\ub354 \uc774\uc0c1\uc758 \uc9c4\uc804\uc774 \ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4. \uadf8\ub7ec\ubbc0\ub85c \ucdcc\uc7a5\uc774\uc2dd\uc740 \ud604\uc7ac\uae4c\uc9c0 \uc54c\ub824\uc9c4 \uc778\uc290\ub9b0 \uc758\uc874\uc131 \ub2f9\ub1e8\ubcd1\uc758 \uce58\ub8cc \ubc29\ubc95 \uc911\uc5d0\uc11c\n\uac00\uc7a5 \uc88b\uc740 \uce58\ub8cc\ubc95\uc73c\ub85c \uc778\uc815\ubc1b\uac8c \ub418\uc5c8\uc2b5\ub2c8\ub2e4.",
                        2);
                insertFaq("2015-02-11", "관리자",
                        "\ucdcc\uc7a5\uc774\uc2dd \uc218\uc220\ud6c4 \ud6c4\uc720\uc99d\uc740 \uc5b4\ub5bb\uac8c \ub098\ud0c0\ub098\ub098\uc694?",
                        "\ub2e4\ub978 \uc0ac\ub78c\uc758 \ucdcc\uc7a5\uc744 \uc774\uc2dd\ud558\ub294 \uac83\uc774\uae30 \ub54c\ubb38\uc5d0 \uac70\ubd80\ubc18\uc751\uc774 \uc0dd\uae38 \uc218 \uc788\uc5b4\uc11c  \ucdcc\uc7a5\uae30\ub2a5\uc774 \uc720\uc9c0\ub418\ub294 \ud55c \ud3c9\uc0dd \uba74\uc5ed\uc5b5\uc81c\uc81c\ub97c \uc0ac\uc6a9\ud574\uc57c \ud558\uba70, \uba74\uc5ed\uc5b5\uc81c\uc81c \uc790\uccb4\ub85c\ub3c4 \ubd80\uc791\uc6a9\uc774 \uc0dd\uae38 \uc218 \uc788\uace0, \ub610 \uc774\uc2dd\ub41c \ucdcc\uc7a5\uc758 \uae30\ub2a5\uc5d0 \ub530\ub77c \uc774\uc2dd \ud6c4\uc5d0\ub3c4 \uc644\uc804\ud788 \uc778\uc290\ub9b0 \uc8fc\uc0ac\ub97c \uc911\ub2e8\ud558\uc9c0 \ubabb\ud558\ub294 \uacbd\uc6b0\ub3c4 \ub4dc\ubb3c\uac8c \uc0dd\uae38 \uc218 \uc788\uc2b5\ub2c8\ub2e4.",
                        2);
                insertFaq("2015-02-11", "관리자",
                        "\ucdcc\ub3c4\uc774\uc2dd\uc774\ub780 \uc5b4\ub5a4 \uac74\uac00\uc694? \ub300\uc0c1\uc790\ub294 \uc5b4\ub5a4 \uc9c8\ud658\uc778\uac00\uc694?",
                        "\uc778\uc290\ub9b0\uc744 \ubd84\ube44\ud558\ub294 \ubca0\ud0c0-\uc138\ud3ec\ub97c \ud3ec\ud568\ud55c \uc18c\ub3c4\ub97c \ubd84\ub9ac\ud558\uc5ec \uac04\uc73c\ub85c \uc5f0\uacb0\ub418\ub294 \uac04\ubb38\ub9e5 \ud608\uad00\uc744 \ud1b5\ud558\uc5ec \uc774\uc2dd\ud558\ub294 \uc77c\uc885\uc758 \uc2dc\uc220\uc785\ub2c8\ub2e4.\n\ucdcc\ub3c4\uc774\uc2dd\ub300\uc0c1\uc790\ub294 \uae30\ubcf8\uc801\uc73c\ub85c \ucdcc\uc7a5\uc774\uc2dd\ud658\uc790\uc640 \ub3d9\uc77c\ud558\ub2e4\uace0 \ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4.",
                        2);
                insertFaq("2015-02-11", "관리자",
                        "\ucdcc\ub3c4\uc774\uc2dd\uc758 \uc7a5\uc810\uacfc \ub2e8\uc810\uc774 \uad81\uae08\ud569\ub2c8\ub2e4.",
                        "\uc7a5\uc810\n- \ucdcc\uc7a5\uc774\uc2dd\uc5d0 \ube44\ud574 \uc2dc\uc220\uc774 \uac04\ud3b8\ud558\uace0 \uc2dc\uc220\uc2dc\uac04\uc774 \uc9e7\uc2b5\ub2c8\ub2e4.\n- \ubc18\ubcf5\uc2dc\uc220\uc774 \uac00\ub2a5\ud569\ub2c8\ub2e4.\n- \ucdcc\uc7a5\uc18c\ub3c4 \ubd84\ub9ac \ud6c4 \uccb4\uc678\uc5d0\uc11c \ubd84\ub9ac\ub41c \ucdcc\ub3c4\uc138\ud3ec\ub294 \ud56d\uc6d0\ub825\uc774 \ub5a8\uc5b4\uc838 \uc774\uc2dd \ud6c4 \uc0dd\uc874\uc728\uc774 \uc99d\uac00\ud569\ub2c8\ub2e4.\n\n\ub2e8\uc810\n- \uacf5\uc5ec\uc790\ub85c\ubd80\ud130 \uc801\ucd9c\ub41c \ucdcc\uc7a5\uc5d0\uc11c \uc5bb\uc5b4\uc9c4 \ucdcc\ub3c4\uc138\ud3ec\uc758 \uc218\uac00\n  30%\uc815\ub3c4\uc5d0 \ubd88\uacfc\ud558\uc5ec \uc774\uc2dd\ud558\ub294\ub370 \ucda9\ubd84\ud55c \uc591\uc758 \ucdcc\ub3c4\ub97c\n  \uc5bb\uae30 \ud798\ub4e4\ub2e4\ub294 \uac83\uc785\ub2c8\ub2e4.\n- \ucdcc\ub3c4\ub3d9\uc885\uc774\uc2dd\uc758 \uacbd\uc6b0 \uc774\uc2dd\ub41c \ucdcc\ub3c4\uc138\ud3ec\uc758 \uba74\uc5ed\ubc18\uc751\uc73c\ub85c\n  \uc0dd\ucc29\uc774 \uc5b4\ub824\uc6b8 \uc218 \uc788\uc2b5\ub2c8\ub2e4.\n- \ucdcc\ub3c4\ub3d9\uc885\uc774\uc2dd\uc758 \uacbd\uc6b0 \uc77c\uc0dd\ub3d9\uc548 \uba74\uc5ed\uc5b5\uc81c\uc81c\ub97c \ubcf5\uc6a9\ud574\uc57c \ud569\ub2c8\ub2e4",
                        2);
                insertFaq("2015-02-11", "관리자",
                        "\ucdcc\uc7a5\uc744 \uc774\uc2dd \ubc1b\uc73c\ub824\uba74 \uc5b4\ub5bb\uac8c \ud574\uc57c \ud558\ub098\uc694?",
                        "\ucdcc\uc7a5\uc774\uc2dd\uc740 \uc804\uccb4 \ucdcc\uc7a5\uc774\uc2dd, \ubd80\ubd84\ucdcc\uc7a5\uc774\uc2dd, \ubaa8\ub450 \uac00\ub2a5\uc9c0\ub9cc, \uc8fc\ub85c \ub1cc\uc0ac\uc790\ub85c\ubd80\ud130 \uc804\uccb4 \ucdcc\uc7a5 \uc774\uc2dd\uc774 \uc774\ub8e8\uc5b4 \uc9d1\ub2c8\ub2e4.\n\n\uc804\uccb4 \ucdcc\uc7a5\uc774\uc2dd\uc740 \ub1cc\uc0ac\uc790\ub85c\ubd80\ud130 \uc774\uc2dd\uc774 \uac00\ub2a5\ud558\uba70 \uae30\uc99d\ud558\ub294 \uc0ac\ub78c\uc774 \ub2f9\ub1e8\ubcd1\uc774 \uc788\uac70\ub098 \ucdcc\uc7a5\uc5d0 \uc9c1\uc811 \uc678\uc0c1\uc744 \ubc1b\uc740 \uacbd\uc6b0\uc774\uc678\uc5d0\ub294 \ubaa8\ub450 \uae30\uc99d\uc774 \uac00\ub2a5\ud569\ub2c8\ub2e4.",
                        2);

                // The flag is written only after every row above has been inserted. An exception
                // from insertFaq would leave the flag false, so seeding would start again from the
                // first row.
                SharedPreferences.Editor editor = getSharedPreferences("user_information", Activity.MODE_PRIVATE)
                        .edit();
                editor.putBoolean("insert_faq_list", true);
                editor.commit();
            }

            // transplantType is read three times in this method with different defaults. The read
            // at 532 (default "") is the one the image choice below sees, so an unset type matches
            // none of the labels.
            transplantType = prefs.getString("transplant_type", "null");

            toolbar = (Toolbar) findViewById(R.id.toolbar);
            subtitleView = (TextView) findViewById(R.id.toolbar_text);

            // The title is blanked so that only toolbar_text carries the screen name, set right
            // after this block.
            toolbar.setTitle("");

            // 툴바를 액션바로 설정
            m delegate = (m) F();
            if (delegate.e instanceof Activity) {
                delegate.x();
                a currentActionBar = delegate.h;
                if (currentActionBar instanceof y) {
                    throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
                }
                delegate.i = null;
                if (currentActionBar != null) {
                    currentActionBar.h();
                }
                if (toolbar != null) {
                    v toolbarActionBar = new v(toolbar, ((Activity) delegate.e).getTitle(), delegate.f);
                    delegate.h = toolbarActionBar;
                    delegate.d_4.setCallback(toolbarActionBar.c);
                } else {
                    delegate.h = null;
                    delegate.d_4.setCallback(delegate.f);
                }
                delegate.e();
            }

            subtitleView.setText("설 정");

            drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

            b.a.k.c_2 toggle = new b.a.k.c_2(
                    this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            // The listener list on the drawer is created lazily. It must exist before the toggle
            // is added.
            if (drawerLayout.v == null) {
                drawerLayout.v = new ArrayList<>();
            }
            drawerLayout.v.add(toggle);

            // 8388611 is the value of Gravity.START, so the toggle reflects the start-edge drawer.
            // The arrow position and its description string come from the same check, so they
            // always agree.
            toggle.e(toggle.b.n(8388611) ? 1.0F : 0.0F);
            if (toggle.e) {
                b.a.m.a.d_2 arrowDrawable = toggle.c;
                int descriptionRes = toggle.b.n(8388611) ? toggle.g : toggle.f;
                // The warning is logged at most once per toggle, because toggle.i is set after the
                // first time.
                if (!toggle.i && !toggle.a.d()) {
                    Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                    toggle.i = true;
                }
                toggle.a.b(arrowDrawable, descriptionRes);
            }

            actionBar = G();
            actionBar.m(false);

            NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);

            navigationView.setNavigationItemSelectedListener(this);

            // The name, text and profile views below are looked up inside this first header child,
            // not in the activity layout.
            View header = navigationView.g.d_4.getChildAt(0);

            nameView = (TextView) header.findViewById(R.id.user_id);
            subtitleText = (TextView) header.findViewById(R.id.textView1);
            dateView = (TextView) header.findViewById(R.id.textView2);

            // 장기 이식 타입  환자가 정해놓은 프로파일 이미지를 보여준다.
            profileImage = (CircleImageView) header.findViewById(R.id.main_user_icon_cicle_image_view);

            // The image fallback compares against this value. When nothing is stored it is "", no
            // branch matches, and profileImage keeps the image from the layout.
            transplantType = this.getApplication().getSharedPreferences("user_information", Activity.MODE_PRIVATE)
                    .getString("transplant_type", "");

            // Photo path: external storage root +
            // "/com.jalnefen.drug.trans/.userImage/c_user_image.png". The leading dot keeps the folder
            // out of ordinary directory listings. The same path is built again at 595.
            StringBuffer userImagePath = new StringBuffer();
            userImagePath.append(new StringBuffer()
                    .append(Environment.getExternalStorageDirectory().getAbsolutePath())
                    .append("/com.jalnefen.drug.trans").toString());

            userImagePath.append(File.separator + ".userImage" + File.separator + "c_user_image.png");

            File userImg = new File(userImagePath.toString());

            if (userImg.exists()) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // decodeFile returns null for a file it cannot decode. The next call then
                    // throws, and the catch below leaves profileImage unchanged for this block.
                    Bitmap bitmap = BitmapFactory.decodeFile(userImagePath.toString(), options);

                    bitmap.getWidth();
                    bitmap.getHeight();

                    // 프로필 사진 썸네일 크기는 128
                    Bitmap thumbnail = ThumbnailUtils.extractThumbnail(bitmap, 128, 128);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    thumbnail.compress(Bitmap.CompressFormat.JPEG, 0, baos);

                    profileImage.setImageBitmap(thumbnail);
                } catch (Exception e) {
                    e.toString();
                }
            } else if (transplantType.equals("폐 이식")) {
                profileImage.setImageResource(R.drawable.lung_100);
            } else if (transplantType.equals("간 이식")) {
                profileImage.setImageResource(R.drawable.liver_100);
            } else if (transplantType.equals("신장 이식")) {
                profileImage.setImageResource(R.drawable.kidney_100);
            } else if (transplantType.equals("췌장 이식")) {
                profileImage.setImageResource(R.drawable.pancreas_100);
            }

            contentLayout = (LinearLayout) findViewById(R.id.samsung_url_linear_layout);
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent newIntent = new Intent(Intent.ACTION_VIEW);
                    // The market: scheme needs an installed app that handles it. With none
                    // installed, startActivity throws ActivityNotFoundException.
                    newIntent.setData(Uri.parse("market://details?id=com.example.guideapp"));
                    MainActivity.this.startActivity(newIntent);
                }
            });

            infoLayout = (LinearLayout) findViewById(R.id.video_linear_layout);
            infoLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The activity is started from the application context, which is not an
                    // Activity, so FLAG_ACTIVITY_NEW_TASK is required.
                    Intent findIntent = new Intent(MainActivity.this.getApplicationContext(), EducationPlayVideo.class);
                    String extraVideoId = EducationPlayVideo.extraVideoId;

                    findIntent.putExtra("STRING_VIDEO_ID", "https://youtu.be/h9Q_Ezmgv60");
                    MainActivity.this.getApplicationContext()
                            .startActivity(findIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            });

            // This repeats the photo-or-label choice above. When the photo file exists,
            // setImageURI replaces the 128-pixel thumbnail with the image loaded from the same
            // path. Otherwise it sets the same label fallback a second time.
            StringBuffer photoPath = new StringBuffer();
            photoPath.append(new StringBuffer()
                    .append(Environment.getExternalStorageDirectory().getAbsolutePath())
                    .append("/com.jalnefen.drug.trans").toString());

            photoPath.append(File.separator + ".userImage" + File.separator + "c_user_image.png");

            File file = new File(photoPath.toString());
            if (file.exists()) {
                String userImageDir = Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/com.jalnefen.drug.trans" + File.separator + ".userImage";
                profileImage.setImageURI(Uri.fromFile(new File(userImageDir, "c_user_image.png")));
            } else if (transplantType.equals("폐 이식")) {
                profileImage.setImageResource(R.drawable.lung_100);
            } else if (transplantType.equals("간 이식")) {
                profileImage.setImageResource(R.drawable.liver_100);
            } else if (transplantType.equals("신장 이식")) {
                profileImage.setImageResource(R.drawable.kidney_100);
            } else if (transplantType.equals("췌장 이식")) {
                profileImage.setImageResource(R.drawable.pancreas_100);
            }

            LinearLayout settingBtn = (LinearLayout) header.findViewById(R.id.setting_btn1);
            // Each click builds a new UserInfoFragment and stores it in navigationHeader, so the
            // field always holds the latest one. The start-edge drawer is then passed to
            // drawerLayout.b.
            settingBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity.this.toolbar.setVisibility(View.VISIBLE);

                    MainActivity.this.navigationHeader = new UserInfoFragment();

                    MainActivity.this.subtitleView.setText("설 정");

                    k fragmentManager = (k) MainActivity.this.A();
                    r transaction = new b.j.a.a(fragmentManager);
                    transaction.d(R.id.container, MainActivity.this.navigationHeader);
                    transaction.b();

                    MainActivity.this.drawerLayout.b(8388611);
                }
            });

            //fragment의 상태관리를 위해서 FragmentManager와 FragmentTransaction이 필요하다.
            if (userId.equals("null")) {
                navigationHeader = new UserInfoFragment();
                k fragmentManager = (k) A();
                b.j.a.a transaction = new b.j.a.a(fragmentManager);
                transaction.h(R.id.container, navigationHeader, null, 1);
                transaction.b();
            } else {
                alarmListFragment = new ScheduleFragment();

                k fragmentManager = (k) A();
                b.j.a.a transaction = new b.j.a.a(fragmentManager);
                transaction.h(R.id.container, alarmListFragment, null, 1);
                transaction.b();

                subtitleView.setText("복용알림 목록");
            }

            new ReminderDatabase(this);
            int databaseVersion = ReminderDatabase.DATABASE_VERSION;

            java.io.File imgFile = new java.io.File(savePath + File.separator + "com.jalnefen.drug.trans" + File.separator + ".img");
            // imageDirPath is the target folder handed to the zip step at 693.
            imageDirPath = savePath + File.separator + "com.jalnefen.drug.trans" + File.separator + ".img";
            if (!imgFile.exists()) {
                imgFile.mkdirs();
            }

            java.io.File userImageFile = new java.io.File(savePath + File.separator + "com.jalnefen.drug.trans" + File.separator + ".userImage");
            if (!userImageFile.exists()) {
                userImageFile.mkdirs();
            }

            Application application = getApplication();
            // 에셋의 zip 파일을 단말기에 저장
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String dest = Environment.getExternalStorageDirectory().getAbsolutePath();
                String imgPath = dest + "/com.jalnefen.drug.trans" + File.separator + ".img"
                        + File.separator + "drugtrans_list.zip";

                File imgFile22 = new File(imgPath);
                if (!imgFile22.exists()) {
                    AssetManager am = application.getAssets();
                    try {
                        InputStream is = am.open("drugtrans_list.zip");
                        FileOutputStream fos = new FileOutputStream(imgPath);
                        byte[] buffer = new byte[1024];
                        int read;
                        while ((read = is.read(buffer)) > 0) {
                            fos.write(buffer, 0, read);
                        }
                        is.close();
                        fos.close();
                    } catch (IOException e) {
                    }
                }
            }

            // This runs on every create with permissions granted, whether or not the copy above
            // took place in this pass.
            d.c.a.a.d.s.a.P("drugtrans_list.zip", imageDirPath, true);
        }

        // This runs whether or not permissions were granted. It queries user_table by its literal
        // name rather than through ReminderDatabase.userTable.
        if (!userId.equals("null") && userId != null) {
            ReminderDatabase user_db = ReminderDatabase.getInstance(getApplicationContext());
            try {
                isHaveUserDB = false;
                Cursor cursor = user_db.query("select user_name from user_table");

                if (cursor.getCount() > 0)
                    isHaveUserDB = true;
                else
                    isHaveUserDB = false;

                cursor.close();
            } catch (Exception e) {
                e.getMessage();
            }

            // With no stored user row, the data dialog opens, cannot be cancelled, and reports
            // back through this activity as its listener. autoUpdateCheck2 is called right after
            // show(), without waiting for the dialog.
            if (!isHaveUserDB) {
                UserDataDialog userDataDialog = new UserDataDialog(MainActivity.this);
                userDataDialog.initUserDataListener = this;
                WindowManager.LayoutParams lpAlert = new WindowManager.LayoutParams();
                lpAlert.copyFrom(userDataDialog.getWindow().getAttributes());
                lpAlert.width = WindowManager.LayoutParams.MATCH_PARENT;
                lpAlert.height = WindowManager.LayoutParams.WRAP_CONTENT;
                Window window = userDataDialog.getWindow();
                window.setBackgroundDrawableResource(R.drawable.dialog_background);
                window.setAttributes(lpAlert);
                userDataDialog.setCancelable(false);
                userDataDialog.show();
            }

            autoUpdateCheck2();
        }

        // Google 로그인 옵션 구성
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.r;
        new HashSet<>();
        new HashMap<>();
        u.m(defaultOptions);
        HashSet scopeSet = new HashSet<>(defaultOptions.d);
        boolean serverAuthRequested = defaultOptions.g;
        boolean forceRefresh = defaultOptions.h;
        String previousClientId = defaultOptions.i;
        Account account = defaultOptions.e;
        String hostedDomain = defaultOptions.j;
        Map<Integer, d.c.a.a.b.a.e.d.a> extensions = GoogleSignInOptions.t(defaultOptions.k);
        String sessionId = defaultOptions.l;
        String clientId = getString(R.string.default_web_client_id);
        u.j(clientId);
        // This throws if the base options already carry a different client id. A null previous id
        // or the same id is accepted.
        u.e(previousClientId == null || previousClientId.equals(clientId), "two different server client ids provided");
        scopeSet.add(GoogleSignInOptions.n);
        // When both q and p scopes are present, p is dropped so that only one of the pair remains.
        if (scopeSet.contains(GoogleSignInOptions.q) && scopeSet.contains(GoogleSignInOptions.p)) {
            scopeSet.remove(GoogleSignInOptions.p);
        }
        // o is added whenever no account is set or any scope is present. After the line above, the
        // scope set is never empty, so o is always added.
        if (account == null || !scopeSet.isEmpty()) {
            scopeSet.add(GoogleSignInOptions.o);
        }
        GoogleSignInOptions signInOptions = new GoogleSignInOptions(3, new ArrayList<>(scopeSet), account, true,
                serverAuthRequested, forceRefresh, clientId, hostedDomain, extensions, sessionId);

        // Google API 클라이언트 생성
        HashSet requiredScopes = new HashSet<>();
        AbstractCollection allScopes = new HashSet<>();
        b.d.a optionalApiMap = new b.d.a<>();
        b.d.a apiMap = new b.d.a<>();
        d.c.a.a.d.e_2 apiAvailability = d.c.a.a.d.e_2.d_4;
        d.c.a.a.d.m.a.a_2<d.c.a.a.j.b.a, d.c.a.a.j.a> signInClientBuilder = d.c.a.a.j.d_2.c;
        ArrayList connectionCallbacks = new ArrayList<>();
        ArrayList failedListeners = new ArrayList<>();
        Looper mainLooper = getMainLooper();
        String pkgName = getPackageName();
        String className = MainActivity.class.getName();
        d.c.a.a.d.m.n.i_2 lifecycleActivity = new d.c.a.a.d.m.n.i_2(this);
        u.e(true, "clientId must be non-negative");
        d.c.a.a.d.m.a signInApi = d.c.a.a.b.a.a.e;
        u.n(signInApi, "Api must not be null");
        u.n(signInOptions, "Null options are not permitted for this Api");
        apiMap.put(signInApi, signInOptions);
        List impliedScopes = signInApi.a.a(signInOptions);
        allScopes.addAll(impliedScopes);
        requiredScopes.addAll(impliedScopes);
        // At least one API must be present. Here apiMap always holds signInApi, so this passes.
        u.e(!apiMap.isEmpty(), "must call addApi() to add at least one API");
        d.c.a.a.j.a defaultClientOptions = d.c.a.a.j.a.l;
        d.c.a.a.j.a clientOptions = apiMap.containsKey(d.c.a.a.j.d_2.e)
                ? (d.c.a.a.j.a) apiMap.get(d.c.a.a.j.d_2.e) : defaultClientOptions;
        d.c.a.a.d.o.c_2 clientSettings = new d.c.a.a.d.o.c_2(null, requiredScopes, optionalApiMap, 0, null,
                pkgName, className, clientOptions, false);
        Map settingsMap = clientSettings.d_4;
        b.d.a apiFlags = new b.d.a<>();
        b.d.a clients = new b.d.a<>();
        ArrayList callbackList = new ArrayList<>();
        d.c.a.a.d.m.a exclusiveApi = null;
        Iterator iterator = apiMap.keySet().iterator();
        while (iterator.hasNext()) {
            d.c.a.a.d.m.a api = (d.c.a.a.d.m.a) iterator.next();
            Object apiOptions = apiMap.get(api);
            boolean hasSettings;
            if (settingsMap.get(api) != null) {
                hasSettings = true;
            } else {
                hasSettings = false;
            }
            apiFlags.put(api, hasSettings);
            h2 clientCallbacks = new h2(api, hasSettings);
            callbackList.add(clientCallbacks);
            u.q(api.a != null, "This API was constructed with a SimpleClientBuilder. Use getSimpleClientBuilder");
            d.c.a.a.d.m.a.f_2 client = api.a.b(this, mainLooper, clientSettings, apiOptions, clientCallbacks,
                    clientCallbacks);
            clients.put(api.a(), client);
            // Only one API per client may report l() true. A second one throws, naming both APIs.
            if (client.l()) {
                if (exclusiveApi != null) {
                    throw new IllegalStateException(api.c + " cannot be used with " + exclusiveApi.c);
                }
                exclusiveApi = api;
            }
        }
        // When such an API is present, the required scopes must equal all scopes. Both sets were
        // filled from the same list above, so the check holds.
        if (exclusiveApi != null) {
            boolean equals = requiredScopes.equals(allScopes);
            Object[] formatArgs = {exclusiveApi.c};
            if (!equals) {
                throw new IllegalStateException(String.format("Must not set scopes in GoogleApiClient.Builder when using %s. Set account in GoogleSignInOptions.Builder instead.",
                        formatArgs));
            }
        }
        int signInMode = o0.p(clients.values(), true);
        d.c.a.a.d.m.e_2 apiClient = new o0(this, new ReentrantLock(), mainLooper, clientSettings, apiAvailability,
                signInClientBuilder, apiFlags, connectionCallbacks, failedListeners, clients, 0, signInMode,
                callbackList);
        // The client is added to the shared set under that set's own lock.
        synchronized (d.c.a.a.d.m.e_2.a) {
            d.c.a.a.d.m.e_2.a.add(apiClient);
        }

        // 액티비티 생명주기에 맞춰 클라이언트 자동 관리
        d.c.a.a.d.m.n.j_2 lifecycleFragment = LifecycleCallback.c(lifecycleActivity);
        a2 autoManageHelper = lifecycleFragment.c("AutoManageHelper", a2.class);
        if (autoManageHelper == null) {
            autoManageHelper = new a2(lifecycleFragment);
        }
        u.n(apiClient, "GoogleApiClient instance cannot be null");
        // The client is registered under id 0. A second registration with id 0 on the same helper
        // throws this IllegalStateException.
        u.q(autoManageHelper.h.indexOfKey(0) < 0, "Already managing a GoogleApiClient with id 0");
        e2 pendingResult = autoManageHelper.e.get();
        boolean started = autoManageHelper.d_4;
        String resultText = String.valueOf(pendingResult);
        Log.d("AutoManageHelper",
                "starting AutoManage for client " + 0 + " " + started + " " + resultText);
        a2.a managedClient = autoManageHelper.new a(0, apiClient, this);
        autoManageHelper.h.put(0, managedClient);
        // The client is connected here only when the helper's started flag is set and no pending
        // result exists. Otherwise the connection is left to the helper.
        if (autoManageHelper.d_4 && pendingResult == null) {
            Log.d("AutoManageHelper", "connecting " + String.valueOf(apiClient));
            apiClient.d();
        }
        // googleApiClient is assigned only after registration with the helper is complete.
        googleApiClient = apiClient;
        // FirebaseAuth.getInstance() returns the instance for the default app, set up at the end
        // of onCreate whatever the permission state.
        firebaseAuth = FirebaseAuth.getInstance();
    }
}
