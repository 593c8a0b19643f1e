/*
 * Runs the main screen of the drug-reminder app, and besides switching fragments drives a content
 * update flow and schedule upkeep. autoUpdateCheck starts UpdateCheckThread, which parses the
 * update XML into updateData and posts UpdateRunnable to the main thread; that runnable compares
 * the first entry's three version codes with VERSIONPREFS and opens UpdateInfoActivity under
 * request 1001. An OK result queues downloads through startDownload, and DownloadCompleteReceiver
 * matches each finished file by name, reloads the drug tables, videos or images, and saves the new
 * code. Fragment callbacks store the user row, re-arm alarms and back-fill taking-check rows, all
 * through the shared ReminderDatabase and the user_information preferences.
 */
package com.jalnefen.drug.trans;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.drug.ui.DbFileCheckDialog;
import app.drug.ui.DrugInfo;
import app.drug.ui.DrugRecord;
import app.drug.ui.DrugRecord2;
import app.drug.ui.DrugInfoFragment;
import app.drug.ui.EducationVideoFragment;
import app.drug.ui.FinishClickListener;
import app.drug.ui.MyPageFragment;
import app.drug.ui.ResultHolder;
import app.drug.ui.ScheduleCallbacks;
import app.drug.ui.ScheduleFragment;
import app.drug.ui.SettingsClickListener;
import app.drug.ui.SignInResultListener;
import app.drug.ui.StatisticsFragment;
import app.drug.ui.TakingCheckFragment;
import app.drug.ui.TestResultFragment;
import app.drug.ui.UserCheckDialog;
import app.drug.ui.UserInfoFragment;
import app.db.AesCipher;
import app.db.ReminderDatabase;
import app.util.AlarmScheduler;
import app.util.CommonUtils;
import app.util.UrlApplication;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import de.hdodenhof.circleimageview.CircleImageView;

import jxl.Sheet;
import jxl.Workbook;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Main screen. On create it checks permissions; seeds the local database once with default
 * schedule times and FAQ rows; sets up the toolbar, drawer and navigation header; picks the first
 * fragment from the stored user id; copies a zip asset to storage; and builds a sign-in API client
 * that is auto-managed under id 0. It receives navigation item events, user data dialog callbacks,
 * and the client callbacks passed to the auto-manage helper.
 */
