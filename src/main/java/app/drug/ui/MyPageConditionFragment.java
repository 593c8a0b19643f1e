/*
 * Shows a list of stored condition records for a chosen date range and keeps that range in step
 * across text views, calendars, spinner and date pickers. onCreateView first fills the range from
 * the fragment arguments, or from the "before_schedule_day" preference and today. It then wires
 * the spinner, buttons and pickers, selects spinner index 3 and loads records. Every path that
 * changes the range rewrites the shared start/end fields and calendars, since the date pickers
 * open on those values and loadRecords reads the view text. Records are read from the condition
 * table, three columns are decrypted, and the list adapter's items are replaced. The graph and
 * close buttons swap this fragment for another screen and report a title to the host callback.
 */
package app.drug.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalnefen.drug.trans.MainActivity;
import com.jalnefen.drug.trans.R;

import app.db.AesCipher;
import app.db.ReminderDatabase;
import app.util.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Also registers itself as MainActivity's back listener, so the system back key behaves like the
 * close button.
 */
public class MyPageConditionFragment extends Fragment implements MainActivity.BackPressedListener {

    /**
     * Spinner labels; the listener relies on their positions: 0 keeps a manually picked range, 1
     * to 3 are date presets and 4 to 6 are record-count presets.
     */
    public ArrayList<String> inquiryItems = new ArrayList<String>();
    /**
     * Host activity cast in onAttach(Context) when it implements ScheduleCallbacks; null otherwise
     * and after onDetach, so every use is null-checked.
     */
    public ScheduleCallbacks callback;
    public Calendar startCalendar = new GregorianCalendar();
    public Calendar endCalendar = new GregorianCalendar();
    /**
     * Months here are zero-based as Calendar uses them, because these values seed the
     * DatePickerDialog constructors.
     */
    public int startYear, startMonth, startDay;
    public int endYear, endMonth, endDay;
    /**
     * Range as "yyyy-MM-dd" text, read by the picker listeners for their 90-day check; copies
     * taken from the views may carry a trailing space.
     */
    public String startDate, endDate;
    public Button successButton, closeButton;
    public ListView listView;
    public TextView startDateView, endDateView, conditionCountView, urineView, checkTextView;
    public MedicineListAdapter adapter;
    public ArrayList<ScheduleRecord> results;
    public Button graphButton;
    public String transplantType;
    public Spinner inquirySpinner;

    public MyPageConditionFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.notification_my_page_condition_fragment, container, false);

        LinearLayout mainCheckLayout = root.findViewById(R.id.main_check_layout);
