/*
 * Lowers a drug row's count by one when its minus button is tapped, never going below 1. The count
 * text in item.third may end in one of four unit characters; otherwise it is a bare number, and
 * the unit is looked up by drug name in the drug table that matches the transplant type. The new
 * count plus unit goes to the fragment's updateDrug and into the row's count text.
 */
package app.drug.ui;

import android.database.Cursor;
import android.view.View;
import android.widget.Toast;

import app.db.ReminderDatabase;
import app.util.BundleBuilder;
import app.util.CommonUtils;

public class DrugCountDownListener implements View.OnClickListener {

	public final int position;
	public final ListAddView listAddView;

	public DrugCountDownListener(ListAddView listAddView, int position) {
		this.listAddView = listAddView;
		this.position = position;
	}

	public void onClick(View v) {

		int listCount;
		String unit = "";
		// item.third must be non-empty and, without its unit, parse as an int; otherwise charAt or
		// parseInt throws.
		String strCount = listAddView.item.third;
		String temp  = "";
		temp = String.valueOf(strCount.charAt(strCount.length() - 1));
		
		if(temp.equals("알") || temp.equals("포") || temp.equals("개") || temp.equals("정")){
			unit = temp;
			String listCountStr = strCount.substring(0, strCount.length() - 1);
			CommonUtils.logInfo("ListAddListItemView", "listCount = " + listCountStr);
			listCount = Integer.parseInt(listCountStr); 
		}else{
			listCount = Integer.parseInt(strCount); 
			
			//unit 구하기
			String drugName = listAddView.item.first;
			String category = "";
			String type = listAddView.type;
			if(type.equals("간 이식")){
				category = ReminderDatabase.liverDrugTable;
			}else if(type.equals("신장 이식") || type.equals("췌장 이식")){
				category = ReminderDatabase.kidneyDrugTable;
			}else if(type.equals("폐 이식")){
				category = ReminderDatabase.lungDrugTable;
			}
			
			// escape quotes so the name stays inside the SQL literal
			String safeDrugName = drugName == null ? null : drugName.replace("'", "''");
			ReminderDatabase database = ReminderDatabase.getInstance(listAddView.getContext());
			String query = BundleBuilder.buildQuery("select UNIT from ", category, " where name = '", safeDrugName, "'");
			try{
				Cursor cursor = database.query(query);
				// If several rows match, the last row's UNIT wins; with no rows or a failed query
				// the unit stays empty.
				for(int i=0; i<cursor.getCount(); i++){
					cursor.moveToNext();
					unit = cursor.getString(0);
				}
				cursor.close();
			}catch(Exception ex){ex.getMessage();}
		}
		
		// At 1 or less the count is kept and a toast is shown, but the unchanged value is still
		// written back; e.g. "3정" becomes "2정" while "1정" stays "1정".
		if(listCount < 2) {
			Toast.makeText(listAddView.getContext(), "최소 1개 이상 등록 해야 합니다.", Toast.LENGTH_LONG).show();
		}
		else {
			listCount--;
		}

		listAddView.countListener.updateDrug(listCount + unit, position);
		listAddView.count.setText(String.valueOf(listCount + unit));
	}

}
