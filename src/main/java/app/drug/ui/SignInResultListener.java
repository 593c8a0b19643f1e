/*
 * Reacts to the end of a Firebase sign-in. On success it records the Google account ID as
 * loginStatus. Then, depending on activity.loginId, it uploads the local drug.db to Firebase
 * Storage or downloads it from there, under a file name built from that ID. Success, failure and
 * progress of each transfer go to separate listener objects that share one ProgressDialog. In both
 * transfer branches, a Google sign-out is requested right after the transfer starts whenever the
 * API client is connected.
 */
package app.drug.ui;

import android.app.ProgressDialog;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.jalnefen.drug.trans.MainActivity;

import app.db.ReminderDatabase;
import app.util.CommonUtils;

import java.io.File;

public class SignInResultListener implements OnCompleteListener<AuthResult> {
    public final MainActivity activity;
    public final GoogleSignInAccount account;
    public SignInResultListener(MainActivity activity, GoogleSignInAccount account){
        this.activity = activity;
        this.account = account;
    }
    @Override
    public void onComplete(Task<AuthResult> task) {


        // On failure only the toast is shown, and loginStatus keeps its previous value.
        if(!task.isSuccessful()){
            Toast.makeText(activity, "111인증 실패",Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(activity, "구글 로그인 인증 성공",Toast.LENGTH_SHORT).show();

            // The ID stored here names the remote file in both the upload and the download
            // branches.
            activity.loginStatus = account.getId();

            Log.d("MainActivity","id = "+account.getId());



            // loginId selects the direction; any value other than upLoad or downLoad only logs an
            // error.
            if(activity.loginId.equals("upLoad")){
                // dbFileUri is set again on every upload, so it stays null when drug.db is missing
                // and the upload is skipped.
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
                    FirebaseStorage storage = FirebaseStorage.getInstance();
                    FirebaseApp firebaseApp = FirebaseApp.getInstance();
                    FirebaseOptions options = firebaseApp.getOptions();
                    Log.i("MainActivity", "Bucket = " + options.getStorageBucket());
                    // An account ID of 123, for example, gives 123_drug.db inside the fixed
                    // storage folder.
                    String fileName = activity.loginStatus + "_drug.db";
                    StorageReference storageRef = storage.getReference().child("복약알리미-장기이식센터/" + fileName);
                    Uri uri = activity.dbFileUri;
                    // putFile starts the upload asynchronously, and the three listeners attached
                    // below report its outcome and progress later.
                    UploadTask uploadTask = storageRef.putFile(uri);
                    uploadTask.addOnSuccessListener(new UploadCompleteHandler(activity, progressDialog));
                    uploadTask.addOnFailureListener(new UploadFailureListener(activity, progressDialog));
                    uploadTask.addOnProgressListener(new UploadProgressListener(activity, progressDialog));
                } else {
                    Toast.makeText(activity, "파일을 먼저 선택하세요.", Toast.LENGTH_SHORT).show();
                }


                // Sign-out is requested right after the upload starts, without waiting for it to
                // finish. It runs whether or not a file was found; a client that never connected
                // has no Google session to end.
                if (activity.apiClient.isConnected()) {
                    Auth.GoogleSignInApi.signOut(activity.apiClient).setResultCallback(new GoogleLogoutCallback(activity));
                }

            }else if(activity.loginId.equals("downLoad")) {
                // The folder is created when missing so the download has somewhere to write
                // drug.db.
                File folder = new File(activity.dbFolderPath);
                if (!folder.exists()) {
                    Log.d("MainActivity", "db 폴더 없음");
                    folder.mkdirs();
                } else {
                    Log.d("MainActivity", "db 폴더 있음");
                }
                ProgressDialog progressDialog = new ProgressDialog(activity);
                progressDialog.setTitle("다운로드중...");
                progressDialog.show();
                FirebaseStorage storage = FirebaseStorage.getInstance();
                String fileName = activity.loginStatus + "_drug.db";
                StorageReference storageRef = storage.getReference().child("복약알리미-장기이식센터/" + fileName);
                File dbFile = new File(activity.dbFolderPath + File.separator + "drug.db");
                Log.d("MainActivity", dbFile.exists() ? "파일 있음" : "파일 없음");
                // The URI is set whether or not the local file exists yet, because the download
                // writes to that location.
                Uri uri = activity.dbFileUri = Uri.fromFile(dbFile);
                // The open database is closed before the file under it is replaced; getInstance reopens it.
                ReminderDatabase.getInstance(activity).database.close();
                FileDownloadTask downloadTask = storageRef.getFile(uri);
                // The download success callback also receives the storage reference, which the
                // upload success handler does not get.
                downloadTask.addOnSuccessListener(new DownloadCompleteCallback(activity, progressDialog, storageRef));
                downloadTask.addOnFailureListener(new DownloadFailureListener(activity, progressDialog));
                downloadTask.addOnProgressListener(new DownloadProgressListener(activity, progressDialog));

                if (activity.apiClient.isConnected()) {
                    // The download branch signs out through SignOutCallback, while the upload
                    // branch uses GoogleLogoutCallback.
                    Auth.GoogleSignInApi.signOut(activity.apiClient).setResultCallback(new SignOutCallback(activity));
                }

            }else {
                CommonUtils.logInfo("MainActivity", "data error");
            }

        }
    }
}
