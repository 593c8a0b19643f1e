/*
 * Shows an update notice on a dialog-like screen. onCreate reads a message, a details URL and a
 * mandatory flag from the launching intent, and labels the close button from that flag. It puts
 * the message in a text view and loads the URL into a WebView once a network check passes. Inside
 * the page, http and https links go back through the same check, other schemes go to other apps,
 * and PageChromeClient drives the progress bar and turns page alerts into toasts. A static
 * instance field provides the Context for toasts and CookieSyncManager, and onDestroy empties the
 * app cache directory.
 */
package com.jalnefen.drug.trans;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.util.BundleBuilder;
import app.drug.ui.AppDownloadListener;
import app.drug.ui.UpdateCancelListener;
import app.drug.ui.UpdateConfirmListener;
import app.util.CommonUtils;

public class UpdateInfoActivity extends Activity {

    /**
     * Set in onCreate and used as the Context for toasts from the receiver, the network check and
     * page alerts. Because it is static, it refers to whichever instance was created last.
     */
    public static UpdateInfoActivity instance;
    public Button updateButton;
    public Button closeButton;
    public TextView messageTextView;
    public ProgressBar webProgressBar;
    public WebView contentsWebView;

    public DownloadManager downloadManager;

    /**
     * Registered in onResume and unregistered in onPause, so it only reacts while the screen is in
     * the foreground. The two calls must stay paired, because unregistering a receiver that is not
     * registered throws IllegalArgumentException.
     */
    public BroadcastReceiver completeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            //다운로드가 끝났으면
            CommonUtils.logInfo("UpdateInfoActivity", "completeReceiver onReceive() called.");

            String action = intent.getAction();
            if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                CommonUtils.showActivityToast(instance, "다운로드가 완료되었습니다.");

                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
                // Queries successful downloads. moveToFirst returns false on an empty result, in
                // which case the column reads are skipped and only the cursor is closed.
                Cursor cursor = downloadManager.query(query);

