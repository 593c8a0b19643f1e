/*
 * Adapts ScheduleItem2 rows into FaqItemView views, setting the title and detail text and a
 * FaqToggleClickListener on each main layout. getView reuses a recycled view by casting it, so
 * every view this list gets back must be a FaqItemView.
 */
package app.drug.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class ScheduleListAdapter extends BaseAdapter {
	public ArrayList<ScheduleItem2> items;
	public Context context;
	public boolean selectionMode;

	public ScheduleListAdapter(Context context) {
		this.selectionMode = false;
		this.items = new ArrayList<>();
		this.context = context;
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int i) {
		return this.items.get(i);
	}

	public long getItemId(int i) {
		// The list position doubles as the item id.
		return (long) i;
	}

	public View getView(int i, View view, ViewGroup viewGroup) {
		ScheduleItem2 item = (ScheduleItem2) this.items.get(i);
		FaqItemView faqItemView = view == null ? new FaqItemView(this.context) : (FaqItemView) view;
		faqItemView.listener = item;
		faqItemView.titleView.setText(item.title);
		faqItemView.contentView.setText(faqItemView.listener.detail);
		faqItemView.mainLayout.setOnClickListener(new FaqToggleClickListener(faqItemView));
		return faqItemView;
	}
}
