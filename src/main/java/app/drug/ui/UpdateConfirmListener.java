/*
 * Closes the update screen and reports RESULT_OK to the calling activity.
 */
package app.drug.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalnefen.drug.trans.UpdateInfoActivity;

public class UpdateConfirmListener implements View.OnClickListener{
	
	public final UpdateInfoActivity activity;
	
	public UpdateConfirmListener(UpdateInfoActivity activity){
		this.activity = activity;
	}

	public void onClick(View v) {

		// The intent carries no extras; setResult must come before finish for the caller to get
		// RESULT_OK.
		Intent intent = new Intent();
        //설정한 값을 보내준다.
        activity.setResult(Activity.RESULT_OK, intent);
        //액티비티를 종료시킨다.
        activity.finish();
		
	}

}
