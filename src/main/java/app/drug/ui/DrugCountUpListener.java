/*
 * Raises a drug row's count by one, up to 10, and writes count plus unit back to the fragment and
 * to the row's count text.
 */
package app.drug.ui;

import android.view.View;
import android.widget.Toast;

import app.util.CommonUtils;

public class DrugCountUpListener implements View.OnClickListener {

	public final int position;
	public final ListAddView listAddView;

	public DrugCountUpListener(ListAddView listAddView, int position) {
		this.listAddView = listAddView;
		this.position = position;
	}

	public void onClick(View v) {

		int listCount;
		String unit = "";
		String strCount = listAddView.item.third;
		String temp = "";
		
		CommonUtils.logInfo("ListAddListItemView", "strCount = " + strCount);

		// Any non-digit last character is taken as the unit, so "9정" parses as 9 with unit "정" and
		// becomes "10정"; at 10 or more a toast is shown and the value is kept.
		temp = String.valueOf(strCount.charAt(strCount.length() - 1));
		if(temp != null) {
			if(!temp.equals("") && !Character.isDigit(temp.charAt(0))) {
				unit = String.valueOf(strCount.charAt(strCount.length() - 1));
			}
		}
		
		listCount = Integer.parseInt(strCount.substring(0, strCount.length() - unit.length())); 
		
		if(listCount > 9) {
			Toast.makeText(listAddView.getContext(), "최대 10개 까지 등록 가능 합니다.", Toast.LENGTH_LONG).show();
		}
		else {
			listCount++;
		}

		listAddView.countListener.updateDrug(listCount + unit, position);
		listAddView.count.setText(String.valueOf(listCount + unit));
	}

}
