/*
 * Result callback that ignores the returned Status and only logs a fixed marker line. The
 * constructor keeps no reference to its argument.
 */
package app.drug.ui;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.jalnefen.drug.trans.MainActivity;

import app.util.CommonUtils;

public class SignOutCallback implements ResultCallback<Status> {
	public SignOutCallback(MainActivity mainActivity) {
	}

	@Override
	public void onResult(Status status) {
		CommonUtils.logInfo("MainActivity", "====GoogLogOut====");
	}
}
