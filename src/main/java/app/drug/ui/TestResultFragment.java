/*
 * Shows stored test results for a chosen date range as a list, lets the user set that range with
 * two date pickers or with spinner presets, and moves to the entry, edit, graph and schedule
 * screens. onCreateView works out a first range from the fragment arguments or from the saved
 * "before_schedule_day" preference. It then shows the layouts for the saved transplant type and
 * calls loadResults, which queries ReminderDatabase, decrypts each row with AesCipher and refills
 * the adapter. The spinner listener and both date listeners rewrite the two range texts and the
 * startDate/endDate fields and then reload, so these are the shared state that later queries and
 * every outgoing bundle read. MainActivity routes back presses to handleBack, which behaves like
 * the close button.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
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
 * Registered with MainActivity as its back handler in onAttach(Activity); the ScheduleCallbacks
 * taken in onAttach(Context) receives a Korean screen label each time this fragment navigates
 * away.
 */
public class TestResultFragment extends Fragment implements MainActivity.BackPressedListener {
    /**
     * Current query range as text, set by onCreateView, the spinner listener and the date
     * listeners; loadResults reads both, and each date listener parses the opposite end to
     * validate a new pick.
     */
    public String transplantType, startDate, endDate;

    public LinearLayout liverLayout, kidneyLayout, glucoseLayout;
    public TextView checkText;
    public TextView startDateText, endDateText, resultCountText;
    public Button successButton, closeButton, graphButton;
    /**
     * Both calendars start at the current time; the spinner presets step them and the date
     * listeners set their fields, and they seed the picker fields below.
     */
    public Calendar startCalendar = new GregorianCalendar();
    public Calendar endCalendar = new GregorianCalendar();
    /**
     * Seeds for the two DatePickerDialogs, with 0-based months as DatePickerDialog expects;
     * wherever a 1-based month is parsed from text into these fields, it is reread from the
     * calendar right after the calendar is set.
     */
    public int startYear, startMonth, startDayOfMonth;
    public int endYear, endMonth, endDayOfMonth;
    /**
     * Rows of the most recent query; loadResults and the count presets replace this list and copy
     * it into resultAdapter.items.
     */
    public ArrayList<ListItem2> results;
    public Spinner inquirySpinner;
    public ArrayList<String> spinnerItems = new ArrayList<>();
    public ListView resultListView;
    public TestResultAdapter resultAdapter;
    public ScheduleCallbacks callback;

