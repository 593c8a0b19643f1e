/*
 * Dialog button handler that finishes the given MainActivity whichever button was pressed, because
 * the which argument is not read.
 */
package app.drug.ui;

import android.content.DialogInterface;

import com.jalnefen.drug.trans.MainActivity;

public class FinishClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public FinishClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
