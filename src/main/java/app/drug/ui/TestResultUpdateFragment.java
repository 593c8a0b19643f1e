/*
 * Edit screen for one saved blood-test result (three values plus a date). It is opened with a
 * serialized item list and optional start/end days. onCreateView fills the inputs from the first
 * item and tracks the chosen date in year/monthIndex/dayOfMonth/weekday. Day buttons, the date
 * picker and a "today" card all funnel through refreshDateDisplay. Saving encrypts the three
 * values and updates the row by id. Saving, closing and back all replace this screen with
 * TestResultFragment, passing the same start/end days. Delete hands the id to DeleteResultDialog.
 */
package app.drug.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.db.AesCipher;
import app.db.ReminderDatabase;
import app.util.CommonUtils;

import com.jalnefen.drug.trans.MainActivity;
import com.jalnefen.drug.trans.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * 검사수치 수정 fragment
 */
public class TestResultUpdateFragment extends Fragment implements MainActivity.BackPressedListener {
    /**
     * Set in onAttach(Context) only when the host implements ScheduleCallbacks, and cleared in
     * onDetach, so every use is null-checked.
     */
    public ScheduleCallbacks callback;
    public TextView scheduleText;
    public TextView bunLimitText, crLimitText, sugarLimitText, normalLimitText;
    public TextView bunLabel, crLabel, sugarLabel;
    public TextView firstUnitText, secondUnitText;
    public Button successButton, deleteButton, closeButton;
    public ImageButton prevDayButton, nextDayButton;
    public CardView mainCard, inputDayCard;
    public LinearLayout mainLayout;
    public LinearLayout glucoseLayout;

    /**
     * Argument list; only element 0 is read: index is the row id, title the yyyy-MM-dd date, and
     * content/date/summary the three values in input order.
     */
    public ArrayList<ListItem2> items;
    public EditText bunInput, crInput, sugarInput;

    /**
     * Read from the "user_information" preferences; it decides the labels, units and glucose row
     * visibility.
     */
    public String transplantType;
    /**
     * Date written to the database as yyyy-MM-dd, rebuilt by each refreshDateDisplay call or by
     * the "today" card.
     */
    public String dateString;
    public String bunValue, crValue, sugarValue;

    /**
     * monthIndex is 0-based like Calendar.MONTH; displayed and stored months add 1.
     */
    public int year;
    public int monthIndex;
    public int dayOfMonth;

    public String weekdayName = "";
    /**
     * Calendar.DAY_OF_WEEK value, 1 = Sunday through 7 = Saturday; the day buttons shift it by
     * hand instead of recomputing it.
     */
    public int weekday;
    public int resultId;

    /**
     * Scratch calendar updated by the date picker and setDate; only the picker reads a weekday
     * back from it.
     */
    public Calendar calendar = new GregorianCalendar();

    public String dayString, monthString;

    /**
     * Guards the one-time parse of the argument date, so if the view is recreated on the same
     * instance the date already chosen is kept.
     */
    public int initialized = 0;

    /**
     * Range passed back to TestResultFragment on save or close, so the list reopens on the same
     * range.
     */
    public String startDay;
    public String endDay;

    @Override
    public void onAttach(Activity activity){
        // Registers this fragment as MainActivity's back handler, which routes back presses to
        // handleBack.
        super.onAttach(activity);
        ((MainActivity)activity).backListener = this;
    }

    /**
     * 혈액, 소변수치 결과를 수정하는 부분
     * @param inflater {@link LayoutInflater}
     * @param container {@link ViewGroup}
     * @param savedInstanceState {@link Bundle}
     * @return 수치 수정 창
     */
    @Override
    @SuppressLint("LongLogTag")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup mainView = (ViewGroup) inflater.inflate(R.layout.notification_test_result_update_fragment,
                container, false);

