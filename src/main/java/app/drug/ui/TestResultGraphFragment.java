/*
 * Shows the user's stored test results for a chosen date range as a jqPlot line chart inside a
 * WebView. The inquiry spinner and the two date pickers decide the range and write it as text into
 * the start and end date views, and that text is the state the rest of the code reads.
 * refreshChart takes it, queryChartData selects the matching rows from the test result table and
 * decrypts them, and buildChartHtml turns the points into a generated HTML page that the WebView
 * loads against the asset base URL. The graph spinner, whose items depend on the transplant type
 * saved in the user_information preferences, picks which value is plotted, its y-axis format and
 * any shaded bands. The close button and the back key pass the range on to TestResultFragment and
 * put it in this fragment's place.
 */
package app.drug.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.db.AesCipher;
import app.db.ReminderDatabase;
import app.util.CommonUtils;

import com.jalnefen.drug.trans.MainActivity;
import com.jalnefen.drug.trans.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 *
 * 검색결과를 graph 로 출력해주는 Fragment
 *
 */
public class TestResultGraphFragment extends Fragment implements MainActivity.BackPressedListener {


    /**
     * Created once in onCreateView and reused by every refreshChart call, each of which replaces
     * the page it shows with a newly generated chart.
     */
    public WebView webView;                       // 웹뷰 변수
    /**
     * Besides its own click, handleBack triggers this button through performClick, so its listener
     * is the single exit path from this screen.
     */
    public Button closeButton;                    // 검색결과 이동 버튼 변수

    /**
     * The position of the selected item, not its text, drives the range logic in this spinner's
     * listener.
     */
    public Spinner inquirySpinner;                // 조회 기간 조회옵션 선택 spinner
    public Spinner graphSpinner;                  // 그래프 옵션선택 spinner

    public TextView startDayView;                 // 검색 시작날짜
    public TextView endDayView;                   // 검색 종료날짜
    /**
     * Its text is read as a size switch by both spinner listeners: "3", "2" and "1" map to 14, 13
     * and 11, and any other text leaves the selected item's size as it is.
     */
    public TextView checkText;                    // 글자 크기 구분 text

    /**
     * Set in onAttach(Context) only when the host implements ScheduleCallbacks and cleared again
     * in onDetach, so every use has to check for null.
     */
    public ScheduleCallbacks callback;            // ScheduleCallbacks

    /**
     * Months here follow the Calendar and DatePickerDialog convention and are 0-based, so 0 stands
     * for January; the date pickers open on these values.
     */
    public int startYear ,startMonth, startDay;   // 검색 시작 년도,월,날짜
    public int endYear, endMonth, endDay;         // 검색 종료 년도,월,날짜
    /**
     * Read from the user_information preferences in onCreateView; "간 이식" and "신장 이식" each get
     * their own graph item list, and any other value, including the empty default, gets the
     * three-item list.
     */
    public String transplantType;                 // 이식 종류

    /**
     * These hold the current range bounds; the preset choices reset them from today's date and
     * shift the start back, and the date pickers overwrite year, month and day one field at a
     * time.
     */
    public Calendar startCalendar  = new GregorianCalendar();   // 시작날짜 설정 calendar
    public Calendar endCalendar  = new GregorianCalendar();           // 종료날짜 설정 calendar

    /**
     * Labels for graphSpinner; refreshChart, queryChartData and buildChartHtml compare the
     * selected label against these exact strings, so a label changed only here gets no chart page
     * and no points.
     */
    public ArrayList<String> graphItems = new ArrayList<String>();            // 그래프 옵션 정의 목록

    /**
     * Positions matter to the inquiry listener: 0 is the manual choice, 1 to 3 are spans back from
     * today, and 4 to 6 are the newest 10, 20 or 30 records.
     */
    public ArrayList<String> inquiryItems = new ArrayList<String>();          // 조회기간 정의 목록

    /**
     * A Handler made with no arguments is bound to the looper of the thread that constructs the
     * fragment; ChartJsBridge posts through it because JavaScript interface calls do not arrive on
     * the UI thread.
     */
    public Handler handler = new Handler();                                   // 핸들러

    /**
     * Registers this fragment as MainActivity's back listener so the back key reaches handleBack;
     * the cast throws ClassCastException if the host is any other activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((MainActivity) activity).backListener = this;
    }

    /**
     * Fragment UI 설정 메서드
     * */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        ViewGroup rootView = (ViewGroup)inflater.inflate(R.layout.notification_test_result_graph_fragment, container, false);

        // 화면 구성 요소 설정
        closeButton = (Button)rootView.findViewById(R.id.graph_close_btn2);
        startDayView  = (TextView)rootView.findViewById(R.id.graph_day1);
        endDayView  = (TextView)rootView.findViewById(R.id.graph_day2);
        webView = (WebView) rootView.findViewById(R.id.contentsWebView);
        // The view is not displayed for its own sake; only its text is read, as the font size
        // switch for both spinners.
        checkText  = (TextView)rootView.findViewById(R.id.checkText);

        // 년도 월 일 설정
        startYear = startCalendar.get(Calendar.YEAR);
        startMonth = startCalendar.get(Calendar.MONTH);
        startDay = startCalendar.get(Calendar.DAY_OF_MONTH);

        // endCalenar is only a local alias of endCalendar; the end fields start as today and
        // change only through the end date picker or presets 1 to 3.
        Calendar endCalenar = endCalendar;
        endYear = endCalenar.get(Calendar.YEAR);
        endMonth = endCalenar.get(Calendar.MONTH);
        endDay = endCalenar.get(Calendar.DAY_OF_MONTH);

        // Today's date is captured once, when the view is built; the preset branches split it on
        // '-' to fill the end view and to reset the calendars, so a screen left open past midnight
        // keeps ending its ranges on this day.
        String toDayView = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(new Date());

        // 검색주기 설정한 날짜 볼 수 있게 설정해주는 소스
        Bundle bundle = getArguments() ;
        // When the fragment was opened with schedule_start_day and schedule_end_day arguments,
        // their values are shown in the date views; each value must split on '-' into at least
        // three parts, or the indexing below throws ArrayIndexOutOfBoundsException.
        if(bundle != null) {
            String str = bundle.getString("schedule_start_day");
            String end = bundle.getString("schedule_end_day");
            // 검색주기 설정한 값 불러옴
            if (str != null) {
                String stTemp[] = str.split("-");
                // Only the view text is restored: the year, month and day fields and both
                // calendars still hold today, so the date pickers open on today until a preset or
                // a pick updates them.
                startDayView.setText(String.format("%s-%s-%s", stTemp[0], stTemp[1], stTemp[2]));
            }
            // 검색 종료날짜 설정
            if (end != null) {
                String enTemp[] = end.split("-");
                endDayView.setText(String.format("%s-%s-%s", enTemp[0], enTemp[1], enTemp[2]));
            }
        }

