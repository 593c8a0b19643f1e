package app.drug.ui;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.jalnefen.drug.trans.R;

/**
 * Opens a DrugAddDialog for this row's index with the host's count listener. The host's context
 * must be the activity type used in the cast.
 */
public class OpenDialogClickListener implements View.OnClickListener {
	public final ListAddView host;
	public final int index;

	@Override
	public void onClick(final View v) {
		ListAddFragment countListener = host.countListener;
		ListAddUpdateFragment scheduleListener = host.scheduleListener;
		DrugAddDialog dialog = new DrugAddDialog((FragmentActivity) host.getContext());
		dialog.position = index;
		dialog.adapter = countListener;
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