//AppCompatActivity로부터 상속함.
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, ScheduleCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Request code for UpdateInfoActivity, which UpdateRunnable starts with it. onActivityResult
     * tests the literal 1001 rather than this constant, so the two values must change together or
     * update results will be ignored.
     */
    private static final int REQUEST_CODE_UPDATE = 1001 ;

    // Interface for back pressed implementation.
    public interface BackPressedListener {
        /**
         * Called by onBackPressed only when the drawer is already closed. With no listener set,
         * the back press is consumed and the activity stays open, because onBackPressed never
         * calls the super method.
         */
        void handleBack();
    }

    /**
     * Set by showFragment for title 1. Each showFragment call replaces this field, or the matching
     * per-screen field below, with a brand new fragment instead of reusing the old one.
     */
    public TakingCheckFragment drawerAdapter;
    public StatisticsFragment statisticsFragment;
    public DrugInfoFragment drugInfoFragment;
    public TestResultFragment examResultFragment;
    public EducationVideoFragment educationFragment;
    /**
     * Holds the MyPageFragment that showFragment creates for title 6, the screen whose toolbar
     * subtitle is "더 보기".
     */
    public MyPageFragment contentHelper;
    /**
     * Rebuilt in onFinish from every scheduleTable row before the day-by-day back-fill walks it;
     * each walked day reuses the same list.
     */
    public ArrayList<DrugInfo> itemList;
    /**
     * nameView, subtitleText and dateView are text views in the navigation header, bound in
     * onCreate from the first header view and filled by onSelect.
     */
    public TextView nameView;
    public TextView dateView;
    public TextView subtitleText;
    public ActionBar actionBar;
    /**
     * Bound in onCreate only when permissions are granted; showFragment, onNavigationItemSelected,
     * the settings button and onBackPressed all close or test it.
     */
    public DrawerLayout drawerLayout;
    public String personText = "";
    // 내기기 프로필 이미지
    public CircleImageView profileImage;
    public Uri photoUri;
    /**
     * Assigned at the end of onCreate; the sign-in result branch for request 1000 exchanges the
     * Google ID token for a Firebase credential through it.
     */
    public FirebaseAuth firebaseAuth;
    //구글 로그인 파이어베이스 관련 변수
    public GoogleApiClient apiClient;
    /**
     * Address of the update XML fetched by UpdateCheckThread; the system property
     * drugtrans.update.url replaces the built-in default when it is set.
     */
    public String pendingMessage = System.getProperty("drugtrans.update.url", "https://203.0.113.10:40010/public/app/drugtrans_updates.xml");
    public String currentVideoName = "";
    /**
     * Set by a fragment that wants to handle the back key itself; onBackPressed calls it only
     * after checking the drawer.
     */
    public BackPressedListener backListener;
    // Broadcast 수신자 선언
    public DownloadCompleteReceiver downloadReceiver;
    //DownloadManager 관련 변수
    public DownloadManager downloadManager;
    /**
     * Holds the wall-clock time in milliseconds of the last completion the receiver acted on, not
     * a DownloadManager id; together with downloadFileName it drops a repeat broadcast for the
     * same file within one second.
     */
    public long downloadId;
    /**
     * Local URI of the last finished download that the receiver acted on, compared with the next
     * broadcast's path.
     */
    public String downloadFileName;
    /**
     * External storage root; the image and user-photo folders created in onCreate are built from
     * it.
     */
    public String savePath = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Parsed update entries. autoUpdateCheck replaces it before each fetch and parseUpdates fills
     * its items list, whose first entry drives version comparison, the update screen extras and
     * every download.
     */
    public ResultHolder updateData;
    /**
     * time_id values, kept as strings, collected in onUserListInserted so that each alarm can be
     * cancelled before alarms are set again.
     */
    public ArrayList itemList2;
    /**
     * The user_information preferences. onCreate, showFragment and onRequestPermissionsResult
     * assign it, while onScheduleSaved and onBackupResult only read it, so those two depend on
     * onCreate having run.
     */
    public SharedPreferences prefs;
    public Toolbar toolbar;
    /**
     * The stored user id, or the literal four-letter string "null" when none is saved;
     * showFragment and onCreate branch on that string, not on a Java null.
     */
    public String userId;
    public String transplantType;
    /**
     * The toolbar's text view, used as the screen title; showFragment, the settings button and
     * onError all write to it.
     */
    public TextView subtitleView;
    public LinearLayout contentLayout;
    public LinearLayout infoLayout;
    /**
     * Holds the UserInfoFragment shown as the settings screen, which also opens in place of any
     * chosen screen while no user id is stored.
     */
    public UserInfoFragment navigationHeader;
    /**
     * ScheduleFragment shown first in onCreate for a registered user, and again by showFragment
     * for title 0.
     */
    public ScheduleFragment alarmListFragment;
    /**
     * True when all three checked permissions are already granted in onCreate, or when all four
     * requested ones come back granted; it gates almost all of the onCreate setup.
     */
    public boolean permissionGranted = false;
    public String contentText = "";
    /**
     * Value of the checkse preference, defaulting to 0; a value of 0 makes onCreate open
     * IntroActivity on top of this screen.
     */
    public int checkValue = 0;
    public String dayText = "";
    public String beforeScheduleDay = "";
    public String listVersionText = "";
    public String movieVersionText = "";
    /**
     * Folder for drug images under the app folder; onCreate creates it, copies the bundled zip
     * into it and unzips there.
     */
    public String imageDirPath;
    // The folder of drug.db, the same file ReminderDatabase opens (savePath + CommonUtils.dbPath).
    public String databasePath = savePath + CommonUtils.appDir + File.separator + ".db";    // 데이터베이스 파일이 존재하는 디렉토리
    public String dbFolderPath = databasePath;
    public Uri dbFileUri;
    public String imageVersionText;
    public String contentPath;
    public String fileName;
    /**
     * When true, autoUpdateCheck returns before touching the network or registering anything.
     */
    public boolean updateChecked;
    public String updateMessage;
    /**
     * Created while the activity is constructed on the main thread, so runnables that
     * UpdateCheckThread posts here run on the main thread and may touch views and show toasts.
     */
    public Handler uiHandler = new Handler();
    /**
     * When true, autoUpdateCheck shows a short toast before the version check starts.
     */
    public boolean showUpdateToast;

    /**
     * Set true once an update check ends, whether it failed or UpdateRunnable finished comparing
     * versions.
     */
    public boolean importDone = false;
    /**
     * Gates the failure and up-to-date toasts shown at the end of an update check.
     */
    public boolean firstRun = true;

    public MyPageFragment myPageFragment;
    public TakingCheckFragment takingCheckFragment;
    public ArrayList<DrugInfo> drugInfoList;
    public Uri imageUri;
    public long lastTime;

    public String downloadDir;
    public String savedPath;

    /**
     * Text passed to onAction when Google sign-in starts.
     */
    public String loginId;
    /**
     * Cleared to an empty string when Google sign-in reports failure.
     */
    public String loginStatus;

    public String currentName;
    public String currentMessage;
    public String currentType;
    public int currentPosition;

    public SharedPreferences preferences;

    /**
     * Runs a content update check when a network is connected. It returns early if updateChecked
     * is set or neither Wi-Fi nor mobile data is connected, then resets updateData, registers a
     * download-complete receiver and starts UpdateCheckThread, which reports back only through
     * uiHandler. onCreate calls it for a registered user only.
     */
    public final void autoUpdateCheck() {
        CommonUtils.logInfo("MainActivity", "autoUpdateCheck() called.");

        if(updateChecked)
        {
            return;
        }

        ConnectivityManager manager = (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getNetworkInfo returns null when the device has no network of that type, so both of its
        // flags then stay false.
        NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean wifiAvailable = false;
        boolean wifiConnected = false;
        if(wifi != null)
        {
            boolean wifiAvailable2 = wifi.isAvailable();
            boolean wifiConnected2 = wifi.isConnected();
            wifiAvailable = wifiAvailable2;
            wifiConnected = wifiConnected2;
        }

        NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean mobileAvailable = false;
        boolean mobileConnected = false;
        if(mobile != null)
        {
            boolean mobileAvailable2 = mobile.isAvailable();
            boolean mobileConnected2 = mobile.isConnected();
            mobileAvailable = mobileAvailable2;
            mobileConnected = mobileConnected2;
        }

        String info = "WiFi Avail = " + wifiAvailable + " Conn = " + wifiConnected + "\n" +
                "Mobile Avail = " + mobileAvailable + " Conn = " + mobileConnected + "\n";
        CommonUtils.logInfo("MainActivity", "network status : " + info);

        // With no connected network nothing is fetched, no toast appears and importDone is left
        // unchanged.
        if(!wifiConnected && !mobileConnected)
        {
            return;
        }

        if(showUpdateToast == true)
        {
            Toast.makeText(this, "컨텐츠 버전을 체크합니다.", Toast.LENGTH_SHORT).show();
        }

        // Replacing updateData here means firstUpdateInfo returns null until parseUpdates has run
        // on the new fetch.
        updateData = new ResultHolder();

        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        downloadReceiver = new DownloadCompleteReceiver();
        // The receiver is registered before any download can be queued, so it is in place when
        // onActivityResult later calls startDownload.
        registerReceiver(downloadReceiver, new IntentFilter( DownloadManager.ACTION_DOWNLOAD_COMPLETE ));

        ActivityManager am = (ActivityManager)getSystemService(ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> rt = am.getRunningTasks(1);

        int stackNum = 0;
        String baseActivity = "";
        String topActivity = "";

        stackNum = rt.get(0).numActivities;
        baseActivity = rt.get(0).baseActivity.toString();
        topActivity = rt.get(0).topActivity.toString();

        // The fetch runs off the main thread; its results reach the UI only through runnables
        // posted to uiHandler.
        new UpdateCheckThread().start();
    }

    /**
     * Compares the server's three version codes in the first update entry with those saved in
     * VERSIONPREFS, one slot each for list, image and movie: 1 when the server value is higher, 0
     * when equal, -1 when lower. Example: a server list code of 3 against a saved 2 puts 1 in slot
     * 0. firstUpdateInfo must not be null here, which is why UpdateRunnable checks it before
     * calling.
     */
    public final int[] compareVersions()
    {
        int[] version = new int[3];

        // get from update info ----------
        DrugRecord2 item = firstUpdateInfo();
        // count, interval and days of the first entry are read as the list, image and movie codes;
        // the download receiver saves these same three fields back under the matching keys.
        int listVersionFromServer = item.count;
        int imageVersionFromServer = item.interval;
        int movieVersionFromServer = item.days;
        // --------------------------

        // get from preferences ----------
        CommonUtils.logInfo("MainActivity", "loadListVersionPreferences() called.");
        // A code never saved defaults to 1, so on a fresh install a server list code of 2 already
        // counts as newer while a code of 1 does not.
        int listVersion = getSharedPreferences("VERSIONPREFS", MODE_PRIVATE).getInt("listVersionCode", 1);
        CommonUtils.logInfo("MainActivity", "loadImageVersionPreferences() called.");
        int imageVersion = getSharedPreferences("VERSIONPREFS", MODE_PRIVATE).getInt("imageVersionCode", 1);
        CommonUtils.logInfo("MainActivity", "loadMovieVersionPreferences() called.");
        int movieVersion = getSharedPreferences("VERSIONPREFS", MODE_PRIVATE).getInt("movieVersionCode", 1);
        // -------------------------------

        // check need to update

        // list -----
        if(listVersionFromServer == listVersion)
        {
            // The image and movie slots below repeat this same three-way comparison with their own
            // saved codes.
            version[0] = 0;
        }
        else if(listVersionFromServer > listVersion)
        {
            version[0] = 1;
        }
        else
        {
            version[0] = -1;
        }


        // image -----
        if(imageVersionFromServer == imageVersion)
        {
            version[1] = 0;
        }
        else if(imageVersionFromServer > imageVersion)
        {
            version[1] = 1;
        }
        else
        {
            version[1] = -1;
        }


        // movie -----
        if(movieVersionFromServer == movieVersion)
        {
            version[2] = 0;
        }
        else if(movieVersionFromServer > movieVersion)
        {
            version[2] = 1;
        }
        else
        {
            version[2] = -1;
        }

        return version;
    }

    /**
     * Returns the first patch record of an update entry, which holds the download URLs. It returns
     * null when info is null, and logs before returning null when the entry has no patch records.
     */
    public final DrugRecord firstUpdateItem(DrugRecord2 info) {
        DrugRecord item = null;

        int index = 0;
        if(info != null)
        {
            if(info.items.size() <= index)
            {
                CommonUtils.logInfo("UpdateItem", "Invalid index : " + index + ", " + info.items.size());
            }
            else
            {
                item = info.items.get(index);
            }
        }

        return item;
    }

    /**
     * Returns the first entry of updateData.items. It returns null when updateData is null or
     * empty, and logs the empty case.
     */
    public final DrugRecord2 firstUpdateInfo() {

        // Callers other than UpdateRunnable dereference the result without a null check, so they
        // assume a parsed entry is present.
        DrugRecord2 info = null;

        int index = 0;
        if(updateData != null)
        {
            if(updateData.items.size() <= index)
            {
                CommonUtils.logInfo("UpdatesInfo", "Invalid index : " + index + ", " + updateData.items.size());
            }
            else
            {
                info = updateData.items.get(index);
            }
        }

        return info;
    }

    /**
     * Swaps the main container to one of seven screens by title number 0 to 6, setting the toolbar
     * subtitle for each; the bundle argument is not read. While the stored id is "null", the
     * chosen fragment is built but discarded, a toast asks for registration and the settings
     * fragment is shown instead, so no screen is reachable before registration.
     */
    public void showFragment(int title, Bundle bundle) {
        Fragment fragment = null;


        prefs = getSharedPreferences("user_information", MODE_PRIVATE);
        // Reading the id here rather than trusting the field lets a registration saved since
        // onCreate take effect immediately.
        userId = prefs.getString("user_id", "null");

        switch (title) {


            // Every case makes the toolbar visible, stores the new fragment in its field and
            // clears its arguments.
            case 1:
                toolbar.setVisibility(View.VISIBLE);
                drawerAdapter = new TakingCheckFragment();
                fragment = drawerAdapter;
                ((TakingCheckFragment) fragment).setArguments(null);
                subtitleView.setText("복용체크");
                break;

            case 2:
                subtitleView.setText("복용통계");

                toolbar.setVisibility(View.VISIBLE);
                statisticsFragment = new StatisticsFragment();
                fragment = statisticsFragment;
                ((StatisticsFragment) fragment).setArguments(null);
                break;
            case 3:
                subtitleView.setText("약제안내");

                toolbar.setVisibility(View.VISIBLE);
                drugInfoFragment = new DrugInfoFragment();
                fragment = drugInfoFragment;
                ((DrugInfoFragment) fragment).setArguments(null);
                break;
            case 4:
                subtitleView.setText("검사 결과");

                toolbar.setVisibility(View.VISIBLE);
                examResultFragment = new TestResultFragment();
                fragment = examResultFragment;
                ((TestResultFragment) fragment).setArguments(null);
                break;
            case 5:
                subtitleView.setText("교육 영상");
                toolbar.setVisibility(View.VISIBLE);
                educationFragment = new EducationVideoFragment();
                fragment = educationFragment;
                ((EducationVideoFragment) fragment).setArguments(null);
                break;
            case 6:
                subtitleView.setText("더 보기");
                toolbar.setVisibility(View.VISIBLE);
                contentHelper = new MyPageFragment();
                fragment = contentHelper;
                ((MyPageFragment) fragment).setArguments(null);
                break;
            case 0:
                toolbar.setVisibility(View.VISIBLE);
                alarmListFragment = new ScheduleFragment();
                fragment = alarmListFragment;
                ((ScheduleFragment) fragment).setArguments(null);
                subtitleView.setText("복용알림 목록");
                break;

        }
        // This check runs after the switch, so it overrides whichever screen the title picked.
        if (userId.equals("null")) {
            Toast.makeText(getApplicationContext(), "사용자 등록을 해주세요.", Toast.LENGTH_LONG).show();
            toolbar.setVisibility(View.VISIBLE);
            navigationHeader = new UserInfoFragment();
            subtitleView.setText("설 정");
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // replace removes whatever fragment the container holds, unlike the add used at first
            // creation in onCreate.
            fragmentTransaction.replace(R.id.container, navigationHeader);
            fragmentTransaction.commit();

            // Only this branch closes the drawer inside showFragment; onNavigationItemSelected
            // closes it itself for the normal path.
            drawerLayout.closeDrawer(GravityCompat.START);
        }
        else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // commit is asynchronous; the new fragment appears on a later main-thread pass, not
            // when this call returns.
            fragmentTransaction.replace(R.id.container, fragment);
            fragmentTransaction.commit();
        }
    }

    // 네비게이션 메뉴 선택: 메뉴 순서대로 showFragment(0..6)을 연다.
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_schedule_list) {
            showFragment(0, null);
        } else if (id == R.id.nav_taking_check) {
            showFragment(1, null);
        } else if (id == R.id.nav_statistics) {
            showFragment(2, null);
        } else if (id == R.id.nav_drug_info) {
            showFragment(3, null);
        } else if (id == R.id.nav_test_result) {
            showFragment(4, null);
        } else if (id == R.id.nav_education_video) {
            showFragment(5, null);
        } else if (id == R.id.nav_more) {
            showFragment(6, null);
        }
        // The drawer closes and true is returned for every item, so even an id matched by no
        // branch is shown as selected.
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Turns a dose count string into count plus unit. When the last character is one of the four
     * unit characters, it is split off and the rest parsed, so "2정" stays "2정". Otherwise the
     * whole string is parsed and the unit comes from the UNIT column of the drug table picked by
     * transplant type, so "3" with a stored unit "mg" gives "3mg". A non-numeric count throws
     * NumberFormatException to the caller.
     */
    public String formatCountWithUnit(String drugCount, String drugName) {
        String unit = "";
        //transplant type 가져오기
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("user_information", MODE_PRIVATE);
        // Overwrites the transplantType field as a side effect, using an empty string when nothing
        // is stored.
        transplantType = prefs.getString("transplant_type", "");

        int countToReturn = 0;
        // Only the final character is examined; an empty drugCount fails on charAt(-1), and a
        // two-character unit such as "mg" reaches parseInt whole and throws.
        String subCount = String.valueOf(drugCount.charAt(drugCount.length() - 1));
        if ((subCount.equals("알") || subCount.equals("포") || subCount.equals("개") || subCount.equals("정"))) {
            String listCount2 = drugCount.substring(0, drugCount.length() - 1);
            CommonUtils.logInfo("MainActivity", "listCount = " + listCount2);
            countToReturn = Integer.parseInt(listCount2);
            unit = subCount;
        } else {
            countToReturn = Integer.parseInt(drugCount); // value + unit

            // A transplant type outside the four handled values leaves the table name empty, so
            // the query fails, the error is swallowed and the unit stays empty, giving just the
            // number.
            String database = "";
            if (transplantType.equals("간 이식")) {
                database = ReminderDatabase.liverDrugTable;
            } else if (transplantType.equals("신장 이식")||transplantType.equals("췌장 이식")) {
                database = ReminderDatabase.kidneyDrugTable;
            } else if (transplantType.equals("폐 이식")){
                database = ReminderDatabase.lungDrugTable;
            }

            ReminderDatabase rd = ReminderDatabase.getInstance(this.getApplicationContext());
            // The drug name is embedded as a quoted literal after escapeSql doubles its single
            // quotes.
            String sql = "select UNIT from "+database +" where name = '" + escapeSql(drugName) + "'";

            try {
                Cursor cursor = rd.query(sql);
                // If several rows share the name, the UNIT of the last row read is the one kept.
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToNext();
                    unit = cursor.getString(0);
                }
                cursor.close();
            } catch (Exception ex) {
                ex.getMessage();
            }
        }

        // Example: count 3 with unit "mg" joins to "3mg"; the int conversion drops leading zeros,
        // so "03" comes back as "3".
        String result = countToReturn + unit;
        CommonUtils.logInfo("MainActivity", "name Called. " + drugName);
        return result;
    }

    // Doubles single quotes so the value can sit inside a quoted SQL literal.
    private static String escapeSql(String value) {
        // Example: it's becomes it''s. A null input stays null, and string concatenation then
        // writes the four letters null between the quotes.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Saves the transplant settings to the user_information preferences, then to the user table:
     * an empty table gets an insert, otherwise the row with the last user_id read is updated. The
     * user name and transplant type are stored encrypted with AesCipher.encryptQuietly, while the
     * day and time fields are stored as given.
     */
    @Override
    public void onScheduleSaved(String userId, String transplantType, String transplantDay, String scheduleDay, String scheduleTime, String beforeScheduleDay, String beforeScheduleTime) {
        // Uses the prefs field, which onCreate assigns, so this callback must not arrive before
        // onCreate has run.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_id", userId);
        editor.putString("transplant_type", transplantType);
        editor.putString("transplant_day", transplantDay);
        editor.putString("schedule_day", scheduleDay);
        editor.putString("schedule_time", scheduleTime);
        editor.putString("before_schedule_day", beforeScheduleDay);
        editor.putString("before_schedule_time", beforeScheduleTime);
        // commit writes synchronously, so the preferences are on disk before the database work
        // below begins.
        editor.commit();

        // Stays false when the query throws, so a query error leads to an insert rather than an
        // update.
        boolean scheduleCheck = false;
        //DB에서 일정을 가져오기 => insert or update 하기 위해서
        ReminderDatabase rd = ReminderDatabase.getInstance(this.getApplication());
        String sql = "select * from " + ReminderDatabase.userTable;
        try {
            Cursor cursor = rd.query(sql);

            // An existing row leads to an update instead of an insert, so this path never adds a
            // second user row.
            if (cursor == null || cursor.getCount() == 0) {
                //이식정보입력화면에서 저장한 정보가 없는경우
                scheduleCheck = false;
            } else
                scheduleCheck = true;
            cursor.close();
        } catch (Exception ex) {
            ex.getMessage();
        }

        if (scheduleCheck == false) {

            ReminderDatabase rd2 = ReminderDatabase.getInstance(this.getApplication());
            // Encryption happens before escaping, so any single quote in the cipher text is
            // doubled as well.
            String userId2 = AesCipher.encryptQuietly(userId);
            String transplantType2 = AesCipher.encryptQuietly(transplantType);
            String sql2 = "insert into " + ReminderDatabase.userTable
                    + "( user_name , transplantation_type , transplantation_day , transplantation_schedule_day , transplantation_schedule_time , transplantation_before_schedule_day , transplantation_before_schedule_time ) VALUES ('" + escapeSql(userId2) + "','"
                    + escapeSql(transplantType2) + "','"
                    + escapeSql(transplantDay) + "','"
                    + escapeSql(scheduleDay) + "','"
                    + escapeSql(scheduleTime) + "','"
                    + escapeSql(beforeScheduleDay) + "','"
                    + escapeSql(beforeScheduleTime) + "')";
            try {
                rd2.execute(sql2);

            } catch (Exception ex) {
                ex.getMessage();
            }
        } else {
            // 저장된 데이터가 있는 경우 update
            int id = 0;
            //update 하기 위한 id 검색
            ReminderDatabase rd3 = ReminderDatabase.getInstance(this.getApplication());
            // Each row overwrites id, so with several rows the update targets the last user_id
            // read; an unparsable value leaves id at the last good value or 0.
            String sql3 = "select user_id from " + ReminderDatabase.userTable;
            try {
                Cursor cursor = rd3.query(sql3);
                int count = cursor.getCount();
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToNext();
                    String name = cursor.getString(0);
                    id = Integer.parseInt(name);
                }
                cursor.close();
            } catch (Exception ex) {
                ex.getMessage();
            }


            ReminderDatabase rd2 = ReminderDatabase.getInstance(this.getApplication());
            // The update rewrites all seven fields at once, encrypting the user name and
            // transplant type the same way as the insert.
            String sql2 = "update " + ReminderDatabase.userTable
                    + " set user_name = '" + escapeSql(AesCipher.encryptQuietly(userId)) + "', "
                    + "transplantation_type = '" + escapeSql(AesCipher.encryptQuietly(transplantType)) + "',"
                    + "transplantation_day = '" + escapeSql(transplantDay) + "',"
                    + "transplantation_schedule_day = " + "'" + escapeSql(scheduleDay) + "',"
                    + "transplantation_schedule_time = '" + escapeSql(scheduleTime) + "',"
                    + "transplantation_before_schedule_day = '" + escapeSql(beforeScheduleDay) + "',"
                    + "transplantation_before_schedule_time = '" + escapeSql(beforeScheduleTime) + "' where user_id = '" + id + "'";
            try {
                rd2.execute(sql2);

            } catch (Exception ex) {
                ex.getMessage();
            }
        }
    }

    /**
     * Runs after the user list has been stored. It sets insert_user_list, cancels every alarm
     * whose id is in the time table, sets alarms again for each distinct scheduled time whose
     * alarm_check is "true", then shows the settings fragment. Cancelling everything first means a
     * time no longer scheduled stops firing.
     */
    @Override
    public void onUserListInserted() {

        SharedPreferences prefs = getSharedPreferences("user_information", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // This flag stops onCreate from showing UserCheckDialog again.
        editor.putBoolean("insert_user_list", true);
        editor.commit();
        itemList2 = new ArrayList<>();

        //   알람 정보 불러오기
        ReminderDatabase rd = ReminderDatabase.getInstance(getApplicationContext());
        String sql = "select time_id from " + ReminderDatabase.timeTable;

        try {
            Cursor cursor = rd.query(sql);

            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToNext();
                String name = cursor.getString(0);
                itemList2.add(name);
            }
            cursor.close();
        } catch (Exception ex) {
            ex.getMessage();
        }

        for (int i = 0; i < itemList2.size(); i++) {
            // Each stored time_id string is parsed back into the int alarm id; a non-numeric value
            // throws out of this method, since this loop has no try block.
            AlarmScheduler.cancelAlarm(getApplication(), Integer.parseInt(itemList2.get(i).toString()));
        }

        ReminderDatabase rd1 = ReminderDatabase.getInstance(getApplication());
        // DISTINCT collapses rows that share time, schedule_time, cycle and alarm flag, so one
        // alarm is set per combination rather than one per drug.
        String sql1 = "select DISTINCT time, schedule_time, schedule_cycle, alarm_check from " + ReminderDatabase.scheduleTable;
        // 복용 체크리스트 불러오기
        try {
            Cursor cursor1 = rd1.query(sql1);

            for (int i = 0; i < cursor1.getCount(); i++) {
                cursor1.moveToNext();
                String userTime = cursor1.getString(0);
                String userScheduleTime = cursor1.getString(1);
                // Of the four selected columns only the cycle is stored encrypted; time and
                // schedule_time are read as plain text.
                String userCycle = AesCipher.decryptQuietly(cursor1.getString(2));
                boolean isChecked = false;
                // The flag is text; only the exact string "true" arms an alarm.
                if (cursor1.getString(3).equals("true")) {
                    isChecked = true;
                } else {
                    isChecked = false;
                }
                // schedule_time is split on '-', so a value "07-30" gives hour 7 and minute 30.
                String[] st1 = userScheduleTime.split("-");
                if (isChecked) {
                    // The alarm id is looked up from the time label through
                    // AlarmScheduler.timeIdOf.
                    int timeId = AlarmScheduler.timeIdOf(userTime, this.getApplication());
                    int hour = Integer.parseInt(st1[0]);
                    int minute = Integer.parseInt(st1[1]);
                    // The trigger comes from AlarmScheduler.nextAfter, given today at the stored
                    // hour and minute and the cycle length in milliseconds; the result is logged
                    // before the alarm is set.
                    long userTimeDate = AlarmScheduler.nextAfter(AlarmScheduler.todayAt(hour, minute), AlarmScheduler.cycleMillis(userCycle, this.getApplication()));
                    CommonUtils.writeLog("[MainActivity] "+CommonUtils.formatTimestamp(userTimeDate));
                    AlarmScheduler.setAlarm(getApplication(), timeId, userTimeDate);
                }
            }
            cursor1.close();
        } catch (Exception ex) {
            ex.getMessage();
        }

        // The settings fragment replaces the current screen once all alarms are in place.
        navigationHeader = new UserInfoFragment();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, navigationHeader);
        fragmentTransaction.commit();
    }

    //db에 있는 to_day 컬럼의 마지막 날 다음 날부터 오늘까지 일정을 추가한다.
    @Override
    public void onFinish(){
        // Walks day by day from the day after lastRecord up to today and, for each day with no
        // taking-check row yet, inserts one unchecked row per schedule entry due that day. An
        // entry with no start day is due when the days since its cycle base day divide evenly by
        // its cycle; one with a start day must fall between its start and end days and is counted
        // from the start day.
        CommonUtils.logDebug("MainActivity","takingCheck called.");

        SharedPreferences prefs = getSharedPreferences("user_information",MODE_PRIVATE);
        SharedPreferences spNPrefs = getApplicationContext().getSharedPreferences("user_information", Context.MODE_PRIVATE);

        String to_day = spNPrefs.getString("to_day", "null");
        String lastRecord = "";

        ReminderDatabase rd = ReminderDatabase.getInstance(getApplicationContext());
        // Every to_day is read and lastRecord keeps the value from the final row; an empty table
        // leaves it empty and the whole back-fill is skipped.
        String checkDay = "select to_day from " + ReminderDatabase.scheduleCheckTable + " order by to_day desc";
        try {
            Cursor cursor = rd.query(checkDay);
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToNext();
                lastRecord = cursor.getString(0);
            }
            cursor.close();
        } catch (Exception e) {
            e.getMessage();
        }
        if (!lastRecord.equals("")) {
            //to_day가 있으면 계산 시작
            //현재 날짜 구하기
            long begin = System.currentTimeMillis();
            Date date = new Date(begin);
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            // Today's yyyy-MM-dd text is split and rejoined without dashes into an int in yyyyMMdd
            // form, which the loop below compares with CommonUtils.dateToIntYmd of the walked day.
            String toDay = df.format(date);
            String[] splited = toDay.split("-");
            String today_y = splited[0];
            String today_m = splited[1];
            String today_d = splited[2];

            //last+1, today

            String last_y = "";
            String last_m = "";
            String last_d = "";
            if (!lastRecord.equals(null)) {
                // lastRecord must be yyyy-MM-dd; a value with fewer than three dash-separated
                // parts throws ArrayIndexOutOfBoundsException, which nothing here catches.
                String[] splitedRecord = lastRecord.split("-");
                last_y = splitedRecord[0];
                last_m = splitedRecord[1];
                last_d = splitedRecord[2];
            }

            int toDayInt = Integer.parseInt(today_y + today_m + today_d);
            int lastDay_y = Integer.parseInt(last_y);
            int lastDay_m = (Integer.parseInt(last_m) - 1); //java는 월을 0부터 시작하는 경우가 있음
            int lastDay_d = Integer.parseInt(last_d);

            Calendar today = Calendar.getInstance();
            // Calendar.getInstance starts at the current moment; set changes only year, month and
            // day, so each walked day keeps the current time of day.
            today.set(lastDay_y, lastDay_m, lastDay_d);
            // Starting one day after lastRecord keeps days already back-filled out of the walk.
            today.add(Calendar.DATE, 1);
            itemList = new ArrayList<DrugInfo>();
            rd = ReminderDatabase.getInstance(getApplicationContext());
            // All schedule rows are loaded once before the walk and reused for every day.
            String query = "select * from " + ReminderDatabase.scheduleTable;

            try {
                Cursor cursor = rd.query(query);
                String resultCount = String.valueOf(cursor.getCount());
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToNext();
                    int idx = cursor.getInt(0);
                    String code = cursor.getString(1);
                    String name = cursor.getString(2);
                    String type = cursor.getString(3);
                    String part = cursor.getString(4);
                    String usage = cursor.getString(5);
                    String form = cursor.getString(6);
                    String start_day = cursor.getString(7);
                    String end_day = cursor.getString(8);
                    String when = cursor.getString(9);
                    String memo = cursor.getString(10);
                    String amount = cursor.getString(11);
                    String sday = cursor.getString(12);
                    String wordBook = cursor.getString(13);
                    // Columns are read by position 0 to 14, so this depends on the column order of
                    // scheduleTable.
                    String alarm = cursor.getString(14);

                    // Four of the fifteen columns are stored encrypted and decrypted here; the
                    // rest are used exactly as read.
                    start_day = AesCipher.decryptQuietly(start_day);
                    end_day = AesCipher.decryptQuietly(end_day);
                    when = AesCipher.decryptQuietly(when);
                    memo = AesCipher.decryptQuietly(memo);

                    // The decrypted values from positions 8 and 7 go through formatCountWithUnit,
                    // and its result becomes the ninth constructor argument; an exception there
                    // drops this row and all later ones, because the catch wraps the whole loop.
                    String drugTerm = formatCountWithUnit(end_day, start_day);

                    itemList.add(new DrugInfo(idx, code, name, type, part, usage, form, start_day, drugTerm, when, memo, amount, sday, alarm));
                    itemList.get(i).toString();
                }
                cursor.close();
            }catch (Exception e) {
                e.getMessage();
            }

            // The loop ends once the walked day's yyyyMMdd int passes today's, so today itself is
            // still processed.
            while (true) {
                Date from = today.getTime();
                String toDayFormat = CommonUtils.dateFormat.format(from);

                if (CommonUtils.dateToIntYmd(today.getTime()) > toDayInt) break;

                ReminderDatabase myDb = ReminderDatabase.getInstance(getApplicationContext());
                // The walked day is matched as text produced by CommonUtils.dateFormat, so stored
                // to_day values must use that same format to be found.
                String sql = "select * from " + ReminderDatabase.scheduleCheckTable + " where to_day = '" + toDayFormat + "'";

                boolean isRes = false;
                try {
                    Cursor cursor = myDb.query(sql);
                    if (cursor.getCount() > 0) {
                        //to_day가 존재하면 해당 날짜 그대로..
                        isRes = true;
                    }
                    cursor.close();
                } catch ( Exception e ) {
                    e.getMessage();
                }

                // A day that already has any check row is skipped entirely, so rows are never
                // added twice for one day.
                if (!isRes) {
                    long realPlay = 0;
                    long startDate = 0;
                    long endDate = 0;
                    long firstDate = 0;

                    for (int i = 0; i < itemList.size(); i++) {
                        try {

                            // The walked day, start day, end day and cycle base day are all parsed
                            // with CommonUtils.dateFormat, so their millisecond values can be
                            // subtracted and compared directly.
                            realPlay = CommonUtils.dateFormat.parse(toDayFormat).getTime();
                            firstDate = CommonUtils.dateFormat.parse(itemList.get(i).cycleBaseDay).getTime();

                            // A null or empty start day means no period; startDate 0 then selects
                            // the cycle-from-base-day rule below.
                            if (itemList.get(i).startDay == null || itemList.get(i).startDay.length() == 0) {
                                String temp = itemList.get(i).time;
                                startDate = 0;
                                endDate = 0;
                            } else {
                                String temp = itemList.get(i).time;
                                startDate = CommonUtils.dateFormat.parse(itemList.get(i).startDay).getTime();
                                endDate = CommonUtils.dateFormat.parse(itemList.get(i).endDay).getTime();
                            }
                        } catch (ParseException e) {
                            // A parse failure is only printed; the date variables keep whatever
                            // values they held from the previous entry on this day.
                            e.printStackTrace();
                        }
                        // Length of one repeat in milliseconds for this entry's cycle, used as the
                        // modulus in both rules below.
                        long oneRepeat = AlarmScheduler.cycleMillis(itemList.get(i).cycle, getApplicationContext());
                        String temp = itemList.get(i).time;

                        // Example: with a two-day cycle oneRepeat is 172,800,000; a walked day
                        // four days after the base day differs by 345,600,000, leaving remainder
                        // 0, so a row is inserted, while three days after leaves 86,400,000 and
                        // nothing is added. The start-day rule below works the same way, counting
                        // from the start day.
                        if (startDate == 0) {
                            //기간이 없으면 첫 날부터 반복 간격으로 계산한다.
                            if ((realPlay - firstDate) % oneRepeat == 0) {

                                CommonUtils.formatTimestamp(realPlay);
                                CommonUtils.formatTimestamp(firstDate);

                                long repeatDailys = oneRepeat / (24 * 60 * 60 * 1000);

                                // The row is stored with to_day set to the walked day and
                                // drug_check "false", marking the dose as not yet taken.
                                insertSchedule(itemList.get(i).time, itemList.get(i).scheduleTime, itemList.get(i).noStartDay, itemList.get(i).noEndDay, itemList.get(i).startDay, itemList.get(i).endDay, itemList.get(i).drug
                                        , itemList.get(i).count, itemList.get(i).image, itemList.get(i).cycle, itemList.get(i).vibrationCheck, itemList.get(i).scheduleMusic, CommonUtils.formatDate(today.getTime()), "false");
                            } else {
                                //반복 간격에 맞지 않으면 추가하지 않는다.
                                CommonUtils.formatTimestamp(realPlay);
                                CommonUtils.formatTimestamp(firstDate);

                                long repeatDailys = oneRepeat / (24 * 60 * 60 * 1000);

                            }
                        } else if (!(realPlay >= startDate && realPlay <= endDate)) {
                            // 범위 밖이면 데이터 추가 안함.. 버림..
                        } else {
                            //반복간격으로 나누어서 0비교를 한다.
                            if ((realPlay - startDate) % oneRepeat == 0) {

                                //반복처리를 이 케이스에서 실시한다.
                                insertSchedule(itemList.get(i).time, itemList.get(i).scheduleTime, itemList.get(i).noStartDay, itemList.get(i).noEndDay, itemList.get(i).startDay, itemList.get(i).endDay
                                        , itemList.get(i).drug, itemList.get(i).count, itemList.get(i).image, itemList.get(i).cycle, itemList.get(i).vibrationCheck, itemList.get(i).scheduleMusic
                                        , CommonUtils.formatDate(today.getTime()), "false");
                            } else {
                                //반복 간격에 맞지 않으면 추가하지 않는다.
                            }
                        }
                    }
                }
                // The day advances after all entries are checked, including on days skipped
                // because rows already existed.
                today.add(Calendar.DATE, 1);
            }
        }
    }

    //구글로그인 처리
    @Override
    public void onAction(String personText) {
        // Starts Google sign-in. The chosen account comes back to onActivityResult under request
        // code 1000, which must match the code passed below.
        CommonUtils.logInfo("MainActivity", "====GoogleLogin START====");
        loginId = personText;

        //구글 로그인 화면을 출력해주고 사용자 선택을 돕는다.
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(apiClient);

        //구글 로그인 요청 코드
        startActivityForResult(signInIntent, 1000);
    }


    /**
     * 업데이트 데이터 다운로드 또는 구글 로그인 결과를 처리한다.
     *
     * @param requestCode 요청 코드 (업데이트 요청: 1001, 구글 로그인: 1000)
     * @param resultCode  결과 코드
     * @param data        데이터
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call comes first so fragments hosted here still receive results for requests
        // they started themselves.
        super.onActivityResult(requestCode, resultCode, data);
        CommonUtils.logInfo("MainActivity", "onActivityResult() called.");

        StringBuilder activityString = new StringBuilder();
        activityString.append("requestCode : ").append(requestCode).append(", ");
        activityString.append("resultCode : ").append(resultCode).append(", ");
        activityString.append("data : ").append(data);

        //새로 다운로드 할 버전 요청으로 인해 액티비티 이동한 경우
        if (requestCode == 1001) {

            if (resultCode == RESULT_OK) {
                // Slot 0 is the list, slot 1 the images and slot 2 the movies; each positive slot
                // queues its own download, in the order list, movie, image.
                int[] versionComposite = compareVersions();

                int currentVersion = versionComposite[0];
                int currentDate = versionComposite[1];
                int makeUpTime = versionComposite[2];

                // The update entry's name becomes the title DownloadManager shows for every file
                // queued here.
                String updateVersion = firstUpdateInfo().name;


                if (currentVersion > 0) {
                    // The third argument is the URL the receiver later matches by file name: the
                    // name field for the list, category for movies and time for images.
                    startDownload(updateVersion, "약재리스트 데이터를 다운로드 합니다.", firstUpdateItem(firstUpdateInfo()).name);
                }
                if (makeUpTime > 0) {
                    startDownload(updateVersion, "교육영상 데이터를 다운로드 합니다.", firstUpdateItem(firstUpdateInfo()).category);
                }
                if (currentDate > 0) {
                    startDownload(updateVersion, "약재이미지 데이터를 다운로드 합니다.", firstUpdateItem(firstUpdateInfo()).time);
                }
            } else if (data != null) {
                // Any non-OK result carrying data ends the app when the entry's alarmOn flag, sent
                // to UpdateInfoActivity as mandatory, is true; finish alone would leave the
                // process alive, so System.exit follows it.
                if (firstUpdateInfo().alarmOn) {
                    finish();
                    System.exit(0);
                }
            }
        } else if (requestCode == 1000) {
            // getSignInResultFromIntent reads either the signed-in account or the failure status
            // from the returned intent.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            String resultString = "result = " + result;
            if (result.isSuccess()) {
                GoogleSignInAccount account = result.getSignInAccount();

                // The ID token is present because the sign-in options built in onCreate request it
                // with the web client id; Firebase needs it to build the credential.
                String id = account.getIdToken();

                AuthCredential credential = GoogleAuthProvider.getCredential(id, null);
                Task<AuthResult> task = firebaseAuth.signInWithCredential(credential);
                // Completion of the Firebase sign-in goes to SignInResultListener; registering
                // with this activity removes the listener when the activity stops.
                SignInResultListener signInResultListener = new SignInResultListener(this, account);
                task.addOnCompleteListener(this, signInResultListener);
            } else {
                //로그인 실패
                loginStatus = "";
                Log.d("MainActivity", "구글 인증 실패");
            }
        } else if (requestCode == 101) {
            // PinActivity returns its result message ("화면 잠금이 ...") under request code 101.
            if (resultCode == RESULT_OK) {
                // The message extra is shown only for an OK result; a cancelled PIN screen shows
                // nothing here.
                Toast.makeText(this, data.getStringExtra("message"), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds the screen in a fixed order: permission check, user-data checks, one-time seeding of
     * default times and FAQ rows, toolbar and drawer, profile image, first fragment, storage
     * folders and the bundled image zip. All of that runs only when permissions are already
     * granted. For a registered user it then opens the data dialog if no user row exists and
     * starts the update check; in every case the Google sign-in client is built last.
     */
    @Override
    @SuppressLint("WrongThread")
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // pendingMessage holds the update XML address from its field initializer.
        CommonUtils.logInfo("MainActivity", "xmlurl" + pendingMessage);

        // These flags keep the screen on and let the window show over the lock screen, dismiss the
        // keyguard and turn the screen on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        // 0 is PackageManager.PERMISSION_GRANTED; only write storage, camera and phone call are
        // checked here, although the request below also asks for read storage.
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0
                && ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0
                && ContextCompat.checkSelfPermission(this, "android.permission.CALL_PHONE") == 0) {
            permissionGranted = true;
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")
                && !ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA")
                && !ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CALL_PHONE")) {
            // 최초로 권한을 요청할 때
            String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.CAMERA", "android.permission.CALL_PHONE"};
            // The request uses code 1111, so any result handling has to match on that code.
            ActivityCompat.requestPermissions(this, permissions, 1111);
        } else {
            // The dialog is not cancelable, so the user has to choose the settings
            // button or the confirm button, each with its own listener.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // 제목셋팅
            builder.setTitle("알림");
            // Reached only when the system would show a rationale for at least one of the three
            // permissions, which follows an earlier denial; before the first request, and after
            // the user chose not to be asked again, shouldShowRequestPermissionRationale is false
            // for all three and the request branch above runs instead.
            builder.setMessage("저장소 권한이 거부되었습니다. 사용을 원하시면 설정에서 해당 권한을 직접 허용하셔야 합니다.");
            SettingsClickListener settingsListener = new SettingsClickListener(this);
            builder.setNegativeButton("설정", settingsListener);
            FinishClickListener finishListener = new FinishClickListener(this);
            builder.setPositiveButton("확인", finishListener);
            builder.setCancelable(false);
            builder.create().show();
        }

        // MODE_PRIVATE keeps the preferences file readable only by this app.
        prefs = getSharedPreferences("user_information", Activity.MODE_PRIVATE);

        userId = prefs.getString("user_id", "null");
        //설치 후 처음 실행됐을때 인트로 보여주기위해
        checkValue = prefs.getInt("checkse", 0);
        transplantType = prefs.getString("transplant_type", "");

        SharedPreferences.Editor prefsEditor = prefs.edit();

        // The flag is reset on every create; onRequestPermissionsResult restarts the activity
        // while it is false and then sets it true, so a permission result leads to one restart
        // rather than a loop.
        prefsEditor.putBoolean("permission", false);
        prefsEditor.commit();

        // Reused below for the FAQ seed check and later for the user-row check, with a different
        // meaning each time.
        boolean isHaveUserDB = false;

        // Without permissions everything in this block is skipped, leaving toolbar, drawer and
        // fragments unset until the activity restarts after a grant.
        if (permissionGranted) {
            // 처음 실행될때
            if (checkValue == 0) {
                // The intro is started on top of this activity; creation continues underneath it.
                Intent intent = new Intent(MainActivity.this, IntroActivity.class);
                startActivity(intent);
            }
            boolean dataStatus = false;

            ReminderDatabase db = ReminderDatabase.getInstance(MainActivity.this);
            StringBuilder condition = new StringBuilder();

            condition.append("select * from ").append(ReminderDatabase.userTable);
            try {
                // Any row in the user table counts as existing user data.
                Cursor cursor = db.query(condition.toString());

                if (cursor == null || cursor.getCount() == 0)
                    dataStatus = false;
                else
                    dataStatus = true;

                cursor.close();
            } catch (Exception e) {
                e.getMessage();
            }

            // The user-check dialog shows only when a user row exists but insert_user_list, the
            // flag onUserListInserted sets, is still false.
            if (dataStatus && !getSharedPreferences("user_information", Activity.MODE_PRIVATE)
                    .getBoolean("insert_user_list", false)) {
                Dialog nfDialog = new UserCheckDialog(MainActivity.this);
                String tag = "fragment " + navigationHeader;
                WindowManager.LayoutParams lpAlert = new WindowManager.LayoutParams();
                lpAlert.copyFrom(nfDialog.getWindow().getAttributes());
                // Width is forced to fill the screen and height fits the content; the attributes
                // are copied first so the dialog's other window settings survive.
                lpAlert.width = WindowManager.LayoutParams.MATCH_PARENT;
                lpAlert.height = WindowManager.LayoutParams.WRAP_CONTENT;
                Window window = nfDialog.getWindow();
                window.setBackgroundDrawableResource(R.drawable.dialog_background);
                window.setAttributes(lpAlert);
                // Not cancelable, so the dialog can only be left through its own buttons.
                nfDialog.setCancelable(false);
                nfDialog.show();
            }

            // For an unregistered user the list version preference is reset to "0" and today's
            // date is saved as to_day.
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

            boolean initScheduleTime = getSharedPreferences("user_information", Activity.MODE_PRIVATE)
                    .getBoolean("insert_time_list", false);
            // When the flag is missing, any existing row in the time table still counts as
            // initialized, so clearing the preferences alone does not lead to duplicate default
            // rows.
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

            // Nine default alarm times are stored with is_default 1, each as a label plus an HH:mm
            // time.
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
                // The flag is set once seeding has run; individual insert failures are swallowed
                // inside insertScheduleDefault and do not stop it.
                editor.putBoolean("insert_time_list", true);
                editor.commit();
            }

            isHaveUserDB = getSharedPreferences("user_information", Activity.MODE_PRIVATE)
                    .getBoolean("insert_faq_list", false);
            // Same pattern as the time table: either the flag or any existing FAQ row marks the
            // FAQ seed as done.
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

            // FAQ rows are seeded in the three groups marked by the inline comments; the last
            // argument, 0, 1 or 2, is stored as faq_type for its group.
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

                // Set after the last insert, so an interruption mid-seed leaves the flag false;
                // the table check above then still stops a second seed once any row exists.
                SharedPreferences.Editor editor = getSharedPreferences("user_information", Activity.MODE_PRIVATE)
                        .edit();
                editor.putBoolean("insert_faq_list", true);
                editor.commit();
            }

            // Reread with "null" as the default; the profile-image code below reads it again with
            // an empty default instead.
            transplantType = prefs.getString("transplant_type", "null");

            toolbar = (Toolbar) findViewById(R.id.toolbar);
            subtitleView = (TextView) findViewById(R.id.toolbar_text);

            // The built-in title is cleared because the toolbar_text view shows the screen name
            // instead.
            toolbar.setTitle("");

            // 툴바를 액션바로 설정
            setSupportActionBar(toolbar);

            subtitleView.setText("설 정");

            drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

            // The toggle ties the toolbar's navigation button to the drawer; syncState sets the
            // icon to match the drawer's current open or closed state.
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawerLayout.addDrawerListener(toggle);
            toggle.syncState();

            actionBar = getSupportActionBar();
            actionBar.setDisplayShowTitleEnabled(false);

            NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);

            // Drawer menu taps are delivered to onNavigationItemSelected.
            navigationView.setNavigationItemSelectedListener(this);

            // Header views are looked up in the navigation view's first header, not in the
            // activity layout.
            View header = navigationView.getHeaderView(0);

            nameView = (TextView) header.findViewById(R.id.user_id);
            subtitleText = (TextView) header.findViewById(R.id.textView1);
            dateView = (TextView) header.findViewById(R.id.textView2);

            // 장기 이식 타입  환자가 정해놓은 프로파일 이미지를 보여준다.
            profileImage = (CircleImageView) header.findViewById(R.id.main_user_icon_cicle_image_view);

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

            // A saved user photo takes priority over the transplant-type drawables below.
            if (userImg.exists()) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // decodeFile returns null for an unreadable file; the calls that follow then
                    // throw and the catch leaves the layout's default image in place.
                    Bitmap bitmap = BitmapFactory.decodeFile(userImagePath.toString(), options);

                    bitmap.getWidth();
                    bitmap.getHeight();

                    // 프로필 사진 썸네일 크기는 128
                    Bitmap thumbnail = ThumbnailUtils.extractThumbnail(bitmap, 128, 128);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    thumbnail.compress(Bitmap.CompressFormat.JPEG, 0, baos);

                    // Shows the 128 by 128 thumbnail; extractThumbnail scales the photo and crops
                    // it centered to fill the square.
                    profileImage.setImageBitmap(thumbnail);
                } catch (Exception e) {
                    e.toString();
                }
            } else if (transplantType.equals("폐 이식")) {
                // With no saved photo a drawable is chosen by transplant type; any other type
                // keeps the layout's own image.
                profileImage.setImageResource(R.drawable.lung_100);
            } else if (transplantType.equals("간 이식")) {
                profileImage.setImageResource(R.drawable.liver_100);
            } else if (transplantType.equals("신장 이식")) {
                profileImage.setImageResource(R.drawable.kidney_100);
            } else if (transplantType.equals("췌장 이식")) {
                profileImage.setImageResource(R.drawable.pancreas_100);
            }

            contentLayout = (LinearLayout) findViewById(R.id.samsung_url_linear_layout);
            // Opens a market: URI with ACTION_VIEW, which the installed app store handles.
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent newIntent = new Intent(Intent.ACTION_VIEW);
                    newIntent.setData(Uri.parse("market://details?id=com.example.guideapp"));
                    MainActivity.this.startActivity(newIntent);
                }
            });

            infoLayout = (LinearLayout) findViewById(R.id.video_linear_layout);
            infoLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The video address goes in the STRING_VIDEO_ID extra; FLAG_ACTIVITY_NEW_TASK
                    // is needed because the start goes through the application context rather than
                    // this activity.
                    Intent findIntent = new Intent(MainActivity.this.getApplicationContext(), EducationPlayVideo.class);
                    String extraVideoId = EducationPlayVideo.extraVideoId;

                    findIntent.putExtra("STRING_VIDEO_ID", "https://youtu.be/h9Q_Ezmgv60");
                    MainActivity.this.getApplicationContext()
                            .startActivity(findIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            });

            // The same existence check runs again; when the photo exists, setImageURI replaces the
            // thumbnail set above with the full image file.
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
            // Opens the settings fragment from the header, the same steps showFragment takes for
            // an unregistered user.
            settingBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity.this.toolbar.setVisibility(View.VISIBLE);

                    MainActivity.this.navigationHeader = new UserInfoFragment();

                    MainActivity.this.subtitleView.setText("설 정");

                    FragmentManager fragmentManager = MainActivity.this.getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.container, MainActivity.this.navigationHeader);
                    transaction.commit();

                    // 8388611 is the int value of GravityCompat.START, the edge the drawer opens
                    // from.
                    MainActivity.this.drawerLayout.closeDrawer(8388611);
                }
            });

            //fragment의 상태관리를 위해서 FragmentManager와 FragmentTransaction이 필요하다.
            if (userId.equals("null")) {
                // add is used because the container is empty at first creation; the first screen
                // is settings for an unregistered user and the alarm list otherwise.
                navigationHeader = new UserInfoFragment();
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.container, navigationHeader);
                transaction.commit();
            } else {
                alarmListFragment = new ScheduleFragment();

                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.container, alarmListFragment);
                transaction.commit();

                subtitleView.setText("복용알림 목록");
            }

            new ReminderDatabase(this);
            int databaseVersion = ReminderDatabase.DATABASE_VERSION;

            // Both hidden folders are created on each start if absent; mkdirs also creates the
            // package-named parent folder.
            java.io.File imgFile = new java.io.File(savePath + File.separator + "com.jalnefen.drug.trans" + File.separator + ".img");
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
                // The bundled zip is copied only when external storage is mounted and the file is
                // not already there, so it is normally written once.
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
                        // read returns -1 at the end of the asset stream, which ends the copy
                        // loop.
                        while ((read = is.read(buffer)) > 0) {
                            fos.write(buffer, 0, read);
                        }
                        is.close();
                        fos.close();
                    } catch (IOException e) {
                    }
                }
            }

            // A failed copy is ignored, and this unzip runs on every create inside the permission
            // block, not only right after a copy.
            AlarmScheduler.unzip("drugtrans_list.zip", imageDirPath, true);
        }

        // This block runs even when permissions are missing, so the update check can start before
        // the screen has been built.
        if (!userId.equals("null") && userId != null) {
            ReminderDatabase user_db = ReminderDatabase.getInstance(getApplicationContext());
            try {
                isHaveUserDB = false;
                // Queries the table by its literal name user_table; any row there means user data
                // is present and the data dialog is skipped.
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
            // back through this activity as its listener. autoUpdateCheck is called right after
            // show(), without waiting for the dialog.
            if (!isHaveUserDB) {
                DbFileCheckDialog userDataDialog = new DbFileCheckDialog(MainActivity.this);
                userDataDialog.mainActivity = this;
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

            autoUpdateCheck();
        }

        // Google 로그인 옵션 구성
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        // Google API 클라이언트 생성
        // 액티비티 생명주기에 맞춰 클라이언트 자동 관리
        apiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions)
                .build();
        // FirebaseAuth is fetched last; the sign-in path through onAction and onActivityResult
        // needs both it and apiClient, which are only ready after onCreate returns.
        firebaseAuth = FirebaseAuth.getInstance();
    }

    /**
     * Shows the PIN screen in confirm mode when a passcode is on and has not been entered since
     * the last pause. FLAG_ACTIVITY_CLEAR_TOP and SINGLE_TOP are distinct bits, so adding them
     * equals or-ing them. The result comes back under request 101.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (CommonUtils.isPasscodeEnabled(getApplicationContext()) && !CommonUtils.initialized) {
            Intent intent = new Intent(this, PinActivity.class);
            intent.putExtra("mode", "confirm");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivityForResult(intent, 101);
        }

    }

    /**
     * Refills bundled data. With no user id saved, the three drug tables are loaded from the
     * bundled workbook; separately, if the video table has no rows, the bundled video workbook is
     * loaded.
     */
    @Override
    public void onRefresh() {

        SharedPreferences pref = getApplication().getSharedPreferences("user_information",Context.MODE_PRIVATE);
        String strValue=pref.getString("user_id","null");
        if ( strValue.equals("null") ){
            copyExcelDataToDatabase2(false);
        }

        ReminderDatabase rd = ReminderDatabase.getInstance(getApplicationContext());
        boolean flag = false;
        // run query
        String sql = "select video_title, video_uri from " + ReminderDatabase.videoTable;
        try {
            Cursor results = rd.query(sql);

            int numRows = results.getCount();
            if(numRows > 0)
                flag = true;
            else{
                flag = false;
            }
            results.close();
        }catch(Exception e){
            e.getMessage();
        }

        if(!flag) { // 테이블에 값이 없으면
            copyExcelToDatabase(false);
        }
    }

    /**
     * Static wrapper around compareVersions used by UpdateRunnable; it carries the same
     * precondition that an update entry exists.
     */
    public static int[] intValuesOf(MainActivity activity) {
        return activity.compareVersions();
    }

    /**
     * Loads the three drug tables from a workbook: sheet 0 into the liver table, sheet 1 into the
     * kidney table and sheet 2 into the lung table, each row supplying 20 columns in order. With
     * updateCheck false the bundled asset is read, otherwise the downloaded drugtrans_list.xls in
     * CommonUtils.updateDir. Existing rows are not removed here; the download receiver clears the
     * tables before calling with true.
     */
    public void copyExcelDataToDatabase2(boolean updateCheck) {
        Log.w("ExcelToDatabase", "copyExcelDataToDatabase()");
        Workbook workbook = null;
        try {
            if (updateCheck == false) {
                CommonUtils.logInfo("MainActivity", "updateCheck " + updateCheck);
                // The bundled asset is named drugtrans_list1.xls, not the downloaded file's name.
                InputStream inputWorkbook = getBaseContext().getResources().getAssets().open("drugtrans_list1.xls");
                inputWorkbook.toString();
                workbook = Workbook.getWorkbook(inputWorkbook);
            } else {
                CommonUtils.logInfo("MainActivity", "updateCheck " + updateCheck);
                java.io.File sdCardFile = new java.io.File(CommonUtils.updateDir + "drugtrans_list.xls");
                java.io.FileInputStream inputWorkbook = new java.io.FileInputStream(sdCardFile);
                inputWorkbook.toString();
                workbook = Workbook.getWorkbook(inputWorkbook);
            }
            String.valueOf(workbook);
            Log.w("ExcelToDatabase", "workbook not null");
            Sheet sheet = workbook.getSheet(0);
            Sheet sheet2 = workbook.getSheet(1);
            Sheet sheet3 = workbook.getSheet(2);

            if (sheet != null) {
                Log.w("ExcelToDatabase", "sheet not null");
                // The loop bound comes from the length of getColumn(1). Index 0 is never read, so with a
                // length of 5 the indices 1 to 4 are inserted.
                int numColumns = sheet.getColumn(1).length;

                // Row 0 is never read; each later row inserts the 20 cells in columns 0 to 19.
                for (int i = 1; i <= numColumns - 1; i++) {
                    insertPillTable1(
                            sheet.getCell(0, i).getContents(),
                            sheet.getCell(1, i).getContents(),
                            sheet.getCell(2, i).getContents(),
                            sheet.getCell(3, i).getContents(),
                            sheet.getCell(4, i).getContents(),
                            sheet.getCell(5, i).getContents(),
                            sheet.getCell(6, i).getContents(),
                            sheet.getCell(7, i).getContents(),
                            sheet.getCell(8, i).getContents(),
                            sheet.getCell(9, i).getContents(),
                            sheet.getCell(10, i).getContents(),
                            sheet.getCell(11, i).getContents(),
                            sheet.getCell(12, i).getContents(),
                            sheet.getCell(13, i).getContents(),
                            sheet.getCell(14, i).getContents(),
                            sheet.getCell(15, i).getContents(),
                            sheet.getCell(16, i).getContents(),
                            sheet.getCell(17, i).getContents(),
                            sheet.getCell(18, i).getContents(),
                            sheet.getCell(19, i).getContents()
                    );
                }
            }

            if (sheet2 != null) {
                // The kidney sheet's row count is taken the same way, from the length of column 1.
                int numColumns = sheet2.getColumn(1).length;

                for (int i = 1; i <= numColumns - 1; i++) {

                    insertPillTable2(
                            sheet2.getCell(0, i).getContents(),
                            sheet2.getCell(1, i).getContents(),
                            sheet2.getCell(2, i).getContents(),
                            sheet2.getCell(3, i).getContents(),
                            sheet2.getCell(4, i).getContents(),
                            sheet2.getCell(5, i).getContents(),
                            sheet2.getCell(6, i).getContents(),
                            sheet2.getCell(7, i).getContents(),
                            sheet2.getCell(8, i).getContents(),
                            sheet2.getCell(9, i).getContents(),
                            sheet2.getCell(10, i).getContents(),
                            sheet2.getCell(11, i).getContents(),
                            sheet2.getCell(12, i).getContents(),
                            sheet2.getCell(13, i).getContents(),
                            sheet2.getCell(14, i).getContents(),
                            sheet2.getCell(15, i).getContents(),
                            sheet2.getCell(16, i).getContents(),
                            sheet2.getCell(17, i).getContents(),
                            sheet2.getCell(18, i).getContents(),
                            sheet2.getCell(19, i).getContents()
                    );

                }
            }

            if (sheet3 != null) {
                // The lung sheet uses the same row count rule and the same 20 columns.
                int numColumns = sheet3.getColumn(1).length;

                for (int i = 1; i <= numColumns - 1; i++) {

                    insertPillTable3(
                            sheet3.getCell(0, i).getContents(),
                            sheet3.getCell(1, i).getContents(),
                            sheet3.getCell(2, i).getContents(),
                            sheet3.getCell(3, i).getContents(),
                            sheet3.getCell(4, i).getContents(),
                            sheet3.getCell(5, i).getContents(),
                            sheet3.getCell(6, i).getContents(),
                            sheet3.getCell(7, i).getContents(),
                            sheet3.getCell(8, i).getContents(),
                            sheet3.getCell(9, i).getContents(),
                            sheet3.getCell(10, i).getContents(),
                            sheet3.getCell(11, i).getContents(),
                            sheet3.getCell(12, i).getContents(),
                            sheet3.getCell(13, i).getContents(),
                            sheet3.getCell(14, i).getContents(),
                            sheet3.getCell(15, i).getContents(),
                            sheet3.getCell(16, i).getContents(),
                            sheet3.getCell(17, i).getContents(),
                            sheet3.getCell(18, i).getContents(),
                            sheet3.getCell(19, i).getContents()
                    );

                }
            }

        } catch (Exception e) {
            // Any exception stops the load; rows already inserted stay, and later sheets are not
            // read.
            e.printStackTrace();
        } finally {
            if (workbook != null) {
                // close frees the workbook whether the load finished or stopped early.
                workbook.close();
            }
        }
    }


    /**
     * Inserts one video row with title, link and transplant type label; a failed insert is
     * swallowed, so callers never learn of it.
     */
    public void insertVideo(String title, String uri, String type){
        ReminderDatabase rd = ReminderDatabase.getInstance(getApplication());

        String sql = "insert into " +
                ReminderDatabase.videoTable + "(video_title, video_uri, video_type) VALUES ('" +
                escapeSql(title) + "', '" +
                escapeSql(uri) + "', '" +
                escapeSql(type) + "')";
        try{
            rd.execute(sql);
        }catch(Exception e){
            e.getMessage();
        }
    }

    public final void insertPillTable1(String t1,
                                 String t2,
                                 String t3,
                                 String t4,
                                 String t5,
                                 String t6,
                                 String t7,
                                 String t8,
                                 String t9,
                                 String t10,
                                 String t11,
                                 String t12,
                                 String t13,
                                 String t14,
                                 String t15,
                                 String t16,
                                 String t17,
                                 String t18,
                                 String t19,
                                 String t20) {
        // The three insertPillTable methods differ only in their target table: the liver table
        // here, kidney and lung in the next two.
        ReminderDatabase rd = ReminderDatabase.getInstance(null);

        // Values go into GROUP_CODE1 through UNIT in argument order, so t1 lands in GROUP_CODE1
        // and t20 in UNIT; each value is escaped and quoted.
        String sql = "insert into " +
                ReminderDatabase.liverDrugTable + "( GROUP_CODE1 " +
                ", GROUP_CODE2 " +
                ", GROUP_NAME1 " +
                ", "  + " GROUP_NAME2 " +
                ", CATEGORY " +
                ", NAME " +
                ", PILL_MG " +
                ", PILL_COMPONENT " +
                ", IMAGE " +
                ", PILL_STORE " +
                ", PILL_EFFECT " +
                ", PILL_WAY " +
                ", PILL_SIDEEFFECT " +
                ", PILL_CAUTION " +
                ", TIME1 " +
                ", TIME2 " +
                ", TIME3 " +
                ", TIME4 " +
                ", TIME5 " +
                ", UNIT " + " ) VALUES ( '" +
                escapeSql(t1) + "','" +
                escapeSql(t2) + "','" +
                escapeSql(t3) + "','" +
                escapeSql(t4) + "','" +
                escapeSql(t5) + "','" +
                escapeSql(t6) + "','" +
                escapeSql(t7) + "','" +
                escapeSql(t8) + "','" +
                escapeSql(t9) + "','" +
                escapeSql(t10) + "','" +
                escapeSql(t11) + "','" +
                escapeSql(t12) + "','" +
                escapeSql(t13) + "','" +
                escapeSql(t14) + "','" +
                escapeSql(t15) + "','" +
                escapeSql(t16) + "','" +
                escapeSql(t17) + "','" +
                escapeSql(t18) + "','" +
                escapeSql(t19) + "','" +
                escapeSql(t20) + "')";

        try {
            rd.execute(sql);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public final void insertPillTable2(String t1,
                                 String t2,
                                 String t3,
                                 String t4,
                                 String t5,
                                 String t6,
                                 String t7,
                                 String t8,
                                 String t9,
                                 String t10,
                                 String t11,
                                 String t12,
                                 String t13,
                                 String t14,
                                 String t15,
                                 String t16,
                                 String t17,
                                 String t18,
                                 String t19,
                                 String t20) {
        // Same as insertPillTable1 but into the kidney table, fed from sheet 1.
        ReminderDatabase rd = ReminderDatabase.getInstance(null);

        String sql = "insert into " +
                ReminderDatabase.kidneyDrugTable + "( GROUP_CODE1 " +
                ", GROUP_CODE2 " +
                ", GROUP_NAME1 " +
                ", "  + " GROUP_NAME2 " +
                ", CATEGORY " +
                ", NAME " +
                ", PILL_MG " +
                ", PILL_COMPONENT " +
                ", IMAGE " +
                ", PILL_STORE " +
                ", PILL_EFFECT " +
                ", PILL_WAY " +
                ", PILL_SIDEEFFECT " +
                ", PILL_CAUTION " +
                ", TIME1 " +
                ", TIME2 " +
                ", TIME3 " +
                ", TIME4 " +
                ", TIME5 " +
                ", UNIT " + " ) VALUES ( '" +
                escapeSql(t1) + "','" +
                escapeSql(t2) + "','" +
                escapeSql(t3) + "','" +
                escapeSql(t4) + "','" +
                escapeSql(t5) + "','" +
                escapeSql(t6) + "','" +
                escapeSql(t7) + "','" +
                escapeSql(t8) + "','" +
                escapeSql(t9) + "','" +
                escapeSql(t10) + "','" +
                escapeSql(t11) + "','" +
                escapeSql(t12) + "','" +
                escapeSql(t13) + "','" +
                escapeSql(t14) + "','" +
                escapeSql(t15) + "','" +
                escapeSql(t16) + "','" +
                escapeSql(t17) + "','" +
                escapeSql(t18) + "','" +
                escapeSql(t19) + "','" +
                escapeSql(t20) + "')";

        try {
            rd.execute(sql);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public final void insertPillTable3(String t1,
                                 String t2,
                                 String t3,
                                 String t4,
                                 String t5,
                                 String t6,
                                 String t7,
                                 String t8,
                                 String t9,
                                 String t10,
                                 String t11,
                                 String t12,
                                 String t13,
                                 String t14,
                                 String t15,
                                 String t16,
                                 String t17,
                                 String t18,
                                 String t19,
                                 String t20) {
        // Same again for the lung table, fed from sheet 2.
        ReminderDatabase rd = ReminderDatabase.getInstance(null);

        String sql = "insert into " +
                ReminderDatabase.lungDrugTable + "( GROUP_CODE1 " +
                ", GROUP_CODE2 " +
                ", GROUP_NAME1 " +
                ", "  + " GROUP_NAME2 " +
                ", CATEGORY " +
                ", NAME " +
                ", PILL_MG " +
                ", PILL_COMPONENT " +
                ", IMAGE " +
                ", PILL_STORE " +
                ", PILL_EFFECT " +
                ", PILL_WAY " +
                ", PILL_SIDEEFFECT " +
                ", PILL_CAUTION " +
                ", TIME1 " +
                ", TIME2 " +
                ", TIME3 " +
                ", TIME4 " +
                ", TIME5 " +
                ", UNIT " + " ) VALUES ( '" +
                escapeSql(t1) + "','" +
                escapeSql(t2) + "','" +
                escapeSql(t3) + "','" +
                escapeSql(t4) + "','" +
                escapeSql(t5) + "','" +
                escapeSql(t6) + "','" +
                escapeSql(t7) + "','" +
                escapeSql(t8) + "','" +
                escapeSql(t9) + "','" +
                escapeSql(t10) + "','" +
                escapeSql(t11) + "','" +
                escapeSql(t12) + "','" +
                escapeSql(t13) + "','" +
                escapeSql(t14) + "','" +
                escapeSql(t15) + "','" +
                escapeSql(t16) + "','" +
                escapeSql(t17) + "','" +
                escapeSql(t18) + "','" +
                escapeSql(t19) + "','" +
                escapeSql(t20) + "')";

        try {
            rd.execute(sql);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Stores one FAQ row; the type int is written inside quotes like the text fields.
     */
    public void insertFaq(String day, String person, String title, String content, int type){
        ReminderDatabase rd = ReminderDatabase.getInstance(getApplication());

        String sql = "insert into " +
                ReminderDatabase.faqTable +
                "( faq_day , faq_person, faq_title, faq_content, faq_type ) VALUES ('" +
                escapeSql(day) + "','" +
                escapeSql(person) + "','" +
                escapeSql(title) + "','" +
                escapeSql(content) + "','" +
                type + "')";
        try{
            rd.execute(sql);
        }catch(Exception e){
            e.getMessage();
        }
    }


    /**
     * Adds one taking-check row for a day. Drug, count, image and cycle are encrypted before
     * escaping, so those columns hold cipher text; the other fields, including to_day and
     * drug_check, stay plain so onFinish can match days as text.
     */
    public void insertSchedule(String time, String scheduleTime, String noStartDay, String noEndDay
            , String startDay, String endDay, String drug, String count, String image, String scheduleCycle
            , String vibrationCheck, String scheduleMusic, String toDay, String drugCheck){
        ReminderDatabase rd = ReminderDatabase.getInstance(getApplicationContext());

        drug = AesCipher.encryptQuietly(drug);
        count = AesCipher.encryptQuietly(count);
        image = AesCipher.encryptQuietly(image);
        scheduleCycle = AesCipher.encryptQuietly(scheduleCycle);

        String sql = "insert into " +
                ReminderDatabase.scheduleCheckTable +
                "( time, schedule_time ,no_start_day ,no_end_day ,start_day ,end_day ,drug  ,count ,image ,schedule_cycle ,vibration_check ,schedule_music ,to_day , drug_check ) VALUES ('" +
                escapeSql(time) + "', '" +
                escapeSql(scheduleTime) + "', '" +
                escapeSql(noStartDay) + "', '" +
                escapeSql(noEndDay) + "', '" +
                escapeSql(startDay) + "', '" +
                escapeSql(endDay) + "', '" +
                escapeSql(drug) + "', '" +
                escapeSql(count) + "', '" +
                escapeSql(image) + "', '" +
                escapeSql(scheduleCycle) + "', '" +
                escapeSql(vibrationCheck) + "', '" +
                escapeSql(scheduleMusic) + "', '" +
                escapeSql(toDay) + "', '" +
                escapeSql(drugCheck) + "')";
        try{
            rd.execute(sql);
        }catch(Exception e){
            e.getMessage();
        }
    }

    /**
     * Adds one alarm time row; isDefault is written unquoted as a number, unlike the two text
     * fields.
     */
    public void insertScheduleDefault(String time, String scheduleTime, int isDefault){
        ReminderDatabase rd = ReminderDatabase.getInstance(getApplication());

        String sql = "insert into " +
                ReminderDatabase.timeTable + "(time, schedule_time, is_default) VALUES ('" +
                escapeSql(time) + "', '" +
                escapeSql(scheduleTime) + "', " +
                isDefault + ")";
        try{
            rd.execute(sql);
        }catch(Exception e){
            e.getMessage();
        }
    }

    /**
     * Queues one download into CommonUtils.updateDir, named after the last path segment of the
     * URL. Example: an enclosure ending in /files/drugtrans_list.xls is saved as updateDir plus
     * drugtrans_list.xls, with extension xls. Any existing file of that name is deleted first. A
     * URL whose last slash is missing or at position 0, or whose last segment has no extension, is
     * not downloaded.
     */
    public final void startDownload(String strPathName, String strDescription, String strEnclosure) {
        CommonUtils.logInfo("MainActivity","launchDownloadInstaller() called.") ;

        // [1]. 다운로드 폴더가 없으면 생성.
        File file_updateTempDir = new File(CommonUtils.updateDir) ;
        // mkdir creates only the last folder, so the parent of updateDir must already exist.
        if(!file_updateTempDir.exists())
            file_updateTempDir.mkdir() ;

        // ==================================================================
        // 설치파일명과 확장명추출
        // ==================================================================
        String strLastName = "" ;
        String strExName = "" ;
        int nPos = -1 ;
        // lastIndexOf must be above 0, so a slash at position 0, or none at all, leaves the name
        // empty.
        if((nPos = strEnclosure.lastIndexOf('/')) > 0) {
            strLastName = strEnclosure.substring(nPos+1) ;
            // The same rule holds for the extension: a dot at position 0, as in .xls, gives no
            // extension.
            if((nPos = strLastName.lastIndexOf('.')) > 0)
                strExName = strLastName.substring(nPos+1) ;
        }

        // [2]. download file delete
        StringBuilder sb = new StringBuilder();
        sb.append(CommonUtils.updateDir) ;
        sb.append(strLastName) ;
        // 파일(File)객체 생성
        File file_apkPath = new File(sb.toString());
        file_apkPath.getPath() ;
        file_apkPath.exists() ;

        if (file_apkPath.exists()) {
            file_apkPath.getPath() ;
            file_apkPath.delete();
        }

        // 설치파일명이 없으면 다운로드를 진행하지 않는다.
        if (strLastName.trim().equals("")) {
            return ;
        }

        // 설치파일의 확장명이 없으면 다운로드를 진행하지 않는다.
        if (strExName == null || strExName.trim().equals("")) {
            return ;
        }

        Uri uri = Uri.parse(strEnclosure);
        DownloadManager.Request request = new DownloadManager.Request(uri);

        // Title and description appear in the system download notification.
        request.setTitle(strPathName);
        request.setDescription(strDescription);

        // 외부 스토리지에 저장한다.
        request.setDestinationUri(Uri.fromFile(file_apkPath));

        // [3]. downloadManager에 다운로드 요청 (자동적으로 다운로드 서비스 시작)
        downloadManager.enqueue(request);
    }

    /**
     * Loads the video table from a workbook with four sheets, tagged in order with the liver,
     * kidney, pancreas and lung type labels stored as video_type. Each row gives the title from
     * column 1 and the link from column 2. With updateCheck false the bundled drugtrans_movie.xls
     * asset is read; otherwise the downloaded file of that name in CommonUtils.updateDir.
     */
    public void copyExcelToDatabase(boolean updateCheck) {
        Log.w("video Excel To Database", "copyExcelDataToDatabase() " + updateCheck);
        int nRow = 0 ;
        Workbook workbook = null;
        InputStream inputStream;
        try{
            if(!updateCheck) {
                CommonUtils.logInfo("MainActivity", "updateCheck " + updateCheck);
                inputStream = MainActivity.this.getBaseContext().getResources().getAssets().open("drugtrans_movie.xls");
                inputStream.toString();
                // 엑셀 파일 불러오기
                workbook = Workbook.getWorkbook(inputStream);
            }else{
                CommonUtils.logInfo("MainActivity", "updateCheck " + updateCheck);
                InputStream inputStream_ = new FileInputStream(new File(CommonUtils.updateDir + "drugtrans_movie.xls"));
                inputStream_.toString();
                // 엑셀 파일 불러오기
                workbook = Workbook.getWorkbook(inputStream_);
            }
            String.valueOf(workbook);
            Log.w("video Excel To Database", "workbook not null");
            Sheet sheetVideo1 = workbook.getSheet(0);
            Sheet sheetVideo2 = workbook.getSheet(1);
            Sheet sheetVideo3 = workbook.getSheet(2);
            Sheet sheetVideo4 = workbook.getSheet(3);
            if (sheetVideo1 != null){
                Log.w("video Excel To Database", "sheet not null");
                Sheet sheet = sheetVideo1;
                int videoLow = sheet.getColumn(1).length;
                // Rows 2 up to one less than the length of sheet.getColumn(1) are inserted. A length of 10
                // inserts rows 2 to 9, and a length of 2 or less inserts none.
                nRow = videoLow-1 ;
                // 행
                for (int i = 2; i <= nRow; i++) {
                    CommonUtils.logInfo("MainActivity", "nRow = " + i);
                    insertVideo(sheet.getCell(1, i).getContents(), sheet.getCell(2, i).getContents(), "간 이식"
                    );
                }
            }
            if (sheetVideo2 != null){
                Log.w("video Excel To Database", "sheet not null");
                Sheet sheet = sheetVideo2;
                int videoLow = sheet.getColumn(1).length;
                nRow = videoLow-1 ;
                // 행
                for (int i = 2; i <= nRow; i++) {
                    CommonUtils.logInfo("MainActivity", "video_list Called.");
                    insertVideo(sheet.getCell(1, i).getContents(), sheet.getCell(2, i).getContents(), "신장 이식"
                    );
                }
            }
            if (sheetVideo3 != null){
                Log.w("video Excel To Database", "sheet not null");
                Sheet sheet = sheetVideo3;
                int videoLow = sheet.getColumn(1).length;
                nRow = videoLow-1 ;
                // 행
                for (int i = 2; i <= nRow; i++) {
                    CommonUtils.logInfo("MainActivity", "video_list Called.");
                    insertVideo(sheet.getCell(1, i).getContents(), sheet.getCell(2, i).getContents(), "췌장 이식"
                    );
                }
            }
            if (sheetVideo4 != null){
                Log.w("video Excel To Database", "sheet not null");
                Sheet sheet = sheetVideo4;
                int videoLow = sheet.getColumn(1).length;
                nRow = videoLow-1 ;
                // 행
                for (int i = 2; i <= nRow; i++) {
                    CommonUtils.logInfo("MainActivity", "nRow = " + i);
                    insertVideo(sheet.getCell(1, i).getContents(), sheet.getCell(2, i).getContents(), "폐 이식"
                    );
                }

            } // .. sheet not null
        }catch (Exception e){
            // An exception ends the load; rows already inserted stay and the remaining sheets are
            // skipped.
            e.printStackTrace();
        } finally {
            // workbook.close() runs whenever a workbook was opened, even if an insert failed.
            if(workbook != null) {
                workbook.close();
            }
        }
    }

    /**
     * Updates the header photo after a profile change. For "basic_image" it shows the drawable for
     * the saved transplant type; any other result first sets the kidney drawable, then loads the
     * saved user photo file over it.
     */
    @Override
    public void onBackupResult(String result) {
        CommonUtils.logInfo("MainActivity","setProfile_chenge " + result) ;
        if (result.equals("basic_image")){
            String transplant_value = prefs.getString("transplant_type", "null");
            if (transplant_value.equals("폐 이식")){
                profileImage.setImageResource(R.drawable.lung_100);
            }else if (transplant_value.equals("간 이식")){
                profileImage.setImageResource(R.drawable.liver_100);
            }else if (transplant_value.equals("신장 이식")){
                profileImage.setImageResource(R.drawable.kidney_100);
            }else if (transplant_value.equals("췌장 이식")){
                profileImage.setImageResource(R.drawable.pancreas_100);
            }
        }else {
            profileImage.setImageResource(R.drawable.kidney_100);

            String userImagePath = new StringBuilder()
                    .append(Environment.getExternalStorageDirectory().getAbsolutePath())
                    .append("/com.jalnefen.drug.trans")
                    .append(File.separator)
                    .append(".userImage")
                    .toString();
            profileImage.setImageURI(Uri.fromFile(new File(userImagePath, "c_user_image.png")));
        }
    }

    /**
     * Shows an error message in the toolbar title area.
     */
    @Override
    public void onError(String message) {
        subtitleView.setText(message);
    }

    /**
     * Required by enableAutoManage in onCreate; connection failures are ignored.
     */
    @Override
    public void onConnectionFailed(ConnectionResult status) {
    }

    /**
     * A back press closes an open drawer first; only with the drawer closed does it reach
     * backListener.
     */
    @Override
    public void onBackPressed() {
        if(drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            if (backListener != null) {
                this.backListener.handleBack();
            }
        }
    }

    /**
     * On API level 29 and above, destroying this activity cancels the notification with id 1234
     * and stops AlarmService; on lower levels both are left running.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        /** notification 제거. */
        if(Build.VERSION.SDK_INT > 28) {
            NotificationManager nm = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
            nm.cancel(1234);
            stopService(new Intent(MainActivity.this, AlarmService.class));

        }
        CommonUtils.logInfo("MainActivity", "MainActivity onDestroy Called.");
    }

    /**
     * Clearing CommonUtils.initialized on every pause makes onResume ask for the PIN again when
     * the screen returns.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(CommonUtils.isPasscodeEnabled(getApplicationContext()) && CommonUtils.initialized) {
            CommonUtils.initialized = false ;
        }
    }

    /**
     * Handles request 1111 from onCreate. All four results must be granted to set
     * permissionGranted; any single denial shows a toast and finishes the activity without the
     * restart. Otherwise the activity restarts while the permission preference is false, so
     * onCreate runs again with the permissions in place.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CommonUtils.logInfo("MainActivity", "permissionCheck3");
        switch(requestCode){
            case 1111:
                // Indices 0 to 3 follow the order of the permissions array built in onCreate.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED && grantResults[3] == PackageManager.PERMISSION_GRANTED) {
                    permissionGranted = true;
                }

                for (int i = 0 ; i < grantResults.length ; i++) {
                    String permission = permissions[i];
                    int permissionResult = grantResults[i];

                    // PERMISSION_DENIED is -1, so any negative result counts as a denial.
                    if (grantResults[i] < 0) {
                        Toast.makeText(MainActivity.this, "해당 권한을 활성화 하셔야지 앱 사용이 가능 합니다.", Toast.LENGTH_LONG).show();
                        finish();
                        return;
                    }
                }
                break;
        }
        prefs = getSharedPreferences("user_information", MODE_PRIVATE);
        if(!prefs.getBoolean("permission",false)) {
            // Restarting with the same intent re-runs onCreate so the setup skipped without
            // permissions now happens.
            Intent intent = getIntent();
            finish();//인텐트 종료
            startActivity(intent); //인텐트 기동
        }

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("permission",true);
        editor.commit();
    }

    /**
     * Progress reports only make sure the toolbar is shown; the value itself is not used.
     */
    @Override
    public void onProgress(int progress) {
        toolbar.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the three header text views with the given name, content and date.
     */
    @Override
    public void onSelect(String name, String content, String date) {
        nameView.setText(name);
        subtitleText.setText(content);
        dateView.setText(date);
    }

    /**
     * 컨텐츠 버전 업그레이드 정보 확인을 위한 스레드
     */
    public class UpdateCheckThread extends Thread {

        /**
         * Fetches and parses the update XML off the main thread. Every outcome posts to uiHandler:
         * a failure posts a runnable that may toast and sets importDone, and success posts
         * UpdateRunnable after parseUpdates has filled updateData.
         */
        public void run() {
            // URL에 접속해서 문서를 읽어들임
            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                // 외부 엔티티를 포함한 DTD 처리를 막음 (지원하지 않는 파서는 무시)
                try {
                    factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                } catch (ParserConfigurationException ignored) {
                }
                DocumentBuilder builder = factory.newDocumentBuilder();

                // pendingMessage holds the XML address; openUrlStream throws on a non-200
                // response, which lands in the catch below.
                InputStream is = openUrlStream(MainActivity.this.pendingMessage);
                if(is == null) {
                    // 다운 실패
                    uiHandler.post(new Runnable() {
                        // The toast and the importDone flag are handled on the main thread through
                        // the handler.
                        public void run() {
                            if(firstRun) {
                                Toast.makeText(getBaseContext(), "컨텐츠 버전 체크를 실패하였습니다.", Toast.LENGTH_SHORT).show();
                            }

                            importDone = true;
                        }
                    });
                    return;
                }

                Document doc = builder.parse(is);

                // parseUpdates finishes writing updateData before UpdateRunnable is posted, so the
                // runnable sees the complete list.
                int count = parseUpdates(doc);
                uiHandler.post(new UpdateRunnable());

                is.close();
            } catch(Exception e) {
                // Any exception, including a parse error or a bad response code, takes the same
                // failure path as a missing stream.
                CommonUtils.logError("MainActivity", e.getMessage(), e);

                uiHandler.post(new Runnable() {
                    public void run() {
                        if(firstRun) {
                            Toast.makeText(getBaseContext(), "컨텐츠 버전 체크를 실패하였습니다.", Toast.LENGTH_SHORT).show();
                        }

                        importDone = true;
                    }
                });

            }

        }

        /**
         * 웹 페이지 요청 이후 응답을 InputStream으로 반환. HTTPS 프로토콜 처리.
         */
        public InputStream openUrlStream(String urlStr) throws Exception {
            // Opens an HTTPS GET to the address after UrlApplication.buildQueryUrl adds the
            // parameter map. Any status other than 200 throws; on success the raw response stream
            // is returned and the caller must close it. The cast to HttpsURLConnection throws
            // ClassCastException for a plain http address.
            CommonUtils.logInfo("MainActivity", "getInputStreamUsingHTTPSClient Called.");

            URL url = null;
            HttpsURLConnection conn = null;

            HashMap<String, String> params = new HashMap<>();
            params.put("", "");

            urlStr = UrlApplication.buildQueryUrl(urlStr, params);

            url = new URL(urlStr);
            conn = (HttpsURLConnection) url.openConnection();
            conn.setRequestMethod("GET");

            int resCode = conn.getResponseCode();
            if (resCode != 200) {
                throw new Exception("Invalid HTTPS response code : " + resCode);
            }

            InputStream is = conn.getInputStream();

            return is;

        }

        /**
         * Rebuilds updateData.items from every update element: its name, type, three version
         * codes, details, date and mandatory flag go into a DrugRecord2, and each nested patch
         * element adds a DrugRecord with its list, image and movie URLs. Returns how many entries
         * were added.
         */
        public final int parseUpdates(Document doc) {
            // Clearing first means a second parse never mixes old and new entries.
            updateData.items.clear();

            Element docElem = doc.getDocumentElement();
            NodeList updateNodes = docElem.getElementsByTagName("update");
            int count = 0;

            if(updateNodes != null && updateNodes.getLength() > 0) {
                for(int i = 0; i < updateNodes.getLength(); i++) {
                    DrugRecord2 item = null;
                    try {
                        Element itemNode = (Element) updateNodes.item(i);

                        // getAttribute returns an empty string, not null, for a missing attribute,
                        // so the null checks below do not catch absent attributes.
                        String name = itemNode.getAttribute("name");
                        String type = itemNode.getAttribute("type");

                        String listVersionCode = itemNode.getAttribute("listVersionCode");
                        String imageVersionCode = itemNode.getAttribute("imageVersionCode");
                        String movieVersionCode = itemNode.getAttribute("movieVersionCode");

                        String detailsURL = itemNode.getAttribute("detailsURL");
                        String detailsMessage = itemNode.getAttribute("detailsMessage");
                        String dateTime = itemNode.getAttribute("dateTime");
                        String mandatoryStr = itemNode.getAttribute("mandatory");

                        if (listVersionCode == null) {
                            listVersionCode = "0";
                        }
                        if (imageVersionCode == null) {
                            imageVersionCode = "0";
                        }
                        if (movieVersionCode == null) {
                            movieVersionCode = "0";
                        }

                        if (detailsURL == null) {
                            detailsURL = "";
                        }
                        if (detailsMessage == null) {
                            detailsMessage = "";
                        }
                        if (dateTime == null) {
                            dateTime = "";
                        }

                        boolean mandatory = false;
                        if (mandatoryStr != null) {
                            // Only the exact text true makes the update mandatory; True or 1 do
                            // not.
                            if (mandatoryStr.equals("true")) {
                                mandatory = true;
                            } else {
                                mandatory = false;
                            }
                        }

                        int listVersion = 0;
                        int imageVersion = 0;
                        int movieVersion = 0;

                        try {
                            // A missing or non-numeric code throws here and the catch leaves 0 for
                            // that code and every later one. Example: listVersionCode 5 with
                            // imageVersionCode absent gives list 5, image 0 and movie 0.
                            listVersion = Integer.parseInt(listVersionCode);
                            imageVersion = Integer.parseInt(imageVersionCode);
                            movieVersion = Integer.parseInt(movieVersionCode);
                        } catch (Exception ex) {
                            CommonUtils.logError("MainActivity", ex.getMessage(), ex);
                        }

                        CommonUtils.logInfo("MainActivity", "#" + i + " update item : "
                                + name + ", " + type + ", " + listVersion + ", " + imageVersion + ", " + movieVersion
                                + ", " + detailsURL + ", " + detailsMessage + ", " + dateTime + ", " + mandatory);

                        item = new DrugRecord2(name, type, listVersion, imageVersion, movieVersion,
                                detailsURL, detailsMessage, dateTime, mandatory);

                        // getElementsByTagName finds patch elements at any depth below this update
                        // element.
                        NodeList pathNodes = itemNode.getElementsByTagName("patch");
                        if (pathNodes != null && pathNodes.getLength() > 0) {
                            for (int j = 0; j < pathNodes.getLength(); j++) {
                                Element itemNode2 = (Element) pathNodes.item(j);
                                String type2 = itemNode2.getAttribute("type");
                                String listUrl = itemNode2.getAttribute("listUrl");
                                String imageUrl = itemNode2.getAttribute("imageUrl");
                                String movieUrl = itemNode2.getAttribute("movieUrl");

                                DrugRecord drugItem = new DrugRecord(type2, listUrl, imageUrl, movieUrl);
                                // Records are added in document order, so firstUpdateItem returns
                                // the first patch element.
                                item.items.add(drugItem);
                            }
                        }
                    } catch (DOMException e) {
                        // A DOM error skips the rest of this element; if the entry was already
                        // built, it is still added below with the patches read so far.
                        CommonUtils.logError("MainActivity", e.getMessage(), e);
                    }

                    if (item != null) {
                        updateData.items.add(item);

                        count++;
                    }
                }

                CommonUtils.logInfo("MainActivity", count + " update item processed.");
            }

            return count;


        }
    }

    /**
     * Runs on the main thread after a successful parse and decides whether to offer the update. It
     * does so when any version slot is positive and the entry's date, if it parses, is already
     * past; it then starts UpdateInfoActivity with the entry's fields and URLs under
     * REQUEST_CODE_UPDATE. Otherwise, on the first run, a toast says the content is current.
     */
    public class UpdateRunnable implements Runnable {
        @Override
        public void run() {

            CommonUtils.logInfo("MainActivity", "UpdateRunnable:run() called.");

            // A document that lists no update compares as {0,0,0} and has no time.
            int[] version = firstUpdateInfo() == null ? new int[3] : MainActivity.intValuesOf(MainActivity.this);
            String comparison = "Version comparison : " + version;

            // The entry's imageName field holds the date text; only a trimmed value of exactly 16
            // characters is parsed with CommonUtils.dateTimeFormat, and any failure leaves no
            // date.
            String imageName = firstUpdateInfo() == null ? null : firstUpdateInfo().imageName;
            Date dateTime = null;
            if(imageName != null && imageName.trim().length() == 16) {
                try {
                    dateTime = CommonUtils.dateTimeFormat.parse(imageName.trim());
                } catch(Exception ex) {
                    dateTime = null;
                }
            }

            Date now = new Date();

            String nowTimeStr = CommonUtils.dateFormat.format(now);

            // With no usable date the update counts as released; a date still in the future holds
            // the update back even with higher codes.
            boolean newerDate = true;
            if(dateTime != null) {
                String updateTimeStr = CommonUtils.dateFormat.format(dateTime);

                newerDate = now.after(dateTime);
            }


            boolean newerVersion = false;

            // Example: slots {0,1,-1} with a past date offer the update, since the image slot is
            // newer; {0,0,-1} never does.
            if((version[0] > 0 || version[1] > 0 || version[2] > 0) && newerDate) {
                newerVersion = true;
            }

            // importDone is set before the update screen opens, so it marks the end of checking,
            // not of downloading.
            importDone = true;

            if(newerVersion) {
                Intent dlgIntent = new Intent(getBaseContext(), UpdateInfoActivity.class);
                // Values come from the first entry and its first patch record; listUrl, imageUrl
                // and movieUrl take the name, time and category fields that onActivityResult and
                // the receiver also use.
                dlgIntent.putExtra("name", firstUpdateInfo().name);
                dlgIntent.putExtra("detailsURL", firstUpdateInfo().categoryName);
                dlgIntent.putExtra("detailsMessage", firstUpdateInfo().mgName);
                dlgIntent.putExtra("dateTime", firstUpdateInfo().imageName);
                dlgIntent.putExtra("mandatory", firstUpdateInfo().alarmOn);
                dlgIntent.putExtra("listUrl", firstUpdateItem(firstUpdateInfo()).name);
                dlgIntent.putExtra("imageUrl", firstUpdateItem(firstUpdateInfo()).time);
                dlgIntent.putExtra("movieUrl", firstUpdateItem(firstUpdateInfo()).category);

                startActivityForResult(dlgIntent, REQUEST_CODE_UPDATE);
            } else {
                if(firstRun) {
                    Toast.makeText(getBaseContext(), "컨텐츠가 최신 버전입니다.", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    /**
     * 다운로드 완료 처리를 위한 BroadcastReceiver 구현
     */
    public class DownloadCompleteReceiver extends BroadcastReceiver {
        /**
         * Works out which file finished by comparing its final path segment with the list, image
         * and movie URLs. Anything that matches none of them is left alone.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            //action 값으로 넘어온 action 값 과 DownloadManager.ACTION_DOWNLOAD_COMPLETE 값이 일치하는지 겅사.
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                // The finished download is looked up by the id in the broadcast, and work proceeds
                // only when its status is STATUS_SUCCESSFUL.
                CommonUtils.logInfo("MainActivity", "Download completed.");

                long now = System.currentTimeMillis();
                DownloadManager.Query query = new DownloadManager.Query();
                // The broadcast carries the finished download's id, so the query returns at most
                // that one row.
                query.setFilterById(intent.getExtras().getLong(DownloadManager.EXTRA_DOWNLOAD_ID));
                Cursor c = downloadManager.query(query);

                // moveToFirst returns false when DownloadManager no longer knows the id, and then
                // nothing is done.
                if(c.moveToFirst()) {
                    int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    if(DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {

                        // COLUMN_LOCAL_URI is a file URI string whose last path segment is the
                        // saved file name.
                        String path = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        // 같은 파일의 완료 알림이 1초 안에 다시 오면 무시
                        if(downloadId > 0 && now - downloadId < 1000 && path != null
                                && downloadFileName != null && path.equals(downloadFileName)) {
                            return;
                        }

                        // Records this completion's time and path so a repeat broadcast for the
                        // same file within one second is ignored by the check above.
                        downloadId = now;
                        downloadFileName = path;

                        // Example: a local URI ending in /update/drugtrans_list.xls yields
                        // drugtrans_list.xls, which is compared below with the last segments of
                        // the three URLs.
                        int pos3 = path.lastIndexOf('/');
                        String listFileName2 = "";
                        if (pos3 > 0) {
                            listFileName2 = path.substring(pos3 + 1);
                        }

                        int pos1 = firstUpdateItem(firstUpdateInfo()).name.lastIndexOf('/');
                        String listFileName = "";
                        if(pos1 > 0) {
                            listFileName = firstUpdateItem(firstUpdateInfo()).name.substring(pos1+1);
                        }

                        int pos2 = firstUpdateItem(firstUpdateInfo()).time.lastIndexOf('/');
                        String imageFileName = "";
                        if(pos2 > 0) {
                            imageFileName = firstUpdateItem(firstUpdateInfo()).time.substring(pos2+1);
                        }

                        int pos4 = firstUpdateItem(firstUpdateInfo()).category.lastIndexOf('/');
                        String movieFileName = "";
                        if(pos4 > 0) {
                            movieFileName = firstUpdateItem(firstUpdateInfo()).category.substring(pos4+1);
                        }

                        // A list file clears all three drug tables, reloads them from the
                        // downloaded workbook and saves the entry's count as listVersionCode, so
                        // the next compareVersions sees the list as current.
                        if(listFileName2.equals(listFileName)) {
                            ReminderDatabase helper = ReminderDatabase.getInstance(getApplicationContext());

                            String sql1 = "delete from " + ReminderDatabase.liverDrugTable;
                            String sql2 = "delete from " + ReminderDatabase.kidneyDrugTable;
                            String sql3 = "delete from " + ReminderDatabase.lungDrugTable;

                            try {
                                helper.execute(sql1);
                                helper.execute(sql2);
                                helper.execute(sql3);
                            } catch (Exception ex) {
                                ex.getMessage();
                            }

                            copyExcelDataToDatabase2(true);

                            int oldVersion = firstUpdateInfo().count;
                            int newVersion = firstUpdateInfo().count;

                            CommonUtils.logInfo("MainActivity", "saveListVersionPreferences() called.");
                            SharedPreferences.Editor editor = MainActivity.this.getSharedPreferences("VERSIONPREFS", MODE_PRIVATE).edit();
                            editor.putInt("listVersionCode", newVersion);
                            editor.commit();

                        } else if(listFileName2.equals(imageFileName)) {
                            // An image file empties CommonUtils.imageDir, copies
                            // drugtrans_image.zip there, unzips it and saves interval as
                            // imageVersionCode; file paths are joined by plain concatenation, so
                            // imageDir must end with a separator.
                            String imageDir = CommonUtils.imageDir;

                            File directory = new File(imageDir);
                            String[] files = directory.list();
                            if (files != null) {
                                for (int i = 0; i < files.length; i++) {
                                    String imageFile = files[i];
                                    File f = new File(imageDir + imageFile);
                                    String tmp = "imageFile " + f;

                                    if (f.exists()) {
                                        f.delete();
                                    }
                                }
                            }

                            // The source is updateDir plus drugtrans_image.zip, so the image URL's
                            // last segment must have that name for the copy to find the file.
                            String timeTxtInFile = CommonUtils.updateDir + "drugtrans_image.zip";
                            String timeTxtOutFile = CommonUtils.imageDir + "drugtrans_image.zip";

                            File file2Check = new File(timeTxtInFile);
                            file2Check.exists();

                            try {
                                file2Check = new File(timeTxtInFile);
                                InputStream is = new FileInputStream(file2Check);

                                FileOutputStream outputStream = new FileOutputStream(timeTxtOutFile);
                                byte[] buf = new byte[1024];
                                int len = 0;
                                while ((len = is.read(buf)) > 0) {
                                    outputStream.write(buf, 0, len);
                                }

                                is.close();
                                outputStream.close();
                            } catch (IOException ex) {
                                // A failed copy is only recorded in a local string; the unzip and
                                // version save still follow.
                                String tmp = "IOException " + ex;
                            }

                            AlarmScheduler.unzip("drugtrans_image.zip", CommonUtils.imageDir, true);

                            int oldVersion = firstUpdateInfo().interval;
                            int newVersion = firstUpdateInfo().interval;

                            CommonUtils.logInfo("MainActivity", "saveImageVersionPreferences() called.");
                            SharedPreferences.Editor editor = MainActivity.this.getSharedPreferences("VERSIONPREFS", MODE_PRIVATE).edit();
                            editor.putInt("imageVersionCode", newVersion);
                            editor.commit();

                        } else if(listFileName2.equals(movieFileName)) {
                            // A movie file clears the video table, reloads it from the downloaded
                            // workbook and saves days as movieVersionCode.
                            ReminderDatabase helper = ReminderDatabase.getInstance(getApplicationContext());

                            String sql = "delete from " + ReminderDatabase.videoTable;

                            try {
                               helper.execute(sql);
                            } catch (Exception ex) {
                                ex.getMessage();
                            }

                            copyExcelToDatabase(true);

                            int oldVersion = firstUpdateInfo().days;
                            int newVersion = firstUpdateInfo().days;

                            CommonUtils.logInfo("MainActivity", "saveMovieVersionPreferences() called.");
                            SharedPreferences.Editor editor = MainActivity.this.getSharedPreferences("VERSIONPREFS", MODE_PRIVATE).edit();
                            editor.putInt("movieVersionCode", newVersion);
                            editor.commit();

                        }
                    }
                }
            }
        }
    }

    public interface Callback {
        void call();
    }

}
