package app.drug.ui;

import com.jalnefen.drug.trans.MainActivity;

import app.util.CommonUtils;

/**
 * Only logs. The activity argument and the status are ignored.
 */
public class SignOutCallback implements d.c.a.a.d.m.l {
	public SignOutCallback(MainActivity mainActivity) {
	}

	@Override
	public void a(d.c.a.a.d.m.k status) {
		CommonUtils.logInfo("MainActivity", "====GoogLogOut====");
	}
}