                if (cursor.moveToFirst()) {
                    cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE));
                    cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
                }

                cursor.close();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        CommonUtils.logInfo("UpdateInfoActivity", "onCreate() called.");
        super.onCreate(savedInstanceState);
        // Must be set before the toast and CookieSyncManager.createInstance calls below, since
        // both take the static instance.
        this.instance = this;

        // requestWindowFeature has to run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The portrait lock is skipped on API 26, where the platform throws IllegalStateException
        // when a translucent or floating activity asks for a fixed orientation. The catch covers
        // the same exception on other levels.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            try {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } catch (IllegalStateException e) {
            }
        }
        setContentView(R.layout.update_info_activity);

        // Touches outside the window do not finish the activity.
        this.setFinishOnTouchOutside(false);

        this.updateButton = (Button) this.findViewById(R.id.updateButton);
        this.updateButton.setOnClickListener(new UpdateConfirmListener(this));

        this.closeButton = (Button) this.findViewById(R.id.closeButton);
        this.closeButton.setOnClickListener(new UpdateCancelListener(this));

        this.messageTextView = (TextView) this.findViewById(R.id.messageTextView);
        // Cleared first so that an intent without a usable message leaves the view empty.
        this.messageTextView.setText("");

        this.webProgressBar = (ProgressBar) this.findViewById(R.id.mainActivity_webProgressBar);
        // A maximum of 100 matches the 0 to 100 progress that onProgressChanged reports.
        this.webProgressBar.setMax(100);

        this.contentsWebView = (WebView) this.findViewById(R.id.contentsWebView);

        WebSettings WebSettings = this.contentsWebView.getSettings();
        //WebView api 설정
        WebSettings.setSavePassword(false);//비밀번호 세이브 하지 않기
        WebSettings.setSaveFormData(false);//폼데이터 저장 x
        WebSettings.setJavaScriptEnabled(false);//자바스크립트 사용 안 함
        WebSettings.setJavaScriptCanOpenWindowsAutomatically(true);//새창 띄우기 허용
        WebSettings.setSupportZoom(true);//줌허용
        WebSettings.setBuiltInZoomControls(false);//줌레이아웃을 사용할지 여부
        // The app's private "database" directory is handed to the WebView as its database path.
        String databaseDirectory = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        WebSettings.setDatabaseEnabled(true);//데이터 베이스 사용 여부
        WebSettings.setDomStorageEnabled(true);//html5 sotrage지원 여부
        WebSettings.setDatabasePath(databaseDirectory);
        WebSettings.setLoadWithOverviewMode(true);//true 이면 WebView가 처음 로딩될 때 웹 페이지 이미지를 WebView 폭에 맞게 조절하고 false 이면 스크롤만 가능해진다.
        WebSettings.setUseWideViewPort(false);

        this.contentsWebView.setWebViewClient(new PageWebViewClient());
        this.contentsWebView.setWebChromeClient(new PageChromeClient());

        // Exposes NativeBridge to pages under the name "android".
        this.contentsWebView.addJavascriptInterface(new NativeBridge(), "android");
        this.contentsWebView.setDownloadListener(new AppDownloadListener(this));

        this.downloadManager = (DownloadManager) this.getSystemService(Context.DOWNLOAD_SERVICE);

        // Created here so that the getInstance calls in onResume, onPause and onPageFinished find
        // an instance, since onResume always follows onCreate.
        CookieSyncManager.createInstance(UpdateInfoActivity.instance);

        Intent intent = getIntent();
        intent.getStringExtra("name");
        String detailsUrl = intent.getStringExtra("detailsURL");
        String detailsMessage = intent.getStringExtra("detailsMessage");//알림 내용
        intent.getStringExtra("dateTime");
        boolean mandatory = intent.getBooleanExtra("mandatory", false);
        intent.getStringExtra("listUrl");
        intent.getStringExtra("imageUrl");
        intent.getStringExtra("movieUrl");

        // Mandatory notices label the button "종료" and optional ones "다음에". What the button does is
        // left to UpdateCancelListener.
        this.closeButton.setText((mandatory) ? "종료" : "다음에");
        // name, dateTime : 사용되지 않음

        if ((detailsUrl != null) && (detailsUrl.trim().length() > 0)) {
            // webview에 detailsUrl에 해당하는 내용 로딩
            this.loadUrlIfNetworkAvailable(detailsUrl);
        }

        // A message that is blank or whitespace-only leaves the text view empty.
        if ((detailsMessage != null) && (detailsMessage.trim().length() > 0)) {
            // textview에 message
            this.messageTextView.setText(detailsMessage);
        }
    }

    /**
     * Loads the url only when Wi-Fi or mobile data is connected; being available without a
     * connection does not count. Each NetworkInfo may be null when the device lacks that network
     * type, so both stay false then. With no connection, the method shows a toast and leaves the
     * current page as it is.
     */
    public final void loadUrlIfNetworkAvailable(String url) {
        ConnectivityManager manager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isWifiAvailable = false;
        boolean isWifiConnect = false;
        boolean isMobileAvailable = false;
        boolean isMobileConnect = false;

        NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifi != null) {
            isWifiAvailable = wifi.isAvailable();
            isWifiConnect = wifi.isConnected();
        }

        NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobile != null) {
            isMobileAvailable = mobile.isAvailable();
            isMobileConnect = mobile.isConnected();
        }

        // 와이파이 사용 가능 여부, 와이파이 연결 가능 여부, 모바일 사용 가능 여부, 모바일 연결 가능 여부
        BundleBuilder.logWithTag("network status : ",
                "WiFi Avail = " + isWifiAvailable + " Conn = " + isWifiConnect + ", Mobile Avail = " + isMobileAvailable + " Conn = " + isMobileConnect, "UpdateInfoActivity");

        boolean isActive = false;
        // 현재 통신 가능 상태가 아니라면
        if (isMobileConnect || isWifiConnect) {
            isActive = true;
        } else {
            CommonUtils.showActivityToast(instance, "네트워크에 연결되어 있지 않습니다. 확인 후 다시 시도해 주세요!");
        }

        // Showing the bar at 0 before loadUrl resets it for the new page, and PageChromeClient
        // hides it again at 100.
        if (isActive) {
            this.webProgressBar.setVisibility(View.VISIBLE);
            this.webProgressBar.setProgress(0);
            this.contentsWebView.loadUrl(url);
        }
    }

    // 캐시 디렉터리의 파일을 재귀적으로 삭제
    public final void clearApplicationCache2(java.io.File dir) {
        CommonUtils.logInfo("UpdateInfoActivity", "clearApplicationCache() called.");

        // A null argument means the app cache directory, which is how onDestroy starts the walk.
        // The recursive calls always pass a subdirectory.
        if (dir == null) {
            dir = this.getCacheDir();
        }
        if (dir == null) {
            return;
        }

        // Only files are deleted; subdirectories are walked but left in place. If listFiles
        // returns null, reading its length throws inside the try, and the call ends there.
        java.io.File[] children = dir.listFiles();
        try {
            for (int i = 0; i < children.length; i++) {
                if (children[i].isDirectory()) {
                    this.clearApplicationCache2(children[i]);
                } else {
                    children[i].delete();
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onDestroy() {
        CommonUtils.logInfo("UpdateInfoActivity", "onDestroy() called.");

        // Empties the app cache directory each time this screen is destroyed.
        this.clearApplicationCache2(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and search key-downs return false without reaching super.onKeyDown, so the
        // activity's default handling of those keys does not run from here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent newIntent) {
        CommonUtils.logInfo("UpdateInfoActivity", "onNewIntent() called.");

        // Only logs and delegates. getIntent() keeps returning the first intent, and the views are
        // not refreshed from the new one.
        super.onNewIntent(newIntent);
    }

    @Override
    public void onPause() {
        CommonUtils.logInfo("UpdateInfoActivity", "onPause() called.");
        unregisterReceiver(completeReceiver);
        // Cookie syncing stops while the screen is paused and restarts in onResume.
        CookieSyncManager.getInstance().stopSync();
        super.onPause();
    }

    @Override
    public void onResume() {
        CommonUtils.logInfo("UpdateInfoActivity", "onResume() called.");
        super.onResume();
        registerReceiver(completeReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        CookieSyncManager.getInstance().startSync();
    }

    /**
     * Static entry point used by PageWebViewClient, so followed links pass the same network check
     * as the first load.
     */
    public static void loadUrlFromActivity(UpdateInfoActivity activity, String url) {
        activity.loadUrlIfNetworkAvailable(url);
    }

    /**
     * Declares no methods, so the "android" object that pages see has nothing to call.
     */
    public final class NativeBridge {
    }

    public final class PageChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView web, String url, String message, JsResult result) {
            BundleBuilder.logWithTag("Message : ", message, "UpdateInfoActivity");

            CommonUtils.showActivityToast(instance, message);
            result.confirm();

            return true;
        }

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
                                            long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            super.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
            // Grants twice the estimated size. For example, an estimate of 5 MB raises the quota
            // to 10 MB.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            webProgressBar.setProgress(newProgress);

            // The bar disappears only when progress reaches exactly 100, which the WebView reports
            // for a fully loaded page.
            if (newProgress == 100) {
                webProgressBar.setVisibility(View.GONE);
            }
        }
    }

    public final class PageWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);

            CommonUtils.logInfo("UpdateInfoActivity", "onPageFinished() called. : " + url);

            // Flushes cookies from memory to persistent storage after each finished page.
            CookieSyncManager.getInstance().sync();
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
            CommonUtils.logInfo("UpdateInfoActivity", BundleBuilder.createMessage("onReceivedSslError() called. : ").append(error.toString()).toString());

            // After logging, the decision is left to the default WebViewClient handling, which
            // cancels the load.
            super.onReceivedSslError(webView, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            CommonUtils.logInfo("UpdateInfoActivity", "shouldOverrideUrlLoading() called. : " + url);

            // http and https links reload inside this WebView after the network check. Any other
            // scheme, such as tel:, is handed to the system as an ACTION_VIEW intent, and a
            // RuntimeException from startActivity is logged instead of crashing the screen.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                UpdateInfoActivity.loadUrlFromActivity(UpdateInfoActivity.this, url);
            } else {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    UpdateInfoActivity.this.startActivity(intent);
                } catch (RuntimeException e) {
                    // No app can open the link, or the link cannot be passed outside this app.
                    CommonUtils.logInfo("UpdateInfoActivity", "startActivity() failed. : " + e);
                }
            }

            // Always returns true, so the WebView never follows a link on its own and every
            // navigation goes through the branches above.
            return true;
        }
    }
}
