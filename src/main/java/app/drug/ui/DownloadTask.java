/*
 * Runs a timed progress loop off the UI thread behind a horizontal progress dialog, then dismisses
 * the dialog and shows a completion toast. Progress reaches the UI as String arrays whose first
 * element is a tag: "max" sets the bar's limit, and "progress" sets its value and message. The
 * dialog is created in onPreExecute, so the later callbacks rely on that having run first.
 */
package app.drug.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

public class DownloadTask extends AsyncTask {
    public Context context;
    public ProgressDialog progressDialog;

    public DownloadTask(Context context) {
        this.context = context;
    }

    @Override
    public void onPreExecute() {
        progressDialog = new ProgressDialog(this.context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("Start");
        progressDialog.show();
        super.onPreExecute();
    }

    @Override
    public Object doInBackground(Object[] objects) {
        // The argument array must be an Integer[] whose first element is the step count, or this
        // cast fails.
        Integer count = ((Integer[]) objects)[0];
        publishProgress(new String[]{"max", Integer.toString(count)});

        // With count 200 the bar's max is 200, values run 0 to 199, and the sleeps total about 2
        // seconds.
        for (int i = 0; i < count; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            publishProgress(new String[]{"progress", Integer.toString(i), "다운로드중"});
        }
        return count;
    }

    @Override
    public void onProgressUpdate(Object[] objects) {
        String[] parent = (String[]) objects;
        if (parent[0].equals("progress")) {
            progressDialog.setProgress(Integer.parseInt(parent[1]));
            progressDialog.setMessage(parent[2]);
        } else if (parent[0].equals("max")) {
            progressDialog.setMax(Integer.parseInt(parent[1]));
        }
    }

    @Override //Async작업이 끝났을 때
    public void onPostExecute(Object result) {
        Integer total = (Integer) result;
        progressDialog.dismiss();
        Toast.makeText(this.context, "데이터를 다운로드 완료하였습니다.", Toast.LENGTH_SHORT).show();
    }

}
