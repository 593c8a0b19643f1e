/*
 * Leaves the education video screen for the schedule screen. It removes the owner fragment, puts a
 * new ScheduleFragment with argument data "1" into R.id.container, and passes a title string to
 * the activity callback when one is attached.
 */
package app.drug.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalnefen.drug.trans.R;

public class OpenNotifyListClickListener implements View.OnClickListener {
	public final EducationVideoFragment owner;
	public OpenNotifyListClickListener(final EducationVideoFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View v) {
		Bundle bundle = new Bundle();
		bundle.putString("data", "1");

		// 약복용 관리 화면으로 전환
		FragmentManager manager = owner.getActivity().getSupportFragmentManager();
		// Two separate transactions are committed, the removal first and the replacement second.
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.remove(owner);
		transaction.commit();
		ScheduleFragment scheduleFragment = new ScheduleFragment();
		scheduleFragment.setArguments(bundle);
		transaction = manager.beginTransaction();
		transaction.replace(R.id.container, scheduleFragment);
		transaction.commit();

		if (owner.callback != null) {
			owner.callback.onError("복용알림 목록");
		}

	}
}
