/*
 * Manages the named reminder times stored in the time table, letting the user add one, change the
 * name or time of one, or delete several, all from one dialog. onCreate wires the views, loads the
 * rows into items, hands them to the adapter and then checks the add mode. Each save path reloads
 * items from the database, refills the adapter and asks the host fragment to refresh its time
 * spinner. A rename also rewrites matching rows in the schedule table. Two static fields carry the
 * row picked for change and the per-row delete flags, and every instance shares them.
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

import com.jalnefen.drug.trans.R;

import app.db.ReminderDatabase;
import app.util.CommonUtils;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

/**
 * Dialog for adding, changing or deleting reminder time slots in ReminderDatabase.timeTable. The
 * checked button in actionRadioGroup picks the mode. host must be set before save is pressed,
 * because every save path shows toasts through host.getActivity() and calls
 * host.reloadTimeSpinner().
 */
public class TimeSettingDialog extends Dialog {
    public ListAddUpdateFragment host;
    public LinearLayout mainLayout;
    /**
     * Rows as last read by loadItems. Each reload replaces it with a new list, and the add path
     * checks it for duplicate names.
     */
    public ArrayList<DrugItem> items = new ArrayList<>();
    public ListView timeList;
    /**
     * Its items list is cleared and refilled from items after each reload. Its editMode is
     * switched on only in delete mode.
     */
    public TimeUpdateAdapter adapter;

    public RadioGroup actionRadioGroup;
    public RadioButton inputRadioButton;
    public LinearLayout inputLayout;
    public LinearLayout updateLayout;
    public TextView deleteColumnText;
    public Button saveButton;
    public Button closeButton;
    public TextView inputNameText;
    public TextView inputScheduleTimeText;
    public EditText updateNameEdit;

    public TextView updateScheduleTimeText;
    /**
     * Holds the EditText's original key listener so editing can be turned off by setting null and
     * turned back on by restoring this.
     */
    public KeyListener defaultKeyListener;

    /**
     * These are the current picker values, and each TimePickerDialog opens on them. They are reset
     * to 0 after a successful add or on entering change mode, so the picker then opens at
     * midnight.
     */
    public int inputHour = 0;
    public int inputMinute = 0;
    public int updateHour = 0;
    public int updateMinute = 0;

    /**
     * Adapter position picked in change mode, or -1 when none is picked. Each mode switch resets
     * it.
     */
    public static int selectedIndex;
    /**
     * One entry per adapter row, 1 for a row marked for deletion and 0 otherwise. It is rebuilt
     * all-zero on entering delete mode and after each delete.
     */
    public static ArrayList<Integer> selectedPositions;
    public TimeSettingDialog(FragmentActivity context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_time_dialog);



        actionRadioGroup = findViewById(R.id.timeRadioGroup);
        inputRadioButton = findViewById(R.id.timeInputRadioBtn);
        RadioButton updateRadioButton = findViewById(R.id.timeUpdateRadioBtn);
        RadioButton deleteRadioButton = findViewById(R.id.timeDeleteRadioBtn);
        timeList = findViewById(R.id.timeList);

        adapter = new TimeUpdateAdapter(getContext());
        timeList.setAdapter(adapter);

        inputLayout = findViewById(R.id.timeInputLinear);
        updateLayout = findViewById(R.id.timeUpdateLinear);

        inputNameText = findViewById(R.id.timeInputNameText);
        inputScheduleTimeText = findViewById(R.id.timeInputScheduleTimeText);

        updateNameEdit = findViewById(R.id.timeUpdateChangeNameEdit);
        updateScheduleTimeText = findViewById(R.id.timeUpdateChangeScheduleTimeText);

        deleteColumnText = findViewById(R.id.deleteSelectColumnText);

        saveButton = findViewById(R.id.saveBtn);
        closeButton = findViewById(R.id.closeBtn);

