/*
 * Row view for a time entry that inflates its own layout and wires two listeners. A click on the
 * row goes to ItemDeleteClickListener, and toggling the delete checkbox writes into the shared
 * checked-items list at this row's position.
 */
package app.drug.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnefen.drug.trans.R;

public class TimeItemView extends LinearLayout {
    public boolean checked;
    public Context context;
    public DrugItem schedule;
    /**
     * Index into NotificationTimeDialog.checkedItems. The owner must set it before the checkbox is
     * toggled, because CheckChangeListener reads it on each change.
     */
    public int position;

    public LinearLayout parentLayout;
    public FrameLayout deleteSelectFrame;
    public TextView deleteImpossibleText;
    public CheckBox deleteCheck;
    public TextView nameText;
    public TextView scheduleTimeText;
    public TextView defaultText;

    public TimeItemView(Context context) {
        super(context);

        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Passing this with attach set to true makes the inflated layout a child of this view, so
        // the lookups below search it.
        inflater.inflate(R.layout.notification_time_listview, this, true);

        parentLayout = (LinearLayout) findViewById(R.id.parentLayout);
        deleteSelectFrame = (FrameLayout) findViewById(R.id.deleteSelectFrame);
        deleteImpossibleText = (TextView) findViewById(R.id.deleteImpossibleText);
        deleteCheck = (CheckBox) findViewById(R.id.deleteCheck);
        nameText = (TextView) findViewById(R.id.nameText);
        scheduleTimeText = (TextView) findViewById(R.id.scheduleTimeText);
        defaultText = (TextView) findViewById(R.id.defaultText);

        parentLayout.setOnClickListener(new ItemDeleteClickListener(this));

        deleteCheck.setOnCheckedChangeListener(new CheckChangeListener(this));
    }
}