//몸상태 기록 리스트
        listView = root.findViewById(R.id.mypage_listVIew);

        successButton = root.findViewById(R.id.test_success_btn1);
        closeButton = root.findViewById(R.id.test_close_btn2);
        ImageButton leftButton = root.findViewById(R.id.left_btn1);
        ImageButton rightButton = root.findViewById(R.id.right_btn1);

        startDateView = root.findViewById(R.id.my_condition_start_textview);
        endDateView = root.findViewById(R.id.my_condition_end_textview);
        graphButton = root.findViewById(R.id.test_graph);
        conditionCountView = root.findViewById(R.id.condition_count);

        checkTextView = root.findViewById(R.id.checkText);

        urineView = root.findViewById(R.id.condtionUrineTextView);


        // Kidney-transplant users get the urine column header; any other or missing value hides
        // it.
        SharedPreferences getTransplantType = getContext().getSharedPreferences(
                "user_information", Activity.MODE_PRIVATE);
        transplantType = getTransplantType.getString("transplant_type", "");

        if (transplantType.equals("신장 이식")){
            urineView.setVisibility(View.VISIBLE);
        }else{
            urineView.setVisibility(View.GONE);
        }


        // Both calendars start at the current time, so until a preset or picker changes them the
        // pickers open on today.
        startYear = startCalendar.get(Calendar.YEAR);
        startMonth = startCalendar.get(Calendar.MONTH);
        startDay = startCalendar.get(Calendar.DAY_OF_MONTH);

        endYear = endCalendar.get(Calendar.YEAR);
        endMonth = endCalendar.get(Calendar.MONTH);
        endDay = endCalendar.get(Calendar.DAY_OF_MONTH);

        int today = startCalendar.get(Calendar.DAY_OF_WEEK);


        // Arguments come back from the graph screen, which stores the range under these same keys.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String sd = bundle.getString("schedule_start_day");
            String ed = bundle.getString("schedule_end_day");
            CommonUtils.logInfo("MyPageConditionFragment","schedule_start_day = "+sd);
            // An argument date is shown as its first three dash-separated parts and also kept as
            // the range field.
            if (sd != null) {
                String[] daySplit = sd.split("-");
                startDateView.setText(String.format("%s-%s-%s", daySplit[0], daySplit[1], daySplit[2]));
                startDate = sd;
            } else {
                // Without a start argument the stored preference date is used as the start.
                startDate = getContext().getSharedPreferences(
                        "user_information", Activity.MODE_PRIVATE).getString("before_schedule_day", "null");
                Date now = new Date();
                String[] daySplit = startDate.split("-");
                String year = daySplit[0];
                String month = daySplit[1];
                String day = daySplit[2];
                startDateView.setText(String.format("%s-%s-%s", year, month, day));

            }
            if (ed != null) {
                String[] daySplit = ed.split("-");
                endDateView.setText(String.format("%s-%s-%s", daySplit[0], daySplit[1], daySplit[2]));
                endDate = ed;
            } else {
                startDate = getContext().getSharedPreferences(
                        "user_information", Activity.MODE_PRIVATE).getString("before_schedule_day", "null");
                Date now = new Date();
                // Without an end argument the end becomes today in CommonUtils.dateFormat.
                endDate = CommonUtils.dateFormat.format(new Date(now.getTime()));
                String[] daySplit = endDate.split("-");
                String year = daySplit[0];
                String month = daySplit[1];
                String day = daySplit[2];
                endDateView.setText(String.format("%s-%s-%s", year, month, day));
            }
        } else {
            long mNow;
            Date currentDate;
            String startDate2;
            // With no arguments the range runs from the stored preference date to today, unless
            // that date is too far back.
            startDate = getContext().getSharedPreferences(
                    "user_information", Activity.MODE_PRIVATE).getString("before_schedule_day", "null");

            mNow = System.currentTimeMillis();
            currentDate = new Date(mNow);

// 현재 날짜 화면 세팅에 맞게 문자열 가공
            startDate2 = CommonUtils.dateFormat.format(currentDate);


            Date d = null;
            Date d2 = null;


            // If either date fails to parse, the start falls back to today, making d2 equal d so
            // the day gap below is zero.
            try {
                d = CommonUtils.dateFormat.parse(startDate2);
                d2 = CommonUtils.dateFormat.parse(startDate);
            } catch (ParseException e) {
                e.printStackTrace();
                startDate = startDate2;
                d2 = d;
            }

            // Whole-day gap, truncated toward zero; e.g. a stored 2024-01-01 against today
            // 2024-05-01 gives 121 days.
            long dd = d.getTime() - d2.getTime();
            long day = dd / (24 * 60 * 60 * 1000);
            // Over 90 days apart, the start is clamped to three months before now, so in the
            // example above the range becomes 2024-02-01 to 2024-05-01.
            if (Math.abs(day) > 90) {
                Calendar rightNow = Calendar.getInstance();
                rightNow.add(Calendar.MONTH, -3);// 3개월전

                startDate =CommonUtils.dateFormat.format(rightNow.getTime());// ex)2017-12-25 형태로 리턴
                String[] daySplit = startDate.split("-");
                String startyear = daySplit[0];
                String startmonth = daySplit[1];
                String startday = daySplit[2];
                startDateView.setText(String.format("%s-%s-%s", startyear, startmonth, startday));

                startDate2 = CommonUtils.dateFormat.format(new Date(mNow));// 현재 날짜 화면 세팅에 맞게 문자열 가공
                String[] daySplit2 = startDate2.split("-");
                String endyear = daySplit2[0];
                String endmonth = daySplit2[1];
                String endday = daySplit2[2];
                endDate = startDate2;
                endDateView.setText(String.format("%s-%s-%s", endyear, endmonth, endday));
            } else {
                String[] daySplit = startDate.split("-");
                String startyear = daySplit[0];
                String startmonth = daySplit[1];
                String startday = daySplit[2];

                startDateView.setText(String.format("%s-%s-%s", startyear, startmonth, startday));


                startDate2 = CommonUtils.dateFormat.format(new Date(mNow));// 현재 날짜 화면 세팅에 맞게 문자열 가공
                String[] daySplit2 = startDate2.split("-");

                String endyear = daySplit2[0];
                String endmonth = daySplit2[1];
                String endday = daySplit2[2];
                endDate = startDate2;
                endDateView.setText(String.format("%s-%s-%s", endyear, endmonth, endday));


            }


        }

        adapter = new MedicineListAdapter(getContext());
        listView.setAdapter(adapter);
        // Tapping a row opens the record dialog with that row's record so it can be edited.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, final long id) {
                ScheduleRecord condition = adapter.items.get(position);
                showRecordDialog(MyPageConditionFragment.this, condition);
            }
        });

        //스피너
        inquiryItems.add("직접선택");
        inquiryItems.add("최근 1주일");
        inquiryItems.add("최근 1개월");
        inquiryItems.add("최근 3개월");
        inquiryItems.add("최근 10건");
        inquiryItems.add("최근 20건");
        inquiryItems.add("최근 30건");
        String toDay = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(new Date());


        inquirySpinner = (Spinner) root.findViewById(R.id.inquiry_spinner);
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(getContext(), android.R.layout.simple_dropdown_item_1line, inquiryItems);
        inquirySpinner.setAdapter(adapter2);
        inquirySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The selected label's font size follows the text of checkTextView: "2" or "3"
                // gives 15, "1" gives 13, "0" keeps the default.
                if(checkTextView.getText().toString().equals("3") || checkTextView.getText().toString().equals("2")){
                    ((TextView) adapterView.getChildAt(0)).setTextSize(15);
                }else if(checkTextView.getText().toString().equals("1")){
                    ((TextView) adapterView.getChildAt(0)).setTextSize(13);

                }else if(checkTextView.getText().toString().equals("0")){

                }


                // Positions 4, 5 and 6 limit the list to the newest 10, 20 or 30 records instead
                // of a date span.
                if (i > 3) {
                    String selectCount = "";
                    if (i == 4) {
                        selectCount = "10";
                    } else if (i == 5) {
                        selectCount = "20";
                    } else {
                        selectCount = "30";
                    }


                    // First query lists days newest first with the limit; the loop leaves lastday
                    // at the last row, which is the oldest of those N records and becomes the
                    // range start.
                    ReminderDatabase database = ReminderDatabase.getInstance(getContext());
                    String conditionOrderCall = "select day from " + ReminderDatabase.conditionTable
                            + " order by day desc LIMIT " + selectCount;
                    String lastday = "";

                    try {
                        Cursor cursor = database.query(conditionOrderCall);

                        int count = cursor.getCount();

                        // Shows how many days the limited query found before the list is rebuilt.
                        conditionCountView.setText(cursor.getCount() + "건");
                        for (int index = 0; index < cursor.getCount(); index++) {
                            cursor.moveToNext();//다음 데이터 위치로 이동



                            lastday = cursor.getString(0);

                        }
                        cursor.close();

                    } catch (Exception e) {
                        e.getMessage();
                    }


                    // With no records lastday stays empty, and the range, list and calendars are
                    // left as they were.
                    if (!lastday.equals("")) {
                        String[] daySplit = lastday.split("-");
                        startYear = Integer.parseInt(daySplit[0]);
                        startMonth = Integer.parseInt(daySplit[1]);
                        startDay = Integer.parseInt(daySplit[2]);

                        // The stored month is one-based, so one is subtracted for Calendar and the
                        // zero-based value is read back for the picker.
                        startCalendar.set(startYear, (startMonth - 1), startDay);
                        startMonth = startCalendar.get(Calendar.MONTH);

                        // The end of a count preset is always today.
                        String[] daySplitend = toDay.split("-");
                        endYear = Integer.parseInt(daySplitend[0]);
                        endMonth = Integer.parseInt(daySplitend[1]);
                        endDay = Integer.parseInt(daySplitend[2]);

                        endCalendar.set(endYear, (endMonth - 1), endDay);

                        endMonth = endCalendar.get(Calendar.MONTH);


                        startDateView.setText(String.format("%s-%s-%s ", daySplit[0], daySplit[1], daySplit[2]));
                        endDateView.setText(String.format("%s-%s-%s ", daySplitend[0], daySplitend[1], daySplitend[2]));


                        // The list is rebuilt inline rather than through loadRecords so that the
                        // same LIMIT applies, keeping at most N rows.
                        results = new ArrayList<>();
                        String sd = startDateView.getText().toString();
                        String ed = endDateView.getText().toString();

                        String lastStartDay = "";
                        String[] startDay = sd.split("-");

                        // trim drops the trailing space that the "%s-%s-%s " format above adds
                        // after the day.
                        int startIntDay = Integer.parseInt(startDay[2].trim()) - 1;
                        String _startDay = "";
                        if (startIntDay < 10) {
                            _startDay = "0" + startIntDay;
                        } else {
                            _startDay = String.valueOf(startIntDay);
                        }


                        lastStartDay = startDay[0] + "-" + startDay[1] + "-" + _startDay;
                        ReminderDatabase conditionDatabase = ReminderDatabase.getInstance(getContext());
                        //검색 쿼리
                        String myPageConditionCall = "select * from " + ReminderDatabase.conditionTable
                                + " where day between '" + lastStartDay + " 00:00:00 ' and '" + ed + " 23:59:59 ' order by day desc LIMIT " + selectCount;


                        try {
                            Cursor cursor = conditionDatabase.query(myPageConditionCall);
                            conditionCountView.setText(cursor.getCount() + "건");

                            // Columns 0 and 1 are read as-is and columns 2 to 4 are decrypted
                            // before building each record.
                            for (int index = 0; index < cursor.getCount(); index++) {
                                cursor.moveToNext();//다음 데이터 위치로 이동

                                int _id = cursor.getInt(0);
                                String date = cursor.getString(1);


                                String conditionWeight = cursor.getString(2);

                                String conditionUrine = cursor.getString(3);
                                String conditionCondition = cursor.getString(4);

                                String day = AesCipher.decryptQuietly(conditionWeight);
                                String time = AesCipher.decryptQuietly(conditionUrine);
                                String content = AesCipher.decryptQuietly(conditionCondition);

                                results.add(new ScheduleRecord(_id, date, day, time, content));
                            }
                            cursor.close();

                        } catch (Exception e) {
                            e.getMessage();
                        }

                        // Any query or parse failure is swallowed, so the adapter then gets
                        // whatever rows were gathered before it.
                        adapter.items.clear();
                        adapter.items.addAll(results);

                        adapter.notifyDataSetChanged();
                    }


                } else {
                    // Position 0 keeps the current range; only the log runs and the records for
                    // the shown range are reloaded below.
                    if (i == 0) {
                        CommonUtils.logInfo("MyPageConditionFragment", "day123123 = " + startYear + "-" + startMonth + "-" + startDay);


                    } else {
                        // Date presets first set both calendars to today, then move only the start
                        // back.
                        String[] daySplit = toDay.split("-");
                        CommonUtils.logInfo("MyPageConditionFragment", "toDay = " + toDay);
                        startYear = Integer.parseInt(daySplit[0]);
                        startMonth = Integer.parseInt(daySplit[1]);
                        startDay = Integer.parseInt(daySplit[2]);
                        startCalendar.set(startYear, (startMonth - 1), startDay);

                        endYear = Integer.parseInt(daySplit[0]);
                        endMonth = Integer.parseInt(daySplit[1]);
                        endDay = Integer.parseInt(daySplit[2]);

                        endCalendar.set(endYear, (endMonth - 1), endDay);
                        endMonth = endCalendar.get(Calendar.MONTH);

                        String startDate = "";

                        if (i == 0) {
                        } else if (i == 1) {
                            // startDay is re-read from the shifted calendar below for every
                            // preset.
                            startCalendar.add(Calendar.DATE, -7);
                            startDay = startCalendar.get(Calendar.DATE);
                        } else if (i == 2) {
                            // One or three months back uses Calendar's month arithmetic, which
                            // clamps the day at month end (2024-05-31 minus three months gives
                            // 2024-02-29).
                            startCalendar.add(Calendar.MONTH, -1);
                        } else if (i == 3) {
                            startCalendar.add(Calendar.MONTH, -3);
                        }

                        // Month and day are read again from the shifted calendar so the start
                        // picker opens on the new start.
                        startMonth = startCalendar.get(Calendar.MONTH);
                        startDay = startCalendar.get(Calendar.DATE);


                        startDate = CommonUtils.dateFormat.format(startCalendar.getTime());// ex)2017-12-25 형태로 리턴

                        // A negative month gap means the shift crossed a year boundary: today
                        // 2024-01-10 minus one month has end month 0 and start month 11, so
                        // startYear becomes 2023.
                        if (endMonth - startMonth < 0) {
                            startYear = startYear - 1;
                        }

                        String[] daySplit2 = startDate.split("-");
                        startDateView.setText(String.format("%s-%s-%s ", daySplit2[0], daySplit2[1], daySplit2[2]));
                        endDateView.setText(String.format("%s-%s-%s ", daySplit[0], daySplit[1], daySplit[2]));

                    }
                    // Loads records for the range as shown in the views, including any trailing
                    // space.
                    loadRecords(startDateView.getText().toString(), endDateView.getText().toString());
                }
                // Keeps the fields equal to the displayed range, so the pickers' 90-day check
                // compares against what the user sees.
                startDate = startDateView.getText().toString();
                endDate = endDateView.getText().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Index 3 makes the listener apply the three-month preset, so that range becomes the
        // default shown.
        inquirySpinner.setSelection(3);


        //그래프 보기
        graphButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the displayed range on to the graph screen, which uses the keys read from
                // the arguments above.
                Bundle bundle = new Bundle();
                // These keys match the ones read from the arguments above, so the range shown here can come
                // back when this screen is rebuilt from them.
                bundle.putString("schedule_start_day", startDateView.getText().toString());
                bundle.putString("schedule_end_day", endDateView.getText().toString());

                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // This fragment is removed in its own transaction before the container is replaced
                // with the graph screen.
                fragmentTransaction.remove(MyPageConditionFragment.this);
                fragmentTransaction.commit();

                Fragment fragment = new MyPageConditionGraphFragment();

                fragment.setArguments(bundle);

                FragmentTransaction fragmentTransaction1 = fragmentManager.beginTransaction();
                fragmentTransaction1.replace(R.id.container, fragment);
                fragmentTransaction1.commit();

                // The host gets the title of the screen being opened.
                if (callback != null) {
                    callback.onError("나의 상태 그래프");

                }
            }
        });


        //입력창
        successButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null record opens the dialog for a new entry, unlike a list tap which passes
                // the existing record.
                showRecordDialog(MyPageConditionFragment.this, null);
            }
        });


        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The previous page gets a "data" argument of "1" and replaces this fragment in
                // the same remove-then-replace order as the graph button.
                Bundle bundle = new Bundle();
                bundle.putString("data", "1");



                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(MyPageConditionFragment.this);
                fragmentTransaction.commit();

                Fragment fragment = new MyPageFragment();

                fragment.setArguments(bundle);

                FragmentTransaction fragmentTransaction1 = fragmentManager.beginTransaction();
                fragmentTransaction1.replace(R.id.container, fragment);
                fragmentTransaction1.commit();

                if (callback != null) {
                    callback.onError("더 보기");

                }
            }
        });

        startDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.logInfo("MyPageConditionFragment", "day123 = " + startYear + "-" + startMonth + "-" + startDay);
                // Opens on the stored start values, whose month is zero-based as DatePickerDialog
                // expects.
                DatePickerDialog dialog = new DatePickerDialog(getContext(), startDateListener, startYear, startMonth, startDay);
                dialog.show();
            }
        });

        endDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog dialog = new DatePickerDialog(getContext(), endDateListener, endYear, endMonth, endDay);
                dialog.show();
            }
        });

        // Loads with the range chosen above; the spinner preset may then replace it.
        loadRecords(startDate, endDate);
        // Shows the number of rows the adapter holds after that load.
        conditionCountView.setText(adapter.getCount() + "건");


        return root;
    }

    @Override
    public void onAttach(Activity activity) {
        // MainActivity keeps this fragment as its back listener, so the cast fails for any other
        // host activity.
        super.onAttach(activity);
        ((MainActivity) activity).backListener = this;

    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so no callback reaches an activity this fragment has left.
        if (callback != null) {
            callback = null;
        }
    }


    @Override
    @SuppressLint("LongLogTag")
    public void onAttach(Context context) {
        // The AndroidX base call also invokes the Activity overload above when the host is an
        // activity, so both hooks run on attach.
        super.onAttach(context);
        if (context instanceof ScheduleCallbacks) {
            callback = (ScheduleCallbacks) context;
        } else {
            CommonUtils.logInfo("MyPageConditionFragment", "Activity is not FragmentCallback.");
        }
    }

    /**
     * Accepts a new start only if it is under 90 days from the current end and not after it;
     * otherwise a toast is shown and nothing changes.
     */
    public DatePickerDialog.OnDateSetListener startDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // The picker's one-based month is built into the text, then passed through
            // CommonUtils.formatCurrentTime before parsing.
            String choseTime = CommonUtils.formatCurrentTime(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);


            Date d = null;
            Date d2 = null;


            try {
                d = CommonUtils.dateFormat.parse(choseTime);
                d2 = CommonUtils.dateFormat.parse(endDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            long dd = d.getTime() - d2.getTime();
            long day = dd / (24 * 60 * 60 * 1000);

            // Example: end 2024-05-01 and a chosen start of 2024-01-15 are 107 days apart, so the
            // three-month limit toast appears.
            if (Math.abs(day) < 90) {
                if (d.getTime() <= d2.getTime()) {
                    startYear = year;
                    startMonth = monthOfYear;
                    startDay = dayOfMonth;
                    startCalendar.set(Calendar.YEAR, year);
                    startCalendar.set(Calendar.MONTH, startMonth);
                    startCalendar.set(Calendar.DATE, startDay);
                    // Month and day are zero-padded so the view text matches "yyyy-MM-dd".
                    String month = (startMonth + 1) < 10 ? "0" + (startMonth + 1) : String.valueOf(startMonth + 1);
                    String day2 = startDay < 10 ? "0" + startDay : String.valueOf(startDay);
                    startDateView.setText(String.format("%d-%s-%s ", startYear, month, day2));
                    startDate = startDateView.getText().toString();
                    // The spinner is moved to the manual entry so a preset does not replace the
                    // date just chosen.
                    inquirySpinner.setSelection(0);

                    loadRecords(startDate, endDate);



                } else {
                    Toast.makeText(getContext(), "조회 기간이 올바르지 않습니다.", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getContext(), "기간조회는 3개월까지 가능합니다.", Toast.LENGTH_LONG).show();
            }

        }
    };

    /**
     * Mirrors the start listener: the chosen end must be within 90 days of the current start and
     * not before it.
     */
    public DatePickerDialog.OnDateSetListener endDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            String choseTime = CommonUtils.formatCurrentTime(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);


            Date d = null;
            Date d2 = null;
            try {
                // Here d is the current start and d2 the chosen end, so d must not be later than
                // d2.
                d = CommonUtils.dateFormat.parse(startDate);
                d2 = CommonUtils.dateFormat.parse(choseTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            long dd = d.getTime() - d2.getTime();
            long day = dd / (24 * 60 * 60 * 1000);

            if (Math.abs(day) < 90) {
                if (d.getTime() <= d2.getTime()) {
                    endYear = year;
                    endMonth = monthOfYear;
                    endDay = dayOfMonth;
                    endCalendar.set(Calendar.YEAR, year);
                    endCalendar.set(Calendar.MONTH, endMonth);
                    endCalendar.set(Calendar.DATE, endDay);
                    String month = (endMonth + 1) < 10 ? "0" + (endMonth + 1) : String.valueOf(endMonth + 1);
                    String day2 = endDay < 10 ? "0" + endDay : String.valueOf(endDay);
                    endDateView.setText(String.format("%d-%s-%s ", endYear, month, day2));
                    endDate = endDateView.getText().toString();
                    // The spinner is moved to the manual entry before the list is reloaded for the
                    // new end.
                    inquirySpinner.setSelection(0);
                    loadRecords(startDate, endDate);

                } else {
                    Toast.makeText(getContext(), "조회 기간이 올바르지 않습니다.", Toast.LENGTH_LONG).show();

                }
            } else {
                Toast.makeText(getContext(), "기간조회는 3개월까지 가능합니다.", Toast.LENGTH_LONG).show();
            }
        }


    };


    /**
     * Rebuilds the list for a range with no row limit and sets the count view from the query.
     */
    public final void loadRecords(String sd, String ed) {
        results = new ArrayList<>();
        String lastStartDay = "";
        String[] startDay = sd.split("-");

        // The lower bound is moved one day earlier, e.g. a start of 2024-03-15 queries from
        // 2024-03-14 00:00:00; trim removes a trailing space after the day.
        int startIntDay = Integer.parseInt(startDay[2].trim()) - 1;
        String _startDay = "";
        if (startIntDay < 10) {
            _startDay = "0" + startIntDay;
        } else {
            _startDay = String.valueOf(startIntDay);
        }


        lastStartDay = startDay[0] + "-" + startDay[1] + "-" + _startDay;

        ReminderDatabase resultDB = ReminderDatabase.getInstance(getContext());

        //검색 쿼리
        String myPageConditionCall = "select * from " + ReminderDatabase.conditionTable
                + " where day between '" + lastStartDay + " 00:00:00 ' and '" + ed + " 23:59:59 ' order by day desc";
        // Exceptions are swallowed, so on failure the list shows the rows gathered before it,
        // possibly none.
        try {
            Cursor cursor = resultDB.query(myPageConditionCall);
            conditionCountView.setText(cursor.getCount() + "건");

            for (int index = 0; index < cursor.getCount(); index++) {
                cursor.moveToNext();//다음 데이터 위치로 이동

                // Column 0 is the record id and column 1 the stored day; columns 2 to 4 are
                // decrypted with decryptQuietly and passed to ScheduleRecord in that order.
                int _id = cursor.getInt(0);
                String date = cursor.getString(1);


                String conditionWeight = cursor.getString(2);

                String conditionUrine = cursor.getString(3);
                String conditionCondition = cursor.getString(4);

                String day = AesCipher.decryptQuietly(conditionWeight);
                String time = AesCipher.decryptQuietly(conditionUrine);
                String content = AesCipher.decryptQuietly(conditionCondition);


                results.add(new ScheduleRecord(_id, date, day, time, content));
            }
            cursor.close();

        } catch (Exception e) {
            e.getMessage();
        }

        // The adapter's own list is cleared and refilled, then notified so the ListView redraws.
        adapter.items.clear();
        adapter.items.addAll(results);

        adapter.notifyDataSetChanged();
    }

    //입력창
    public static void showRecordDialog(MyPageConditionFragment fragment, ScheduleRecord condition) {
        // The dialog keeps a host reference to this fragment alongside the record it edits, or
        // null for a new one.
        ConditionDialog dialog = new ConditionDialog(fragment.getActivity());
        dialog.host = fragment;
        dialog.condition = condition;


        // The window's current attributes are copied and applied again after the bordered
        // background is set.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());

        Window window2 = dialog.getWindow();
        window2.setBackgroundDrawableResource(R.drawable.dialog_border);
        window2.setAttributes(layoutParams);


        dialog.show();
    }

    /**
     * Reloads records for the range currently shown in the two date views.
     */
    public void refresh() {
        loadRecords(startDateView.getText().toString(), endDateView.getText().toString());
    }

    @Override
    public void handleBack() {
        // Back follows the close button's path, returning to the previous page and notifying the
        // host.
        closeButton.performClick();
    }

}
