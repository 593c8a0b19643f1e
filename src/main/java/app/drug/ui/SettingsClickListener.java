/*
 * Dialog button handler that opens the system app-details settings page for this app's package and
 * then finishes the MainActivity.
 */
package app.drug.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.jalnefen.drug.trans.MainActivity;

public class SettingsClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public SettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.parse("package:com.jalnefen.drug.trans"));
        // The launch uses request code 0, and finish runs right after it, so this activity does
        // not stay open while settings is shown.
        activity.startActivityForResult(intent, 0);
        activity.finish();
    }
}
