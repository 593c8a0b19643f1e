/*
 * Handles a WebView download by choosing a file name and queuing the file with the activity's
 * DownloadManager into the public Downloads folder, with a notification when it completes. The
 * name comes from the URL's last path segment unless Content-Disposition carries a filename=
 * value, and fileNameOf then drops any directory part.
 */
package app.drug.ui;

import android.app.DownloadManager;
import android.net.Uri;
import android.os.Environment;
import android.webkit.DownloadListener;
import android.webkit.MimeTypeMap;

import java.io.File;

import app.util.CommonUtils;
import com.jalnefen.drug.trans.UpdateInfoActivity;

public class AppDownloadListener implements DownloadListener{
	
	public final UpdateInfoActivity activity;
	
	public AppDownloadListener(UpdateInfoActivity activity){
		this.activity = activity;
	}

	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
		
		CommonUtils.showActivityToast(UpdateInfoActivity.instance, "다운로드를 시작합니다.");
		
		String filename;
		MimeTypeMap mtm = MimeTypeMap.getSingleton();

		Uri uri = Uri.parse(url);
		filename = uri.getLastPathSegment();
		
		// Case-insensitive match; e.g. "attachment; filename=app.apk; x=1" gives "app.apk; x=1"
		// after skipping the 9-character key, then "app.apk" after cutting at the last ';'.
		int index = contentDisposition.toLowerCase().lastIndexOf("filename=");
        if (index >= 0) {
                //contentDisposition="attachment; filename=fname.ext"->rawTestName="fname.ext"
                filename = contentDisposition.substring(index + 9);
                index = filename.lastIndexOf(";");
                if (index > 0)
                {
                        filename = filename.substring(0,index);
                }
        }

		filename = fileNameOf(filename);

		// E.g. "app.apk" gives "apk"; a name with no dot yields the whole name, since lastIndexOf
		// returns -1 and the substring starts at 0.
		String extension = filename.substring(filename.lastIndexOf(".") + 1, filename.length());
		extension = extension.toLowerCase();
		String fileType = mtm.getMimeTypeFromExtension(extension);
		
		DownloadManager.Request request = new DownloadManager.Request(uri);
		
		request.setTitle(filename);
		request.setDescription(url);
		request.setMimeType(fileType);
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

		
		File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		// Makes sure the Downloads directory exists before the request is queued.
		path.mkdirs();
		
		activity.downloadManager.enqueue(request);
		
	}

	/**
	 * Keeps the text after the last '/' and then after the last '\', so "a/b\c.apk" becomes
	 * "c.apk"; a bare "." or ".." becomes "_" or "__"; null is returned as is.
	 */
	private static String fileNameOf(String name) {
		if (name == null) {
			return null;
		}
		String base = name.substring(name.lastIndexOf('/') + 1);
		base = base.substring(base.lastIndexOf('\\') + 1);
		return base.equals(".") || base.equals("..") ? base.replace('.', '_') : base;
	}
}
