/*
 * Closes the update screen and reports RESULT_CANCELED to the calling activity.
 */
package app.drug.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalnefen.drug.trans.UpdateInfoActivity;

public class UpdateCancelListener implements View.OnClickListener{
	
	public final UpdateInfoActivity activity;
	
	public UpdateCancelListener(UpdateInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
        // The result is set before finish so the caller receives it.
        activity.setResult(Activity.RESULT_CANCELED, intent);
        //액티비티를 종료시킨다.
        activity.finish();

	}

}
