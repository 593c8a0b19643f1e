/*
 * Lets the user keep the named times in timeTable: onCreate binds the views, loads every row into
 * schedules and the adapter, and then checks the add radio so that the mode listener sets up the
 * add panel. Row clicks fill the edit fields only in change mode. The time texts open
 * TimePickerDialogs whose listeners write HH:MM. The save button runs an insert, a two-table
 * rename or a batch delete, depending on which radio is checked. selectedIndex and checkedItems
 * are static, so every instance shares them. host must be set before save is pressed, because each
 * branch toasts through host.getActivity().
 */
package app.drug.ui;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.method.KeyListener;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import app.db.ReminderDatabase;
import app.util.CommonUtils;
import androidx.fragment.app.FragmentActivity;

import com.jalnefen.drug.trans.R;

import java.util.ArrayList;

/**
 * Dialog for managing named reminder times in three modes picked by a radio group: add, change
 * name or time, and delete. Every change reloads the list from timeTable, refills the adapter and
 * calls host.resetTimeOptions().
 */
public class NotificationTimeDialog extends Dialog
{
    /**
     * The fragment that opened the dialog; it is used for toasts and told to resetTimeOptions
     * after each change. The caller sets it, and this class only reads it.
     */
    public ListAddFragment host;

    /**
     * The last hour and minute chosen in the add picker. They seed the next picker and go back to
     * 0 after a successful insert.
     */
    public int inputHour;
    public int inputMinute;
    /**
     * The same pair for change mode. It is filled by parsing the clicked row's schedule_time and
     * reset to 0 when change mode is entered.
     */
    public int updateHour;
    public int updateMinute;

    /**
     * The name field's own KeyListener. Setting the field's listener to null makes it read-only,
     * and restoring this one makes it editable again.
     */
    public KeyListener keyLis;
    /**
     * The rows read by loadSchedules. Each load swaps in a new list, which is then copied into the
     * adapter.
     */
    public ArrayList<DrugItem> schedules = new ArrayList<>();
    public TextView inputTimeText;
    public TextView updateTimeText;
    public TextView deleteHintText;
    public ListView listTimePickerLst;
    public EditText updateNameEdit;
    public TextView inputNameText;
    public RadioButton inputRadio;
    public RadioGroup updateModeGp;

    public DrugListAdapter adapter;
    public LinearLayout inputLayout, updateLayout;
    public LinearLayout mainLayout;
    public Button saveBtn;
    public Button closeBtn;
    /**
     * The adapter position picked in change mode, or -1 when nothing is picked.
     */
    public static int selectedIndex;
    /**
     * One flag per adapter row for delete mode, where 1 marks a row to delete. Delete mode starts
     * with every flag at 0, and this class only reads the flags.
     */
    public static ArrayList<Integer> checkedItems;

