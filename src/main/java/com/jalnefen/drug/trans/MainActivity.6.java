package com.jalnefen.drug.trans;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.navigation.NavigationView;
import app.drug.ui.ContentManager;
import app.drug.ui.DrugRecord;
import app.drug.ui.DrugRecord2;
import app.drug.ui.ResultHolder;
import app.drug.ui.ScheduleCallbacks;
import app.db.ReminderDatabase;
import app.util.CommonUtils;
import app.util.UrlApplication;

import de.hdodenhof.circleimageview.CircleImageView;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, ScheduleCallbacks, d.c.a.a.d.m.e_2.b_2 {

    private static final int REQUEST_CODE_UPDATE = 1001 ;

    public ResultHolder updateData;
    public Handler uiHandler;

    public boolean permissionGranted = false;
    public boolean firstRun;
    public boolean importDone;

    public String pendingMessage;

    public CircleImageView profileImage;
    public TextView dateView;

    public String currentName;
    public String currentMessage;
    public String currentType;
    public int currentPosition;

    public SharedPreferences preferences;
    public ContentManager contentManager;

    //DownloadManager 관련 변수
    public DownloadCompleteReceiver downloadReceiver;
    public DownloadManager downloadManager;
    /**
     * Holds the wall-clock time in milliseconds of the last handled completion, not a
     * DownloadManager id.
     */
    public long downloadId;
    public String downloadFileName;


    /**
     * 컨텐츠 버전 업그레이드 정보 확인을 위한 스레드
     */
    public class UpdateCheckThread extends Thread {

        /**
         * Runs the network fetch and XML parse off the main thread. Every outcome is handed back
         * through uiHandler, and each path ends with importDone set to true.
         */
        public void run() {
            // URL에 접속해서 문서를 읽어들임
            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                // 외부 엔티티를 포함한 DTD 처리를 막음 (지원하지 않는 파서는 무시)
                try {
                    // With this feature on, any document that contains a DOCTYPE fails to parse.
                    // That failure lands in the catch below and is reported the same way as a
                    // download failure.
                    factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                } catch (ParserConfigurationException ignored) {
                }
                DocumentBuilder builder = factory.newDocumentBuilder();

                InputStream is = openUrlStream(MainActivity.this.pendingMessage);
                if(is == null) {
                    // 다운 실패
                    uiHandler.post(new Runnable() {
                        public void run() {
                            // The failure toast shows only on the first run, but importDone is set
                            // either way so the check counts as finished.
                            if(firstRun) {
                                Toast.makeText(getBaseContext(), "컨텐츠 버전 체크를 실패하였습니다.", Toast.LENGTH_SHORT).show();
                            }

                            importDone = true;
                        }
                    });
                    return;
                }

                Document doc = builder.parse(is);

                int count = parseUpdates(doc);
                // Posted only after parseUpdates has refilled updateData.items, so the runnable
                // reads this response's entries.
                uiHandler.post(new UpdateRunnable());

                is.close();
            } catch(Exception e) {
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
            // Returns the raw response body. A status other than 200 throws instead of returning,
            // which sends run() to its failure branch.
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
            // Only an exact 200 is accepted. Other 2xx codes, and 3xx responses that were not
            // followed, are treated as failures.
            if (resCode != 200) {
                throw new Exception("Invalid HTTPS response code : " + resCode);
            }

            InputStream is = conn.getInputStream();

            return is;

        }

        /**
         * Rebuilds updateData.items from every <update> element and returns how many were added. A
         * document with no <update> elements leaves the list empty.
         */
        public final int parseUpdates(Document doc) {
            updateData.items.clear();

            Element docElem = doc.getDocumentElement();
            // getElementsByTagName matches all descendants, not only direct children, so nested
            // <update> elements are read too.
            NodeList updateNodes = docElem.getElementsByTagName("update");
            int count = 0;

            if(updateNodes != null && updateNodes.getLength() > 0) {
                for(int i = 0; i < updateNodes.getLength(); i++) {
                    DrugRecord2 item = null;
                    try {
                        Element itemNode = (Element) updateNodes.item(i);

                        String name = itemNode.getAttribute("name");
                        String type = itemNode.getAttribute("type");

                        String listVersionCode = itemNode.getAttribute("listVersionCode");
                        String imageVersionCode = itemNode.getAttribute("imageVersionCode");
                        String movieVersionCode = itemNode.getAttribute("movieVersionCode");

                        String detailsURL = itemNode.getAttribute("detailsURL");
                        String detailsMessage = itemNode.getAttribute("detailsMessage");
                        String dateTime = itemNode.getAttribute("dateTime");
                        String mandatoryStr = itemNode.getAttribute("mandatory");

                        // A missing attribute comes back as an empty string. For the version
                        // codes, that makes the parse below throw rather than default to 0.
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
                            // Only the exact lowercase "true" sets mandatory. Values such as
                            // "TRUE" or "1" give false.
                            if (mandatoryStr.equals("true")) {
                                mandatory = true;
                            } else {
                                mandatory = false;
                            }
                        }

                        int listVersion = 0;
                        int imageVersion = 0;
                        int movieVersion = 0;

                        // The three parses share one try. A failure leaves that field and every
                        // later one at 0. For example, "3", "x", "5" gives 3, 0, 0.
                        try {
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

                        // The search covers all descendants of this <update>, so patches under a
                        // nested <update> are attached to both entries.
                        NodeList pathNodes = itemNode.getElementsByTagName("patch");
                        if (pathNodes != null && pathNodes.getLength() > 0) {
                            for (int j = 0; j < pathNodes.getLength(); j++) {
                                Element itemNode2 = (Element) pathNodes.item(j);
                                String type2 = itemNode2.getAttribute("type");
                                String listUrl = itemNode2.getAttribute("listUrl");
                                String imageUrl = itemNode2.getAttribute("imageUrl");
                                String movieUrl = itemNode2.getAttribute("movieUrl");

                                DrugRecord drugItem = new DrugRecord(type2, listUrl, imageUrl, movieUrl);
                                item.items.add(drugItem);
                            }
                        }
                    } catch (DOMException e) {
                        CommonUtils.logError("MainActivity", e.getMessage(), e);
                    }

                    // If a DOMException came after this record was built, it is still added,
                    // carrying only the patches read before the error.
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
     * Runs on uiHandler's thread. Decides from the first parsed entry whether to open
     * UpdateInfoActivity.
     */
    public class UpdateRunnable implements Runnable {
        @Override
        public void run() {

            CommonUtils.logInfo("MainActivity", "UpdateRunnable:run() called.");

            int[] version = MainActivity.toIntArray(MainActivity.this);
            String comparison = "Version comparison : " + version;

            String imageName = firstUpdateVersion().imageName;
            Date dateTime = null;
            // Only a trimmed 16-character value is parsed as a time. Any other length, or a parse
            // error, leaves dateTime null, which counts as newer.
            if(imageName != null && imageName.trim().length() == 16) {
                try {
                    dateTime = CommonUtils.dateFormat.parse(imageName.trim());
                } catch(Exception ex) {
                    dateTime = null;
                }
            }

            Date now = new Date();

            String nowTimeStr = CommonUtils.dateFormat.format(now);

            boolean newerDate = true;
            if(dateTime != null) {
                String updateTimeStr = CommonUtils.dateFormat.format(dateTime);

                // A time in the future holds the offer back until that moment has passed.
                newerDate = now.after(dateTime);
            }


            boolean newerVersion = false;

            // An update is offered when any of the three version entries is positive and the date
            // check passed. For example, {0,0,0} never opens the dialog, and {0,1,0} with a past
            // time does.
            if((version[0] > 0 || version[1] > 0 || version[2] > 0) && newerDate) {
                newerVersion = true;
            }

            // Set before the dialog starts, so the check counts as finished even while the dialog
            // is showing.
            importDone = true;

            if(newerVersion) {
                // These extras come from the first parsed entry. categoryName, mgName, imageName
                // and alarmOn carry detailsURL, detailsMessage, dateTime and mandatory. The first
                // item's name, time and category carry the list, image and movie URLs.
                Intent dlgIntent = new Intent(getBaseContext(), UpdateInfoActivity.class);
                dlgIntent.putExtra("name", firstUpdateVersion().name);
                dlgIntent.putExtra("detailsURL", firstUpdateVersion().categoryName);
                dlgIntent.putExtra("detailsMessage", firstUpdateVersion().mgName);
                dlgIntent.putExtra("dateTime", firstUpdateVersion().imageName);
                dlgIntent.putExtra("mandatory", firstUpdateVersion().alarmOn);
                dlgIntent.putExtra("listUrl", firstUpdateItem(firstUpdateVersion()).name);
                dlgIntent.putExtra("imageUrl", firstUpdateItem(firstUpdateVersion()).time);
                dlgIntent.putExtra("movieUrl", firstUpdateItem(firstUpdateVersion()).category);

                // The result comes back tagged with REQUEST_CODE_UPDATE.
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
         * Works out which file finished by comparing its final path segment with the list and
         * image URLs. Anything that matches neither is handled as the movie download.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            //action 값으로 넘어온 action 값 과 DownloadManager.ACTION_DOWNLOAD_COMPLETE 값이 일치하는지 겅사.
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                CommonUtils.logInfo("MainActivity", "Download completed.");

                long now = System.currentTimeMillis();
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(intent.getExtras().getLong(DownloadManager.EXTRA_DOWNLOAD_ID));
                Cursor c = downloadManager.query(query);

                // An empty cursor, or a status other than successful, leaves everything unchanged.
                if(c.moveToFirst()) {
                    int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    if(DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {

                        String path = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        // 같은 파일의 완료 알림이 1초 안에 다시 오면 무시
                        if(downloadId > 0 && now - downloadId < 1000 && path != null
                                && downloadFileName != null && path.equals(downloadFileName)) {
                            return;
                        }

                        // Duplicate filter. If the last completion for this same path was handled
                        // at 5000 ms, a second notice at 5600 ms is 600 ms later and is dropped.
                        downloadId = now;
                        downloadFileName = path;

                        int pos3 = path.lastIndexOf('/');
                        String listFileName2 = "";
                        if (pos3 > 0) {
                            listFileName2 = path.substring(pos3 + 1);
                        }

                        int pos1 = firstUpdateItem(firstUpdateVersion()).name.lastIndexOf('/');
                        String listFileName = "";
                        if(pos1 > 0) {
                            listFileName = firstUpdateItem(firstUpdateVersion()).name.substring(pos1+1);
                        }

                        int pos2 = firstUpdateItem(firstUpdateVersion()).time.lastIndexOf('/');
                        String imageFileName = "";
                        if(pos2 > 0) {
                            imageFileName = firstUpdateItem(firstUpdateVersion()).time.substring(pos2+1);
                        }

                        int pos4 = firstUpdateItem(firstUpdateVersion()).category.lastIndexOf('/');
                        if(pos4 > 0) {
                            firstUpdateItem(firstUpdateVersion()).category.substring(pos4+1);
                        }

                        // When both names are empty they compare equal, and the list branch is
                        // taken.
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

                            // The tables are cleared before the import so old rows are not kept
                            // alongside new ones. If one delete throws, the deletes after it are
                            // skipped, but the import still runs.
                            copyExcelDataToDatabase2(true);

                            int oldVersion = firstUpdateVersion().count;
                            int newVersion = firstUpdateVersion().count;

                            CommonUtils.logInfo("MainActivity", "saveListVersionPreferences() called.");
                            // Mode 0 is MODE_PRIVATE. commit() writes to disk before returning.
                            SharedPreferences.Editor editor = MainActivity.this.getSharedPreferences("VERSIONPREFS", 0).edit();
                            editor.putInt("listVersionCode", newVersion);
                            editor.commit();

                        } else if(listFileName2.equals(imageFileName)) {
                            String imageDir = CommonUtils.imageDir;

                            // Every entry in imageDir is removed before the new zip is copied in.
                            // Copying first would delete the zip as well.
                            File directory = new File(imageDir);
                            String[] files = directory.list();
                            if (files != null) {
                                for (int i = 0; i < files.length; i++) {
                                    String imageFile = files[i];
                                    // The name is appended directly to imageDir, so imageDir must
                                    // end with a path separator.
                                    File f = new File(imageDir + imageFile);
                                    String tmp = "imageFile " + f;

                                    if (f.exists()) {
                                        f.delete();
                                    }
                                }
                            }

                            String timeTxtInFile = CommonUtils.updateDir + "drugtrans_image.zip";
                            String timeTxtOutFile = CommonUtils.imageDir + "drugtrans_image.zip";

                            File file2Check = new File(timeTxtInFile);
                            file2Check.exists();

                            try {
                                file2Check = new File(timeTxtInFile);
                                InputStream is = new FileInputStream(file2Check);

                                FileOutputStream outputStream = new FileOutputStream(timeTxtOutFile);
                                // Copies in 1 KB chunks until read() reports end of stream.
                                byte[] buf = new byte[1024];
                                int len = 0;
                                while ((len = is.read(buf)) > 0) {
                                    outputStream.write(buf, 0, len);
                                }

                                is.close();
                                outputStream.close();
                            } catch (IOException ex) {
                                String tmp = "IOException " + ex;
                            }

                            d.c.a.a.d.s.a.P("drugtrans_image.zip", CommonUtils.imageDir, true);

                            int oldVersion = firstUpdateVersion().interval;
                            int newVersion = firstUpdateVersion().interval;

                            CommonUtils.logInfo("MainActivity", "saveImageVersionPreferences() called.");
                            SharedPreferences.Editor editor = MainActivity.this.getSharedPreferences("VERSIONPREFS", 0).edit();
                            editor.putInt("imageVersionCode", newVersion);
                            editor.commit();

                        } else {
                            ReminderDatabase helper = ReminderDatabase.getInstance(getApplicationContext());

                            String sql = "delete from " + ReminderDatabase.videoTable;

                            try {
                               // A failed delete is swallowed, and the import below still runs.
                               helper.execute(sql);
                            } catch (Exception ex) {
                                ex.getMessage();
                            }

                            copyExcelToDatabase(true);

                            int oldVersion = firstUpdateVersion().days;
                            int newVersion = firstUpdateVersion().days;

                            CommonUtils.logInfo("MainActivity", "saveMovieVersionPreferences() called.");
                            SharedPreferences.Editor editor = MainActivity.this.getSharedPreferences("VERSIONPREFS", 0).edit();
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
