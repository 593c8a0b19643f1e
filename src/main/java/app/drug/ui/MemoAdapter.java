/*
 * Feeds memos to a list grouped by day: a date header shows on a row only when its date differs
 * from the previous memo's. Each dateTime is read as "date time" split on a space, with the first
 * part used for the header and the second for the time label.
 */
package app.drug.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class MemoAdapter extends BaseAdapter {
	
	public Context context;

	public boolean checked;
	
	public ArrayList<Memo> memos = new ArrayList<Memo>();
	
	public MemoAdapter(Context context) {
		super();
		this.context = context;
	}
	
	public int getCount() {
		return ( memos != null ? memos.size() : 0 );
	}
	
	public Object getItem(int idx) {
		
		if (memos != null && memos.size() > idx) {
			return memos.get(idx);
		}
		 
		return null;
	}
	
	public long getItemId(int idx) {
		return idx;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		boolean appearDay = false;
		Memo p = memos.get(position);
		MemoListItemView view = null;
			
		if(convertView == null) {
			view = new MemoListItemView(context);
		}
		else {
			view = (MemoListItemView) convertView;
		}
		
		// E.g. a previous "d1 09:00" and a current "d1 13:00" share "d1", so the header is hidden;
		// the first row always shows it. Each memo's dateTime must not be null.
		if(position != 0) {
			String[] prevDate = memos.get(position-1).dateTime.split(" ");
			String[] nextDate = memos.get(position).dateTime.split(" ");
			appearDay = prevDate[0].equals(nextDate[0]) ? false : true;
		}
		else
			appearDay = true;
		
		view.memo = p;
		
		// Visibility and text are set in every branch because a recycled view keeps whatever the
		// last memo left in it.
		if(appearDay) {
			view.dayLayout.setVisibility(View.VISIBLE);
			
			String[] dateTime = view.memo.dateTime.split(" ");
			if(dateTime.length >= 1 && dateTime[0] != null)
				view.dayText.setText(dateTime[0]);
			else
				view.dayText.setText("");
		}
		else {
			view.dayLayout.setVisibility(View.GONE);
		}
		
		String memoStr = view.memo.memo;
		if(memoStr != null)
			view.memoText.setText(memoStr);
		else
			view.memoText.setText("");
		
		String[] dateTime = view.memo.dateTime.split(" ");
		if(dateTime.length >= 2 && dateTime[1] != null)
			view.timeText.setText(dateTime[1]);
		else
			view.timeText.setText("");
		
		// When checked is set, each memo is collapsed to a single line.
		if(checked)
			view.memoText.setSingleLine(true);
		else
			view.memoText.setSingleLine(false);
		
		return view;
	}
	
}
