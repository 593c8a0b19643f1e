package com.jalnefen.drug.trans;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import b.a.k.j_2;
import com.google.android.material.navigation.NavigationView;
import app.drug.ui.ScheduleCallbacks;
import app.util.CommonUtils;
import d.c.a.a.d.m.e_2;

import de.hdodenhof.circleimageview.CircleImageView;

import f.g_2;
import f.i_2;
import f.n.a.p1;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;

public class MainActivity extends j_2
        implements NavigationView.a, ScheduleCallbacks, e_2.b_2 {
    public TextView nameView;
    public TextView subtitleText;
    public TextView dateView;
    public DrawerLayout drawerLayout;
    public SharedPreferences prefs;
    public CircleImageView profileImage;
    public DownloadManager downloadManager;
    public DownloadCompleteReceiver downloadReceiver ;
    public e_2 apiClient;
    public TextView subtitleView;
    public String userId;

    public LinearLayout infoLayout;
    public Toolbar toolbar;
    public ArrayList itemList2 ;
    public int checkValue;
    public String currentVideoName;
    public boolean permissionGranted = false;
    public String contentText;

    // Interface for back pressed implementation.
    public interface BackPressedListener {
        void handleBack();
    }
    public BackPressedListener backListener;

    public final void startDownload(String strPathName, String strDescription, String strEnclosure) {
        CommonUtils.logInfo("MainActivity","launchDownloadInstaller() called.") ;

        // [1]. 다운로드 폴더가 없으면 생성.
        File file_updateTempDir = new File(CommonUtils.updateDir) ;
        if(!file_updateTempDir.exists())
            file_updateTempDir.mkdir() ;

        // ==================================================================
        // 설치파일명과 확장명추출
        // ==================================================================
        String strLastName = "" ;
        String strExName = "" ;
        int nPos = -1 ;
        if((nPos = strEnclosure.lastIndexOf('/')) > 0) {
            strLastName = strEnclosure.substring(nPos+1) ;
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

        // Any existing file with the same name in updateDir is removed before the new request is
        // queued. This happens before the name and extension checks below.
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

        request.setTitle(strPathName);
        request.setDescription(strDescription);

        // 외부 스토리지에 저장한다.
        request.setDestinationInExternalPublicDir(CommonUtils.updateTempDir, strLastName);

        // [3]. downloadManager에 다운로드 요청 (자동적으로 다운로드 서비스 시작)
        downloadManager.enqueue(request);
    }

    /**
     * When updateCheck is false, the bundled asset is read. When it is true, the copy previously
     * saved under updateDir is read. Any exception is printed and the import stops at that point.
     */
    public void copyExcelToDatabase(boolean updateCheck) {
        Log.w("video Excel To Database", "copyExcelDataToDatabase() " + updateCheck);
        int nRow = 0 ;
        i_2 workbook = null;
        InputStream inputStream;
        try{
            if(!updateCheck) {
                CommonUtils.logInfo("MainActivity", "updateCheck " + updateCheck);
                inputStream = MainActivity.this.getBaseContext().getResources().getAssets().open("drugtrans_movie.xls");
                inputStream.toString();
                // 엑셀 파일 불러오기
                workbook = i_2.c(inputStream);
            }else{
                CommonUtils.logInfo("MainActivity", "updateCheck " + updateCheck);
                InputStream inputStream_ = new FileInputStream(new File(CommonUtils.updateDir + "drugtrans_movie.xls"));
                inputStream_.toString();
                // 엑셀 파일 불러오기
                workbook = i_2.c(inputStream_);
            }
            String.valueOf(workbook);
            Log.w("video Excel To Database", "workbook not null");
            // Sheets 0 to 3 are fixed to liver, kidney, pancreas and lung, in that order.
            // Reordering the sheets in the file changes the type stored with each video.
            g_2 sheetVideo1 = workbook.b(0);
            g_2 sheetVideo2 = workbook.b(1);
            g_2 sheetVideo3 = workbook.b(2);
            g_2 sheetVideo4 = workbook.b(3);
            if (sheetVideo1 != null){
                Log.w("video Excel To Database", "sheet not null");
                p1 sheet = (p1) sheetVideo1;
                int videoLow = sheet.c(1).length;
                // Rows 2 up to one less than the length of sheet.c(1) are inserted. A length of 10
                // inserts rows 2 to 9, and a length of 2 or less inserts none.
                nRow = videoLow-1 ;
                sheet.d(2);
                // 행
                for (int i = 2; i <= nRow; i++) {
                    CommonUtils.logInfo("MainActivity", "nRow = " + i);
                    insertVideo(sheet.b(1,i).a(), sheet.b(2,i).a(), "간 이식"
                    );
                }
            }
            if (sheetVideo2 != null){
                Log.w("video Excel To Database", "sheet not null");
                p1 sheet = (p1) sheetVideo2;
                int videoLow = sheet.c(1).length;
                nRow = videoLow-1 ;
                ((p1) sheetVideo1).d(2);
                // 행
                for (int i = 2; i <= nRow; i++) {
                    CommonUtils.logInfo("MainActivity", "video_list Called.");
                    insertVideo(sheet.b(1,i).a(), sheet.b(2,i).a(), "신장 이식"
                    );
                }
            }
            if (sheetVideo3 != null){
                Log.w("video Excel To Database", "sheet not null");
                p1 sheet = (p1) sheetVideo3;
                int videoLow = sheet.c(1).length;
                nRow = videoLow-1 ;
                ((p1) sheetVideo1).d(2);
                // 행
                for (int i = 2; i <= nRow; i++) {
                    CommonUtils.logInfo("MainActivity", "video_list Called.");
                    insertVideo(sheet.b(1,i).a(), sheet.b(2,i).a(), "췌장 이식"
                    );
                }
            }
            if (sheetVideo4 != null){
                Log.w("video Excel To Database", "sheet not null");
                p1 sheet = (p1) sheetVideo4;
                int videoLow = sheet.c(1).length;
                nRow = videoLow-1 ;
                ((p1) sheetVideo1).d(2);
                // 행
                for (int i = 2; i <= nRow; i++) {
                    CommonUtils.logInfo("MainActivity", "nRow = " + i);
                    insertVideo(sheet.b(1,i).a(), sheet.b(2,i).a(), "폐 이식"
                    );
                }

            } // .. sheet not null
        }catch (Exception e){
            e.printStackTrace();
        } finally {
            // workbook.a() runs whenever a workbook was opened, even if an insert failed.
            if(workbook != null) {
                workbook.a();
            }
        }
    }

    @Override
    public void onBackupResult(String result) {
        CommonUtils.logInfo("MainActivity","setProfile_chenge " + result) ;
        // "basic_image" picks the icon from the saved transplant type. If the type is missing or
        // unknown, the current image is left unchanged.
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
            // The kidney icon is set first, then replaced by the saved user image.
            profileImage.setImageResource(R.drawable.kidney_100);

            String userImagePath = new StringBuilder()
                    .append("/com.jalnefen.drug.trans")
                    .append(File.separator)
                    .append(".userImage")
                    .toString();
            profileImage.setImageURI(Uri.fromFile(new File(userImagePath, "c_user_image.png")));
        }
    }

    @Override
    public void onError(String message) {
        subtitleView.setText(message);
    }

    @Override
    public void o(d.c.a.a.d.b_2 status) {
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press first. With no listener set, back does nothing,
        // because super is never called.
        if(drawerLayout.n(GravityCompat.START)) {
            drawerLayout.b(GravityCompat.START);
        } else {
            if (backListener != null) {
                this.backListener.handleBack();
            }
        }
    }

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

    @Override
    public void onPause() {
        super.onPause();
        // The flag is reset on every pause, but only while a passcode is enabled.
        if(CommonUtils.isPasscodeEnabled(getApplicationContext()) && CommonUtils.initialized) {
            CommonUtils.initialized = false ;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CommonUtils.logInfo("MainActivity", "permissionCheck3");
        switch(requestCode){
            case 1111:
                // permissionGranted needs all of the first four results granted.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED && grantResults[3] == PackageManager.PERMISSION_GRANTED) {
                    permissionGranted = true;
                }

                for (int i = 0 ; i < grantResults.length ; i++) {
                    String permission = permissions[i];
                    int permissionResult = grantResults[i];

                    // A denied result is negative, so one refusal shows the message and closes the
                    // activity. The "permission" flag below is not written in that case.
                    if (grantResults[i] < 0) {
                        Toast.makeText(MainActivity.this, "해당 권한을 활성화 하셔야지 앱 사용이 가능 합니다.", Toast.LENGTH_LONG).show();
                        finish();
                        return;
                    }
                }
                break;
        }
        prefs = getSharedPreferences("user_information", MODE_PRIVATE);
        // On the first grant the activity restarts itself with the same intent. The flag is then
        // committed synchronously, so this restart happens only once.
        if(!prefs.getBoolean("permission",false)) {
            Intent intent = getIntent();
            finish();//인텐트 종료
            startActivity(intent); //인텐트 기동
        }

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("permission",true);
        editor.commit();
    }

    @Override
    public void onProgress(int progress) {
        // The toolbar is shown whatever the progress value is.
        toolbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSelect(String name, String content, String date) {
        nameView.setText(name);
        subtitleText.setText(content);
        dateView.setText(date);
    }
}