        mainLayout = findViewById(R.id.mainLayout);
        // Tapping the background hides the soft keyboard, using updateNameEdit's window token,
        // which belongs to this dialog's window.
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.
                        INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(updateNameEdit.getWindowToken(), 0);

            }
        });

        actionRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each mode shows only its own panel, turns the adapter's editMode on only for
                // delete, and clears selectedIndex so a row picked in another mode is not carried
                // into this one.
                switch (i) {
                    case R.id.timeInputRadioBtn:
                        inputLayout.setVisibility(View.VISIBLE);
                        updateLayout.setVisibility(View.GONE);
                        deleteColumnText.setVisibility(View.GONE);

                        adapter.editMode = false;
                        adapter.notifyDataSetChanged();
                        selectedIndex = -1;

                        saveButton.setText("저 장");
                        break;
                    case R.id.timeUpdateRadioBtn:
                        inputLayout.setVisibility(View.GONE);
                        updateLayout.setVisibility(View.VISIBLE);
                        deleteColumnText.setVisibility(View.GONE);

                        adapter.editMode = false;
                        adapter.notifyDataSetChanged();
                        selectedIndex = -1;

                        saveButton.setText("수 정");
                        updateNameEdit.setText("");
                        // Name editing stays off until a row is tapped, which restores
                        // defaultKeyListener.
                        updateNameEdit.setKeyListener(null);
                        // The same --:-- placeholder that the add path treats as no time chosen.
                        updateScheduleTimeText.setText("--:--");
                        updateHour = 0;
                        updateMinute = 0;
                        break;

                    case R.id.timeDeleteRadioBtn:
                        inputLayout.setVisibility(View.GONE);
                        updateLayout.setVisibility(View.GONE);
                        deleteColumnText.setVisibility(View.VISIBLE);

                        adapter.editMode = true;
                        adapter.notifyDataSetChanged();
                        selectedIndex = -1;

                        // A fresh all-zero list sized to the current adapter count, so checks from
                        // an earlier visit to delete mode are dropped.
                        selectedPositions = new ArrayList<Integer>();
                        for(int j=0;j<adapter.getCount();j++){
                            selectedPositions.add(j,0);
                        }

                        saveButton.setText("삭 제");
                        break;
                }
            }
        });

        timeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                DrugItem item = (DrugItem) adapter.getItem(i);
                String name = item.time;

                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.
                        INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(updateNameEdit.getWindowToken(), 0);

                // Only change mode reacts to a row tap; in add and delete modes the switch has no
                // matching case.
                switch (actionRadioGroup.getCheckedRadioButtonId()) {
                    case R.id.timeUpdateRadioBtn:
                        selectedIndex = i;
                        updateNameEdit.setText(item.time);
                        updateScheduleTimeText.setText(item.scheduleTime);
                        updateNameEdit.setKeyListener(defaultKeyListener);
                        updateNameEdit.requestFocus();
                        adapter.notifyDataSetChanged();
                        // Expects H:MM, e.g. "07:30" gives updateHour 7 and updateMinute 30. If
                        // splitting or parsing fails, only the stack trace is printed and any
                        // field not yet parsed keeps its old value.
                        String[] hmTime = item.scheduleTime.split(":");
                        try{
                            updateHour = Integer.parseInt(hmTime[0]);
                            updateMinute = Integer.parseInt(hmTime[1]);
                        } catch(Exception e){
                            e.printStackTrace();
                        }

                } // end switch
            } // end OnItemClick
        });
        inputScheduleTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens at the last chosen time, and false selects the 12-hour display.
                TimePickerDialog dlg = new TimePickerDialog(getContext(), inputTimeListener, inputHour,
                        inputMinute, false);
                dlg.show();
            }
        });

        // Captured before it is nulled, so a row tap in change mode can give editing back.
        defaultKeyListener = updateNameEdit.getKeyListener();
        updateNameEdit.setKeyListener(null);
        updateScheduleTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimePickerDialog dlg = new TimePickerDialog(getContext(), updateTimeListener,
                        updateHour, updateMinute, false);
                dlg.show();

            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (actionRadioGroup.getCheckedRadioButtonId()) {
                    case R.id.timeInputRadioBtn:
                        // Both checks below return before any database work, and the --:--
                        // placeholder means no time was picked.
                        String name = inputNameText.getText().toString().trim();
                        String scheduleTime = inputScheduleTimeText.getText().toString();
                        if (name.length() == 0) {
                            CommonUtils.showActivityToast(host.getActivity(), "시점명을 입력해주세요.");
                            return;
                        }
                        if (scheduleTime.equals("--:--")) {
                            CommonUtils.showActivityToast(host.getActivity(), "시점시간을 입력해주세요.");
                            return;

                        }
                        // Matches are exact and case-sensitive against items as last loaded,
                        // comparing the trimmed new name with each stored name.
                        boolean isDuplicate = false;


                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).time.equals(name)) {
                                isDuplicate = true;
                            }
                        }
                        if (isDuplicate) {
                            CommonUtils.showActivityToast(host.getActivity(),
                                    "동일한 시점명이 존재합니다.");
                            return;
                        }

                        ReminderDatabase db1 = ReminderDatabase.getInstance(getContext());
                        // Single quotes in the name are doubled to fit the SQL literal, e.g.
                        // O'Clock becomes O''Clock. scheduleTime is the picker text in HH:MM form,
                        // and is_default is written as the concatenated text false.
                        String sql =
                                "insert into " + ReminderDatabase.timeTable + "(time, " +
                                        "schedule_time, is_default) VALUES " +"('" +name.replace("'", "''") +"', '" +
                                        scheduleTime +"', '" + false +"')";

                        boolean workDB = false;
                        try {
                            workDB = db1.execute(sql);
                            if (workDB) {
                                CommonUtils.showActivityToast(host.getActivity(),
                                        "저장 되었습니다.");
                                // The input fields are cleared only when execute reports success,
                                // so after a failure the entry stays for another try.
                                inputNameText.setText("");
                                inputHour = 0;
                                inputMinute = 0;
                                inputScheduleTimeText.setText("--:--");
                            } else {
                                CommonUtils.showActivityToast(host.getActivity(),
                                        "저장에 실패하였습니다.");
                            }
                        } catch (Exception ex) {
                            ex.getMessage();
                        }

                        // The list, adapter and host spinner are refreshed whether or not the
                        // insert succeeded.
                        loadItems();
                        adapter.items.clear();
                        adapter.setItems(items);
                        host.reloadTimeSpinner();
                        break;
                    case R.id.timeUpdateRadioBtn:
                        // selectedIndex stays -1 until a row is tapped in change mode; a null item
                        // stops the save with a prompt to pick a row.
                        DrugItem item = (DrugItem) adapter.getItem(selectedIndex);
                        if (item == null) {
                            CommonUtils.showActivityToast(host.getActivity(),
                                    "변경 할 시점을 선택해주세요.");
                            return;
                        }
                        // Unlike the add path, the name is not trimmed here, so surrounding spaces
                        // count as part of it.
                        String changeName = updateNameEdit.getText().toString();
                        String changeScheduleTime = updateScheduleTimeText.getText().toString();
                        if (changeName.length() == 0) {
                            CommonUtils.showActivityToast(host.getActivity(),
                                    "변경 할 시점명을 입력해주세요.");
                            return;
                        }
                        // Saving with both the name and the time unchanged is refused; changing
                        // either one is enough.
                        if (item.time.equals(changeName) && item.scheduleTime.equals(
                                changeScheduleTime)) {
                            CommonUtils.showActivityToast(host.getActivity(),
                                    "시점명 또는 시점시간을 " +
                                            "변경해주세요.");
                            return;
                        }

                        // The selected row is skipped, so keeping its own name while changing only
                        // the time is allowed. Taking any other row's current name is refused.
                        boolean isDuplicate2 = false;
                        for (int i = 0; i < adapter.getCount(); i++) {
                            if (selectedIndex == i) {
                                continue;
                            }
                            DrugItem targetItem = (DrugItem) adapter.getItem(i);
                            if (targetItem.time.equals(changeName)) {
                                isDuplicate2 = true;
                            }
                        }

                        if (isDuplicate2) {
                            CommonUtils.showActivityToast(host.getActivity(),
                                    "기존에 동일한 시점명이 존재합니다.");
                            return;
                        } else {
                            // originName is the old name and serves as the key for both updates.
                            // The time table row gets the new name and time first.
                            String originName = item.time;

                            ReminderDatabase db2 = ReminderDatabase.getInstance(getContext());
                            String sql2 = new StringBuilder().append("update ").
                                    append(ReminderDatabase.timeTable).
                                    append(" set time = '").
                                    append(changeName.replace("'", "''")).
                                    append("', schedule_time = '").
                                    append(changeScheduleTime).
                                    append("' where time = '").
                                    append(originName.replace("'", "''")).
                                    append("'").
                                    toString();
                            boolean work2 = false;
                            try {
                                work2 = db2.execute(sql2);
                            } catch (Exception ex2) {
                                ex2.getMessage();
                            }

                            boolean work3 = false;
                            // Schedule rows hold the slot name in their time column, so they are
                            // renamed only after the time table update has succeeded, which keeps
                            // both tables on the same name.
                            if (work2) {
                                // item is the adapter's object and has not been reloaded, so
                                // item.time still holds the old name.
                                originName = item.time;
                                ReminderDatabase db3 = ReminderDatabase.getInstance(getContext());
                                String sql3 = "update " + ReminderDatabase.scheduleTable + " set time = '" + changeName.replace("'", "''") + "' where time = '" + originName.replace("'", "''") + "'";
                                try {
                                    work3 = db3.execute(sql3);
                                } catch (Exception ex3) {
                                    ex3.getMessage();
                                }
                            }

                            // The list is reloaded only after both updates succeed. When the second
                            // fails, the first is reverted, so the list shown still matches the table
                            // (as in NotificationTimeDialog).
                            if (work3) {
                                CommonUtils.
                                        showActivityToast(host.getActivity(), "수정 되었습니다.");
                                loadItems();
                                adapter.items.clear();
                                adapter.setItems(items);
                                host.reloadTimeSpinner();
                            } else {
                                if (work2) {
                                    try {
                                        // The revert binds its values as parameters, so no quote
                                        // doubling is needed. It finds the row by the new name and
                                        // puts back both the old name and the old time.
                                        db2.database.execSQL("update " + ReminderDatabase.timeTable + " set time = ?, schedule_time = ? where time = ?",
                                                new Object[]{originName, item.scheduleTime, changeName});
                                    } catch (Exception ex4) {
                                        ex4.getMessage();
                                    }
                                }
                                CommonUtils.showActivityToast(host.getActivity(), "수정에 실패하였습니다.");
                            }
                        }
                        break;
                    case R.id.timeDeleteRadioBtn:
                        // Counts the rows flagged 1. With none flagged, the save stops before
                        // anything is deleted.
                        int selectedCheckCount = 0;
                        for(int j=0;j<selectedPositions.size();j++){
                            if(selectedPositions.get(j) == 1){
                                selectedCheckCount++;
                            }
                        }
                        if(selectedCheckCount==0){
                            CommonUtils.showActivityToast(host.getActivity(), "삭제 할 시점을 선택하세요.");
                            return;
                        }else{
                            deleteItems();
                        }


                        break;
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        loadItems();
        adapter.items.clear();
        adapter.setItems(items);
        inputRadioButton.setChecked(true);
    }
    /**
     * Replaces items with a new list built from every row of the time table, in the order the
     * query returns them. On an exception the list keeps the rows read so far, possibly none.
     * Callers must then pass items to the adapter themselves.
     */
    public final void loadItems() {
        items = new ArrayList<>();
        ReminderDatabase db = ReminderDatabase.getInstance(getContext());
        String sql="select time, schedule_time, is_default from "+ ReminderDatabase.timeTable;
        Cursor cursor = null;
        try {
            cursor = db.query(sql);
            cursor.getCount();
            // The cursor starts before the first row, so moveToNext comes before each read.
            // Columns 0 to 2 follow the order of the select list.
            for(int i=0;i<cursor.getCount();i++) {
                cursor.moveToNext();
                String name = cursor.getString(0);
                String scheduleTime = cursor.getString(1);
                int isDefault = cursor.getInt(2);
                DrugItem item = new DrugItem(name, scheduleTime, isDefault);
                items.add(item);
            }
            cursor.close();
        } catch (Exception ex) {
            ex.getMessage();
        }
    }
    /**
     * Deletes each flagged slot by name, running one statement and showing one toast per row, then
     * resets the flags and reloads. The adapter is refreshed only after the loop, so each index i
     * still points to the row that was checked.
     */
    private void deleteItems(){
        for(int i=0;i<selectedPositions.size();i++){
            if(selectedPositions.get(i)==1){
                DrugItem item = (DrugItem)adapter.getItem(i);
                String name = item.time;
                ReminderDatabase db = ReminderDatabase.getInstance(getContext());
                // Quotes in the name are doubled the same way as in the add and change paths.
                String sql = new StringBuilder().
                        append("delete from ").
                        append(ReminderDatabase.timeTable).
                        append(" where time = '").
                        append(name.replace("'", "''")).
                        append("'").
                        toString();
                boolean work = false;

                try{
                    work = db.execute(sql);
                    if(work){
                        CommonUtils.showActivityToast(host.getActivity(), "삭제 되었습니다.");
                    }else{
                        CommonUtils.showActivityToast(host.getActivity(), "삭제에 실패하였습니다.");
                    }
                }catch(Exception ex){
                    ex.getMessage();
                }
            }
        }

        //SelectedPositions Initialize
        selectedPositions = new ArrayList<Integer>();
        for(int j=0;j<adapter.getCount();j++){
            selectedPositions.add(j,0);
        }

        // The reload runs even if every delete failed, so the list always reflects the table as it
        // now stands.
        loadItems();
        adapter.items.clear();
        adapter.setItems(items);
        host.reloadTimeSpinner();
    }
    /**
     * Stores the picked time and shows it zero-padded as HH:MM, e.g. 9 and 5 become 09:05. The
     * hour arrives as 0 to 23 even with the 12-hour display.
     */
    public TimePickerDialog.OnTimeSetListener inputTimeListener= new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker timePicker, int i, int i1) {
            inputHour = i;
            inputMinute = i1;

            CommonUtils.logDebug("TimeDialog", new StringBuilder().
                    append("inputHour : ").
                    append(inputHour).
                    append(", inputMinute : ").
                    append(inputMinute).
                    toString());

            String hour, minute;
            if(inputHour<10){
                hour = new StringBuilder().append("0").append(inputHour).toString();
            }else{
                hour = String.valueOf(inputHour);
            }
            if(inputMinute<10){
                minute = new StringBuilder().
                        append("0").
                        append(inputMinute).
                        toString();
            }else{
                minute = String.valueOf(inputMinute);
            }
            inputScheduleTimeText.setText(String.format("%s:%s", hour, minute));
        }
    };
    /**
     * Same padding for the change panel, and this text is what the update writes to schedule_time,
     * e.g. 14 and 0 give 14:00.
     */
    public TimePickerDialog.OnTimeSetListener updateTimeListener= new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker timePicker, int i, int i1) {
            updateHour = i;
            updateMinute = i1;
            String hour, minute;

            if(updateHour<10){
                hour = new StringBuilder().
                        append("0").
                        append(updateHour).
                        toString();
            }else{
                hour = String.valueOf(updateHour);
            }

            if(updateMinute<10){
                minute = new StringBuilder().append("0").append(updateMinute).toString();
            }else{
                // i1 is the minute just stored in updateMinute, so this branch gives the same text
                // as the field would.
                minute = String.valueOf(i1);
            }


            updateScheduleTimeText.setText(String.format("%s:%s", hour, minute));
        }
    };



}