    public NotificationTimeDialog(FragmentActivity context)
    {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, or those calls return null.
        setContentView(R.layout.notification_time_dialog);

        updateModeGp = findViewById(R.id.timeRadioGroup);
        inputRadio = findViewById(R.id.timeInputRadioBtn);
        RadioButton updateRadio = findViewById(R.id.timeUpdateRadioBtn);
        RadioButton deleteRadio = findViewById(R.id.timeDeleteRadioBtn);
        listTimePickerLst = findViewById(R.id.timeList);

        // The adapter starts empty and is filled at the end of onCreate, after every listener is
        // attached.
        adapter = new DrugListAdapter(getContext());
        listTimePickerLst.setAdapter(adapter);

        inputLayout = findViewById(R.id.timeInputLinear);
        updateLayout = findViewById(R.id.timeUpdateLinear);
        inputNameText = findViewById(R.id.timeInputNameText);
        inputTimeText = findViewById(R.id.timeInputScheduleTimeText);
        updateNameEdit = findViewById(R.id.timeUpdateChangeNameEdit);
        updateTimeText = findViewById(R.id.timeUpdateChangeScheduleTimeText);
        deleteHintText = findViewById(R.id.deleteSelectColumnText);
        saveBtn = findViewById(R.id.saveBtn);
        closeBtn = findViewById(R.id.closeBtn);
        mainLayout = findViewById(R.id.mainLayout);

        // Tapping the background hides the soft keyboard that the name field may have opened.
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(updateNameEdit.getWindowToken(), 0);
            }
        });

        // Each mode shows its own panel, resets selectedIndex to -1 and relabels the save button.
        // The save handler later branches on the same checked id.
        updateModeGp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch(i) {
                    case R.id.timeInputRadioBtn:
                        inputLayout.setVisibility(View.VISIBLE);
                        updateLayout.setVisibility(View.GONE);
                        deleteHintText.setVisibility(View.GONE);

                        // Both add and change mode turn editMode off; the redraw lets the rows
                        // pick up the new flag.
                        adapter.editMode = false;
                        adapter.notifyDataSetChanged();

                        selectedIndex = -1;
                        saveBtn.setText("저 장");
                        break;
                    case R.id.timeUpdateRadioBtn:
                        inputLayout.setVisibility(View.GONE);
                        updateLayout.setVisibility(View.VISIBLE);
                        deleteHintText.setVisibility(View.GONE);

                        adapter.editMode = false;
                        adapter.notifyDataSetChanged();

                        selectedIndex = -1;
                        saveBtn.setText("수 정");

                        // Entering change mode clears the fields and keeps the name read-only
                        // until a row is picked, so nothing can be edited without a selection.
                        updateNameEdit.setText("");
                        updateNameEdit.setKeyListener(null);
                        updateTimeText.setText("--:--");

                        updateHour = 0;
                        updateMinute = 0;
                        break;
                    case R.id.timeDeleteRadioBtn:
                        inputLayout.setVisibility(View.GONE);
                        updateLayout.setVisibility(View.GONE);
                        deleteHintText.setVisibility(View.VISIBLE);

                        adapter.editMode = true;
                        adapter.notifyDataSetChanged();

                        selectedIndex = -1;
                        checkedItems = new ArrayList<>();
                        // One zero per row currently in the adapter, so checkedItems.get(i) lines
                        // up with adapter position i.
                        for (int j = 0;j < adapter.getCount();j++)
                            checkedItems.add(j, 0);
                        saveBtn.setText("삭 제");
                        break;
                }
            }
        });

        // The keyboard is hidden on every row click, but only change mode copies the row into the
        // edit fields.
        listTimePickerLst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                DrugItem curItem = (DrugItem)adapter.getItem(i);
                String name = curItem.time;
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(updateNameEdit.getWindowToken(), 0);

                if (updateModeGp.getCheckedRadioButtonId() != R.id.timeUpdateRadioBtn) return;

                selectedIndex = i;

                updateNameEdit.setText(curItem.time);
                updateTimeText.setText(curItem.scheduleTime);
                // Restores the saved KeyListener so the picked row's name can be typed over.
                updateNameEdit.setKeyListener(keyLis);
                updateNameEdit.requestFocus();
                adapter.notifyDataSetChanged();

                // schedule_time is split at ':'. For example, "07:30" gives updateHour 7 and
                // updateMinute 30. If either part is missing or not a number, the previous values
                // stay and the trace is printed.
                String[] times = curItem.scheduleTime.split(":");
                try
                {
                    updateHour = Integer.parseInt(times[0]);
                    updateMinute = Integer.parseInt(times[1]);
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

        inputTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens at the last chosen add time, 0:00 the first time, and shows a
                // 12-hour clock because the last argument is false.
                TimePickerDialog dialog = new TimePickerDialog(getContext(), inputTimeSetListener, inputHour, inputMinute, false);
                dialog.show();
            }
        });

        // The listener must be captured before it is nulled. Read after setKeyListener(null), it
        // would be null and the name field could never become editable again.
        keyLis = updateNameEdit.getKeyListener();
        updateNameEdit.setKeyListener(null);
        updateTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimePickerDialog dialog = new TimePickerDialog(getContext(), updateTimeSetListener, updateHour, updateMinute, false);
                dialog.show();
            }
        });

        // Every validation failure shows a toast and breaks out, leaving the database unchanged.
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean success = false;

                switch(updateModeGp.getCheckedRadioButtonId()) {
                    case R.id.timeInputRadioBtn:
                        // The name is trimmed, so a name of only spaces fails the length check. A
                        // time text still reading --:-- means no time was picked.
                        String name = inputNameText.getText().toString().trim();
                        String time = inputTimeText.getText().toString();

                        if (name.length() == 0)
                        {
                            CommonUtils.showActivityToast(host.getActivity(), "시점명을 입력해주세요.");
                            break;
                        }

                        if (time.equals("--:--"))
                        {
                            CommonUtils.showActivityToast(host.getActivity(), "시점시간을 입력해주세요.");
                            break;
                        }

                        // Checks for a duplicate against schedules, the rows from the last load.
                        // The match is exact and case-sensitive.
                        boolean exists = false;
                        for (int i = 0;i < schedules.size();i++)
                        {
                            if (schedules.get(i).time.equals(name))
                            {
                                exists = true;
                            }
                        }

                        if (!exists)
                        {
                            ReminderDatabase db = ReminderDatabase.getInstance(getContext());
                            // Concatenating the Java boolean writes the text 'false' into
                            // is_default.
                            String sql = "insert into " + ReminderDatabase.timeTable +
                                    "(time, schedule_time, is_default) " +
                                    "VALUES ('" + escapeSql(name) + "', '" +
                                    time + "', '" +
                                    false + "')";

                            try
                            {
                                // execute reports success as a boolean. Only a true result clears
                                // the add fields back to blank and --:--. If execute throws, no
                                // toast is shown at all.
                                success = db.execute(sql);
                                if (success)
                                {
                                    CommonUtils.showActivityToast(host.getActivity(), "저장 되었습니다.");
                                    inputNameText.setText("");

                                    inputHour = 0;
                                    inputMinute = 0;
                                    inputTimeText.setText("--:--");
                                }
                                else
                                {
                                    CommonUtils.showActivityToast(host.getActivity(), "저장에 실패하였습니다.");
                                }
                            }
                            catch (Exception e)
                            {
                                e.getMessage();
                            }

                            // The reload and refill run after any insert attempt, so the list
                            // matches the table either way, and the host then rebuilds its own
                            // time options.
                            loadSchedules();
                            adapter.items.clear();
                            adapter.setItems(schedules);

                            host.resetTimeOptions();
                        }
                        else
                        {
                            CommonUtils.showActivityToast(host.getActivity(), "동일한 시점명이 존재합니다.");
                        }

                        break;
                    case R.id.timeUpdateRadioBtn:
                        DrugItem curItem = (DrugItem)adapter.getItem(selectedIndex);
                        // A null item is treated as nothing having been picked yet.
                        if (curItem == null)
                        {
                            CommonUtils.showActivityToast(host.getActivity(), "변경 할 시점을 선택해주세요.");
                            break;
                        }

                        String updateName = updateNameEdit.getText().toString();
                        String updateTime = updateTimeText.getText().toString();

                        if (updateName.length() == 0)
                        {
                            CommonUtils.showActivityToast(host.getActivity(), "변경 할 시점명을 입력해주세요.");
                            break;
                        }

                        // Saving is refused when neither the name nor the time differs from the
                        // picked row.
                        if (curItem.time.equals(updateName) &&
                                curItem.scheduleTime.equals(updateTime))
                        {
                            CommonUtils.showActivityToast(host.getActivity(), "시점명 또는 시점시간을 변경해주세요.");
                            break;
                        }

                        // The new name must not match any other row. The picked row itself is
                        // skipped, so keeping its name while changing only the time is allowed.
                        boolean sameName = false;
                        for (int i = 0;i < adapter.getCount();i++)
                        {
                            if (selectedIndex != i)
                            {
                                DrugItem otherItem = (DrugItem)adapter.getItem(i);
                                if (otherItem.time.equals(updateName)) sameName = true;
                            }
                        }
                        if (sameName)
                        {
                            CommonUtils.showActivityToast(host.getActivity(), "기존에 동일한 시점명이 존재합니다.");
                            break;
                        }

                        // Rows are matched by the time column, which holds the name, so the update
                        // finds the row by its old name.
                        String originName = curItem.time;
                        ReminderDatabase db = ReminderDatabase.getInstance(getContext());
                        String sql = "update " + ReminderDatabase.timeTable + " set " +
                                "time = '" + escapeSql(updateName) + "', " +
                                "schedule_time = '" + updateTime + "'" +
                                " where time = '" + escapeSql(originName) + "'";
                        try
                        {
                            success = db.execute(sql);
                        }
                        catch (Exception e)
                        {
                            e.getMessage();
                        }

                        // Only after the timeTable row is renamed are scheduleTable rows under the
                        // old name moved to the new one. For example, renaming "A" to "B" changes
                        // both the time row and every schedule row whose time is 'A'.
                        if (success)
                        {
                            String originName1 = originName;
                            ReminderDatabase db1 = ReminderDatabase.getInstance(getContext());
                            String sql1 = "update " + ReminderDatabase.scheduleTable + " set " +
                                    "time = '" + escapeSql(updateName) + "' where time = '" + escapeSql(originName1) + "'";

                            // Reset so that an exception in the second update counts as failure
                            // instead of reusing the first result.
                            success = false;
                            try
                            {
                                success = db1.execute(sql1);
                            }
                            catch (Exception e)
                            {
                                e.getMessage();
                            }

                            // If the notification rows could not be renamed, the time row is
                            // restored to its previous name and time.
                            if (!success)
                            {
                                try
                                {
                                    // Bind arguments are used here, so the names need no quote
                                    // doubling.
                                    db.database.execSQL("update " + ReminderDatabase.timeTable + " set " +
                                            "time = ?, schedule_time = ? where time = ?",
                                            new Object[]{originName, curItem.scheduleTime, updateName});
                                }
                                catch (Exception e)
                                {
                                    e.getMessage();
                                }
                            }
                        }

                        // This is true only when both updates succeeded, so a rename that was
                        // rolled back still reports failure.
                        if (success)
                        {
                            CommonUtils.showActivityToast(host.getActivity(), "수정 되었습니다.");
                            loadSchedules();
                            adapter.items.clear();
                            adapter.setItems(schedules);

                            host.resetTimeOptions();
                        }
                        else
                        {
                            CommonUtils.showActivityToast(host.getActivity(), "수정에 실패하였습니다.");
                        }
                        break;
                    case R.id.timeDeleteRadioBtn:
                        int checkedTotal = 0;
                        // Counts the flags set to 1. When the count is zero, nothing is deleted
                        // and a hint toast is shown instead.
                        for (int i = 0;i < checkedItems.size();i++)
                        {
                            if (checkedItems.get(i) == 1) checkedTotal++;
                        }

                        if (checkedTotal != 0)
                        {
                            // Each flagged row is deleted by name in its own statement, with a
                            // toast per row. Positions refer to the adapter contents from before
                            // the reload below.
                            for (int i = 0;i < checkedItems.size();i++)
                            {
                                if (checkedItems.get(i) == 1)
                                {
                                    String itemTime = ((DrugItem)adapter.getItem(i)).time;
                                    ReminderDatabase db1 = ReminderDatabase.getInstance(getContext());
                                    String sql1 = "delete from " + ReminderDatabase.timeTable +
                                            " where time = '" + escapeSql(itemTime) + "'";

                                    try
                                    {
                                        if (db1.execute(sql1))
                                        {
                                            CommonUtils.showActivityToast(host.getActivity(), "삭제 되었습니다.");
                                        }
                                        else
                                        {
                                            CommonUtils.showActivityToast(host.getActivity(), "삭제에 실패하였습니다.");
                                        }
                                    }
                                    catch (Exception e)
                                    {
                                        e.getMessage();
                                    }
                                }
                            }

                            // The flags are cleared so the next delete starts with nothing
                            // selected.
                            checkedItems = new ArrayList<>();
                            for (int j = 0;j < adapter.getCount();j++)
                                checkedItems.add(j, 0);

                            loadSchedules();
                            adapter.items.clear();
                            adapter.setItems(schedules);

                            host.resetTimeOptions();
                        }
                        else
                        {
                            CommonUtils.showActivityToast(host.getActivity(), "삭제 할 시점을 선택하세요.");
                        }
                        break;
                }
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Initial fill. Checking the add radio afterwards fires the mode listener if this changes
        // the checked button, which sets up the add panel and the save label.
        loadSchedules();
        adapter.items.clear();
        adapter.setItems(schedules);
        inputRadio.setChecked(true);
    }

    /**
     * Stores the picked time and shows it zero-padded: 9 and 5 become "09:05", and 14 and 30 give
     * "14:30".
     */
    public TimePickerDialog.OnTimeSetListener inputTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker timePicker, int i, int i1) {
            inputHour = i;
            inputMinute = i1;

            CommonUtils.logDebug("TimeDialog", "inputHour : " + inputHour + ", inputMinute : " + inputMinute);

            String hourVal = inputHour < 10 ? "0" + inputHour : String.valueOf(inputHour);
            String minuteVal = inputMinute < 10 ? "0" + inputMinute : String.valueOf(inputMinute);

            inputTimeText.setText(String.format("%s:%s", hourVal, minuteVal));
        }
    };

    /**
     * Uses the same padding for change mode. This padded text is what save compares with the row's
     * schedule_time and writes back.
     */
    public TimePickerDialog.OnTimeSetListener updateTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker timePicker, int i, int i1) {
            updateHour = i;
            updateMinute = i1;

            String hourVal = updateHour < 10 ? "0" + updateHour : String.valueOf(updateHour);
            String minuteVal = updateMinute < 10 ? "0" + updateMinute : String.valueOf(updateMinute);

            updateTimeText.setText(String.format("%s:%s", hourVal, minuteVal));
        }
    };

    /**
     * Replaces schedules with a new list of every timeTable row (time, schedule_time,
     * is_default). If the query throws, the list stays empty or holds the rows read so far.
     */
    public final void loadSchedules()
    {
        // A new list is made instead of clearing the old one, so the adapter's earlier copy is not
        // touched.
        schedules = new ArrayList<>();

        ReminderDatabase db = ReminderDatabase.getInstance(getContext());
        String sql = "select time, schedule_time, is_default from " + ReminderDatabase.timeTable;

        try
        {
            // Reads exactly getCount rows, calling moveToNext before each read because a new
            // cursor starts before the first row.
            Cursor c = db.query(sql);
            int totalCount = c.getCount();
            String.valueOf(totalCount);

            for (int i = 0;i < totalCount;i++)
            {
                c.moveToNext();
                String time = c.getString(0);
                String schedulerTime = c.getString(1);
                int isDefault = c.getInt(2);

                schedules.add(new DrugItem(time, schedulerTime, isDefault));
            }
            c.close();
        }
        catch(Exception e)
        {
            e.getMessage();
        }
    }

    // Doubles single quotes so user text can be placed inside a quoted SQL literal.
    private static String escapeSql(String value)
    {
        return value == null ? null : value.replace("'", "''");
    }
}
