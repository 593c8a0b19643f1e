/*
 * Backs a list of education videos, showing each title in a VideoItemView and wiring its play
 * button.
 */
package app.drug.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class EducationVideoAdapter extends BaseAdapter {
	public Context context;
	
	public boolean checked = false;
			
	public ArrayList<VideoItem> videos = new ArrayList<VideoItem>();
	
	public EducationVideoAdapter(Context context) {
		super();
		this.context = context;
	}
	
	public int getCount() {
		return videos.size();
	}
	
	public Object getItem(int position) {
		return videos.get(position);
	}
	
	public long getItemId(int position) {
		return position;
	}
	
	
	public View getView(int position, View convertView, ViewGroup parent) {
	    VideoItem p = videos.get(position);
	    VideoItemView view = null;

	    // Create view
	    if (convertView == null) {
	      view = new VideoItemView(context);
	    } else {
	      view = (VideoItemView) convertView;
	    }
	    // A recycled view gets the new item and a fresh listener; VideoPlayListener reads
	    // view.item when clicked, so a tap plays the item the row shows now.
	    view.item = p;
  
	    view.nameText.setText(p.title);
	    view.videoButton.setOnClickListener(new VideoPlayListener(view));
	    return view;
	}
	
	

}
