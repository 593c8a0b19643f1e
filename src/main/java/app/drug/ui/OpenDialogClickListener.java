package app.drug.ui;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jalnefen.drug.trans.R;

/**
 * Opens a ListAddDialog for this row's index with the host's count listener. The host's context
 * must be the activity type used in the cast.
 */
public class OpenDialogClickListener implements View.OnClickListener {
	public final ListAddView host;
	public final int index;

	@Override
	public void onClick(final View v) {
		CountListener countListener = host.countListener;
		ScheduleListener scheduleListener = host.scheduleListener;
		ListAddDialog dialog = new ListAddDialog((b.j.a.f_2) host.getContext());
		dialog.index = index;
		dialog.countListener = countListener;
		// Copies the window's current attributes and reapplies them after setting the border
		// background.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.copyFrom(dialog.getWindow().getAttributes());
		Window window = dialog.getWindow();
		window.setBackgroundDrawableResource(R.drawable.dialog_border);
		window.setAttributes(params);
		dialog.show();
	}

	public OpenDialogClickListener(final ListAddView host, final int index) {
		this.host = host;
		this.index = index;
	}
}
