/*
 * Lists the education videos whose type matches the transplant type saved in the user_information
 * preferences, reading title and URI pairs from the reminder database and showing their count. The
 * two onAttach overloads register it as the activity's back handler and keep the activity as a
 * ScheduleCallbacks when it implements that interface. Back presses and the close button both lead
 * to the schedule screen through OpenNotifyListClickListener.
 */
package app.drug.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalnefen.drug.trans.MainActivity;
import com.jalnefen.drug.trans.R;

import java.util.ArrayList;

import app.db.ReminderDatabase;
import app.util.CommonUtils;

public class EducationVideoFragment extends Fragment implements MainActivity.BackPressedListener {

	public Button homeButton;
	public TextView countText;
	public ListView videoList;
	public EducationVideoAdapter adapter;
	public ArrayList<VideoItem> videos = new ArrayList<>();
	public Button closeButton;
	/**
	 * Stays null when the host activity does not implement ScheduleCallbacks, and is cleared again
	 * in onDetach.
	 */
	public ScheduleCallbacks callback;

	/**
	 * The activity must be a MainActivity, or the cast below throws; becoming its backListener
	 * routes back presses to handleBack.
	 */
	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);

		((MainActivity) activity).backListener = this;
	}

	@SuppressLint("SetTextI18n")
	@Override
	public View onCreateView(final LayoutInflater li, final ViewGroup container, final Bundle data) {
		ViewGroup rootView = (ViewGroup) li.inflate(R.layout.notification_educational_video_fragment, container, false);

		countText = rootView.findViewById(R.id.countText);

		videoList = rootView.findViewById(R.id.videoListView);

		// When the list already has an adapter, it is sized to its rows plus dividers; for
		// example, three 100 px rows with 2 px dividers give 300 + 2 × 2 = 304 px.
		ListAdapter listAdapter = videoList.getAdapter();
		if (listAdapter != null) {
			int totalHeight = 0;
			int desiredWidth = View.MeasureSpec.makeMeasureSpec(videoList.getWidth(), View.MeasureSpec.AT_MOST);
			for (int i = 0; i < listAdapter.getCount(); i++) {
				View listArrayView = listAdapter.getView(i, null, videoList);
				listArrayView.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
				totalHeight += listArrayView.getMeasuredHeight();
			}

			ViewGroup.LayoutParams params = videoList.getLayoutParams();
			params.height = totalHeight + (videoList.getDividerHeight() * (listAdapter.getCount() - 1));

			CommonUtils.logDebug("EducationVideoFragment", "params.height : " + params.height);
			videoList.setLayoutParams(params);
			videoList.requestLayout();
		}

		homeButton = rootView.findViewById(R.id.homePageButton);
		homeButton.setOnClickListener(new HomePageClickListener(this));

		closeButton = rootView.findViewById(R.id.video_close_btn2);
		closeButton.setOnClickListener(new OpenNotifyListClickListener(this));

		adapter = new EducationVideoAdapter(getContext());
		videoList.setAdapter(adapter);

		SharedPreferences pref = getContext().getSharedPreferences("user_information", Activity.MODE_PRIVATE);
		String patientInfo = pref.getString("transplant_type", "");


		ReminderDatabase reminderDatabase = ReminderDatabase.getInstance(getContext());

		String sql = "select video_title, video_uri from " + ReminderDatabase.videoTable + " where video_type = '" + patientInfo + "'";

		try {
			Cursor cursor = reminderDatabase.query(sql);

			// Each pass advances the cursor one row before reading, so the loop reads every row
			// once, starting from the first.
			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToNext();
				String title = cursor.getString(0);
				String videoUri = cursor.getString(1);
				videos.add(new VideoItem(title, videoUri));
			}

			cursor.close();

		} catch (Exception e) {
			CommonUtils.logInfo("EducationVideoFragment", "video query failed : " + e.getMessage());
		}

		// The adapter's old list is cleared, and then this fragment's list is assigned, so both
		// refer to the same ArrayList.
		adapter.videos.clear();
		adapter.videos = videos;
		adapter.notifyDataSetChanged();
		countText.setText(videos.size() + "건");

		return rootView;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		if (callback != null) {
			callback = null;
		}
	}


	@SuppressLint("LongLogTag")
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		if (context instanceof ScheduleCallbacks) {
			callback = (ScheduleCallbacks) context;
		} else {
			CommonUtils.logInfo("EducationVideoFragment", "Activity is not FragmentCallback.");
		}
	}

	/**
	 * Simulating the close button keeps the back key and the button on one navigation path.
	 */
	@Override
	public void handleBack(){
		closeButton.performClick();
	}
}
