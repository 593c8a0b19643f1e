/*
 * Builds the alarm registration form and owns the static helpers that the edit screen reuses for
 * time slots, 12-hour time texts, date pickers and list sizing. onCreateView fills the spinners
 * and restores any state the drug picker handed back. It attaches listeners only after that
 * restore, then loads the time slots so that a restored slot keeps its time. The drug list object
 * is shared with PillListAdapter and the picker, so count edits and additions land in the list
 * that saveSchedule writes. saveSchedule turns the 12-hour texts back into a 24-hour "HH-mm",
 * stores one encrypted row per drug, schedules one alarm keyed by the slot and returns to the
 * alarm list.
 */
package app.drug.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalnefen.drug.trans.MainActivity;
import com.jalnefen.drug.trans.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.db.AesCipher;
import app.db.ReminderDatabase;
import app.util.AlarmScheduler;
import app.util.CommonUtils;

/**
 * Registers a medication alarm: a time slot (time_table) with its time, the picked drugs with
 * counts, a cycle, an optional date range, vibration and sound. Saving writes one schedule_table
 * row per drug, today's schedule_check_table rows and the slot's alarm. The drug picker
 * (ListDrugAddFragment) comes back here with "add_list" (the drugs) and "key" (this form's state).
 */
public class ListAddFragment extends Fragment implements MainActivity.BackPressedListener {

    /**
     * Set only when the host activity implements ScheduleCallbacks, so every use checks for null;
     * it is handed a fixed text through onError when this screen opens and when it returns to the
     * list.
     */
    public ScheduleCallbacks callback;

    public Spinner timeSpinner, cycleSpinner, vibrationSpinner, soundSpinner;
    /**
     * Rows of time_table in spinner order; loadTimeSpinner clears and refills this same list so
     * the spinner listener always indexes the current rows.
     */
    public ArrayList<DrugItem> timeItems = new ArrayList<>();
    /** The time slot's name (time_table.time). */
    public String selectedTime;
    public TextView hourText, minuteText, amPmText, startDateText, endDateText;
    public CheckBox dateCheck;
    /** Odd while the date range is on. */
    public int dateToggleCount = 0;

