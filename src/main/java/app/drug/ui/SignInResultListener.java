package app.drug.ui;

import android.app.ProgressDialog;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.jalnefen.drug.trans.MainActivity;

import app.util.CommonUtils;

import java.io.File;

/**
 * Handles the end of the sign-in task. What runs next depends on activity.loginId: "upLoad" sends
 * drug.db, "downLoad" fetches it, and any other value only logs. loginId must not be null here.
 */
public class SignInResultListener implements d.c.a.a.k.d_2<Object> {
    public final MainActivity activity;
    public final GoogleSignInAccount account;
    public SignInResultListener(MainActivity activity, GoogleSignInAccount account){
        this.activity = activity;
        this.account = account;
    }
    @Override
    public void a(d.c.a.a.k.h_2<Object> task) {


        if(!task.n()){
            Toast.makeText(activity, "111인증 실패",Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(activity, "구글 로그인 인증 성공",Toast.LENGTH_SHORT).show();

            // This is set before either branch runs because both branches build the remote name
            // from it, for example "<loginStatus>_drug.db".
            activity.loginStatus = account.d_4;

            Log.d("MainActivity","id = "+account.d_4);



            if(activity.loginId.equals("upLoad")){
                // The upload only starts when drug.db exists locally. Otherwise dbFileUri is
                // cleared and the user is asked to pick a file first.
                File file = new File(activity.dbFolderPath + File.separator + "drug.db");
                if (file.exists()) {
                    activity.dbFileUri = Uri.fromFile(file);
                } else {
                    activity.dbFileUri = null;
                }
                if (activity.dbFileUri != null) {
                    ProgressDialog progressDialog = new ProgressDialog(activity);
                    progressDialog.setTitle("업로드중...");
                    progressDialog.show();
                    d.c.b.t.d_2 storage = d.c.b.t.d_2.b();
                    d.c.b.d_2 firebaseApp = d.c.b.d_2.c();
                    firebaseApp.a();
                    d.c.b.h_2 options = firebaseApp.c;
                    Log.i("MainActivity", "Bucket = " + options.f);
                    // Each account gets its own remote file under the same folder, so accounts do
                    // not overwrite each other.
                    String fileName = activity.loginStatus + "_drug.db";
                    d.c.b.t.j_2 storageRef = storage.d().g("복약알리미-장기이식센터/" + fileName);
                    Uri uri = activity.dbFileUri;
                    b.a.k.u.e(uri != null, "uri cannot be null");
                    d.c.b.t.w<d.c.b.t.d0.b_2> uploadTask = new d.c.b.t.d0(storageRef, null, uri, null);
                    if (uploadTask.H(2, false)) {
                        uploadTask.E();
                    }
                    // All three listeners share one dialog. The failure listener dismisses it.
                    uploadTask.q(new UploadSuccessListener(activity, progressDialog));
                    uploadTask.o(new UploadFailureListener(activity, progressDialog));
                    uploadTask.p(new UploadProgressListener(activity, progressDialog));
                } else {
                    Toast.makeText(activity, "파일을 먼저 선택하세요.", Toast.LENGTH_SHORT).show();
                }


                // Sign-out is requested right after the upload starts, without waiting for it to
                // finish. It runs whether or not a file was found.
                d.c.a.a.b.a.e.d.h_2.c(activity.apiClient, activity.apiClient.i(), false).c(new GoogleLogoutCallback(activity));

            }else if(activity.loginId.equals("downLoad")) {
                File folder = new File(activity.dbFolderPath);
                // The folder is created first so the local target path exists before the download
                // writes to it.
                if (!folder.exists()) {
                    Log.d("MainActivity", "db 폴더 없음");
                    folder.mkdirs();
                } else {
                    Log.d("MainActivity", "db 폴더 있음");
                }
                ProgressDialog progressDialog = new ProgressDialog(activity);
                progressDialog.setTitle("다운로드중...");
                progressDialog.show();
                d.c.b.t.d_2 storage = d.c.b.t.d_2.b();
                String fileName = activity.loginStatus + "_drug.db";
                d.c.b.t.j_2 storageRef = storage.d().g("복약알리미-장기이식센터/" + fileName);
                File dbFile = new File(activity.dbFolderPath + File.separator + "drug.db");
                Log.d("MainActivity", dbFile.exists() ? "파일 있음" : "파일 없음");
                // dbFileUri is set to the target even when the file does not exist yet.
                Uri uri = activity.dbFileUri = Uri.fromFile(dbFile);
                d.c.b.t.w<d.c.b.t.c_2.a> downloadTask = new d.c.b.t.c_2(storageRef, uri);
                if (downloadTask.H(2, false)) {
                    downloadTask.E();
                }
                downloadTask.q(new DownloadSuccessListener(activity, progressDialog, storageRef));
                downloadTask.o(new DownloadFailureListener(activity, progressDialog));
                downloadTask.p(new DownloadProgressListener(activity, progressDialog));
                // A second task writes the same remote file to the same local file and shares the
                // progress dialog.
                Uri secondUri = Uri.fromFile(dbFile);
                d.c.b.t.w<d.c.b.t.c_2.a> secondDownloadTask = new d.c.b.t.c_2(storageRef, secondUri);
                if (secondDownloadTask.H(2, false)) {
                    secondDownloadTask.E();
                }
                secondDownloadTask.q(new SecondDownloadSuccessListener(activity, progressDialog));
                secondDownloadTask.o(new SecondDownloadFailureListener(activity, progressDialog));
                secondDownloadTask.p(new SecondDownloadProgressListener(activity, progressDialog));

                // As with upload, sign-out does not wait for the downloads.
                d.c.a.a.b.a.e.d.h_2.c(activity.apiClient, activity.apiClient.i(), false).c(new SignOutCallback(activity));

            }else {
                CommonUtils.logInfo("MainActivity", "data error");
            }

        }
    }
}
