/*
 * Builds the edit form for one time slot's alarm, reusing ListAddFragment's static helpers for
 * spinners, time texts, date pickers, slot loading and list height. onCreateView requires
 * arguments holding a "key" ScheduleItem. It takes the drug list from "add_list" when the picker
 * sends the form back, otherwise from the item's non-empty drug slots, and restores the form
 * before attaching the checkbox listener. Save and delete only open dialogs: readForm first copies
 * the form into public fields, and ListAddUpdateDialog reaches them, and the drug list, through
 * dialog.fragment. The delete dialog is given the static indexTime.
 */
package app.drug.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalnefen.drug.trans.MainActivity;
import com.jalnefen.drug.trans.R;

import java.util.ArrayList;
import java.util.Date;

import app.util.CommonUtils;

/**
 * Edits or deletes one medication alarm, the rows of one time slot. Opened with "data" (the slot)
 * and "key" (its ScheduleItem); the drug picker (ListDrugAddFragment2) comes back with "add_list",
 * "key" (this form's state) and "indexTime". ListAddUpdateDialog saves: it replaces the slot's
 * rows and resets its alarm. ScheduleDeleteDialog deletes them and cancels the alarm.
 */
public class ListAddUpdateFragment extends Fragment implements MainActivity.BackPressedListener {

    /** The slot being edited; ListAddUpdateDialog deletes its rows before inserting the new ones. */
    public static String indexTime;
    /** The same slot, for the request code of its old alarm. */
    public String drugIndexTime;
    /**
     * Fixed when the fragment object is created and used as both date texts' starting value.
     */
    public String todayDate = CommonUtils.formatDate(new Date());
    /** Set from the form by readForm; ListAddUpdateDialog blanks one pair by dateToggleCount. */
    public String noStartDay, noEndDay, startDate, endDate;
    /**
     * Filled by readForm from the spinners, except selectedTime, the slot name, which the spinner
     * listener keeps current.
     */
    public String scheduleUnit, selectedTime, vibrationMode, soundName;
    public TextView hourText, minuteText, amPmText, startDateText, endDateText;
    public CheckBox dateCheck;
    /** Odd while the date range is on. */
    public int dateToggleCount = 0;
    public Spinner timeSpinner, cycleSpinner, vibrationSpinner, soundSpinner;
    /**
     * Rows of time_table, refilled in place by loadTimeSpinner so the spinner listener indexes
     * current rows.
     */
    public ArrayList<DrugItem> timeItems = new ArrayList<>();