    /**
     * The same list object goes to PillListAdapter and to the drug picker, so changes made by
     * either are what saveSchedule stores; each triple is (name, image, count).
     */
    public ArrayList<StringTriple> drugList = new ArrayList<>();
    public PillListAdapter drugAdapter;
    public ListView drugListView;
    public TextView countText;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ScheduleCallbacks) {
            callback = (ScheduleCallbacks) context;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // The host must be MainActivity, since the cast fails for any other activity; this
        // fragment becomes its backListener, whose handleBack returns to the alarm list.
        super.onAttach(activity);
        ((MainActivity) activity).backListener = this;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so calls made after detaching, such as showScheduleList, skip the callback.
        callback = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notification_list_add_fragment, container, false);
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
        countText = view.findViewById(R.id.drug_count_text);
        drugListView = view.findViewById(R.id.drug_listview);

        fillSpinner(cycleSpinner, R.array.schedule_cycle);
        fillSpinner(vibrationSpinner, R.array.vibration_mode);
        fillSpinner(soundSpinner, R.array.spinner3);
        // Both date texts start at today's date, which must be year, month and day joined by '-'
        // for bindDatePicker and saveSchedule to split and parse it.
        String today = CommonUtils.formatDate(new Date());
        startDateText.setText(today);
        endDateText.setText(today);

        // Coming back from the drug picker: its list and this form's state as it was left.
        Bundle args = getArguments();
        // Without "add_list" the form starts with an empty drug list; with it, the picker's
        // ArrayList<StringTriple> replaces the field.
        if (args != null && args.getSerializable("add_list") != null) {
            drugList = (ArrayList<StringTriple>) args.getSerializable("add_list");
        }
        // The restored state carries no drugs (formState passes 30 nulls as drug slots), only the
        // slot name, time, spinner values and dates.
        ScheduleItem state = args == null ? null : (ScheduleItem) args.getParcelable("key");
        if (state != null) {
            selectedTime = state.timeLabel;
            // state.time is the "HH-mm" text built by formState; setTime splits on '-' or ':'.
            setTime(hourText, minuteText, amPmText, state.time);
            select(cycleSpinner, state.cycle);
            select(vibrationSpinner, state.vibrationCheck);
            select(soundSpinner, state.scheduleMusic);
            // This calls setChecked before the change listener below exists, so restoring the
            // range does not bump dateToggleCount.
            restoreDates(state, dateCheck, startDateText, endDateText);
        }
        // Parity is seeded from the restored checkbox: checked gives 1 and each later toggle adds
        // one, so a range that is switched off and on again ends at 3, still odd and still a
        // range.
        dateToggleCount = dateCheck.isChecked() ? 1 : 0;
        dateCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                dateToggleCount++;
            }
        });
        bindDatePicker(startDateText);
        bindDatePicker(endDateText);
        bindTimePicker(hourText, minuteText, amPmText);

        // Registered before resetTimeOptions so every spinner selection goes through
        // selectTimeItem, which keeps a restored or hand-set time while the slot name stays the
        // same.
        timeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                selectedTime = selectTimeItem(timeItems, position, selectedTime, hourText, minuteText, amPmText);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Runs after selectedTime is restored, so loadTimeSpinner selects that slot and leaves the
        // restored time alone; on a fresh form selectedTime is null, so the first slot is chosen
        // and its schedule_time fills the time texts.
        resetTimeOptions();

        view.findViewById(R.id.time_setting_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotificationTimeDialog dialog = new NotificationTimeDialog(getActivity());
                dialog.host = ListAddFragment.this;
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_border);
                dialog.show();
            }
        });

        drugAdapter = new PillListAdapter(getActivity(), this);
        // Shares drugList instead of copying it, so updateDrug's count edits reach both the
        // adapter rows and saveSchedule.
        drugAdapter.items = drugList;
        drugListView.setAdapter(drugAdapter);
        // The count text and the list height are set only here, from the list as it is when the
        // view is created.
        countText.setText(drugList.size() + "건");
        updateListViewHeight(drugListView);

        view.findViewById(R.id.add_drug_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListDrugAddFragment picker = new ListDrugAddFragment();
                // The picker gets the live list and a snapshot of the form; replace() destroys
                // this view, so the form is rebuilt from these arguments when the picker comes
                // back.
                picker.addedDrugs = drugList;
                picker.userSettings = formState(selectedTime, hourText, minuteText, amPmText, cycleSpinner, vibrationSpinner,
                        soundSpinner, dateToggleCount, startDateText, endDateText);
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, picker).commit();
            }
        });

        view.findViewById(R.id.save_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving with no drugs is refused with a toast, so saveSchedule always has at
                // least one row to insert.
                if (drugList.size() == 0) {
                    CommonUtils.showToast(getContext(), "약을 추가해 주세요.");
                } else {
                    saveSchedule();
                }
            }
        });

        // Hands the host this screen's fixed text through onError each time the view is created.
        if (callback != null) {
            callback.onError("복용알림 등록");
        }
        return view;
    }

    /** Rows inserted, today's check rows and the slot's alarm set, then back to the list. */
    public final void saveSchedule() {
        // Hour and minute are read back from the 12-hour texts; e.g. "02" and "05" with 오후 give
        // hour 14 and the time "14-05", a form setTime also accepts.
        int minute = Integer.parseInt(minuteText.getText().toString());
        int hour = hour24(hourText, amPmText);
        String time = String.format(Locale.US, "%02d-%02d", hour, minute);
        // With an odd count the picked dates go to start_day/end_day, otherwise to
        // no_start_day/no_end_day; the unused pair is stored as "", which is how restoreDates
        // later tells the two cases apart.
        boolean range = dateToggleCount % 2 != 0;
        String from = startDateText.getText().toString();
        String to = endDateText.getText().toString();
        String noStartDay = range ? "" : from, noEndDay = range ? "" : to;
        String startDay = range ? from : "", endDay = range ? to : "";
        String cycle = cycleSpinner.getSelectedItem().toString();
        String vibration = vibrationSpinner.getSelectedItem().toString();
        String sound = soundSpinner.getSelectedItem().toString();
        String today = CommonUtils.formatDate(new Date());

        ReminderDatabase db = ReminderDatabase.getInstance(getContext());
        // One schedule_table row per drug, all sharing the slot name, time, dates and settings;
        // name, count, image and cycle are encrypted, vibration and sound are stored as shown, and
        // alarm_check starts as "true".
        for (StringTriple drug : drugList) {
            try {
                db.database.execSQL("insert into " + ReminderDatabase.scheduleTable
                        + "(time, schedule_time, no_start_day, no_end_day, start_day, end_day, drug, count, image, schedule_cycle, vibration_check, schedule_music, alarm_check, schedule_insert_day)"
                        + " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                        new Object[]{selectedTime, time, noStartDay, noEndDay, startDay, endDay,
                                AesCipher.encryptQuietly(drug.first), AesCipher.encryptQuietly(drug.third),
                                AesCipher.encryptQuietly(drug.second), AesCipher.encryptQuietly(cycle),
                                vibration, sound, "true", today});
            } catch (Exception e) {
                // On a failed insert the method stops here: rows already written for earlier drugs
                // stay, and no check row, alarm or screen change follows for this save.
                CommonUtils.showToast(getContext(), "복용알림을 저장하지 못했습니다.");
                return;
            }
            // yyyy-MM-dd texts compare in date order
            if (!range || (from.compareTo(today) <= 0 && today.compareTo(to) <= 0)) {
                // Today's check row is added when no range is set, or when today lies inside the
                // range with both ends included; the triple order (first, third, second) matches
                // the drug, count and image parameters, and drug_check starts as "false".
                insertCheckRow(getContext(), selectedTime, time, noStartDay, noEndDay, startDay, endDay, drug.first,
                        drug.third, drug.second, cycle, vibration, sound, today, "false");
            }
        }

        // The request code is derived from the slot name alone, so the alarm is tied to the time
        // slot rather than to any single drug row.
        int requestCode = AlarmScheduler.timeIdOf(selectedTime, getContext());
        // The repeat interval is derived from the cycle spinner's text.
        long interval = AlarmScheduler.cycleMillis(cycle, getContext());
        if (range) {
            // Each yyyy-MM-dd text is split into year, month and day and combined with the chosen
            // hour and minute, giving the range's first and last alarm moments.
            String[] start = from.split("-");
            String[] end = to.split("-");
            long startTime = AlarmScheduler.timeAt(Integer.parseInt(start[0]), Integer.parseInt(start[1]), Integer.parseInt(start[2]), hour, minute);
            long endTime = AlarmScheduler.timeAt(Integer.parseInt(end[0]), Integer.parseInt(end[1]), Integer.parseInt(end[2]), hour, minute);
            // A range that has ended gets no alarm.
            if (System.currentTimeMillis() <= endTime) {
                AlarmScheduler.setAlarm(getContext(), requestCode, AlarmScheduler.nextAfter(startTime, interval));
            }
        } else {
            // Without a range, the alarm is anchored at today's hour and minute; the
            // no_start_day/no_end_day dates play no part in it.
            AlarmScheduler.setAlarm(getContext(), requestCode, AlarmScheduler.nextAfter(AlarmScheduler.todayAt(hour, minute), interval));
        }
        // Reached only when every insert succeeded, since a failed insert returns early above.
        showScheduleList(this, callback);
    }

    /** Sets the count text ("2정") of the drug at position. */
    public void updateDrug(String count, int position) {
        // Changes the shared triple in place, so the new count is what saveSchedule encrypts for
        // this drug.
        drugList.get(position).third = count;
    }

    /** Reloads the time slots from time_table, keeping the selected one when it still exists. */
    public void resetTimeOptions() {
        // Passing selectedTime in keeps a slot that still exists selected; if it was removed,
        // position 0 is chosen and that slot's time replaces the shown time.
        selectedTime = loadTimeSpinner(getContext(), timeSpinner, timeItems, selectedTime, hourText, minuteText, amPmText);
    }

    @Override
    public void handleBack() {
        // Back returns to the alarm list without saving.
        showScheduleList(this, callback);
    }

    /** The list sits in a ScrollView, so it is given the summed height of its rows. */
    public static void updateListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        int height = 0;
        // Each row is built afresh with a null convertView and measured unconstrained, since
        // measure(0, 0) passes UNSPECIFIED in both directions.
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: e.g. three rows of 100 px with a 2 px divider give 304,
        // and an empty list gives 0.
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /** Replaces the screen with the alarm list (ScheduleFragment, "data" = "1"). */
    public static void showScheduleList(Fragment from, ScheduleCallbacks callback) {
        Bundle bundle = new Bundle();
        // Both this screen and the edit screen open ScheduleFragment with "data" set to "1".
        bundle.putString("data", "1");
        Fragment list = new ScheduleFragment();
        list.setArguments(bundle);
        // The transaction is not added to the back stack, and the callback is only reached when
        // the caller passes one.
        from.getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, list).commit();
        if (callback != null) {
            callback.onError("복용알림 목록");
        }
    }

    /** One schedule_check_table row; drug, count, image and cycle are stored encrypted. */
    public static void insertCheckRow(Context context, String time, String scheduleTime, String noStartDay, String noEndDay,
                                      String startDay, String endDay, String drug, String count, String image, String cycle,
                                      String vibrationCheck, String scheduleMusic, String toDay, String drugCheck) {
        try {
            // Uses the same column order as the schedule_table insert, but drops alarm_check and
            // the insert day and adds to_day and drug_check; values are bound as arguments, and
            // only the table name is concatenated.
            ReminderDatabase.getInstance(context).database.execSQL("insert into " + ReminderDatabase.scheduleCheckTable
                    + "(time, schedule_time, no_start_day, no_end_day, start_day, end_day, drug, count, image, schedule_cycle, vibration_check, schedule_music, to_day, drug_check)"
                    + " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    new Object[]{time, scheduleTime, noStartDay, noEndDay, startDay, endDay,
                            AesCipher.encryptQuietly(drug), AesCipher.encryptQuietly(count),
                            AesCipher.encryptQuietly(image), AesCipher.encryptQuietly(cycle),
                            vibrationCheck, scheduleMusic, toDay, drugCheck});
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /** Fills spinner with the slots of time_table; returns the slot now selected. */
    public static String loadTimeSpinner(Context context, Spinner spinner, ArrayList<DrugItem> items, String selected,
                                         TextView hour, TextView minute, TextView amPm) {
        // items is the caller's list, cleared and refilled in place because the spinner listener
        // indexes it by position.
        items.clear();
        ArrayList<String> names = new ArrayList<>();
        // Stays 0 when selected is null or matches no row, so the first slot is chosen; if names
        // repeat, the last match wins.
        int position = 0;
        Cursor cursor = ReminderDatabase.getInstance(context).query(
                "select time, schedule_time, is_default from " + ReminderDatabase.timeTable);
        while (cursor.moveToNext()) {
            if (cursor.getString(0).equals(selected)) {
                position = items.size();
            }
            items.add(new DrugItem(cursor.getString(0), cursor.getString(1), cursor.getInt(2)));
            names.add(cursor.getString(0));
        }
        cursor.close();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // setSelection may fire the item listener later; that call changes nothing, because the
        // slot's name by then equals selectedTime.
        spinner.setSelection(position);
        // Applied directly as well, so the time texts are right even if the listener never fires.
        return selectTimeItem(items, position, selected, hour, minute, amPm);
    }

    /** A newly chosen slot sets the time to its schedule_time; returns the chosen slot's name. */
    public static String selectTimeItem(ArrayList<DrugItem> items, int position, String selected,
                                        TextView hour, TextView minute, TextView amPm) {
        // Keeps the current name and time when position has no row (e.g. an empty time_table) or
        // the slot is unchanged, so a restored or hand-picked time is not overwritten by the
        // slot's default.
        if (position >= items.size() || items.get(position).time.equals(selected)) {
            return selected;
        }
        setTime(hour, minute, amPm, items.get(position).scheduleTime);
        return items.get(position).time;
    }

    /** Shows "HH:mm" or "HH-mm" as 12-hour "hh", "mm" and 오전/오후. */
    public static void setTime(TextView hour, TextView minute, TextView amPm, String time) {
        // Splitting on either '-' or ':' lets both time_table's "HH:mm" and the stored "HH-mm"
        // parse; e.g. "14-05" gives 14 and 5.
        String[] parts = time.split("[-:]");
        setTime(hour, minute, amPm, Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
    }

    public static void setTime(TextView hour, TextView minute, TextView amPm, int hourOfDay, int minuteOfHour) {
        // Converts 24-hour to 12-hour: 0 shows 12 with 오전, 12 shows 12 with 오후, 13 shows 01 with
        // 오후, and 9 shows 09 with 오전.
        amPm.setText(hourOfDay < 12 ? "오전" : "오후");
        hour.setText(String.format(Locale.US, "%02d", hourOfDay % 12 == 0 ? 12 : hourOfDay % 12));
        minute.setText(String.format(Locale.US, "%02d", minuteOfHour));
    }

    public static int hour24(TextView hour, TextView amPm) {
        // Reverses setTime: "12" first becomes 0, so 12 오전 is 0 and 12 오후 is 12; any marker other
        // than exactly 오후 counts as the morning half.
        int value = Integer.parseInt(hour.getText().toString()) % 12;
        return amPm.getText().toString().equals("오후") ? value + 12 : value;
    }

    /** A tap on the time opens a TimePickerDialog at the shown time. */
    public static void bindTimePicker(final TextView hour, final TextView minute, final TextView amPm) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves all three texts and opens at the time now shown; the final
                // false requests a 12-hour picker, and the picked 24-hour value is written back
                // through setTime.
                new TimePickerDialog(v.getContext(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(android.widget.TimePicker view, int hourOfDay, int minuteOfHour) {
                        setTime(hour, minute, amPm, hourOfDay, minuteOfHour);
                    }
                }, hour24(hour, amPm), Integer.parseInt(minute.getText().toString()), false).show();
            }
        };
        hour.setOnClickListener(listener);
        minute.setOnClickListener(listener);
        amPm.setOnClickListener(listener);
    }

    /** A tap on a yyyy-MM-dd text opens a DatePickerDialog at that date. */
    public static void bindDatePicker(final TextView dateText) {
        dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expects three '-'-separated numbers; DatePickerDialog counts months from 0,
                // hence the -1 here and the +1 when writing back, and the zero padding keeps
                // saveSchedule's string comparison valid.
                String[] date = dateText.getText().toString().split("-");
                new DatePickerDialog(v.getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(android.widget.DatePicker view, int year, int month, int dayOfMonth) {
                        dateText.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
                    }
                }, Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2])).show();
            }
        });
    }

    /** The range (start_day/end_day) when set, otherwise no_start_day/no_end_day, shown in the texts. */
    public static void restoreDates(ScheduleItem item, CheckBox check, TextView start, TextView end) {
        // A non-empty startDay marks a range, matching how saveSchedule and formState blank the
        // unused pair.
        boolean range = item.startDay != null && !item.startDay.equals("");
        check.setChecked(range);
        String from = range ? item.startDay : item.noStartDay;
        String to = range ? item.endDay : item.noEndDay;
        // Null or empty dates leave the texts at the today default set in onCreateView.
        if (from != null && !from.equals("")) {
            start.setText(from);
            end.setText(to);
        }
    }

    /** The form as a ScheduleItem without drugs, handed through the drug picker as "key". */
    public static ScheduleItem formState(String selected, TextView hour, TextView minute, TextView amPm, Spinner cycle,
                                         Spinner vibration, Spinner sound, int dateToggleCount, TextView start, TextView end) {
        // Uses the same parity rule as saveSchedule, so the snapshot keeps whichever date pair is
        // active.
        boolean range = dateToggleCount % 2 != 0;
        String from = start.getText().toString();
        String to = end.getText().toString();
        // The minute text is used as shown, already two digits from setTime, giving e.g. "14-05".
        String time = String.format(Locale.US, "%02d-%s", hour24(hour, amPm), minute.getText().toString());
        // The 30-element array holds only nulls, so every drug slot is empty; the drugs themselves
        // travel separately as the picker's addedDrugs.
        return new ScheduleItem(selected, time, range ? "" : from, range ? "" : to, range ? from : "", range ? to : "",
                cycle.getSelectedItem().toString(), vibration.getSelectedItem().toString(),
                sound.getSelectedItem().toString(), new String[30]);
    }

    public static void fillSpinner(Spinner spinner, int arrayId) {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(spinner.getContext(), arrayId,
                android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    public static void select(Spinner spinner, String value) {
        // Matches on the displayed text; with no match the selection stays as it was, and with
        // repeated texts the last match is selected.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(value)) {
                spinner.setSelection(i);
            }
        }
    }
}