        items = new ArrayList<>();
        // Without arguments items stays empty; the later items.get(0) calls need at least one
        // element.
        if (getArguments() != null) {
            items = (ArrayList<ListItem2>) getArguments().getSerializable("index_id");
            resultId = items.get(0).index;
            String start_d = getArguments().getString("schedule_start_day");
            String end_d = getArguments().getString("schedule_end_day");
            if (start_d != null) { startDay = start_d; }
            if (end_d != null) { endDay = end_d; }
        }

        LinearLayout mainCheckLayout = mainView.findViewById(R.id.main_check_layout);
        successButton = mainView.findViewById(R.id.input_success_btn1);
        closeButton = mainView.findViewById(R.id.input_close_btn2);
        deleteButton = mainView.findViewById(R.id.update_delete_btn1);
        bunInput = mainView.findViewById(R.id.result_btn1);
        crInput = mainView.findViewById(R.id.result_btn2);
        sugarInput = mainView.findViewById(R.id.result_btn3);
        glucoseLayout = mainView.findViewById(R.id.glucoseLinearLayout);
        bunLabel = mainView.findViewById(R.id.bunTextView);
        bunLimitText = mainView.findViewById(R.id.bunLimitTextView);
        crLabel = mainView.findViewById(R.id.crTextView);
        crLimitText = mainView.findViewById(R.id.crLimitTextView);
        sugarLabel = mainView.findViewById(R.id.sugerTextView);
        sugarLimitText = mainView.findViewById(R.id.sugerLimitTextView);
        normalLimitText = mainView.findViewById(R.id.limitTextView);
        TextView firstText = mainView.findViewById(R.id.result_textview1);
        firstUnitText = mainView.findViewById(R.id.result_textview2);
        secondUnitText = mainView.findViewById(R.id.result_textview3);
        mainCard = mainView.findViewById(R.id.mainCardView);
        // Tapping the card or the outer layout hides the soft keyboard for all three inputs,
        // whichever currently has focus.
        mainCard.setOnClickListener(view -> {
            InputMethodManager inputManager = (InputMethodManager)
                    getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(bunInput.getWindowToken(), 0);
            inputManager.hideSoftInputFromWindow(crInput.getWindowToken(), 0);
            inputManager.hideSoftInputFromWindow(sugarInput.getWindowToken(), 0);
        });
        mainLayout = mainView.findViewById(R.id.mainLayout);
        mainLayout.setOnClickListener(view -> {
            InputMethodManager inputManager = (InputMethodManager)
                    getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(bunInput.getWindowToken(), 0);
            inputManager.hideSoftInputFromWindow(crInput.getWindowToken(), 0);
            inputManager.hideSoftInputFromWindow(sugarInput.getWindowToken(), 0);
        });

        SharedPreferences settings = getContext().getSharedPreferences("user_information", Context.MODE_PRIVATE);
        transplantType = settings.getString("transplant_type", "");

        // For "간 이식" the labels become T-bil/AST/ALT, the normal ranges are shown, and both unit
        // labels become u/l.
        if (transplantType.equals("간 이식")) {
            glucoseLayout.setVisibility(View.VISIBLE);
            bunLabel.setText("황달\n(T-bil)");
            crLabel.setText("간수치\n(AST)");
            sugarLabel.setText("간수치\n(ALT)");
            normalLimitText.setText("정상수치");
            bunLimitText.setText("0.2-1.5");
            crLimitText.setText("0-40");
            sugarLimitText.setText("0-40");
            firstUnitText.setText("u/l");
            secondUnitText.setText("u/l");
        } else if (transplantType.equals("신장 이식")) {
            glucoseLayout.setVisibility(View.GONE);
            bunLabel.setText("BUN");
            crLabel.setText("Cr.");
            sugarLabel.setText("glucose");
            normalLimitText.setText("");
            bunLimitText.setText("");
            crLimitText.setText("");
            sugarLimitText.setText("");
            firstUnitText.setText("mg/dl");
            secondUnitText.setText("mg/dl");
        } else {
            glucoseLayout.setVisibility(View.VISIBLE);
            bunLabel.setText("BUN");
            crLabel.setText("Cr.");
            sugarLabel.setText("glucose");
            normalLimitText.setText("");
            bunLimitText.setText("");
            crLimitText.setText("");
            sugarLimitText.setText("");
            firstUnitText.setText("mg/dl");
            secondUnitText.setText("mg/dl");
        }