    /**
     * Shared with DrugScheduleAdapter and the drug picker rather than copied; each triple is
     * (name, image, count).
     */
    public ArrayList<StringTriple> drugItems = new ArrayList<>();
    public DrugScheduleAdapter drugAdapter;
    public ListView drugListView;
    public TextView drugCountText;
    /**
     * Null unless the host activity implements ScheduleCallbacks.
     */
    public ScheduleCallbacks callback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ScheduleCallbacks) {
            callback = (ScheduleCallbacks) context;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // The host must be MainActivity; this fragment becomes its backListener, and handleBack
        // returns to the alarm list.
        super.onAttach(activity);
        ((MainActivity) activity).backListener = this;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notification_list_add_update_fragment, container, false);
        timeSpinner = view.findViewById(R.id.time_spinner);
        hourText = view.findViewById(R.id.hour_text);
        minuteText = view.findViewById(R.id.minute_text);
        amPmText = view.findViewById(R.id.am_pm_text);
        cycleSpinner = view.findViewById(R.id.cycle_spinner);
        dateCheck = view.findViewById(R.id.date_check);
        startDateText = view.findViewById(R.id.start_date_text);
        endDateText = view.findViewById(R.id.end_date_text);
        vibrationSpinner = view.findViewById(R.id.vibration_spinner);
        soundSpinner = view.findViewById(R.id.sound_spinner);
        drugCountText = view.findViewById(R.id.drug_count_text);
        drugListView = view.findViewById(R.id.drug_listview);

        ListAddFragment.fillSpinner(cycleSpinner, R.array.schedule_cycle);
        ListAddFragment.fillSpinner(vibrationSpinner, R.array.vibration_mode);
        ListAddFragment.fillSpinner(soundSpinner, R.array.spinner3);
        startDateText.setText(todayDate);
        endDateText.setText(todayDate);

        Bundle args = getArguments();
        // Both the bundle and its "key" ScheduleItem are required; if either is missing, a
        // NullPointerException is thrown here or a few lines below.
        ScheduleItem item = args.getParcelable("key");
        // "data" is present when the screen is opened from the alarm list, and "indexTime" when
        // the picker sends the form back; either way the slot is copied into the static indexTime
        // the dialogs use.
        drugIndexTime = args.getString("data", args.getString("indexTime"));
        indexTime = drugIndexTime;
        // The picker's list takes precedence; otherwise drug slots with a null or empty name are
        // skipped, so only filled slots become rows.
        if (args.getSerializable("add_list") != null) {
            drugItems = (ArrayList<StringTriple>) args.getSerializable("add_list");
        } else {
            for (int i = 0; i < item.drugNames.length; i++) {
                if (item.drugNames[i] != null && !item.drugNames[i].equals("")) {
                    drugItems.add(new StringTriple(item.drugNames[i], item.drugImages[i], item.drugCounts[i]));
                }
            }
        }
        selectedTime = item.timeLabel;
        ListAddFragment.setTime(hourText, minuteText, amPmText, item.time);
        ListAddFragment.select(cycleSpinner, item.cycle);
        ListAddFragment.select(vibrationSpinner, item.vibrationCheck);
        ListAddFragment.select(soundSpinner, item.scheduleMusic);
        // Restored before the listener below is attached, so restoring does not count as a toggle.
        ListAddFragment.restoreDates(item, dateCheck, startDateText, endDateText);
        // Starts at 1 for a restored range, so the odd-means-range rule reads it as on.
        dateToggleCount = dateCheck.isChecked() ? 1 : 0;
        dateCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                dateToggleCount++;
            }
        });
        ListAddFragment.bindDatePicker(startDateText);
        ListAddFragment.bindDatePicker(endDateText);
        ListAddFragment.bindTimePicker(hourText, minuteText, amPmText);

        timeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // Keeps the restored time unless a different slot is picked.
                selectedTime = ListAddFragment.selectTimeItem(timeItems, position, selectedTime, hourText, minuteText, amPmText);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Runs after selectedTime is taken from item, so the stored slot stays selected with its
        // saved time.
        reloadTimeSpinner();

        view.findViewById(R.id.time_setting_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeSettingDialog dialog = new TimeSettingDialog(getActivity());
                dialog.host = ListAddUpdateFragment.this;
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_border);
                dialog.show();
            }
        });

        drugAdapter = new DrugScheduleAdapter(getActivity(), this);
        drugAdapter.items = drugItems;
        // Besides the shared list, the adapter gets the original ScheduleItem as opened.
        drugAdapter.schedule = item;
        drugListView.setAdapter(drugAdapter);
        drugCountText.setText(drugItems.size() + "건");
        // Sized once, for the rows present when the view is created.
        setListHeightToContent(drugListView);

        view.findViewById(R.id.add_drug_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListDrugAddFragment2 picker = new ListDrugAddFragment2();
                picker.addedDrugs = drugItems;
                // The picker carries indexTime back, so the edited slot is still known when this
                // form is rebuilt.
                picker.indexTime = indexTime;
                // A snapshot of the form without drugs; the drugs go as the live list in
                // addedDrugs.
                picker.selectionState = ListAddFragment.formState(selectedTime, hourText, minuteText, amPmText, cycleSpinner,
                        vibrationSpinner, soundSpinner, dateToggleCount, startDateText, endDateText);
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, picker).commit();
            }
        });

        view.findViewById(R.id.save_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drugItems.size() == 0) {
                    CommonUtils.showToast(getContext(), "약을 추가해 주세요.");
                    return;
                }
                // Must run before the dialog opens, since the dialog takes the dates and spinner
                // values from these fields.
                readForm();
                ListAddUpdateDialog dialog = new ListAddUpdateDialog(getActivity());
                dialog.fragment = ListAddUpdateFragment.this;
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_border);
                dialog.show();
            }
        });

        view.findViewById(R.id.delete_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScheduleDeleteDialog dialog = new ScheduleDeleteDialog(getActivity());
                dialog.fragment = ListAddUpdateFragment.this;
                // The delete dialog gets the slot as it was loaded, not the slot now chosen in the
                // spinner.
                dialog.time = indexTime;
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_border);
                dialog.show();
            }
        });

        if (callback != null) {
            callback.onError("복용알림 수정");
        }
        return view;
    }

    /** Copies the dates and spinners into the fields ListAddUpdateDialog reads. */
    public final void readForm() {
        // Unlike saveSchedule, neither date pair is blanked at this point; both hold the shown
        // texts.
        startDate = noStartDay = startDateText.getText().toString();
        endDate = noEndDay = endDateText.getText().toString();
        scheduleUnit = cycleSpinner.getSelectedItem().toString();
        vibrationMode = vibrationSpinner.getSelectedItem().toString();
        soundName = soundSpinner.getSelectedItem().toString();
    }

    /** One schedule_check_table row (today's check entry); see ListAddFragment.insertCheckRow. */
    public void insertDrugSchedule(String time, String scheduleTime, String noStartDay, String noEndDay, String startDay,
                                   String endDay, String drug, String count, String image, String cycle,
                                   String vibrationCheck, String scheduleMusic, String toDay, String drugCheck) {
        // Uses this fragment's current Context; an exception from the insert is caught inside
        // insertCheckRow and reaches no caller.
        ListAddFragment.insertCheckRow(getContext(), time, scheduleTime, noStartDay, noEndDay, startDay, endDay, drug,
                count, image, cycle, vibrationCheck, scheduleMusic, toDay, drugCheck);
    }

    /** Sets the count text ("2정") of the drug at position. */
    public void updateCount(String count, int position) {
        // Changes the shared triple in place, so the adapter's list and anything reading drugItems
        // see the new count.
        drugItems.get(position).third = count;
    }

    /** Reloads the time slots from time_table, keeping the selected one when it still exists. */
    public void reloadTimeSpinner() {
        // Passing selectedTime in keeps the edited slot selected while it still exists; otherwise
        // the first slot and its time are taken.
        selectedTime = ListAddFragment.loadTimeSpinner(getContext(), timeSpinner, timeItems, selectedTime, hourText,
                minuteText, amPmText);
    }

    public static void setListHeightToContent(ListView listView) {
        ListAddFragment.updateListViewHeight(listView);
    }

    @Override
    public void handleBack() {
        // Back returns to the alarm list without saving or deleting.
        ListAddFragment.showScheduleList(this, callback);
    }
}