        // getContext() is not null here because onCreateView runs while the fragment is attached.
        SharedPreferences transplantSettings = getContext().getSharedPreferences("user_information", Activity.MODE_PRIVATE);
        transplantType = transplantSettings.getString("transplant_type", "");

        /*날짜 조회기간 설정*/
        inquiryItems.add("직접선택");
        inquiryItems.add("최근 1주일");
        inquiryItems.add("최근 1개월");
        inquiryItems.add("최근 3개월");
        inquiryItems.add("최근 10건");
        inquiryItems.add("최근 20건");
        inquiryItems.add("최근 30건");

        // 그래프 이식 분류에 따른 그래프 아이템 생성
        if(transplantType.equals("간 이식")){
            // The list is a field that outlives the view, so clearing it first keeps it to exactly
            // these items when onCreateView runs again for the same instance.
            graphItems.clear();
            graphItems.add("황달(T-bil)");
            graphItems.add("간수치(AST)");
            graphItems.add("간수치(ALT)");
        }else if(transplantType.equals("신장 이식")){
            graphItems.clear();
            graphItems.add("BUN");
            graphItems.add("Cr.");
        }else{
            graphItems.clear();
            graphItems.add("BUN");
            graphItems.add("Cr.");
            graphItems.add("glucose");
        }

        // 그래프 설정 클릭시 동작하는 메서드
        graphSpinner = (Spinner)rootView.findViewById(R.id.graph_spinner1);

