/*
 * Runs the app's content update against an HTTPS server that UpdateServer starts on port 40010
 * over a temporary folder, whose public/app directory holds the update XML and the files it names.
 * Each test writes those files, then starts MainActivity as a registered user and waits for
 * importDone. offer answers the UpdateInfoActivity that the app started. download fetches a
 * requested URL into the request's destination and broadcasts completion, as DownloadManager
 * would. The assertions read the drug and video tables, the image folder, toasts and the version
 * codes in "VERSIONPREFS".
 */
package com.jalnefen.drug.trans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.db.ReminderDatabase;
import app.util.CommonUtils;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import updateserver.UpdateServer;

/** Content update against the update server stand-in on 127.0.0.1; the test plays DownloadManager's part. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /**
     * Must agree with the port passed to UpdateServer.start and with the public/app folder made in
     * host, since every URL in the served XML is built from it.
     */
    private static final String BASE = "https://127.0.0.1:40010/public/app/";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private File app;
    private HttpsServer server;
    private MainActivity main;

    @Before
    public void host() throws Exception {
        AppHost.prepare();
        // Storage is reported as mounted so that code checking Environment's state sees external
        // storage as usable.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app = folder.newFolder("public", "app");
        // The server is given the folder root, and app is public/app beneath it, matching the path
        // in BASE.
        server = UpdateServer.start(folder.getRoot(), 40010, new File("target/update-server.p12"));
    }

    @After
    public void stop() {
        // stop(0) closes the server without waiting, so the next test can bind port 40010 again.
        server.stop(0);
    }

    private void serve(int list, int image, int movie, boolean mandatory) throws Exception {
        // There is one content update with three version codes, a details page and message, a
        // mandatory flag and an "all" patch naming the list, image and movie files. The tests pass
        // 1 for any kind they expect to stay as it is, which matches version()'s default.
        String xml = "<updates><update name=\"2.0\" type=\"content\" listVersionCode=\"" + list + "\" imageVersionCode=\"" + image
                + "\" movieVersionCode=\"" + movie + "\" detailsURL=\"" + BASE + "notes.html\" detailsMessage=\"새 약제 정보가 있습니다.\""
                + " dateTime=\"2020-01-01 09:00\" mandatory=\"" + mandatory + "\"><patch type=\"all\" listUrl=\"" + BASE
                + "drugtrans_list.xls\" imageUrl=\"" + BASE + "drugtrans_image.zip\" movieUrl=\"" + BASE + "drugtrans_movie.xls\"/></update></updates>";
        Files.write(new File(app, "drugtrans_updates.xml").toPath(), xml.getBytes(StandardCharsets.UTF_8));
    }

    /** A workbook of the given sheets; each row's cells from column 0, headerRows empty rows first. */
    private void workbook(String name, int headerRows, String[][]... sheets) throws Exception {
        WritableWorkbook wb = Workbook.createWorkbook(new File(app, name));
        for (int s = 0; s < sheets.length; s++) {
            WritableSheet sheet = wb.createSheet("s" + s, s);
            // Row 0 gets labels H0, H1, and so on, as wide as the sheet's first data row. Data
            // starts at row headerRows, so with 1 it follows the labels directly and with 2 one
            // blank row lies between.
            for (int c = 0; c < sheets[s][0].length; c++) sheet.addCell(new Label(c, 0, "H" + c));
            for (int r = 0; r < sheets[s].length; r++)
                for (int c = 0; c < sheets[s][r].length; c++) sheet.addCell(new Label(c, r + headerRows, sheets[s][r][c]));
        }
        // The cells reach the file only through write(); close() then releases it.
        wb.write();
        wb.close();
    }

    private static String[] drug(String category, String name) {
        // Twenty cells of empty text, with only columns 2, 4, 5 and 8 filled. Column 8 holds
        // "new_image", the same base name as the zip entry in the image test.
        String[] row = new String[20];
        java.util.Arrays.fill(row, "");
        row[2] = "면역억제제";
        row[4] = category;
        row[5] = name;
        row[8] = "new_image";
        return row;
    }

    private static int rows(String sql) {
        // Counts the rows that a raw query returns, closing the cursor once it has the count.
        Cursor c = ReminderDatabase.getInstance(AppHost.app()).query(sql);
        int n = c.getCount();
        c.close();
        return n;
    }

    private static int version(String key) {
        // A version that has never been stored reads as 1.
        return AppHost.app().getSharedPreferences("VERSIONPREFS", 0).getInt(key, 1);
    }

    /** A registered user opens the app; it checks the server's versions in the background. */
    private void start() throws Exception {
        AppHost.registeredUser("간 이식");
        main = AppHost.start(MainActivity.class, null);
        // Polls up to 200 times at 50 ms, about ten seconds, because the version check runs in the
        // background. Each round idles the main looper so results posted back are handled, and the
        // assertion fails the test if the import never finishes.
        for (int i = 0; i < 200 && !main.importDone; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(main.importDone);
    }

    /** The update screen the app opened, answered with the given button. */
    private UpdateInfoActivity offer(int button) {
        // Takes the intent MainActivity started for a result, opens UpdateInfoActivity with it and
        // clicks the button. The activity's result code and intent are then handed back to main,
        // and idle lets main act on them, for example by enqueuing downloads.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        UpdateInfoActivity info = AppHost.start(UpdateInfoActivity.class, intent);
        info.findViewById(button).performClick();
        shadowOf(main).receiveResult(intent, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        AppHost.idle();
        return info;
    }

    private ShadowDownloadManager.ShadowRequest request(String file) {
        // Returns the enqueued request whose URI ends with file, or null. The tests use null to
        // prove that a file was never requested.
        for (int i = 0; i < shadowOf(main.downloadManager).getRequestCount(); i++) {
            DownloadManager.Request r = shadowOf(main.downloadManager).getRequest(i);
            if (((ShadowDownloadManager.ShadowRequest) Shadow.extract(r)).getUri().toString().endsWith(file)) {
                return Shadow.extract(r);
            }
        }
        return null;
    }

    /** The host's part: fetch the file into the request's destination, mark it done and broadcast the completion. */
    private void download(String file) throws Exception {
        // download needs a matching request; when none exists r is null and the call throws.
        ShadowDownloadManager.ShadowRequest r = request(file);
        File destination = new File(r.getDestination().getPath());
        // The download manager writes nothing itself, so the test creates the destination folders
        // and copies the file there.
        destination.getParentFile().mkdirs();
        try (InputStream in = new URL(r.getUri().toString()).openStream()) {
            Files.copy(in, destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // The status is set before the broadcast, so a receiver that looks the download up finds
        // it finished; EXTRA_DOWNLOAD_ID carries the request's id.
        r.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, r.getId()));
        AppHost.idle();
    }

    @Test
    public void aNewerListVersionReplacesTheDrugRowsAndStoresTheVersion() throws Exception {
        // An old liver row that the list import must remove.
        ReminderDatabase.getInstance(AppHost.app()).database.execSQL("insert into " + ReminderDatabase.liverDrugTable
                + " (CATEGORY, NAME) values (?, ?)", new Object[]{"옛약", "옛약정"});
        // Only the list code, 2, is above the stored default of 1, so only the list should be
        // requested.
        serve(2, 1, 1, false);
        // Three sheets: the first sheet's two rows are expected in liverDrugTable and the third
        // sheet's single row in lungDrugTable.
        workbook("drugtrans_list.xls", 1, new String[][]{drug("새약", "새약정 1mg"), drug("새약", "새약정 2mg")},
                new String[][]{drug("신장약", "신장약정")}, new String[][]{drug("폐약", "폐약정")});
        start();

        UpdateInfoActivity info = offer(R.id.updateButton);
        assertEquals("새 약제 정보가 있습니다.", ((TextView) info.findViewById(R.id.messageTextView)).getText().toString());
        assertEquals("다음에", ((TextView) info.findViewById(R.id.closeButton)).getText().toString());
        assertEquals(BASE + "notes.html", shadowOf((WebView) info.findViewById(R.id.contentsWebView)).getLastLoadedUrl());
        assertNull(request("drugtrans_image.zip"));

        download("drugtrans_list.xls");
        assertEquals(0, rows("select * from " + ReminderDatabase.liverDrugTable + " where CATEGORY = '옛약'"));
        assertEquals(2, rows("select * from " + ReminderDatabase.liverDrugTable + " where CATEGORY = '새약'"));
        assertEquals(1, rows("select * from " + ReminderDatabase.lungDrugTable));
        assertEquals(2, version("listVersionCode"));
    }

    @Test
    public void newerImagesAndVideosReplaceTheOldOnes() throws Exception {
        // The image code (3) and the movie code (2) are newer and the update is mandatory, which
        // changes the close button's text from the one shown in the first test.
        serve(1, 3, 2, true);
        File zip = new File(app, "drugtrans_image.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("new_image.png"));
            out.write(new byte[]{1, 2, 3});
        }
        String[] video = {"1", "새 교육 영상", "https://youtu.be/h9Q_Ezmgv60"};
        // The same video row on four sheets, after two header rows, gives the four new rows
        // counted below.
        workbook("drugtrans_movie.xls", 2, new String[][]{video}, new String[][]{video}, new String[][]{video}, new String[][]{video});
        ReminderDatabase.getInstance(AppHost.app()).database.execSQL("insert into " + ReminderDatabase.videoTable
                + " (video_title, video_uri, video_type) values ('옛 영상', 'https://youtu.be/x', '간 이식')");
        // old.png must be gone once the image zip has been unpacked into CommonUtils.imageDir.
        new File(CommonUtils.imageDir).mkdirs();
        File old = new File(CommonUtils.imageDir, "old.png");
        Files.write(old.toPath(), new byte[]{1});
        start();

        UpdateInfoActivity info = offer(R.id.updateButton);
        assertEquals("종료", ((TextView) info.findViewById(R.id.closeButton)).getText().toString());
        assertNull(request("drugtrans_list.xls"));
        download("drugtrans_image.zip");
        assertFalse(old.exists());
        assertTrue(new File(CommonUtils.imageDir, "new_image.png").exists());
        assertEquals(3, version("imageVersionCode"));

        download("drugtrans_movie.xls");
        assertEquals(4, rows("select * from " + ReminderDatabase.videoTable + " where video_title = '새 교육 영상'"));
        assertEquals(0, rows("select * from " + ReminderDatabase.videoTable + " where video_title = '옛 영상'"));
        assertEquals(2, version("movieVersionCode"));
    }

    @Test
    public void laterKeepsTheOldDataAndAFileFromTheUpdatePageGoesToDownloadsLeavingTheVideos() throws Exception {
        // The movie code is newer, but the user picks the close button, so no movie request may
        // follow.
        serve(1, 1, 2, false);
        ReminderDatabase.getInstance(AppHost.app()).database.execSQL("insert into " + ReminderDatabase.videoTable
                + " (video_title, video_uri, video_type) values ('옛 영상', 'https://youtu.be/x', '간 이식')");
        Files.write(new File(app, "guide.pdf").toPath(), new byte[]{37, 80, 68, 70});
        start();

        UpdateInfoActivity info = offer(R.id.closeButton);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(info).getResultCode());
        assertNull(request("drugtrans_movie.xls"));

        // Acts as the WebView handing a link to its DownloadListener. The app must show a toast
        // and enqueue guide.pdf, titled with its file name, into the public Downloads directory.
        shadowOf((WebView) info.findViewById(R.id.contentsWebView)).getDownloadListener()
                .onDownloadStart(BASE + "guide.pdf", "agent", "attachment; filename=guide.pdf", "application/pdf", 4);
        assertEquals("다운로드를 시작합니다.", ShadowToast.getTextOfLatestToast());
        ShadowDownloadManager.ShadowRequest page = request("guide.pdf");
        assertEquals("guide.pdf", page.getTitle().toString());
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "guide.pdf").getPath(),
                page.getDestination().getPath());

        // Finishing that download must not count as the movie update: the old video stays and
        // movieVersionCode remains 1.
        download("guide.pdf");
        assertEquals(1, rows("select * from " + ReminderDatabase.videoTable + " where video_title = '옛 영상'"));
        assertEquals(1, version("movieVersionCode"));
    }

    @Test
    public void anUpToDateServerSaysSo() throws Exception {
        // Every code equals the stored default of 1, so the app shows its up-to-date toast and
        // starts no activity.
        serve(1, 1, 1, false);
        start();
        assertEquals("컨텐츠가 최신 버전입니다.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // a document that lists no update offers nothing either
        Files.write(new File(app, "drugtrans_updates.xml").toPath(), "<updates/>".getBytes(StandardCharsets.UTF_8));
        // Clearing the toasts means the next assertion can only see a toast from the second start,
        // which builds a new MainActivity.
        ShadowToast.reset();
        start();
        assertEquals("컨텐츠가 최신 버전입니다.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
