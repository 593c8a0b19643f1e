/*
 * A list row for one notification time; it inflates its layout into itself and wires two
 * listeners. A click on the row goes to TimeItemClickListener. Toggling the delete checkbox
 * records the row's position in TimeSettingDialog.selectedPositions through
 * DeleteCheckChangeListener.
 */
package app.drug.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnefen.drug.trans.R;

public class NotifyTimeItemView extends LinearLayout {
    /** 부모 리스트뷰 아이템 */
    public LinearLayout parentLayout;
    /** 삭제를 선택하는 프레임 */
    public FrameLayout deleteSelectFrame;
    /** 삭제가 불가능하다고 알리는 텍스트 */
    public TextView deleteImpossibleText;
    /** 삭제를 선택하는 체크박스 */
    public CheckBox deleteCheck;
    public TextView nameText;
    /** 복약시간 텍스트 */
    public TextView scheduleTimeText;
    public TextView defaultText;
    public Context context;
    /**
     * Index used by DeleteCheckChangeListener; set it to the row's list position before the
     * checkbox can change, including changes made by setChecked in code.
     */
    public int position;
    public boolean checked;

    public DrugItem item;

    public NotifyTimeItemView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, this view becomes the parent of the inflated content, so the
        // findViewById calls below search it.
        inflater.inflate(R.layout.notification_time_listview, this, true);

        parentLayout = (LinearLayout) findViewById(R.id.parentLayout);
        deleteSelectFrame = (FrameLayout) findViewById(R.id.deleteSelectFrame);
        deleteImpossibleText = (TextView) findViewById(R.id.deleteImpossibleText);
        deleteCheck = (CheckBox) findViewById(R.id.deleteCheck);

        nameText = (TextView) findViewById(R.id.nameText);
        scheduleTimeText = (TextView) findViewById(R.id.scheduleTimeText);
        defaultText = (TextView) findViewById(R.id.defaultText);

        parentLayout.setOnClickListener(new TimeItemClickListener(this));
        deleteCheck.setOnCheckedChangeListener(new DeleteCheckChangeListener(this));
    }

}
