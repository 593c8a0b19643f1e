/*
 * Supplies list rows that pair a taking-drug record with the drug info entry at the same position,
 * binding both into a new or recycled DrugInfoView.
 */
package app.drug.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class DrugInfoAdapter extends BaseAdapter {
	
	public Context context;
	public boolean checked = false;
	
	public ArrayList<TakingDrugInfo> takingDrugInfos = new ArrayList<TakingDrugInfo>();
	public ArrayList<DrugInfoData> categories = new ArrayList<DrugInfoData>();
	
	public DrugInfoAdapter(Context context) {
		super();
		this.context = context;
		
	}
	
	/**
	 * The row count follows categories only, so takingDrugInfos must hold at least as many
	 * entries, because getView reads both lists at the same index.
	 */
	public int getCount() {
		return categories.size();
	}
	
	public Object getItem(int idx) {
		return categories.get(idx);
	}
	
	public long getItemId(int idx) {
		return idx;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {

		TakingDrugInfo takingDrugInfo = takingDrugInfos.get(position);
		DrugInfoData data = categories.get(position);
		DrugInfoView view = null;
			
		if(convertView == null) {
			view = new DrugInfoView(context);
		}
		else {
			view = (DrugInfoView) convertView;
		}
		
		view.bind(takingDrugInfo, data);
		
		return view;
	}
	
}
