/*
 * A single memo row: it inflates the memo list layout and keeps the day header layout, the day,
 * memo and time texts, and the bound Memo, which MemoAdapter fills in.
 */
package app.drug.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnefen.drug.trans.R;

public class MemoListItemView extends LinearLayout {

	public Context context;
	public Memo memo;
	public TextView memoText;
	public TextView dayText;
	public TextView timeText;
	public LinearLayout dayLayout;

	public MemoListItemView(Context context) {
		super(context);

		this.context = context;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.notification_memo_listview, this, true);

		dayLayout = (LinearLayout) findViewById(R.id.dayLinear);
		dayText = (TextView) findViewById(R.id.dayText);
		memoText = (TextView) findViewById(R.id.memoText);
		timeText = (TextView) findViewById(R.id.timeText);
	}
}