        // The adapter is backed directly by graphItems, and every branch above adds at least two
        // labels, so getSelectedItem() on this spinner returns an item from the start.
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_dropdown_item_1line, graphItems);

        graphSpinner.setAdapter(adapter1);

        // The spinner reports its initial selection as well as user changes, so the first layout
        // and every later graph choice both lead to a full redraw through refreshChart.
        graphSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                 // parent.getChildAt(0) is the view showing the current choice in the closed
                 // spinner; for this spinner the text "0" keeps the size from the layout.
                 if(checkText.getText().toString().equals("3")){
                    ((TextView)parent.getChildAt(0)).setTextSize(14);
                }else if((checkText.getText().toString().equals("2"))){
                    ((TextView)parent.getChildAt(0)).setTextSize(13);
                }else if((checkText.getText().toString().equals("1"))) {
                     ((TextView) parent.getChildAt(0)).setTextSize(11);
                 }else if((checkText.getText().toString().equals("0"))) {
                }
                // refreshChart reads the range from the two date views, so the range already on
                // screen is redrawn for the newly chosen item.
                refreshChart();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // 조회주기 설정 클릭시 동작
        inquirySpinner = (Spinner)rootView.findViewById(R.id.inquiry_spinner);

        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(
                getContext(), android.R.layout.simple_dropdown_item_1line, inquiryItems);

        inquirySpinner.setAdapter(adapter2);
        // Works out the range for the chosen period, writes it into the two date views and then
        // redraws; the close button and refreshChart later read that view text, not the fields.
        inquirySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
                // This follows the same size rule as the graph spinner, except that "0" sets size
                // 13 here instead of leaving the size unchanged.
                if(!checkText.getText().toString().equals("3")){
                    if(!checkText.getText().toString().equals("2")){
                        if(checkText.getText().toString().equals("1")){
                            ((TextView)parent.getChildAt(0)).setTextSize(11);
                        }else if(checkText.getText().toString().equals("0")){
                            ((TextView)parent.getChildAt(0)).setTextSize(13);
                        }
                    }else {
                        ((TextView)parent.getChildAt(0)).setTextSize(13);
                    }
                }else{
                    ((TextView)parent.getChildAt(0)).setTextSize(14);
                }

                // "오늘" 날짜를 '기준'으로 주기 설정
                String term ="";
                // Positions 4, 5 and 6 pick the range by record count rather than by span: the
                // start becomes the date of the Nth newest test result and the end becomes today.
                if(position > 3){
                    int dbCnt = 0;
                    if(position ==4){
                        dbCnt = 10;
                    }else if(position ==5){
                        dbCnt = 20;
                    }else{
                        dbCnt = 30;
                    }

                    ReminderDatabase mReminderDatabase = ReminderDatabase.getInstance(getContext());
                    try {
                        // dbCnt can only be 10, 20 or 30 at this point, so the LIMIT clause is
                        // built from those three numbers alone.
                        String selectsql = "select day from "+ReminderDatabase.testResultTable+" order by day desc LIMIT "+dbCnt;

                        Cursor cursor =mReminderDatabase.query(selectsql);
                        try {
                        // Rows come newest first and each pass overwrites term, so it ends holding
                        // the last row read: the 10th newest day for position 4, or the oldest
                        // stored day when the table has fewer rows than the limit.
                        for( int index =0; index < cursor.getCount();index++){
                            cursor.moveToNext();
                            term = cursor.getString(0);
                        }
                        } finally {
                            cursor.close();
                        }
                    } catch (Exception e) {

                        e.getMessage();
                    }
                    // An empty table or a failed query leaves term empty; the views, fields and
                    // calendars then keep their previous range, and refreshChart below still
                    // redraws that range.
                    if (!term.equals("")) {
                        String[] dateArr = term.split("-");

                        //달력 디펄트 년 월 일 지정
                        startYear = Integer.parseInt(dateArr[0]);
                        startMonth = Integer.parseInt(dateArr[1]);
                        startDay = Integer.parseInt(dateArr[2]);

                        // The stored month is 1-based and Calendar wants it 0-based, so one is
                        // subtracted; the read-back then leaves startMonth in the 0-based form
                        // DatePickerDialog expects. Example: a stored month "03" parses to 3,
                        // Calendar gets 2, and startMonth ends as 2.
                        startCalendar.set(startYear,startMonth -1,startDay);
                        startMonth = startCalendar.get(Calendar.MONTH);

                        // The trailing space in the format stays in the view text; queryChartData
                        // trims both bounds before they reach SQL.
                        startDayView.setText(String.format("%s-%s-%s ", dateArr[0], dateArr[1], dateArr[2]));

                        String[] nowDayArr = toDayView.split("-");

                        endDayView.setText(String.format("%s-%s-%s ", nowDayArr[0], nowDayArr[1], nowDayArr[2]));;

                        // queryChartData shows a toast when the range has no rows; the chart
                        // itself is drawn by refreshChart at the end of this listener, which runs
                        // its own query for the same range.
                        queryChartData(startDayView.getText().toString(), endDayView.getText().toString());

                    }
                }else {
                    // The manual choice keeps whatever dates the views already show, whether they
                    // came from the pickers or from an earlier selection.
                    if(position ==0){// 직접선택
                        CommonUtils.logInfo("TestResultGraphFragment", "day123123 = " + startYear + "-"+startMonth+"-"+startDay);
                    }else{
                        // Presets 1 to 3 first reset both calendars and all six year, month and
                        // day fields to today, and afterwards move only the start back.
                        String[] nowDayArr = toDayView.split("-");
                        CommonUtils.logInfo("TestResultGraphFragment", "toDay = " + toDayView);
                        // 달력 디펄트 년 월 일 지정
                        startYear = Integer.parseInt(nowDayArr[0]);
                        startMonth = Integer.parseInt(nowDayArr[1]);
                        startDay = Integer.parseInt(nowDayArr[2]);

                        startCalendar.set(startYear,startMonth -1,startDay);

                        endYear = Integer.parseInt(nowDayArr[0]);
                        endMonth = Integer.parseInt(nowDayArr[1]);
                        endDay = Integer.parseInt(nowDayArr[2]);

                        endCalendar.set(endYear,endMonth -1,endDay);
                        // As with startMonth elsewhere, the read-back turns endMonth into the
                        // 0-based value; startMonth gets its own read-back in each preset branch
                        // below.
                        endMonth = endCalendar.get(Calendar.MONTH);


                        if (position == 0) {                // 직접선택
                            // 사용자가 직접 선택한거라서 따로 할것 없음
                        } else if (position == 1) {         // 최근 1주일
                            // Example: from the 10th of a month, going back 7 days gives the 3rd;
                            // Calendar.add also carries the change back across month and year
                            // boundaries.
                            startCalendar.add(Calendar.DATE, -7);
                            startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
                            startMonth = startCalendar.get(Calendar.MONTH);
                        } else if (position == 2) {         // 최근 1개월
                            // When subtracting months, Calendar.add clamps the day to the target
                            // month's length. A 31st becomes the last day of a shorter month,
                            // so the day is read back too.
                            startCalendar.add(Calendar.MONTH, -1);
                            startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
                            startMonth = startCalendar.get(Calendar.MONTH);
                        } else if (position == 3) {         // 최근 3개월
                            // The same clamping as for one month applies: going back three months
                            // from a 31st ends on the last day of the shorter target month.
                            startCalendar.add(Calendar.MONTH, -3);
                            startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
                            startMonth = startCalendar.get(Calendar.MONTH);
                        }

                         // The result of CommonUtils.dateFormat is split on '-' into three parts,
                         // so that format has to put dashes between year, month and day.
                         term = CommonUtils.dateFormat.format(startCalendar.getTime());

                         String[] dateArray = term.split("-");
                        startDayView.setText(String.format("%s-%s-%s ", dateArray[0], dateArray[1], dateArray[2]));

                        // 종료날짜 = 오늘
                        endDayView.setText(String.format("%s-%s-%s ", nowDayArr[0], nowDayArr[1], nowDayArr[2]));;

                    }
                    // This query runs for the manual choice and for the three span presets alike;
                    // the record-count branch queries only when it found a start date.
                    queryChartData(startDayView.getText().toString(), endDayView.getText().toString());
                }
                // The redraw happens on every selection, including when the record-count branch
                // found no rows and left the range unchanged.
                refreshChart();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // 기본 설정은 '최근 3개월'
        inquirySpinner.setSelection(3);

        // 검색결과 이동 클릭시 실행되는 버튼
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The range goes to TestResultFragment under the same keys that onCreateView
                // reads, as the view text shows it, including any trailing space.
                Bundle bundle = new Bundle();
                bundle.putString("schedule_start_day", startDayView.getText().toString());
                bundle.putString("schedule_end_day", endDayView.getText().toString());

                FragmentManager fm = getActivity().getSupportFragmentManager();
                FragmentManager ft = fm;
                FragmentTransaction fragmentTransaction = ft.beginTransaction();
                // Removing this fragment and replacing the container are two separate
                // transactions, committed one after the other on the same manager.
                fragmentTransaction.remove(TestResultGraphFragment.this);
                fragmentTransaction.commit();

                // 현재 검색 화면으로 변경
                Fragment fragment;
                fragment = new TestResultFragment();
                fragment.setArguments(bundle);

                FragmentManager ft1 = fm;
                FragmentTransaction fragmentTransaction2 = ft1.beginTransaction();

                // replace swaps whatever R.id.container holds for the result fragment; neither
                // transaction is added to the back stack.
                fragmentTransaction2.replace(R.id.container, fragment);
                fragmentTransaction2.commit();

                // The host is told through callback.onError with the string 검사 결과; when the host
                // does not implement ScheduleCallbacks, no call is made.
                if (callback != null) {
                    callback.onError("검사 결과");
                }

            }
        });

        // 검색 시작날짜 클릭시 실행 메서드
        startDayView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The picker opens on the stored fields with their 0-based month, which is the
                // same form startDateListener writes back.
                Dialog dialog = new DatePickerDialog(getContext(), startDateListener,
                        startYear ,startMonth, startDay);
                dialog.show();
            }
        });

        // 검색 종료날짜 클릭시 실행 메서드
        endDayView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The end picker opens on the end fields, which stay at today unless a span preset
                // or an earlier end pick changed them.
                Dialog dialog = new DatePickerDialog(getContext(), endDateListener,
                        endYear, endMonth, endDay);
                dialog.show();

            }
        });

        // JavaScript has to be on because the generated page draws with jqPlot scripts; saving of
        // passwords and form data is turned off, while DOM storage and an HTML5 database in the
        // app's private directory are turned on.
        WebSettings settings = webView.getSettings();

        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setJavaScriptEnabled(true);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);

        Context context1 = getActivity().getApplicationContext();

        // getDir creates the directory when it is missing and returns a path inside the app's
        // private storage.
        String databaseDirPath = context1.getDir("database", Context.MODE_PRIVATE).getPath();

        // HTML5 DataBase 설정
        settings.setDatabaseEnabled(true);

        settings.setDomStorageEnabled(true);
        settings.setDatabasePath(databaseDirPath);

        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        webView.setWebViewClient(new ChartWebViewClient());

        webView.setWebChromeClient(new ChartChromeClient());

        // Exposes ChartJsBridge to page scripts as the global object named android.
        webView.addJavascriptInterface(new ChartJsBridge(), "android");

        // This first draw uses whatever the date views hold at this moment, before the spinner
        // listeners have run.
        refreshChart();

        return rootView;

    }

    /**
     * 시작 날짜 지정 listener
     * */
    public DatePickerDialog.OnDateSetListener startDateListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // monthOfYear from the picker is 0-based; it is stored as it comes and shown plus one.
            startYear = year;
            startMonth = monthOfYear;
            startDay = dayOfMonth;

            startCalendar.set(Calendar.YEAR,startYear);
            startCalendar.set(Calendar.MONTH,startMonth);
            startCalendar.set(Calendar.DAY_OF_MONTH,startDay);

            String m = null;
            String d = null;

            // Zero padding keeps the text at a fixed width, so that the text comparison in
            // queryChartData's BETWEEN follows calendar order. Example: month index 8 is shown as
            // "09"; without padding, "9" would sort after "10".
            if(startMonth+1 <10){
                m = "0"+(startMonth+1);
            }else{
                m = String.valueOf(startMonth+1);
            }

            if(startDay < 10){
                d = "0"+ startDay ;
            }else{
                d = String.valueOf(startDay);
            }

            startDayView.setText(String.format("%d-%s-%s ", startYear, m, d));

            // Once the other bound is filled, the inquiry spinner is moved to the manual choice,
            // whose listener path keeps the dates in the views, and the chart is redrawn with the
            // new range.
            if(!(endDayView.getText().toString() == null || endDayView.getText().toString().equals(""))) {
                inquirySpinner.setSelection(0);
                CommonUtils.logInfo("TestResultGraphFragment", "btn2 call () ");
                refreshChart();

            }
        }
    };

    /**
     * 종료 날짜 지정 Listener
     * */
    public DatePickerDialog.OnDateSetListener endDateListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // Mirrors startDateListener for the end bound, with the same 0-based month and the
            // same zero padding.
            endYear = year;
            endMonth = monthOfYear;
            endDay = dayOfMonth;

            endCalendar.set(Calendar.YEAR,endYear);
            endCalendar.set(Calendar.MONTH,endMonth);
            endCalendar.set(Calendar.DAY_OF_MONTH,endDay);

            String m = null;
            String d = null;

            if(endMonth+1 <10){
                m = "0"+(endMonth+1);
            }else{
                m = String.valueOf(endMonth+1);
            }

            if(endDay < 10){
                d = "0"+ endDay ;
            }else{
                d = String.valueOf(endDay);
            }

            endDayView.setText(String.format("%d-%s-%s ", endYear, m, d));

            if(!(startDayView.getText().toString() == null || startDayView.getText().toString().equals(""))) {
                inquirySpinner.setSelection(0);
                CommonUtils.logInfo("TestResultGraphFragment", "btn2 call () ");
                refreshChart();
            }

        }
    };

    /**
     * 보여줄 그래프 html 만드는 함수
     *
     * */
    public String buildChartHtml(ArrayList<ChartPoint> data, String max, String min, boolean guideLine, boolean pointLabel, boolean seriesLegend) {
        CommonUtils.logInfo("TestResultGraphFragment","dataToChartHtml() is called.");

        // 시리즈 목록
        ArrayList<String> dataSeries = new ArrayList<String>();
        // Series names are collected in first-seen order; each name's index in this list decides
        // its labelN and dataN variable names, its color and its axis.
        for(int index=0; index<data.size(); index++) {
            String series = data.get(index).getSeries();

            if (!dataSeries.contains(series)) {
                dataSeries.add(series);
            }
        }

        // Day 목록
        ArrayList<String> dataTicks = new ArrayList<String>();
        for(int index=0; index<data.size(); index++) {
            String day = data.get(index).getDay();

            if (!dataTicks.contains(day)) {
                dataTicks.add(day);
            }
        }
        // The days are sorted as strings, which matches calendar order only while they are
        // zero-padded with the year first.
        Collections.sort(dataTicks);

        // The tick list gets a day three days before the first data day and one three days after
        // the last, so no point sits at an axis end. Example: a single data day gives three ticks:
        // that day minus 3, the day itself, and the day plus 3. A parse error prints the stack
        // trace and leaves the list padded only as far as it got.
        if(dataTicks.size() > 0) {
            try {
                String fStr = dataTicks.get(0).toString();

                Calendar c = Calendar.getInstance();
                Date d = CommonUtils.dateFormat.parse(fStr.trim());
                c.setTime(d);
                int count = -3;
                c.add(Calendar.DAY_OF_MONTH, count);

                dataTicks.add(0, CommonUtils.dateFormat.format(c.getTime()));

                String lastStr = dataTicks.get(dataTicks.size()-1).toString();
                Date d2 = CommonUtils.dateFormat.parse(lastStr.trim());
                c.setTime(d2);
                c.add(Calendar.DAY_OF_MONTH, 3);

                dataTicks.add(CommonUtils.dateFormat.format(c.getTime()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String chartOption = "";
        chartOption += "";
        chartOption += "<!DOCTYPE html>";
        chartOption += "\n<html>";
        chartOption += "\n<head>";
        chartOption += "\n    <title>Charts</title>";
        chartOption += "\n    <meta charset=\"utf-8\" />";
        chartOption += "\n    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1, minimum-scale=1, user-scalable=no, target-densitydpi=medium-dpi\" />";
        chartOption += "\n    <link class=\"include\" rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/html/jqplot/jquery.jqplot.min.css\"/>";
        chartOption += "\n    <script class=\"include\" type=\"text/javascript\" src=\"file:///android_asset/html/jqplot/jquery.min.js\"></script>";
        chartOption += "\n    <script type=\"text/javascript\" src=\"file:///android_asset/html/jqplot/jquery.jqplot.min.js\"></script>";
        chartOption += "\n    <script type=\"text/javascript\" src=\"file:///android_asset/html/jqplot/excanvas.js\"></script>";
        chartOption += "\n    <script type=\"text/javascript\" src=\"file:///android_asset/html/jqplot/plugins/jqplot.canvasTextRenderer.js\"></script>";
        chartOption += "\n    <script type=\"text/javascript\" src=\"file:///android_asset/html/jqplot/plugins/jqplot.canvasAxisLabelRenderer.js\"></script>";
        chartOption += "\n    <script type=\"text/javascript\" src=\"file:///android_asset/html/jqplot/plugins/jqplot.canvasAxisTickRenderer.js\"></script>";
        chartOption += "\n    <script type=\"text/javascript\" src=\"file:///android_asset/html/jqplot/plugins/jqplot.categoryAxisRenderer.js\"></script>";
        chartOption += "\n    <script type=\"text/javascript\" src=\"file:///android_asset/html/jqplot/plugins/jqplot.barRenderer.js\"></script>";
        chartOption += "\n    <script type=\"text/javascript\" src=\"file:///android_asset/html/jqplot/plugins/jqplot.dateAxisRenderer.js\"></script>";
        chartOption += "\n    <script type=\"text/javascript\" src=\"file:///android_asset/html/jqplot/plugins/jqplot.highlighter.js\"></script>";
        chartOption += "\n    <script type=\"text/javascript\" src=\"file:///android_asset/html/jqplot/plugins/jqplot.cursor.js\"></script>";
        chartOption += "\n    <script type=\"text/javascript\" src=\"file:///android_asset/html/jqplot/plugins/jqplot.enhancedLegendRenderer.js\"></script>";
        chartOption += "\n    <script type=\"text/javascript\" src=\"file:///android_asset/html/jqplot/plugins/jqplot.pointLabels.js\"></script>";
        chartOption += "\n    <script type=\"text/javascript\" src=\"file:///android_asset/html/jqplot/plugins/jqplot.canvasOverlay.js\"></script>";
        chartOption += "\n</head>";

        chartOption += "\n<body>";

        chartOption += "\n<div>";

        chartOption += "\n    <center>";
        chartOption += "\n        <div id=\"chart\" style=\"width:100%; height:95vh\"></div>";
        chartOption += "\n    </center>";

        chartOption += "\n   <script type=\"text/javascript\">";
        chartOption += "\n               $(document).ready(function () {";
        chartOption += "\n           var fontSize = '6pt';";

        chartOption += "\n            var fontSizeLabel = '12pt';";

        // The same index idx names labelN and dataN here, in the series list and in the final
        // $.jqplot call, so these loops have to walk dataSeries in the same order.
        for(int idx = 0; idx<dataSeries.size(); idx++) {
            chartOption += "\n            var label" + idx + " = '" + dataSeries.get(idx) + "';";
        }

        for(int idx=0; idx<dataSeries.size(); idx++) {
            String dataText = "";

            // 데이터 배열 구조 = "['날짜', 값], ['날짜', 값]"
            for(int idx2=0; idx2<data.size(); idx2++) {
                String series = data.get(idx2).getSeries();
                String day = data.get(idx2).getDay();
                String value = data.get(idx2).getValue();

                if(dataSeries.get(idx).equals(series)) {
                    // Each point is written as ['day', value] with the value left unquoted, so
                    // every value has to read as a JavaScript number.
                    if(dataText.trim().length() == 0) {
                        dataText = "['" + day + "', " + value + "]";
                    }
                    else {
                        dataText += ", ['" + day + "', " + value + "]";
                    }
                }
            }
            dataText = "\n            var data" + idx + " = [ " + dataText + " ];";
            chartOption += dataText;
        }

        chartOption += "\n            var option = {";
        chartOption += "\n                   // Turns on animatino for all series in this plot.";
        chartOption += "\n                    animate: true,";
        chartOption += "\n                    // Will animate plot on calls to plot1.replot({resetAxes:true})";
        chartOption += "\n                    animateReplot: true,";

        // -------------------------------------------------------------------------------------------
        //  라인 그래프 구성
        // -------------------------------------------------------------------------------------------
        chartOption += "\n            // 라인 설정";
        chartOption += "\n            seriesDefaults: {";
        chartOption += "\n                lineWidth: 2,";
        chartOption += "\n                        shadow:true,";
        chartOption += "\n                        showLine: true,";
        chartOption += "\n                        showMarker: true,";
        chartOption += "\n                        fill: false,";
        chartOption += "\n                        markerOptions: {";
        chartOption += "\n                    // style: 'circle',";
        chartOption += "\n                    // style: 'dimaond'";
        chartOption += "\n                    // style: 'filledSquare',";
        chartOption += "\n                    // style: 'square',";
        chartOption += "\n                    // style: 'x'";
        chartOption += "\n                   size: 6";
        chartOption += "\n                },";
        // With pointLabel set, jqPlot prints each point's value next to its marker.
        if(pointLabel == true) {
            chartOption += "\n                pointLabels: { show:true },";
        }
        chartOption += "\n                rendererOptions: {";
        chartOption += "\n                    animation: {";
        chartOption += "\n                        speed: 2500    //animation 설정 시 속도";
        chartOption += "\n                    }";
        chartOption += "\n                }";
        chartOption += "\n           },";
        chartOption += "\n           series: [";
        // The first series uses the left y axis in #FF4466; later series use y2axis, with colors
        // for indexes 1 to 5, and index 6 or higher gets no color entry, which leaves the choice
        // to jqPlot. Points from queryChartData all carry the selected label, so with that data
        // only the first block is produced.
        for(int idx=0; idx<dataSeries.size(); idx++) {
            if(idx == 0) {
                chartOption += "\n           {";
                chartOption += "\n                label: label" + idx + ",";
                chartOption += "\n                color: '#FF4466',";
                chartOption += "\n                yaxis: 'yaxis'";
                chartOption += "\n            }";
            }else {
                chartOption += "\n            , {";
                chartOption += "\n                label: label" + idx + ",";

                if (idx == 1) {
                    chartOption += "\n                color: '#F8931D',";
                }else if(idx == 2) {
                    chartOption += "\n                color: '#00A650',";
                }else if(idx == 3) {
                    chartOption += "\n                color: '#99CA3D',";
                }else if(idx == 4) {
                    chartOption += "\n                color: '#01AEF0',";
                }else if(idx == 5) {
                    chartOption += "\n                color: '#C14F95',";
                }

                chartOption += "\n                yaxis: 'y2axis'";
                chartOption += "\n           }";
            }
        }
        chartOption += "\n                ],";

        // -------------------------------------------------------------------------------------------


        // -------------------------------------------------------------------------------------------
        //  축 그래프 구성
        // -------------------------------------------------------------------------------------------
        chartOption += "\n            // 축 설정";
        chartOption += "\n            axesDefaults: {";

        chartOption += "\n                // 라벨 속성";
        chartOption += "\n                // labelRenderer: $.jqplot.CanvasAxisLabelRenderer,  // 90도 회전해서 보임";
        chartOption += "\n                labelOptions: {";
        chartOption += "\n                    fontFamily: 'Georgia, Serif',";
        chartOption += "\n                            fontSize: fontSize";
        chartOption += "\n               },";

        chartOption += "\n               // 값 속성";
        chartOption += "\n               tickRenderer: $.jqplot.CanvasAxisTickRenderer,";
        chartOption += "\n                       tickOptions: {";
        chartOption += "\n                   angle: 0, \t// 기울기";
        chartOption += "\n                           // fontFamily: 'Georgia, Serif',";
        chartOption += "\n                           fontSize: fontSize,";
        chartOption += "\n                    formatString: '%.1f'";
        chartOption += "\n               }";
        chartOption += "\n           },";

        chartOption += "\n           axes: {";
        chartOption += "\n                // These options will set up the x axis like a category axis.";
        chartOption += "\n                xaxis: {";
        chartOption += "\n                    renderer: $.jqplot.DateAxisRenderer,";

        // Explicit ticks tie the x axis to the padded day list: one tick for each distinct day
        // plus the two padding days.
        String ticksStr = "";
        for(int index=0; index<dataTicks.size(); index++) {
            if(ticksStr.trim().length() == 0) {
                ticksStr += "'" + dataTicks.get(index) + "'";
                CommonUtils.logInfo("TestResultGraphFragment", "ticksStr length0 : " + ticksStr);
            }
            else {
                ticksStr += ", '" + dataTicks.get(index) + "'";
                CommonUtils.logInfo("TestResultGraphFragment", "ticksStr : " + ticksStr);
            }
        }
        chartOption += "\n                           ticks: [ " + ticksStr + " ],";

        chartOption += "\n                    tickOptions: {";
        chartOption += "\n                        angle: -90,";
        chartOption += "\n                                formatString:'%m-%d'";
        chartOption += "\n                   }, tickInterval:'1 day'";
        chartOption += "\n               },";
        chartOption += "\n                x2axis: {},";
        chartOption += "\n                yaxis: {";
        chartOption += "\n                   min: 0,";
        chartOption += "\n                   tickOptions: {";
        // buildChartHtml reads graphSpinner here, so its output depends on the spinner state as
        // well as on its arguments: Cr. gets two decimals, BUN and 황달(T-bil) get one, and the
        // other items get integer labels.
        if(graphSpinner.getSelectedItem().toString().equals("Cr.")) {
            // Cr 는 소수점 2자리까지 표시
            chartOption += "\n                    formatString: '%.2f'";
        }else if(graphSpinner.getSelectedItem().toString().equals("BUN")||graphSpinner.getSelectedItem().toString().equals("황달(T-bil)")) {
            // BUN, 황달(T-bil) 은 소수점 1자리까지 표시
            chartOption += "\n                    formatString: '%.1f'";
        }else {
            chartOption += "\n                    formatString: \"%'d\"";
        }

        chartOption += "\n                   },";
        chartOption += "\n                   rendererOptions: {";
        chartOption += "\n                        forceTickAt0: true";
        chartOption += "\n                    }";
        chartOption += "\n                },";
        chartOption += "\n                y2axis: {";
        chartOption += "\n                    tickOptions: {";
        chartOption += "\n                        formatString: \"%'d\",";
        chartOption += "\n                                showGridline:true";
        chartOption += "\n                    },";
        chartOption += "\n                    rendererOptions: {";
        chartOption += "\n                       // align the ticks on the y2 axis with the y axis.";
        chartOption += "\n                       alignTicks: true,";
        chartOption += "\n                                forceTickAt0: true";
        chartOption += "\n                    }";
        chartOption += "\n                }";
        chartOption += "\n            },";
        // -------------------------------------------------------------------------------------------



        // -------------------------------------------------------------------------------------------
        //  하이라이터 구성
        // -------------------------------------------------------------------------------------------
        chartOption += "\n           highlighter: {";
        chartOption += "\n                show: true,";
        chartOption += "\n                       sizeAdjust: 7.5,";
        chartOption += "\n                        tooltipLocation: 'n',";
        chartOption += "\n                        tooltipAxes: 'both', // both, x, y";
        chartOption += "\n                        useAxesFormatters: true,";
        chartOption += "\n                        formatString: '%s, %d',";
        chartOption += "\n            },";
        // -------------------------------------------------------------------------------------------



        // -------------------------------------------------------------------------------------------
        //  커서 구성
        // -------------------------------------------------------------------------------------------
        chartOption += "\n            cursor: {";
        chartOption += "\n                show: true,";
        chartOption += "\n                        zoom: true,";
        chartOption += "\n                        looseZoom: true,";
        chartOption += "\n                        showTooltip: false";
        // -------------------------------------------------------------------------------------------

        if(seriesLegend == true) {
            // This closes the cursor block, and the legend block it opens stays open for the next
            // section or the final brace to close.
            chartOption += "\n           },";
            // -------------------------------------------------------------------------------------------
            //  범례 구성
            // -------------------------------------------------------------------------------------------
            chartOption += "\n            legend:{";
            // EnhancedLegendRenderer with one row lays all series names out side by side below the
            // grid.
            chartOption += "\n                renderer: $.jqplot.EnhancedLegendRenderer,";
            chartOption += "\n                        rendererOptions: {";
            chartOption += "\n                    numberRows: 1";
            chartOption += "\n                },";
            // -------------------------------------------------------------------------------------------

            // -------------------------------------------------------------------------------------------
            //  범례 폰트 설정
            // -------------------------------------------------------------------------------------------
            chartOption += "\n                fontSize: fontSizeLabel,";
            // -------------------------------------------------------------------------------------------

            // -------------------------------------------------------------------------------------------
            //  범례 보이기 설정
            // -------------------------------------------------------------------------------------------
            chartOption += "\n                        show: true,";
            chartOption += "\n                        location: 's', // s, e";
            // -------------------------------------------------------------------------------------------

            // -------------------------------------------------------------------------------------------
            //  범례 배치 설정
            // -------------------------------------------------------------------------------------------
            chartOption += "\n                        // placement: 'outside'";
            chartOption += "\n                        placement: 'outsideGrid'";
            // -------------------------------------------------------------------------------------------
        }

        if(guideLine == true) {
            // This closes the block still open, either cursor or legend, before the canvasOverlay
            // section starts.
            chartOption += "\n            },";
            // -------------------------------------------------------------------------------------------
            //  배경색 구성
            // -------------------------------------------------------------------------------------------
            chartOption += "\n            canvasOverlay: {";
            chartOption += "\n               show: true,";
            chartOption += "\n               objects: [";
            // max becomes the ymax of a blue band labeled 최저, and min becomes the ymin of a red
            // band labeled 최고, so the range between the two is left unshaded. Example for
            // 황달(T-bil) from refreshChart: blue below 0.2 and red above 1.5. An empty string skips
            // its band, and the comma between the two objects is added only when both are present.
            if(max.trim().length() > 0) {
                String guideLine1 = "";
                CommonUtils.logInfo("TestResultGraphFragment", "guideLine1 : " + max);
                // 그리드 최저(BLUE) 구간 색상
                guideLine1 +="\n                   { rectangle: {";
                guideLine1 +="\n                       ymax: " + max + ",";
                guideLine1 +="\n                       xminOffset: '0px',";
                guideLine1 +="\n                       xmaxOffset: '0px',";
                guideLine1 +="\n                       yminOffset: '0px',";
                guideLine1 +="\n                       ymaxOffset: '0px',";
                guideLine1 +="\n                       color: 'rgba(0, 0, 200, 0.05)',";
                guideLine1 +="\n                       showTooltip: true,";
                guideLine1 +="\n                       tooltipFormatString: '최저'";
                guideLine1 +="\n                  } }";
                if(min.trim().length() > 0) {
                    guideLine1 +="\n                  ,";
                }
                chartOption += guideLine1;
            }

            if(min.trim().length() > 0) {
                String guideLine2 = "";
                // 그리드 최고(RED) 구간 색상
                guideLine2 +="\n                  { rectangle: {";
                guideLine2 +="\n                       ymin: " + min + ",";
                guideLine2 +="\n                       xminOffset: '0px',";
                guideLine2 +="\n                       xmaxOffset: '0px',";
                guideLine2 +="\n                       yminOffset: '0px',";
                guideLine2 +="\n                       ymaxOffset: '0px',";
                guideLine2 +="\n                       color: 'rgba(200, 0, 0, 0.05)',";
                guideLine2 +="\n                       showTooltip: true,";
                guideLine2 +="\n                       tooltipFormatString: '최고'";
                guideLine2 +="\n                 } }";
                chartOption += guideLine2;
            }
            chartOption += "\n               ]";
        }
        // -------------------------------------------------------------------------------------------
        chartOption += "\n            }";
        chartOption += "\n       };";
        //-------------------------------------------------------------------------------------------

        // -------------------------------------------------------------------------------------------
        // 데이터 = 1개 [ [1, 2] ],
        // 데이터 = 2개 [ [1, 2], [2, 3] ],
        // 데이터 확인
        // -------------------------------------------------------------------------------------------
        // 상수는 콜론 (:) 을 사용해요. 변수는 이퀄 (=) 을 사용해요.
        // -------------------------------------------------------------------------------------------
        String jqPlot = "";
        // Builds the series list passed to $.jqplot, for example "data0, data1" for two series;
        // jqPlot matches these arrays by position to the series options above.
        for(int idx=0; idx<dataSeries.size(); idx++) {
            if(jqPlot.trim().length() == 0) {
                jqPlot += "data" + idx;
            }
            else {
                jqPlot += ", data" + idx;
            }
        }

        chartOption += "\n            var plot = $.jqplot('chart', [ " + jqPlot + " ], option);";
        // -------------------------------------------------------------------------------------------
        chartOption += "\n        });";
        chartOption += "\n        </script>";

        chartOption += "\n</div>";

        chartOption += "\n</body>";
        chartOption += "\n</html>";
        CommonUtils.logInfo("TestResultGraphFragment", "html >>\n" + chartOption);
        return chartOption;
    }

    /**
     * 그래프를 위한 데이터 삽입 함수
     *
     * */
    public final ArrayList<ChartPoint> queryChartData(String startDay,String endDay) {

        // Reads every test result row whose day lies between the two bounds, both included, oldest
        // first. It decrypts the three stored values and returns at most one point per row for the
        // item selected in graphSpinner, all under that item's label.
        ArrayList<ChartPoint> chartData = new ArrayList<ChartPoint>();
        CommonUtils.logInfo("TestResultGraphFragment", " start DAy"+ startDay);

        ReminderDatabase reminderDatabase = ReminderDatabase.getInstance(getContext());
        try {
            // The trimmed bounds are compared as text with BETWEEN, which works as a date range
            // only while the stored day values and the view text share the zero-padded
            // year-month-day form.
            String getTableDataStrQuery = "select *" +
                    "  from " + ReminderDatabase.testResultTable +
                    " where DAY between '" + startDay.trim() + "' and '" + endDay.trim() + "'" +
                    " order by day asc";

            Cursor cursor =reminderDatabase.query(getTableDataStrQuery);
            try {
            int size = cursor.getCount();

            // After this toast, an empty range still returns an empty list, and buildChartHtml
            // then produces a page whose plot has no series and only the axes.
            if (String.valueOf(cursor.getCount()).equals("0")) {
                CommonUtils.showActivityToast(getActivity(), "조회 기간 내 검색결과가 없습니다.");
            }

            for( int index =0; index < size;index++){
                cursor.moveToNext();
                // Columns are read by index: 0 as an int, 1 as the day, and 2 to 4 as the three
                // encrypted values, so a change to the table's column order changes what is read
                // here.
                int diagnos =cursor.getInt(0);


                String searchDay = cursor.getString(1);

                // 검사 데이터 복호화
                String BunData = cursor.getString(2);
                String CrData = cursor.getString(3);
                String GlucoseData = cursor.getString(4);

                // AesCipher.decrypt turns each stored cell into the text that later ends up
                // unquoted in the chart script.
                String bunDataStr = AesCipher.decrypt(BunData);               // BUN
                String crDataStr = AesCipher.decrypt(CrData);                 // CR
                String glucoseDataStr = AesCipher.decrypt(GlucoseData);       // 당수치(glucose)

                // The label chosen in graphSpinner decides which decrypted column feeds the point
                // and becomes its series name; a label that matches none of the six branches adds
                // nothing for the row.
                String grapnName = graphSpinner.getSelectedItem().toString();

                // 그래프 클릭시 넣을 데이터 설정
                if (graphSpinner.getSelectedItem().toString().equals("BUN")) {          // BUN 목록 지정
                    chartData.add(new ChartPoint(graphSpinner.getSelectedItem().toString(),searchDay, bunDataStr));
                }else if (graphSpinner.getSelectedItem().toString().equals("황달(T-bil)")) {     // 황달지수 목록 지정
                    chartData.add(new ChartPoint(graphSpinner.getSelectedItem().toString(),searchDay, bunDataStr));
                }else if (graphSpinner.getSelectedItem().toString().equals("glucose")) {       // 당수치(glucose)
                    chartData.add(new ChartPoint(graphSpinner.getSelectedItem().toString(),searchDay, glucoseDataStr));
                }else if (graphSpinner.getSelectedItem().toString().equals("간수치(ALT)")) {       // 간수치(ALT)
                    chartData.add(new ChartPoint(graphSpinner.getSelectedItem().toString(),searchDay, glucoseDataStr));
                }else if (graphSpinner.getSelectedItem().toString().equals("Cr.")) {       // Cr. 목록 지정
                    chartData.add(new ChartPoint(graphSpinner.getSelectedItem().toString(),searchDay, crDataStr));
                }else if (graphSpinner.getSelectedItem().toString().equals("간수치(AST)")) {       // 간수치(AST)
                    chartData.add(new ChartPoint(graphSpinner.getSelectedItem().toString(),searchDay, crDataStr));
                    String reamla = chartData.get(index).value;
                }

            }
            // Any failure while reading still closes the cursor and returns the points gathered so
            // far; the error is shown as a toast.
            } finally {
                cursor.close();
            }
        }catch(Exception e){
            e.getMessage();
            CommonUtils.showActivityToast(getActivity(), "검사 결과를 불러오지 못했습니다.");
        }
        return chartData;
    }


    /**
     * Chart Click 등과 같은 Event를 처리해주는 class
     *
     * */
    public class ChartJsBridge {
        @JavascriptInterface
        public String getLabel() {
            return "검사1";
        }

        @JavascriptInterface
        public void close() {
            // Bridge calls run on a WebView thread, not on the UI thread, so close hands its work
            // to handler.
            handler.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    /**
     * webView 그래프 새로고침 할 때 사용하는 메소드
     * */
    public void refreshChart() {
        // The range comes from the date view text, so callers only need to update those views
        // before calling this method.
        String startDay = startDayView.getText().toString();
        CommonUtils.logInfo("TestResultGraphFragment","statDate : " +startDay);
        String endDay = endDayView.getText().toString();

        String url = "file:///android_asset/html/chart.html";

        webView.loadUrl(url);

        // Each item loads a newly generated page with point labels on and the legend off. The 간수치
        // items get shaded bands at 0 and 40, 황달(T-bil) gets bands at 0.2 and 1.5, and BUN, Cr.
        // and glucose get no bands; a label outside these cases generates no chart page.
        switch(graphSpinner.getSelectedItem().toString()){
            // Query 에서 BUN 값만 가져와서 표로 표시해주는 기능
            case "BUN":
                webView.loadDataWithBaseURL("file:///android_asset/", buildChartHtml(queryChartData(startDay, endDay), "", "", false, true, false), "text/html", "utf-8", "file:///android_asset/");
                break;
            // Query 에서 간수치(AST) 값만 가져와서 표로 표시해주는 기능
            case "간수치(AST)":
                webView.loadDataWithBaseURL("file:///android_asset/", buildChartHtml(queryChartData(startDay, endDay), "0", "40", true, true, false), "text/html", "utf-8", "file:///android_asset/");
                break;
            // Query 에서 Cr. 값만 가져와서 표로 표시해주는 기능
            case "Cr.":
                webView.loadDataWithBaseURL("file:///android_asset/", buildChartHtml(queryChartData(startDay, endDay), "", "", false, true, false), "text/html", "utf-8", "file:///android_asset/");
                break;
            // 당수치(glucose)
            case "glucose":
                webView.loadDataWithBaseURL("file:///android_asset/", buildChartHtml(queryChartData(startDay, endDay), "", "", false, true, false), "text/html", "utf-8", "file:///android_asset/");
                break;
            // 간수치(ALT)
            case "간수치(ALT)":
                webView.loadDataWithBaseURL("file:///android_asset/", buildChartHtml(queryChartData(startDay, endDay), "0", "40", true, true, false), "text/html", "utf-8", "file:///android_asset/");
                break;
            // 황달(T-bil)
            case "황달(T-bil)":
                webView.loadDataWithBaseURL("file:///android_asset/", buildChartHtml(queryChartData(startDay, endDay), "0.2", "1.5", true, true, false), "text/html", "utf-8", "file:///android_asset/");
                break;
            default:
                break;
        }
    }

    public final class ChartWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            CommonUtils.logInfo("TestResultGraphFragment", "onPageFinished() called. : " + url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri uri = request.getUrl();
            CommonUtils.logInfo("TestResultGraphFragment", "shouldOverrideUrlLoading() called. : " + uri);

            // Returning true tells the WebView that the app has handled the request, so link
            // navigation from the chart page keeps the current page; a path containing /test/page
            // only shows a toast.
            if (uri.getPath() != null && uri.getPath().contains("/test/page")) {
                Toast.makeText(getContext(), "/test/page 접속", Toast.LENGTH_SHORT).show();

            }
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            CommonUtils.logInfo("TestResultGraphFragment", "shouldOverrideUrlLoading() called. : " + url);

            // This overload serves platforms that call the String form, and it defers to the
            // default behaviour.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            CommonUtils.logInfo("TestResultGraphFragment", "onReceivedSslError() called. : " + error.toString());

            // 인증서 오류가 있으면 연결하지 않음
            super.onReceivedSslError(view, handler, error);
        }
    }

    public final class ChartChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Page alerts become toasts: confirm() releases the script waiting on alert(), and
            // returning true stops the WebView from showing its own dialog.
            CommonUtils.logInfo("TestResultGraphFragment", "Message : " + message);
            CommonUtils.showActivityToast(getActivity(), message);
            result.confirm();

            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
                                            long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {

            super.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
            // Asks for twice the page's estimated size; for example, an estimate of 5 MB requests
            // a 10 MB quota.
            quotaUpdater.updateQuota(estimatedSize * 2);

        }
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onAttach(Context context) {
        // In androidx, Fragment.onAttach(Context) forwards to onAttach(Activity) when the host is
        // an activity, so this super call is what runs the back-listener registration before the
        // callback check.
        super.onAttach(context);

        // 액티비티가 ScheduleCallbacks 인터페이스를 구현했는지 확인
        if (context instanceof ScheduleCallbacks) {
            callback = (ScheduleCallbacks)context;
        } else {
            CommonUtils.logInfo("TestResultGraphFragment", "Activity is not FragmentCallback.");
        }
    }

    @Override
    public void onDetach() {
        // Dropping the host reference here means the close button does not call into an activity
        // this fragment has left.
        super.onDetach();

        if (callback != null) {
            callback = null;
        }
    }

    @Override
    public void handleBack() {
        // The back key is handled exactly like the close button: the range is passed on, and
        // TestResultFragment takes this fragment's place.
        closeButton.performClick();
    }

}