        inputDayCard = mainView.findViewById(R.id.input_day);
        prevDayButton = mainView.findViewById(R.id.left_btn1);
        nextDayButton = mainView.findViewById(R.id.right_btn1);
        scheduleText = mainView.findViewById(R.id.schedule_btn1);


        bunInput.setText(items.get(0).content);
        crInput.setText(items.get(0).date);
        sugarInput.setText(items.get(0).summary);

        // A parse failure leaves weekday at its previous value (0 on a fresh fragment), while the
        // split below still sets the date fields.
        if (initialized == 0) {
            initialized += 1;
            String date = items.get(0).title;
            String[] dates = date.split("-");

            String dateString = items.get(0).title;
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date1 = null;


            try {
                date1 = format.parse(dateString);
                Calendar cal2 = Calendar.getInstance();
                cal2.setTime(date1);
                weekday = cal2.get(Calendar.DAY_OF_WEEK);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Example: title "2024-03-05" gives year 2024, monthIndex 2 and dayOfMonth 5;
            // refreshDateDisplay then shows "3월 5일 화요일".
            year = Integer.parseInt(dates[0]);
            monthIndex = Integer.parseInt(dates[1]) - 1;
            dayOfMonth = Integer.parseInt(dates[2]);
        }

        refreshDateDisplay();

        // Reads the three inputs and the current dateString, stores them on the row with this
        // resultId, then navigates back to the list.
        successButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bunValue = bunInput.getText().toString();
                crValue = crInput.getText().toString();
                sugarValue = sugarInput.getText().toString();
                int itemId = resultId;
                String selectedDate = dateString;
                String txtb = bunValue;
                String txte = crValue;
                String txtf = sugarValue;

                ReminderDatabase db = ReminderDatabase.getInstance(getContext());
                // Each value is encrypted before it goes into the statement, so the table holds
                // only ciphertext for bun, cr and blood_sugar.
                String senc = AesCipher.encryptQuietly(txtb);
                String drug = AesCipher.encryptQuietly(txte);
                String per = AesCipher.encryptQuietly(txtf);
                String sql = "update " + ReminderDatabase.testResultTable + " set " +
                        "day = '" + selectedDate + "', " + "bun = '" + senc + "', " +
                        "cr = '" + drug + "', " + "blood_sugar = '" + per + "'" +
                        " where " + "test_result_id = " + itemId;
                // Database errors are swallowed; navigation back to the list happens whether or
                // not the update succeeded.
                try {
                    db.execute(sql);
                } catch (Exception ignored) { }

                // Removes this fragment in one transaction, then puts a fresh TestResultFragment
                // into R.id.container with the same start/end days.
                Bundle bundle = new Bundle();
                bundle.putString("schedule_start_day", startDay);
                bundle.putString("schedule_end_day", endDay);
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(TestResultUpdateFragment.this);
                transaction.commit();
                Fragment fragment2 = new TestResultFragment();
                fragment2.setArguments(bundle);
                transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.container, fragment2);
                transaction.commit();
                // Notifies the host with the label "검사 결과" after navigating; skipped when the host
                // is not a ScheduleCallbacks.
                if (callback != null) {
                    callback.onError("검사 결과");
                }
            }
        });

        // Deletion is delegated to DeleteResultDialog, which receives the row id and this
        // fragment.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int itemid = resultId;
                int CustomTheme = R.drawable.dialog_border;
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                DeleteResultDialog deleteDialog = new DeleteResultDialog(getActivity());
                deleteDialog.testResultId = itemid;
                deleteDialog.schedule = TestResultUpdateFragment.this;
                // Copies the dialog window's current attributes and reapplies them after setting
                // the rounded-border background.
                layoutParams.copyFrom(deleteDialog.getWindow().getAttributes());
                deleteDialog.getWindow().setBackgroundDrawableResource(CustomTheme);
                deleteDialog.getWindow().setAttributes(layoutParams);
                deleteDialog.show();
            }
        });

        // Same navigation as save, without writing anything; handleBack also lands here.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("schedule_start_day", startDay);
                bundle.putString("schedule_end_day", endDay);
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(TestResultUpdateFragment.this);
                transaction.commit();
                Fragment fragment2 = new TestResultFragment();
                fragment2.setArguments(bundle);
                transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.container, fragment2);
                transaction.commit();
                if(callback != null) {
                    callback.onError("검사 결과");
                }
            }
        });

        // DatePickerDialog takes a 0-based month, so monthIndex is passed unchanged and the picker
        // opens on the current selection.
        scheduleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog alert = new DatePickerDialog(getContext(), dateSetListener, year,
                        monthIndex, dayOfMonth);
                alert.show();
            }
        });

        // Resets the selection to today's date from the device clock, recomputing the weekday from
        // the calendar.
        inputDayCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleDateFormat CurDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA);
                Date currentTime = new Date();
                String dateString = CurDateFormat.format(currentTime);
                String[] dates = dateString.split("-");

                Calendar cal = Calendar.getInstance();
                cal.setTime(currentTime);
                weekday = cal.get(Calendar.DAY_OF_WEEK);
                year = Integer.parseInt(dates[0]);
                monthIndex = Integer.parseInt(dates[1]) - 1;
                dayOfMonth = Integer.parseInt(dates[2]);

                // Same 1–7 to weekday-name mapping as refreshDateDisplay.
                switch (weekday) {
                    case 1:
                        weekdayName = "일요일";
                        break;
                    case 2:
                        weekdayName = "월요일";
                        break;
                    case 3:
                        weekdayName = "화요일";
                        break;
                    case 4:
                        weekdayName = "수요일";
                        break;
                    case 5:
                        weekdayName = "목요일";
                        break;
                    case 6:
                        weekdayName = "금요일";
                        break;
                    case 7:
                        weekdayName = "토요일";
                        break;
                }

                if (monthIndex + 1 < 10) {
                    monthString = "0" + String.valueOf(monthIndex + 1);
                } else {
                    monthString = String.valueOf(monthIndex + 1);
                }

                if (dayOfMonth < 10) {
                    dayString = "0" + String.valueOf(dayOfMonth);
                } else {
                    dayString = String.valueOf(dayOfMonth);
                }

                // The local dateString declared above shadows the field, so the outer instance is
                // named to update the value that save uses.
                TestResultUpdateFragment.this.dateString = String.format("%d-%s-%s", year, monthString, dayString);
                scheduleText.setText(String.format("%d월 %d일 " + weekdayName, monthIndex + 1, dayOfMonth));
            }
        });

        // Steps back one day; weekday wraps from 1 (Sunday) to 7 (Saturday).
        prevDayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int last_day;
                dayOfMonth -= 1;
                weekday = weekday - 1;
                if (weekday <= 0) {
                    weekday = 7;
                }

                // Month rollover: from 2024-03-01 the day becomes 0, the calendar for February
                // 2024 gives 29, and the result is 2024-02-29.
                if (dayOfMonth <= 0) {
                    GregorianCalendar calendar = new GregorianCalendar(year, monthIndex - 1, 1);
                    last_day = calendar.getActualMaximum(Calendar.DATE);
                    monthIndex -= 1;
                    dayOfMonth = last_day;
                    // From 2024-01-01, the lenient calendars roll month -1 and month 12 into
                    // December and January, both 31 days, so the result is 2023-12-31.
                    if (monthIndex < 0) {
                        year -= 1;
                        monthIndex = 11;
                        GregorianCalendar calendar2 = new GregorianCalendar(year, monthIndex + 1, 1);
                        last_day = calendar2.getActualMaximum(Calendar.DATE);
                        dayOfMonth = last_day;
                    }
                }
                setDate(year, monthIndex, dayOfMonth);
            }
        });

        // Steps forward one day; the month length is taken before incrementing, so day 32 of a
        // 31-day month rolls over.
        nextDayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int last_day = new GregorianCalendar(year, monthIndex, 1).getActualMaximum(Calendar.DATE);
                dayOfMonth += 1;
                weekday = weekday + 1;
                if (weekday > 7) {
                    weekday = 1;
                }

                if (dayOfMonth > last_day) {
                    monthIndex++;
                    dayOfMonth = 1;
                    // Example: 2024-12-31 becomes monthIndex 12, day 1, then wraps to 2025-01-01.
                    if (monthIndex + 1 > 12) {
                        year += 1;
                        monthIndex = 0;
                        dayOfMonth = 1;
                    }
                }
                setDate(year, monthIndex, dayOfMonth);
            }
        });

        return mainView;
    }

    /**
     * 콜백 참조 해제
     */
    @Override
    public void onDetach() {
        // Drops the host reference so no callback runs against a detached activity.
        super.onDetach();
        if (callback != null) {
            callback = null;
        }
    }

    /**
     * 인터페이스 객체 초기화
     * @param context {@link Context}
     */
    @SuppressLint("LongLogTag")
    @Override
    public void onAttach(Context context) {
        // Only a host implementing ScheduleCallbacks is kept; otherwise an info line is logged and
        // callback stays null.
        super.onAttach(context);
        if (context instanceof ScheduleCallbacks) {
            callback = (ScheduleCallbacks) context;
        } else {
            CommonUtils.logInfo("TestResultUpdateFragment", "Activity is not FragmentCallback.");
        }
    }

    /**
     * Picker months are 0-based and stored directly; the weekday is recomputed from the calendar
     * rather than shifted.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            TestResultUpdateFragment.this.year = year;
            monthIndex = month;
            TestResultUpdateFragment.this.dayOfMonth = dayOfMonth;
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthIndex);
            calendar.set(Calendar.DAY_OF_MONTH, TestResultUpdateFragment.this.dayOfMonth);
            weekday = calendar.get(Calendar.DAY_OF_WEEK);
            refreshDateDisplay();
        }
    };

    /**
     * Rebuilds the weekday name, the zero-padded dateString and the "M월 d일 weekday" label from the
     * current fields; it does not change the fields themselves.
     */
    public void refreshDateDisplay() {
        switch (weekday) {
            case 1:
                weekdayName = "일요일";
                break;
            case 2:
                weekdayName = "월요일";
                break;
            case 3:
                weekdayName = "화요일";
                break;
            case 4:
                weekdayName = "수요일";
                break;
            case 5:
                weekdayName = "목요일";
                break;
            case 6:
                weekdayName = "금요일";
                break;
            case 7:
                weekdayName = "토요일";
                break;
        }

        // Pads month and day to two digits, e.g. monthIndex 2 and day 5 give "03" and "05", so
        // dateString matches yyyy-MM-dd.
        if (monthIndex + 1 < 10) {
            monthString = "0" + String.valueOf(monthIndex + 1);
        } else {
            monthString = String.valueOf(monthIndex + 1);
        }

        if (dayOfMonth < 10) {
            dayString = "0" + String.valueOf(dayOfMonth);
        } else {
            dayString = String.valueOf(dayOfMonth);
        }

        dateString = String.format("%d-%s-%s", year, monthString, dayString);
        scheduleText.setText(String.format("%d월 %d일 " + weekdayName, monthIndex + 1, dayOfMonth));
    }

    /**
     * Back behaves exactly like the close button, returning to the list without saving.
     */
    @Override
    public void handleBack() {
        closeButton.performClick();
    }

    /**
     * Stores the date and refreshes the label, but leaves weekday alone, so callers must adjust
     * weekday first.
     */
    public void setDate(int year, int month, int day) {
        TestResultUpdateFragment.this.year = year;
        monthIndex = month;
        dayOfMonth = day;
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthIndex);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        refreshDateDisplay();
    }
}