    /**
     * Deprecated Activity overload that casts the host to MainActivity, so any other host throws
     * ClassCastException here.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((MainActivity) activity).backListener = this;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        // Every view is looked up first, since the range logic below writes the date texts and
        // loadResults writes resultCountText.
        ViewGroup rootView =  ((ViewGroup) layoutInflater.inflate(R.layout.notification_test_result_fragment, viewGroup, false));
        LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.main_check_layout);
        resultListView = (ListView) rootView.findViewById(R.id.result_listview);
        successButton = (Button) rootView.findViewById(R.id.test_success_btn1);
        closeButton = (Button) rootView.findViewById(R.id.test_close_btn2);
        graphButton = (Button) rootView.findViewById(R.id.test_graph);
        startDateText = (TextView) rootView.findViewById(R.id.schedule_start_textview);
        endDateText = (TextView) rootView.findViewById(R.id.schedule_end_textview);
        resultCountText = (TextView) rootView.findViewById(R.id.test_result_count);
        liverLayout = (LinearLayout) rootView.findViewById(R.id.typeLiverLayout);
        kidneyLayout = (LinearLayout) rootView.findViewById(R.id.typeKidneyLayout);
        glucoseLayout = (LinearLayout) rootView.findViewById(R.id.glucoseLinearLayout);
        checkText = (TextView) rootView.findViewById(R.id.checkText);

        // Until a preset or a picked date moves them, both pickers open on today.
        startYear = startCalendar.get(Calendar.YEAR);
        startMonth = startCalendar.get(Calendar.MONTH);
        startDayOfMonth = startCalendar.get(Calendar.DAY_OF_MONTH);
        endYear = endCalendar.get(Calendar.YEAR);
        endMonth = endCalendar.get(Calendar.MONTH);
        endDayOfMonth = endCalendar.get(Calendar.DAY_OF_MONTH);


        startCalendar.get(Calendar.DAY_OF_WEEK);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // A range passed in through the arguments is shown as given; each value is split on
            // '-' and rejoined, so it must have at least three dash-separated parts.
            String schedule_start_day = arguments.getString("schedule_start_day");
            String schedule_end_day = getArguments().getString("schedule_end_day");

            CommonUtils.logDebug("TestResultFragment", "schedule_start_day " + schedule_start_day);
            if (schedule_start_day != null) {
                String[] split = schedule_start_day.split("-");
                startDateText.setText(String.format("%s-%s-%s", split[0], split[1], split[2]));
                startDate = schedule_start_day;
                String[] endSplit = schedule_end_day.split("-");
                endDateText.setText(String.format("%s-%s-%s", endSplit[0], endSplit[1], endSplit[2]));
                endDate = schedule_end_day;
            } else {
                // With no start argument, the start falls back to the saved "before_schedule_day"
                // preference, or to the text "null" if it was never saved.
                SharedPreferences sharedPreferences = this.getContext().getSharedPreferences("user_information", Context.MODE_PRIVATE);
                startDate = sharedPreferences.getString("before_schedule_day", "null");

                Date date = new Date();
                String date_dateFormat = CommonUtils.dateFormat.format(date);
                Date now = null, before = null;

                try {
                    now = CommonUtils.dateFormat.parse(date_dateFormat);
                    before = CommonUtils.dateFormat.parse(startDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String[] beforeDate = startDate.split("-");
                startDateText.setText(String.format("%s-%s-%s", beforeDate[0], beforeDate[1], beforeDate[2]));
            }
            if (schedule_end_day != null) {
                String[] split = schedule_end_day.split("-");
                endDateText.setText(String.format("%s-%s-%s", split[0], split[1], split[2]));
                endDate = schedule_end_day;
            } else {
                // With no end argument, the end becomes today's date formatted with
                // CommonUtils.dateFormat.
                SharedPreferences sharedPreferences = this.getContext().getSharedPreferences("user_information", Context.MODE_PRIVATE);
                startDate = sharedPreferences.getString("before_schedule_day", "null");

                Date date = new Date();
                String date_dateFormat = CommonUtils.dateFormat.format(date);
                Date now = null, before = null;

                try {
                    now = CommonUtils.dateFormat.parse(date_dateFormat);
                    before = CommonUtils.dateFormat.parse(startDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                endDate = CommonUtils.dateFormat.format(date.getTime());
                String[] endDates = endDate.split("-");
                endDateText.setText(String.format("%s-%s-%s", endDates[0], endDates[1], endDates[2]));

            }

        } else {
            // With no arguments, the saved start is kept only if it parses and lies within 90 days
            // of today; otherwise the range becomes the last three months ending today.
            SharedPreferences sharedPreferences = this.getContext().getSharedPreferences("user_information", Context.MODE_PRIVATE);
            startDate = sharedPreferences.getString("before_schedule_day", "null");

            Date date = new Date();
            String date_dateFormat = CommonUtils.dateFormat.format(date);
            Date now = null, before = null;

            try {
                now = CommonUtils.dateFormat.parse(date_dateFormat);
                before = CommonUtils.dateFormat.parse(startDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            //compare to two dates
            long diff = before == null ? 0 : now.getTime() - before.getTime();
            // One day is 86,400,000 milliseconds, and the integer division drops any partial day.
            long diffDays = diff / (24 * 60 * 60 * 1000);

            if(before == null || Math.abs(diffDays) > 90) {
                Calendar cal = Calendar.getInstance() ;
                cal.add(Calendar.MONTH, -3) ;

                startDate = CommonUtils.dateFormat.format(cal.getTime());
                String[] startDates = startDate.split("-");

                startDateText.setText(String.format("%s-%s-%s", startDates[0], startDates[1], startDates[2]));

                endDate = CommonUtils.dateFormat.format(date.getTime());
                String[] endDates = endDate.split("-");
                endDateText.setText(String.format("%s-%s-%s", endDates[0], endDates[1], endDates[2]));

            } else {
                String[] beforeDate = startDate.split("-");
                startDateText.setText(String.format("%s-%s-%s", beforeDate[0], beforeDate[1], beforeDate[2]));

                endDate = CommonUtils.dateFormat.format(date.getTime());
                String[] endDates = endDate.split("-");
                endDateText.setText(String.format("%s-%s-%s", endDates[0], endDates[1], endDates[2]));
            }
        }

        // transplant_type chooses which measurement layouts show; its default "null" matches
        // neither name checked below.
        SharedPreferences prefs = getContext().getSharedPreferences("user_information", Context.MODE_PRIVATE);
        transplantType = prefs.getString("transplant_type", "null");
        // Spinner positions: 0 manual choice, 1 to 3 the last week, month and three months, 4 to 6
        // the latest 10, 20 and 30 results; onItemSelected depends on this order.
        spinnerItems.add("직접선택");
        spinnerItems.add("최근 1주일");
        spinnerItems.add("최근 1개월");
        spinnerItems.add("최근 3개월");
        spinnerItems.add("최근 10건");
        spinnerItems.add("최근 20건");
        spinnerItems.add("최근 30건");

        // "간 이식" shows only the liver layout; "신장 이식" shows the kidney layout without glucose; any
        // other value, the "null" default included, shows the kidney and glucose layouts.
        if (this.transplantType.equals("간 이식")) {
            liverLayout.setVisibility(View.VISIBLE);
            kidneyLayout.setVisibility(View.GONE);
        } else if (!this.transplantType.equals("신장 이식")) {
            liverLayout.setVisibility(View.GONE);
            kidneyLayout.setVisibility(View.VISIBLE);
            glucoseLayout.setVisibility(View.VISIBLE);
        } else {
            liverLayout.setVisibility(View.GONE);
            kidneyLayout.setVisibility(View.VISIBLE);
            glucoseLayout.setVisibility(View.GONE);
        }

        // The adapter has to exist before loadResults, which clears and refills its items list.
        resultAdapter = new TestResultAdapter(this.getContext());
        resultListView.setAdapter(resultAdapter);
        loadResults(startDate, endDate);

        int resultsSize = results.size();
        // Today as yyyy-MM-dd; every preset ends the range on this day.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(new Date());
        inquirySpinner = (Spinner) rootView.findViewById(R.id.inquiry_spinner);
        inquirySpinner.setAdapter(new ArrayAdapter(this.getContext(), android.R.layout.simple_dropdown_item_1line, spinnerItems));

        inquirySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                // The value in checkText picks the font size of the spinner's selected text;
                // values other than "1", "2" and "3" leave the size unchanged.
                if(checkText.getText().toString().equals("3") || checkText.getText().toString().equals("2")) {
                    ((TextView) adapterView.getChildAt(0)).setTextSize(15);
                } else if(checkText.getText().toString().equals("1")) {
                    ((TextView) adapterView.getChildAt(0)).setTextSize(13);
                } else if(checkText.getText().toString().equals("0")) {

                } else {

                }

                int nGroupNum;
                String nToDay;
                // Count presets: the range runs from the day of the Nth newest result to today,
                // and the list is capped at N rows.
                if (position > 3) {
                    if(position == 4) {
                        nGroupNum = 10;
                    } else if(position == 5) {
                        nGroupNum = 20;
                    } else {
                        nGroupNum = 30;
                    }

                    ReminderDatabase instance = ReminderDatabase.getInstance(TestResultFragment.this.getContext());
                    // Only the day column is read; with the newest rows first, the last of at most
                    // N rows is the oldest of the latest N.
                    String refetchQuery = "select day from " + ReminderDatabase.testResultTable + " order by day desc" + " LIMIT " + nGroupNum;
                    String lastDay = "";
                    try {
                        Cursor query = instance.query(refetchQuery);
                        int count = query.getCount();

                        resultCountText.setText(query.getCount() + "건");

                        // the last row is the oldest of the latest N results
                        for (int i2 = 0; i2 < query.getCount(); i2++) {
                            query.moveToNext();
                            lastDay = query.getString(0);

                        }
                        query.close();
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    // An empty table leaves lastDay empty, so the range, the picker seeds and the
                    // list keep their previous values.
                    if (!lastDay.equals("")) {
                        String[] split = lastDay.split("-");
                        String[] split2 = today.split("-");

                        // These fields briefly hold the 1-based month parsed from text; it is
                        // reread from the calendar as a 0-based month once the calendar is set.
                        startYear = Integer.parseInt(split[0]);
                        startMonth = Integer.parseInt(split[1]);
                        startDayOfMonth = Integer.parseInt(split[2]);
                        startCalendar.set(startYear, startMonth - 1, startDayOfMonth);
                        startMonth = startCalendar.get(Calendar.MONTH);

                        endYear = Integer.parseInt(split2[0]);
                        endMonth = Integer.parseInt(split2[1]);
                        endDayOfMonth = Integer.parseInt(split2[2]);
                        endCalendar.set(endYear, endMonth - 1, endDayOfMonth);
                        endMonth = endCalendar.get(Calendar.MONTH);

                        startDateText.setText(String.format("%s-%s-%s ", split[0], split[1], split[2]));
                        endDateText.setText(String.format("%s-%s-%s ", split2[0], split2[1], split2[2]));

                        // Runs the same query as loadResults plus a LIMIT, with bounds read back
                        // from the texts just written, so the pickers, the texts and the list
                        // agree.
                        TestResultFragment frag = TestResultFragment.this;
                        String start = frag.startDateText.getText().toString();
                        String end = endDateText.getText().toString();

                        frag.results = new ArrayList();
                        String[] startParts = start.split("-");
                        String str_day = "";
                        // As in loadResults, the start moves back one day and is zero-padded: day
                        // 15 becomes "14", and day 10 becomes 9 and then "09".
                        int i4 = Integer.parseInt(startParts[2].trim()) - 1;
                        if (i4 < 10) {
                            str_day = "0" + i4;
                        } else {
                            str_day = String.valueOf(i4);
                        }

                        start = startParts[0] + "-" + startParts[1] + "-" + str_day;
                        ReminderDatabase database = ReminderDatabase.getInstance(frag.getContext());
                        StringBuilder sb = new StringBuilder();
                        sb.append("select *  from ");
                        sb.append(ReminderDatabase.testResultTable);
                        sb.append(" where day");
                        sb.append(" between '");
                        sb.append(start);
                        sb.append(" 00:00:00 ' and '");
                        sb.append(end);
                        sb.append(" 23:59:59 ' order by day desc");
                        // Starting a day early can take in more rows than N, for example other
                        // results on or just before the oldest day, so the LIMIT keeps only the
                        // newest N.
                        sb.append(" LIMIT " + nGroupNum);

                        String sql = sb.toString();
                        try {

                            Cursor query = database.query(sql);
                            int count = query.getCount();
                            for (int i5 = 0; i5 < count; i5++) {
                                query.moveToNext();
                                int index = query.getInt(0);
                                String title = query.getString(1);
                                String content = query.getString(2);
                                String day = query.getString(3);
                                String summary = query.getString(4);
                                // The title is kept as stored; content, day and summary are
                                // decrypted with AesCipher.decryptQuietly.
                                String decryptedContent = AesCipher.decryptQuietly(content);
                                String decryptedDay = AesCipher.decryptQuietly(day);
                                String decryptedSummary = AesCipher.decryptQuietly(summary);
                                frag.results.add(new ListItem2(index, title, decryptedContent, decryptedDay, decryptedSummary));
                            }
                            query.close();
                        } catch (Exception e) {
                            e.getMessage();
                        }
                        frag.resultCountText.setText(frag.results.size() + "건");
                        frag.resultAdapter.items.clear();
                        frag.resultAdapter.items.addAll(frag.results);
                        frag.resultAdapter.notifyDataSetChanged();
                    }

                } else {

                    // Manual choice leaves the range as it is and only reloads it; both date
                    // listeners switch the spinner to this position after a valid pick.
                    if (position == 0) {
                        CommonUtils.logInfo("TestResultFragment", "day123123 = " + startYear + "-" + startMonth + "-" + startDayOfMonth);
                    } else {
                        // Presets 1 to 3 first set both calendars to today, then step the start
                        // back.
                        String[] split = today.split("-");
                        CommonUtils.logInfo("TestResultFragment", "toDay = " + today);
                        startYear = Integer.parseInt(split[0]);
                        startMonth = Integer.parseInt(split[1]);
                        startDayOfMonth = Integer.parseInt(split[2]);
                        startCalendar.set(startYear, startMonth - 1, startDayOfMonth);

                        endYear = Integer.parseInt(split[0]);
                        endMonth = Integer.parseInt(split[1]);
                        endDayOfMonth = Integer.parseInt(split[2]);
                        endCalendar.set(endYear, endMonth - 1, endDayOfMonth);
                        endMonth = endCalendar.get(Calendar.MONTH);
                        if (position != 0) {

                            if (position == 1) {
                                // One week back is 7 calendar days. The month presets step whole
                                // months; the day of month is read back below, as add may clamp it.
                                startCalendar.add(Calendar.DAY_OF_MONTH, -7);
                                startDayOfMonth = startCalendar.get(Calendar.DAY_OF_MONTH);
                            } else if (position == 2) {
                                startCalendar.add(Calendar.MONTH, -1);
                            } else if (position == 3) {
                                startCalendar.add(Calendar.MONTH, -3);
                            }
                            startMonth = startCalendar.get(Calendar.MONTH);
                            startDayOfMonth = startCalendar.get(Calendar.DAY_OF_MONTH);

                        }
                        // The start text is formatted from the stepped calendar, so month and year
                        // rollovers are already applied: three months back from February gives
                        // November of the previous year.
                        nToDay = CommonUtils.dateFormat.format(startCalendar.getTime());

                        // startYear still holds today's year, so when the start month index comes
                        // out larger than the end month index (end 1, start 10 in the example
                        // above), the picker seed year is moved back by one.
                        if (endMonth - startMonth < 0) {
                            startYear--;
                        }
                        String[] split3 = nToDay.split("-");
                        startDateText.setText(String.format("%s-%s-%s ", new Object[]{split3[0], split3[1], split3[2]}));
                        endDateText.setText(String.format("%s-%s-%s ", new Object[]{split[0], split[1], split[2]}));
                    }
                    // Reloads from the texts; loadResults then moves the start back one day.
                    loadResults(startDateText.getText().toString(), endDateText.getText().toString());
                }
                // The texts become the shared range read by the date listeners and the bundles; a
                // preset leaves a trailing space in them from the "%s-%s-%s " format.
                startDate = startDateText.getText().toString();
                endDate = endDateText.getText().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // The default preset is the last three months; when the spinner reports this selection,
        // the listener recomputes the range and replaces the one worked out above.
        inquirySpinner.setSelection(3);
        resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position indexes resultAdapter.items, which loadResults fills in the same
                // newest-first order as results. The item is wrapped in a one-element ArrayList so
                // it can go into the bundle as a Serializable under "index_id".
                ListItem2 listItem2 = resultAdapter.items.get(position);
                ArrayList arrayList = new ArrayList();
                arrayList.add(listItem2);
                int index = ((ListItem2) arrayList.get(0)).index;
                Bundle bundle = new Bundle();
                bundle.putSerializable("index_id", arrayList);

                // The edit screen gets the current range texts together with the item.
                bundle.putString("schedule_start_day", startDateText.getText().toString());
                bundle.putString("schedule_end_day", endDateText.getText().toString());

                CommonUtils.logDebug("TestResultFragment", "schedule_start_day = " + startDateText.getText().toString());
                endDateText.getText().toString();
                Fragment scheduleFragment = new TestResultUpdateFragment();
                scheduleFragment.setArguments(bundle);
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Replaces whatever R.id.container holds with the edit screen; the callback, if
                // set, then receives that screen's label.
                transaction.replace(R.id.container, scheduleFragment);
                transaction.commit();
                if(callback != null)
                    callback.onError("검사 결과 수정");
            }
        });

        successButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The input screen receives the current range. This fragment is removed in one
                // transaction and the container is replaced in a second; both commits are queued
                // in that order.
                Bundle bundle = new Bundle();
                bundle.putString("schedule_start_day", startDateText.getText().toString());
                bundle.putString("schedule_end_day", endDateText.getText().toString());
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(TestResultFragment.this);
                transaction.commit();
                Fragment scheduleFragment = new TestResultInputFragment();
                scheduleFragment.setArguments(bundle);
                FragmentManager fragmentManager2 = fragmentManager;
                FragmentTransaction transaction2 = fragmentManager2.beginTransaction();
                transaction2.replace(R.id.container, scheduleFragment);
                transaction2.commit();
                if(callback != null)
                    callback.onError("검사 결과 입력");
            }
        });

        graphButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same two-step swap as the input button, opening the graph screen with
                // the current range.
                Bundle bundle = new Bundle();
                bundle.putString("schedule_start_day", startDateText.getText().toString());
                bundle.putString("schedule_end_day", endDateText.getText().toString());
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(TestResultFragment.this);
                transaction.commit();
                Fragment scheduleFragment = new TestResultGraphFragment();
                scheduleFragment.setArguments(bundle);
                FragmentManager fragmentManager2 = fragmentManager;
                FragmentTransaction transaction2 = fragmentManager2.beginTransaction();
                transaction2.replace(R.id.container, scheduleFragment);
                transaction2.commit();
                if(callback != null)
                    callback.onError("검사 결과 그래프");
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes back to ScheduleFragment with "data" set to "1" and no range; handleBack
                // ends up here as well.
                Bundle bundle = new Bundle();
                bundle.putString("data", "1");
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(TestResultFragment.this);
                transaction.commit();
                Fragment scheduleFragment = new ScheduleFragment();
                scheduleFragment.setArguments(bundle);
                FragmentManager fragmentManager2 = fragmentManager;
                FragmentTransaction transaction2 = fragmentManager2.beginTransaction();
                transaction2.replace(R.id.container, scheduleFragment);
                transaction2.commit();

                if(callback != null)
                    callback.onError("복용알림 목록");
            }
        });
        startDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both pickers open on the seed fields, whose 0-based months match what
                // DatePickerDialog expects.
                new DatePickerDialog(TestResultFragment.this.getContext(), startDateListener, startYear, startMonth, startDayOfMonth).show();
            }
        });

        endDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(TestResultFragment.this.getContext(), endDateListener, endYear, endMonth, endDayOfMonth).show();
            }
        });
        return rootView;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so a detached fragment keeps no callback.
        if(callback != null)
            callback = null;
    }

    /**
     * Replaces results and the adapter contents with the rows whose day falls between start and
     * end, newest first. start must have a third dash-separated part that parses as an integer
     * after trimming; end is used as given.
     */
    public final void loadResults(String start, String end) {

        results = new ArrayList();
        String[] startSplit = start.split("-");
        String dayString = "";
        // the query starts one day before the selected start day
        int day2 = Integer.parseInt(startSplit[2].trim()) - 1;
        // Zero-padded to two digits: day 15 becomes "14", and day 10 becomes 9 and then "09".
        if (day2 < 10) {
            dayString = "0" + day2;
        } else {
            dayString = String.valueOf(day2);
        }

        start = startSplit[0] + "-" + startSplit[1] + "-" + dayString;
        ReminderDatabase instance = ReminderDatabase.getInstance(getContext());
        StringBuilder sb = new StringBuilder();
        sb.append("select *  from ");
        sb.append(ReminderDatabase.testResultTable);
        // Each bound is a text with a time of day appended and is compared in SQL against the day
        // column; rows come back newest first.
        sb.append(" where day");
        sb.append(" between '");
        sb.append(start);
        sb.append(" 00:00:00 ' and '");
        sb.append(end);
        sb.append(" 23:59:59 ' order by day desc");
        String sql = sb.toString();
        try {

            // Columns are read by position: 0 index, 1 title, 2 content, 3 day, 4 summary.
            Cursor cursor = instance.query(sql);
            int count = cursor.getCount();
            for (int i2 = 0; i2 < count; i2++) {
                cursor.moveToNext();
                int index = cursor.getInt(0);
                String title = cursor.getString(1);
                String content = cursor.getString(2);
                String day = cursor.getString(3);
                String summary = cursor.getString(4);
                String decryptedContent = AesCipher.decryptQuietly(content);
                String decryptedDay = AesCipher.decryptQuietly(day);
                String decryptedSummary = AesCipher.decryptQuietly(summary);
                results.add(new ListItem2(index, title, decryptedContent, decryptedDay, decryptedSummary));
            }
            cursor.close();
        } catch (Exception e) {
            // Any exception from the query or the reads is swallowed; results keeps the rows added
            // before it.
            e.getMessage();
        }
        // The count label is the row count followed by "건". The adapter's list is cleared and
        // refilled in place, then notified so the ListView redraws.
        resultCountText.setText(this.results.size() + "건");
        resultAdapter.items.clear();
        resultAdapter.items.addAll(this.results);
        resultAdapter.notifyDataSetChanged();
    }

