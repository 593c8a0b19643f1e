/*
 * Shows a DeleteItemDialog for one list row on click, passing it the row position and the host
 * view's drugUpdater fragment, and giving its window a bordered background.
 */
package app.drug.ui;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jalnefen.drug.trans.R;

import androidx.fragment.app.FragmentActivity;

public class DialogOpenListener implements View.OnClickListener {
    public final DrugItemView host;
    public final int position;

    public DialogOpenListener(DrugItemView itemView, int pos) {
        host = itemView;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        // The view's context must be a FragmentActivity or this cast throws.
        DeleteItemDialog dialogView = new DeleteItemDialog((FragmentActivity) host.getContext());
        ListAddUpdateFragment callback = host.drugUpdater;
        dialogView.position = position;
        dialogView.parentFragment = callback;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // The params are a copy of the window's current attributes, so setAttributes below
        // reapplies them unchanged apart from the background set in between.
        params.copyFrom(dialogView.getWindow().getAttributes());
        Window window = dialogView.getWindow();
        window.setBackgroundDrawableResource(R.drawable.dialog_border);
        window.setAttributes(params);
        dialogView.show();
    }
}
