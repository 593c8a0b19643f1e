/*
 * A form for entering three lab values on a chosen day. The row labels and visibility depend on
 * the transplant type stored in shared preferences. On save, each value is encrypted and inserted
 * with the date into the test result table. Save, close and the device back button all replace
 * this fragment with TestResultFragment and pass on the schedule range they received. The selected
 * date lives in selectedYear, selectedMonth and selectedDay plus the calendar. setDate and the
 * date picker keep these in step before updateDateDisplay rebuilds selectedDate and the label.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.util.CommonUtils;
import app.db.AesCipher;
import app.db.ReminderDatabase;

import com.jalnefen.drug.trans.MainActivity;
import com.jalnefen.drug.trans.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class TestResultInputFragment extends Fragment implements MainActivity.BackPressedListener{

    /**
     * Copies of the three entries. They are set only after the save check passes.
     */
    public String bunInput, crInput, sugarInput;
    /**
     * Read from the fragment arguments and handed unchanged to TestResultFragment on save or
     * close. They stay null if the arguments don't carry them.
     */
    public String scheduleStartDay, scheduleEndDay;


    /**
     * Built as year-month-day with zero-padded month and day, and written as the day column on
     * save.
     */
    public String selectedDate;
    public EditText bunEdit, crEdit, sugarEdit;
    public Button saveButton, closeButton;
    public TextView dateButton;
    /**
     * Starts at the current moment and follows the selected date, so updateDateDisplay can read
     * the weekday from it and rightArrow can read the month length.
     */
    public Calendar calendar = new GregorianCalendar();

    /** 선택된 연도, 월, 일, 요일 */
    public int selectedYear;
    /**
     * Zero-based like Calendar.MONTH, so display code adds 1.
     */
    public int selectedMonth;
    public int selectedDay;
    public int selectedWeekday;

    /** 오늘 기준 일,월,년,요일 값을 가지고 있는 변수*/
    public int todayYear, todayMonth, todayDay, todayWeekday;

    /** 요일 정보 가지고 있는 변수 */
    public String weekdayName = "";

    public String monthText, dayText;

    /** mainLayout, inputDayCard 는 화면 레이아웃 관련 변수*/
    public LinearLayout mainLayout;
    public CardView inputDayCard;

    /** transplantType : 간이식 환자인지, 신장 이식 환자인지  */
    public String transplantType;

    public TextView bunTextView, bunLimitTextView;
    public TextView crTextView, crLimitTextView;
    public TextView sugarTextView, sugarLimitTextView;
    public TextView limitTextView;
    public TextView unitTextView2, unitTextView3;
    public CardView mainCardView;
    public LinearLayout glucoseLinearLayout;



    public ImageView rightArrow, leftArrow;

    /**
     * Set in onAttach(Context) only when the host implements ScheduleCallbacks, and cleared in
     * onDetach. Each use checks it for null.
     */
    public ScheduleCallbacks fragmentCallback;


    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // The host must be a MainActivity, or this cast throws. Registering as backListener sends
        // back presses to handleBack.
        MainActivity mainActivity = (MainActivity)activity;
        mainActivity.backListener = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.notification_test_result_input_fragment, container, false);

        LinearLayout checkLayout = rootView.findViewById(R.id.main_check_layout);
        saveButton = rootView.findViewById(R.id.input_success_btn1);
        closeButton = rootView.findViewById(R.id.input_close_btn2);
        rightArrow = rootView.findViewById(R.id.result_right_btn1);
        leftArrow = rootView.findViewById(R.id.result_left_btn1);
        dateButton = rootView.findViewById(R.id.schedule_btn1);
        bunTextView = rootView.findViewById(R.id.bunTextView);
        bunLimitTextView = rootView.findViewById(R.id.bunLimitTextView);
        crTextView = rootView.findViewById(R.id.crTextView);
        crLimitTextView = rootView.findViewById(R.id.crLimitTextView);
        sugarTextView = rootView.findViewById(R.id.sugerTextView);
        sugarLimitTextView = rootView.findViewById(R.id.sugerLimitTextView);
        limitTextView = rootView.findViewById(R.id.limitTextView);
        glucoseLinearLayout = (LinearLayout) rootView.findViewById(R.id.glucoseLinearLayout);
        mainCardView = (CardView) rootView.findViewById(R.id.mainCardView);
        bunEdit = rootView.findViewById(R.id.result_btn1);
        crEdit = rootView.findViewById(R.id.result_btn2);
        sugarEdit = rootView.findViewById(R.id.result_btn3);
        TextView titleText = rootView.findViewById(R.id.result_textview1);
        unitTextView2 = rootView.findViewById(R.id.result_textview2);
        unitTextView3 = rootView.findViewById(R.id.result_textview3);

        inputDayCard = rootView.findViewById(R.id.input_day);

        // Tapping the card or the background hides the soft keyboard for any of the three fields,
        // using each field's window token.
        mainCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(bunEdit.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(crEdit.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(sugarEdit.getWindowToken(), 0);
            }
        });

        mainLayout = rootView.findViewById(R.id.mainLayout);
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(bunEdit.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(crEdit.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(sugarEdit.getWindowToken(), 0);
            }
        });



        // Selection and today start from the same calendar reading. The today values are kept so
        // the input-day card can return to them.
        selectedYear = calendar.get(Calendar.YEAR);
        selectedMonth = calendar.get(Calendar.MONTH);
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
        selectedWeekday = calendar.get(Calendar.DAY_OF_WEEK);

        todayYear = selectedYear;
        todayMonth = selectedMonth;
        todayDay = selectedDay;
        todayWeekday = selectedWeekday;

        // A missing key yields "", which matches neither named type and takes the else branch with
        // the glucose row shown.
        SharedPreferences pref = getContext().getSharedPreferences("user_information", Context.MODE_PRIVATE);
        transplantType = pref.getString("transplant_type", "");


        // Liver patients see the three rows relabelled as bilirubin, AST and ALT, with normal
        // ranges. The second and third rows switch to u/l units.
        if (transplantType.equals("간 이식"))
        {
            glucoseLinearLayout.setVisibility(View.VISIBLE);
            bunTextView.setText("황달\n(T-bil)");
            crTextView.setText("간수치\n(AST)");
            sugarTextView.setText("간수치\n(ALT)");
            limitTextView.setText("정상수치");
            bunLimitTextView.setText("0.2-1.5");
            crLimitTextView.setText("0-40");
            sugarLimitTextView.setText("0-40");
            unitTextView2.setText("u/l");
            unitTextView3.setText("u/l");
        }

        else
        {
            // Only kidney patients lose the glucose row. Every other type keeps it visible with
            // the BUN, Cr. and glucose labels.
            if (transplantType.equals("신장 이식"))
                glucoseLinearLayout.setVisibility(View.GONE);
            else
                glucoseLinearLayout.setVisibility(View.VISIBLE);
            bunTextView.setText("BUN");
            crTextView.setText("Cr.");
            sugarTextView.setText("glucose");
            limitTextView.setText("");
            bunLimitTextView.setText("");
            crLimitTextView.setText("");
            sugarLimitTextView.setText("");
            unitTextView2.setText("mg/dl");
            unitTextView3.setText("mg/dl");
        }

        Bundle result = getArguments();

        // Without arguments, or with a key missing, the schedule fields keep their current values.
        if (result != null)
        {
            String temp1 = result.getString("schedule_start_day");
            String temp2 = result.getString("schedule_end_day");

            if (temp1 != null)
                scheduleStartDay = temp1;

            if (temp2 != null)
                scheduleEndDay = temp2;
        }

        // The calendar and the fields both hold today here, so the weekday read from the calendar
        // matches the date shown.
        updateDateDisplay();

        inputDayCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the calendar and the selection to today, then formats the date the same
                // way updateDateDisplay does.
                calendar.set(todayYear, todayMonth, todayDay);

                selectedYear = todayYear;
                selectedMonth = todayMonth;
                selectedDay = todayDay;
                selectedWeekday = todayWeekday;
                if (selectedWeekday == 1) {
                    weekdayName = "일요일";
                } else if (selectedWeekday == 2) {
                    weekdayName = "월요일";
                } else if (selectedWeekday == 3) {
                    weekdayName = "화요일";
                } else if (selectedWeekday == 4) {
                    weekdayName = "수요일";
                } else if (selectedWeekday == 5) {
                    weekdayName = "목요일";
                } else if (selectedWeekday == 6) {
                    weekdayName = "금요일";
                } else if (selectedWeekday == 7) {
                    weekdayName = "토요일";
                }

                // Example: selectedMonth 2 and selectedDay 5 give "03" and "05", and the label
                // reads 3월 5일 followed by the weekday.
                if (selectedMonth + 1 < 10) {
                    monthText = "0" + String.valueOf(selectedMonth + 1);
                } else {
                    monthText = String.valueOf(selectedMonth + 1);
                }

                if (selectedDay < 10) {
                    dayText = "0" + String.valueOf(selectedDay);
                } else {
                    dayText = String.valueOf(selectedDay);
                }

                selectedDate = String.format("%d-%s-%s", selectedYear, monthText, dayText);
                dateButton.setText(String.format("%d월 %d일 " + weekdayName, selectedMonth + 1, selectedDay));
            }
        });

        /**
         * button event handling
         */
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String bunText = "";
                bunText = bunEdit.getText().toString();

                String crText = "";
                crText = crEdit.getText().toString();

                String sugarText = "";
                sugarText = sugarEdit.getText().toString();
                // The glucose row is hidden for kidney patients, so sugarText is set to "0" to let
                // the emptiness check pass. The stored value is still read from sugarEdit.
                if (transplantType.equals("신장 이식"))
                {
                    sugarText = "0";
                }

                // All three fields must be non-empty. Otherwise a toast asks for input and nothing
                // is written.
                if (bunText.length() > 0 && crText.length() > 0 && sugarText.length() > 0) {
                    bunInput = bunEdit.getText().toString();
                    crInput = crEdit.getText().toString();
                    sugarInput = sugarEdit.getText().toString();

                    // database 삽입
                    String day = selectedDate;
                    String bunString = bunInput;
                    String crString = crInput;
                    String sugarString = sugarInput;

                    ReminderDatabase replaceDB = ReminderDatabase.getInstance(getContext());

                    // Each value is encrypted on its own. The day is stored as plain text.
                    String cipherBunInput = AesCipher.encryptQuietly(bunString);
                    String cipherCrInput = AesCipher.encryptQuietly(crString);
                    String cipherSugarInput = AesCipher.encryptQuietly(sugarString);

                    String sql = "insert into " + ReminderDatabase.testResultTable + "( day, bun, cr ,blood_sugar ) VALUES ('"
                            + day + "', '" + cipherBunInput + "', '" + cipherCrInput + "', '" + cipherSugarInput + "')";

                    // A failed insert (execute returns false) shows a toast and keeps the form
                    // open.
                    try {
                        if (!replaceDB.execute(sql)) {
                            Toast.makeText(getContext(),  "검사 결과 저장에 실패했습니다",  Toast.LENGTH_LONG).show();
                            return;
                        }
                    } catch (Exception ex) {
                        ex.getMessage();
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString("schedule_start_day", scheduleStartDay);
                    bundle.putString("schedule_end_day", scheduleEndDay);

                    // The removal and the replacement are committed as two transactions on the
                    // same manager. The new TestResultFragment receives the schedule range.
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fm.beginTransaction();
                    fragmentTransaction.remove(TestResultInputFragment.this);
                    fragmentTransaction.commit();

                    Fragment fragment = new TestResultFragment();
                    fragment.setArguments(bundle);
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.replace(R.id.container, fragment);
                    transaction.commit();

                    // The host is told through the callback with the label string, if a callback
                    // is attached.
                    if (fragmentCallback != null) {
                        fragmentCallback.onError("검사 결과");
                    }

                } else {
                    Toast.makeText(getContext(),  "검사 결과를 입력해주세요",  Toast.LENGTH_LONG).show();
                    return;
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Close follows the same navigation and notification as a successful save, but
                // writes nothing.
                Bundle bundle = new Bundle();
                bundle.putString("schedule_start_day", scheduleStartDay);
                bundle.putString("schedule_end_day", scheduleEndDay);

                FragmentManager fm = getActivity().getSupportFragmentManager();
                FragmentTransaction backStackRecord = fm.beginTransaction();
                backStackRecord.remove(TestResultInputFragment.this);
                backStackRecord.commit();

                Fragment fragment = new TestResultFragment();
                fragment.setArguments(bundle);
                FragmentTransaction backStackRecord2 = fm.beginTransaction();
                backStackRecord2.replace(R.id.container, fragment);
                backStackRecord2.commit();

                if (fragmentCallback != null) {
                    fragmentCallback.onError("검사 결과");
                }

            }
        });

        dateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The picker opens on the current selection. Its month is zero-based, like
                // selectedMonth.
                DatePickerDialog dialog = new DatePickerDialog(getContext(), dateSetListener, selectedYear, selectedMonth, selectedDay);

                dialog.show();
            }
        });


        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: going back from day 1 of month index 2 gives day 0, so the selection
                // moves to month index 1 on its last day, 28 or 29.
                selectedDay -= 1;

                if (selectedDay <= 0)
                {
                    // For January, month - 1 is -1. The lenient calendar rolls this to December of
                    // the previous year, which has 31 days.
                    GregorianCalendar mCalendar = new GregorianCalendar(selectedYear, selectedMonth - 1, 1);
                    int last_day = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);

                    selectedMonth -= 1;
                    selectedDay = last_day;

                    // 1월 이전으로 넘어가면 전년도 12월
                    if (selectedMonth < 0)
                    {
                        selectedYear -= 1;
                        selectedMonth = 11;

                        // Month index 12 rolls over to the next January, which has 31 days, so the
                        // wrap lands on 31 December.
                        GregorianCalendar newCalendar = new GregorianCalendar(selectedYear, selectedMonth + 1, 1);
                        int temp_last_day = newCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);

                        selectedDay = temp_last_day;
                    }
                }

                setDate(selectedYear, selectedMonth, selectedDay);
            }
        });

        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedDay += 1;

                // The month length comes from the calendar. setDate keeps the calendar on the
                // displayed month, so this is the current month's length.
                int last_day = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

                if (selectedDay > last_day)
                {
                    selectedMonth += 1;
                    selectedDay = 1;

                    // Example: month index 11, day 31 becomes day 32, then month 12. Since 12 + 1
                    // > 12, the selection moves to day 1, month 0 of the next year.
                    if (selectedMonth + 1 > 12)
                    {
                        selectedYear += 1;
                        selectedMonth = 0;
                        selectedDay = 1;
                    }
                }

                setDate(selectedYear, selectedMonth, selectedDay);
            }
        });

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Dropping the reference stops save or close from calling a detached host.
        if (fragmentCallback != null) {
            fragmentCallback = null;
        }

    }

    @SuppressLint("LongLogTag")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Hosts that don't implement ScheduleCallbacks are allowed. The callback then stays null
        // and is skipped.
        if (context instanceof ScheduleCallbacks) {
            fragmentCallback = (ScheduleCallbacks)context;

        } else {
            CommonUtils.logInfo("TestResultInputFragment", "Activity is not FragmentCallback.");
        }
    }

    public void updateDateDisplay() {
        // The weekday comes from the calendar, while the date parts come from the fields. Callers
        // must update the calendar first, as setDate and the picker listener do.
        selectedWeekday = calendar.get(Calendar.DAY_OF_WEEK);

        if (selectedWeekday == 1) {
            weekdayName = "일요일";
        } else if (selectedWeekday == 2) {
            weekdayName = "월요일";
        } else if (selectedWeekday == 3) {
            weekdayName = "화요일";
        } else if (selectedWeekday == 4) {
            weekdayName = "수요일";
        } else if (selectedWeekday == 5) {
            weekdayName = "목요일";
        } else if (selectedWeekday == 6) {
            weekdayName = "금요일";
        } else if (selectedWeekday == 7) {
            weekdayName = "토요일";
        }

        // Zero-pads month and day so that selectedDate always has two-digit parts.
        if (selectedMonth + 1 < 10) {
            monthText = "0" + String.valueOf(selectedMonth + 1);
        } else {
            monthText = String.valueOf(selectedMonth + 1);
        }

        if (selectedDay < 10) {
            dayText = "0" + String.valueOf(selectedDay);
        } else {
            dayText = String.valueOf(selectedDay);
        }

        // selectedDate is the value stored on save. The button shows the one-based month, the day
        // and the Korean weekday name.
        selectedDate = String.format("%d-%s-%s", selectedYear, monthText, dayText);
        dateButton.setText(String.format("%d월 %d일 " + weekdayName, selectedMonth + 1, selectedDay));

    }

    public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
            // monthOfYear is zero-based, so it is stored as it is.
            selectedYear = year;
            selectedMonth = monthOfYear;
            selectedDay = dayOfMonth;

            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, selectedMonth);
            calendar.set(Calendar.DAY_OF_MONTH, selectedDay);

            updateDateDisplay();
        }
    };

    /**
     * 기기 내 "뒤로 가기" 버튼을 눌렀을 경우
     */
    @Override
    public void handleBack() {
        // Back acts as a close: it goes to TestResultFragment without saving.
        closeButton.performClick();
    }

    public void setDate(int year, int month, int dayOfMonth)
    {

        // Stores the parts, moves the calendar to match and redraws. Both arrows depend on this to
        // keep the calendar's month current.
        selectedYear = year;
        selectedMonth = month;
        selectedDay = dayOfMonth;

        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, selectedMonth);
        calendar.set(Calendar.DAY_OF_MONTH, selectedDay);

        updateDateDisplay();

}

}