    /**
     * Accepts a new start only if it is fewer than 90 whole days from endDate and not after it.
     * Example: 100 days before the end gives diffDays -100 and the three-month-limit toast; a day
     * after the end passes the first check but shows the invalid-period toast.
     */
    public DatePickerDialog.OnDateSetListener startDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
            // The picker month is 0-based, so it is shifted by one for the text, which goes
            // through CommonUtils.formatCurrentTime before it is parsed.
            String dayText = year + "-" + (month + 1) + "-" + dayOfMonth;
            String strDate = CommonUtils.formatCurrentTime(dayText);

            Date now = null, before = null;

            try {
                now = CommonUtils.dateFormat.parse(strDate);
                before = CommonUtils.dateFormat.parse(endDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            //compare to two dates
            long diff = now.getTime() - before.getTime();
            long diffDays = diff / (24 * 60 * 60 * 1000);

            if(Math.abs(diffDays) < 90) {
                if (now.getTime() <= before.getTime()) {
                    startYear = year;
                    startMonth = month;
                    startDayOfMonth = dayOfMonth;
                    startCalendar.set(Calendar.YEAR, year);
                    startCalendar.set(Calendar.MONTH, startMonth);
                    startCalendar.set(Calendar.DAY_OF_MONTH, startDayOfMonth);
                    String str_startMonth = "";
                    // Month and day are zero-padded so the text keeps the yyyy-MM-dd shape that
                    // loadResults splits; month index 0 shows as "01".
                    if (startMonth + 1 < 10) str_startMonth = "0" + (startMonth + 1);
                    else str_startMonth = String.valueOf(startMonth + 1);

                    String str_startDayOfMonth = "";
                    if (startDayOfMonth < 10)
                        str_startDayOfMonth = "0" + startDayOfMonth;
                    else str_startDayOfMonth = String.valueOf(startDayOfMonth);
                    startDateText.setText(String.format("%d-%s-%s ", new Object[]{startYear, str_startMonth, str_startDayOfMonth}));
                    startDate = startDateText.getText().toString();
                    // Moves the spinner to manual choice; if the selection actually changes, its
                    // listener reloads from the same texts as well.
                    inquirySpinner.setSelection(0);
                    loadResults(startDate, endDate);
                } else {
                    Toast.makeText(getContext(), "조회 기간이 올바르지 않습니다.", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getContext(), "기간조회는 3개월까지 가능합니다.", Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Mirrors startDateListener for the end of the range, validating the new end against
     * startDate.
     */
    public DatePickerDialog.OnDateSetListener endDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
            String str_day = year + "-" + (month + 1) + "-" + dayOfMonth;
            String strDate = CommonUtils.formatCurrentTime(str_day);
            Date now = null, before = null;

            try {
                before = CommonUtils.dateFormat.parse(startDate);
                now = CommonUtils.dateFormat.parse(strDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            //compare to two dates
            long diff = before.getTime() - now.getTime();
            long diffDays = diff / (24 * 60 * 60 * 1000);

            if(Math.abs(diffDays) < 90) {
                if (before.getTime() <= now.getTime()) {
                    endYear = year;
                    endMonth = month;
                    endDayOfMonth = dayOfMonth;
                    endCalendar.set(Calendar.YEAR, year);
                    endCalendar.set(Calendar.MONTH, endMonth);
                    endCalendar.set(Calendar.DAY_OF_MONTH, endDayOfMonth);
                    String str_endMonth = "";
                    if (endMonth + 1 < 10) str_endMonth = "0" + (endMonth + 1);
                    else str_endMonth = String.valueOf(endMonth + 1);

                    String str_endDayOfMonth = "";
                    if (endDayOfMonth < 10)
                        str_endDayOfMonth = "0" + endDayOfMonth;
                    else str_endDayOfMonth = String.valueOf(endDayOfMonth);
                    endDateText.setText(String.format("%d-%s-%s ", new Object[]{endYear, str_endMonth, str_endDayOfMonth}));
                    endDate = endDateText.getText().toString();
                    inquirySpinner.setSelection(0);
                    loadResults(startDate, endDate);
                } else {
                    Toast.makeText(getContext(), "조회 기간이 올바르지 않습니다.", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getContext(), "기간조회는 3개월까지 가능합니다.", Toast.LENGTH_LONG).show();
            }
        }
    };

    @Override
    @SuppressLint("LongLogTag")
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that does not implement ScheduleCallbacks is only logged; callback stays null,
        // and every navigation checks it before use.
        if (context instanceof ScheduleCallbacks) {
            callback = (ScheduleCallbacks) context;
        } else {
            CommonUtils.logInfo("TestResultFragment", "Activity is not FragmentCallback.");
        }
    }

    @Override
    public void handleBack() {
        closeButton.performClick();
    }
}
