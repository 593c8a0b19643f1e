package app.drug.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalnefen.drug.trans.MainActivity;
import com.jalnefen.drug.trans.R;

import app.db.AesCipher;
import app.db.ReminderDatabase;
import app.util.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Implements BackPressedListener so that the hosting MainActivity can send back presses to
 * handleBack, which takes the same path as the close button.
 */
public class MyPageConditionGraphFragment extends Fragment implements MainActivity.BackPressedListener {
    /**
     * Set in onAttach(Context) only when the host implements ScheduleCallbacks, and cleared in
     * onDetach. Only the close button's handler reads it, after a null check.
     */
    public ScheduleCallbacks listener;
    public WebView chartWebView;
    public Button closeButton;
    public TextView startDayText;
    public TextView endDayText;
    /**
     * Holds "0" to "3" as text from the layout. The spinner listeners read it to choose the text
     * size of the selected item.
     */
    public TextView checkText;
    /**
     * Both Calendars start at the current moment. The preset branch of the range listener and the
     * picker listeners later move them.
     */
    public Calendar startCalendar = new GregorianCalendar();
    public Calendar endCalendar = new GregorianCalendar();
    public ArrayList<String> typeItems = new ArrayList<>();
    public ArrayList<String> inquiryItems = new ArrayList<>();
    public Spinner typeSpinner;
    public Spinner inquirySpinner;
    /**
     * Months are zero-based, as in Calendar.MONTH and as DatePickerDialog expects. Code that
     * parses a stored "yyyy-MM-dd" month must convert before storing it here.
     */
    public int startYear, startMonth, startDay, endYear, endMonth, endDay;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * fragment. ChartJsInterface.close uses it to leave the WebView's JavaScript thread.
     */
    public Handler handler = new Handler();
    /**
     * Read from shared preferences in onCreateView, where it decides whether the type spinner
     * offers a third entry.
     */
    public String transplantType;

    /**
     * Casts to MainActivity, so any other host makes this throw a ClassCastException. In the
     * androidx Fragment, the onAttach(Context) override further down reaches this overload through
     * its super call.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ((MainActivity)activity).backListener = this;
    }

    @SuppressLint("LongLogTag")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager adds the returned view to
        // the container itself.
        ViewGroup rootView = (ViewGroup)inflater.inflate(R.layout.notification_my_page_condition_graph_fragment, container, false);
        closeButton = rootView.findViewById(R.id.graph_close_btn2);
        startDayText = rootView.findViewById(R.id.graph_day1);
        endDayText = rootView.findViewById(R.id.graph_day2);
        chartWebView = rootView.findViewById(R.id.contentsWebView);
        checkText = rootView.findViewById(R.id.checkText);

        // The current date is formatted once as yyyy-MM-dd into currentDate. The preset branches
        // use it as the end of every range, so the "recent" ranges always end on the day the view
        // was created.
        Date date = new Date();
        // Both the start fields and the end fields begin at today, so each picker opens on today
        // until a preset or a picked date moves it.
        startYear = startCalendar.get(Calendar.YEAR);
        startMonth = startCalendar.get(Calendar.MONTH);
        startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
                
        endYear = endCalendar.get(Calendar.YEAR);
        endMonth = endCalendar.get(Calendar.MONTH);
        endDay = endCalendar.get(Calendar.DAY_OF_MONTH);

        SimpleDateFormat format1 = new SimpleDateFormat( "yyyy-MM-dd", Locale.KOREA);
        String currentDate = format1.format(date);

        // A non-null argument restores the date texts saved by the close handler. Each value is
        // split on "-" and needs at least three parts, or indexing strArr[2] throws. Only the
        // texts change here; the picker fields stay at today.
        Bundle args = getArguments();
        if (args != null) {
            String graphStartDay = args.getString("schedule_start_day");
            String graphEndDay = args.getString("schedule_end_day");

            if (graphStartDay != null) {
                String[] strArr = graphStartDay.split("-");
                startDayText.setText(String.format("%s-%s-%s", strArr[0], strArr[1], strArr[2]));
            }

            if (graphEndDay != null) {
                String[] strArr = graphEndDay.split("-");
                endDayText.setText(String.format("%s-%s-%s", strArr[0], strArr[1], strArr[2]));
            }
        }

        // getContext() is non-null here because onCreateView runs only while the fragment is
        // attached.
        SharedPreferences sp = getContext().getSharedPreferences("user_information", Context.MODE_PRIVATE);
        transplantType = sp.getString("transplant_type", "");

        // Only the exact value "신장 이식" adds "소변량" as a third type. The list is cleared first so
        // that a recreated view does not append the entries a second time.
        if (transplantType.equals("신장 이식")) {
            typeItems.clear();
            typeItems.add("혈압");
            typeItems.add("체중");
            typeItems.add("소변량");
        } else {
            typeItems.clear();
            typeItems.add("혈압");
            typeItems.add("체중");
        }
        // The order matters: the range listener maps position 0 to "직접선택", 1 to 3 to day or month
        // presets, and 4 to 6 to record counts of 10, 20 and 30.
        inquiryItems.add("직접선택");
        inquiryItems.add("최근 1주일");
        inquiryItems.add("최근 1개월");
        inquiryItems.add("최근 3개월");
        inquiryItems.add("최근 10건");
        inquiryItems.add("최근 20건");
        inquiryItems.add("최근 30건");

        // The type spinner's entries must match the strings that queryChartData, buildChartHtml
        // and reloadChart compare against.
        ArrayAdapter adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_dropdown_item_1line, typeItems);
        typeSpinner = rootView.findViewById(R.id.graph_spinner1);
        typeSpinner.setAdapter(adapter);
        // getChildAt(0) is the view that shows the current choice in the closed spinner. A value
        // of "0" leaves its size as it is here, whereas the range spinner sets 13.
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if ( checkText.getText().toString().equals("3") ) {
                    ((TextView)parent.getChildAt(0)).setTextSize(14);
                } else if ( checkText.getText().toString().equals("2") ) {
                    ((TextView)parent.getChildAt(0)).setTextSize(13);
                } else if ( checkText.getText().toString().equals("1") ) {
                    ((TextView)parent.getChildAt(0)).setTextSize(11);
                } else if ( checkText.getText().toString().equals("0") ) {

                }
                // A Spinner also reports its first selection after layout, so this runs once when
                // the view appears and again on each change of type.
                reloadChart();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { } });

        inquirySpinner = rootView.findViewById(R.id.inquiry_spinner);
        ArrayAdapter inquiryAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_dropdown_item_1line, inquiryItems);
        inquirySpinner.setAdapter(inquiryAdapter);
        inquirySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                CommonUtils.logDebug("MyPageConditionGraphFragment", "hdpi_check = " + checkText.getText().toString());
                if ( checkText.getText().toString().equals("3") ) {
                    ((TextView)parent.getChildAt(0)).setTextSize(14);
                } else if ( checkText.getText().toString().equals("2") ) {
                    ((TextView)parent.getChildAt(0)).setTextSize(13);
                } else if ( checkText.getText().toString().equals("1") ) {
                    ((TextView)parent.getChildAt(0)).setTextSize(11);
                } else if ( checkText.getText().toString().equals("0") ) {
                    ((TextView)parent.getChildAt(0)).setTextSize(13);
                }

                // Stays 0 only for positions 0 to 3, which never build the LIMIT query.
                int length = 0;

                // Positions 4 to 6 start the range at the oldest of the newest N record days and
                // end it today. For example, LIMIT 10 over 4 stored rows starts the range at the
                // oldest of those 4.
                if ( position > 3 ) {
                    switch (position) {
                        case 4:
                            length = 10;
                            break;
                        case 5:
                            length = 20;
                            break;
                        case 6:
                            length = 30;
                            break;
                    }
                    ReminderDatabase dbHelper = ReminderDatabase.getInstance(getContext());
                    String SQL = "select day";

                    // Sorting "day" as text gives date order only because stored days are
                    // zero-padded yyyy-MM-dd strings.
                    SQL = SQL + " from " + ReminderDatabase.conditionTable + " order by day desc LIMIT " + length;
                    String stringDate = "";
                    try {
                        // The loop leaves stringDate at the last row read, which is the oldest day
                        // within the limit. A failed query is swallowed and leaves stringDate
                        // empty.
                        Cursor cursor = dbHelper.query(SQL);

                        for (int i = 0; i < cursor.getCount(); i++) {
                            cursor.moveToNext();

                            stringDate = cursor.getString(0);
                        }

                        cursor.close();
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    // With no rows, neither date text changes, and reloadChart further down reuses
                    // whatever range the texts already show.
                    if (!stringDate.equals("")) {
                        String[] stringStartDate = stringDate.split("-");
                        // The parsed month is one-based. It is set into the Calendar as month - 1
                        // and then read back, so that startMonth is zero-based again for the
                        // picker.
                        startYear = Integer.parseInt(stringStartDate[0]);
                        startMonth = Integer.parseInt(stringStartDate[1]);
                        startDay = Integer.parseInt(stringStartDate[2]);

                        startCalendar.set(startYear, startMonth - 1, startDay);
                        startMonth = startCalendar.get(Calendar.MONTH);
                        // The trailing space in the text is harmless, because queryChartData trims
                        // both dates before building its query.
                        startDayText.setText(String.format("%s-%s-%s ", stringStartDate[0], stringStartDate[1], stringStartDate[2]));

                        // Only the end text moves to today here. The end fields keep their earlier
                        // values.
                        String[] stringEndDate = currentDate.split("-");
                        endDayText.setText(String.format("%s-%s-%s ", stringEndDate[0], stringEndDate[1], stringEndDate[2]));
                    }
                } else {
                    // Position 0 keeps whatever the texts already hold, whether restored from the
                    // arguments or picked by hand, and only reloads the chart.
                    if ( position == 0 ) {
                        // 직접선택: 사용자가 고른 날짜를 그대로 사용
                    } else {
                        // Both Calendars are reset to today before the start is shifted, so
                        // presets never accumulate across repeated selections.
                        String[] stringEndDate = currentDate.split("-");

                        startYear = Integer.parseInt(stringEndDate[0]);
                        startMonth = Integer.parseInt(stringEndDate[1]);
                        startDay = Integer.parseInt(stringEndDate[2]);

                        startCalendar.set(startYear, startMonth - 1, startDay);

                        endYear = Integer.parseInt(stringEndDate[0]);
                        endMonth = Integer.parseInt(stringEndDate[1]);
                        endDay = Integer.parseInt(stringEndDate[2]);
                        endCalendar.set(endYear, endMonth - 1, endDay);
                        endMonth = endCalendar.get(Calendar.MONTH);

                        // Calendar.add clamps to the end of a shorter month. Going back one month
                        // from day 31 into a 30-day month gives day 30.
                        switch (position) {
                            case 1:
                                startCalendar.add(Calendar.DAY_OF_MONTH, -7);
                                startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
                                break;
                            case 2:
                                startCalendar.add(Calendar.MONTH, -1);
                                break;
                            case 3:
                                startCalendar.add(Calendar.MONTH, -3);
                                break;
                        }
                        startMonth = startCalendar.get(Calendar.MONTH);
                        startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
                        // The text is rebuilt by splitting this output on "-", so
                        // CommonUtils.dateFormat must produce three dash-separated parts.
                        String stringDate = CommonUtils.dateFormat.format(startCalendar.getTime());
                        // startYear still holds the current year, while the Calendar may have
                        // crossed into the previous year. For example, starting in January (month
                        // 0) and going back one month gives December (11). Since 0 - 11 < 0,
                        // startYear becomes one less, which matches the Calendar.
                        if (endMonth - startMonth < 0) {
                            startYear = startYear - 1;
                        }
                        String[] strArr = stringDate.split("-");
                        startDayText.setText(String.format("%s-%s-%s ", strArr[0], strArr[1], strArr[2]));
                        endDayText.setText(String.format("%s-%s-%s ", stringEndDate[0], stringEndDate[1], stringEndDate[2]));
                    }
                }
                // Runs for every position, including position 0 and a count preset that found no
                // rows.
                reloadChart();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // Index 3 ("최근 3개월") is the initial range, unless dates were restored from the arguments;
        // then index 0 keeps them. Its listener fills the date texts for a preset and loads the
        // chart. The type spinner's listener also calls reloadChart.
        inquirySpinner.setSelection(args != null && (args.getString("schedule_start_day") != null
                || args.getString("schedule_end_day") != null) ? 0 : 3);

        // Saves the current texts under the keys that onCreateView restores from, including any
        // trailing space.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager manager = getActivity().getSupportFragmentManager();

                Bundle args = new Bundle();
                String startDay = startDayText.getText().toString();
                String endDay = endDayText.getText().toString();

                args.putString("schedule_start_day", startDay);
                args.putString("schedule_end_day", endDay);

                FragmentTransaction transaction = manager.beginTransaction();
                // Two separate transactions are committed asynchronously and run in order: first
                // this fragment is removed, then the container's content is replaced.
                transaction.remove(MyPageConditionGraphFragment.this);
                transaction.commit();

                Fragment currentFragment = new MyPageConditionFragment();
                currentFragment.setArguments(args);
                transaction = manager.beginTransaction();
                transaction.replace(R.id.container, currentFragment);
                transaction.commit();

                // Reports the label string through the callback named onError, only while a
                // ScheduleCallbacks host is attached.
                if (listener != null) {
                    listener.onError("나의 상태 ");
                }
            }
        });

        startDayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on the start fields rather than on the text, so after a restore
                // from the arguments it opens on today.
                new DatePickerDialog(getContext(), startDateListener, startYear, startMonth, startDay).show();
            }
        });

        endDayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(getContext(), endDateListener, endYear, endMonth, endDay).show();
            }
        });

        // JavaScript must be enabled because the whole chart is drawn by jqPlot scripts in the
        // generated page.
        WebSettings settings = chartWebView.getSettings();
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);

        // getDir creates the "database" directory if it is missing. Mode 0 equals
        // Context.MODE_PRIVATE.
        String dbPath = getActivity().getApplicationContext().getDir("database", 0).getPath();
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabasePath(dbPath);

        // Together with the page's viewport meta tag, these settings fit the chart div to the
        // WebView's width.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        // The view client blocks every navigation away from the generated page, and the chrome
        // client turns alerts into toasts.
        chartWebView.setWebViewClient(new ChartWebViewClient());
        chartWebView.setWebChromeClient(new ChartChromeClient());

        // Page script can reach the interface as window.android. Only its @JavascriptInterface
        // methods are visible to that script.
        chartWebView.addJavascriptInterface(new ChartJsInterface(), "android");

        return rootView;
    }

    /**
     * Dropping the reference means a close click after detach skips the callback instead of
     * calling into a host that is gone.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        if (listener != null) {
            listener = null;
        }
    }

    /**
     * A host that lacks ScheduleCallbacks is only logged. The fragment still works, with listener
     * left null.
     */
    @SuppressLint("LongLogTag")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof ScheduleCallbacks) {
            listener = (ScheduleCallbacks) context;
        } else {
            CommonUtils.logInfo("MyPageConditionGraphFragment", "Activity is not FragmentCallback.");
        }
    }

    /**
     * Returns a whole HTML page that plots the given points. For "혈압" it draws an OHLC chart from
     * "high/low" values; for any other type it draws a line chart that uses max, min and the three
     * flags. Only the line branch reads those flags and bounds.
     */
    public String buildChartHtml(ArrayList<ChartPoint> points, String max, String min, boolean showCanvasOverlay,
                                 boolean showPointLabels, boolean showLegend){
        CommonUtils.logInfo("MyPageConditionGraphFragment", "dataToChartHtml() is called.");

        String html = "";

        //차트 그리기
        ArrayList<String> seriesItems = new ArrayList<String>();
        // Collects each distinct series in first-seen order. queryChartData labels every point
        // with the selected type, so its results produce exactly one series.
        for (int i = 0; i < points.size(); i++) {
            String series = points.get(i).getSeries();

            if (!seriesItems.contains(series)) {
                seriesItems.add(series);

            }

        }

        // Sorting the date strings as text puts them in date order, because they are zero-padded
        // yyyy-MM-dd values.
        ArrayList<String> dateItems = new ArrayList<String>();
        for (int i = 0; i < points.size(); i++) {
            String date = points.get(i).getDate();

            if (!dateItems.contains(date)) {
                dateItems.add(date);
            }
        }
        Collections.sort(dateItems);

        // Pads the axis with one day on each side, so that the points with the first and last
        // dates do not sit on the edge. For example, days 05 and 07 become ticks 04, 05, 07 and
        // 08. A parse failure stops the padding partway through.
        if (dateItems.size() > 0) {
            try {

                String startDate = dateItems.get(0).toString();

                Calendar calendar = Calendar.getInstance();
                Date start_date = CommonUtils.dateFormat.parse(startDate.trim());
                calendar.setTime(start_date);
                calendar.add(Calendar.DATE, -1);
                dateItems.add(0, CommonUtils.dateFormat.format(calendar.getTime()));

                // After the insert at index 0, the last element is still the latest real date.
                String endDate = dateItems.get(dateItems.size() - 1).toString();
                Date end_date = CommonUtils.dateFormat.parse(endDate.trim());
                calendar.setTime(end_date);
                calendar.add(Calendar.DATE, 1);
                dateItems.add(CommonUtils.dateFormat.format(calendar.getTime()));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // 차트 html 문서 시작
        html += "<!DOCTYPE html>"  +


                "\n<html>" +
                "\n<head>" +

                "\n    <title>Charts</title>" +
                "\n    <meta charset=\"utf-8\" />" +
                "\n    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1, minimum-scale=1, user-scalable=no, target-densitydpi=medium-dpi\" />" +
                "\n    <link class=\"include\" rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/html/jqplot/jquery.jqplot.min.css\"/>" +
                "\n    <script class=\"include\" type=\"text/javascript\" src=\"file:///android_asset/html/jqplot/jquery.min.js\"></script>" +
                "\n    <script type=\"text/javascript\" src=\"file:///android_asset/html/jqplot/jquery.jqplot.min.js\"></script>" +
                "\n    <script type=\"text/javascript\" src=\"file:///android_asset/html/jqplot/excanvas.js\"></script>" +
                "\n    <script type=\"text/javascript\" src=\"file:///android_asset/html/jqplot/plugins/jqplot.canvasTextRenderer.js\"></script>" +
                "\n    <script type=\"text/javascript\" src=\"file:///android_asset/html/jqplot/plugins/jqplot.canvasAxisLabelRenderer.js\"></script>" +
                "\n    <script type=\"text/javascript\" src=\"file:///android_asset/html/jqplot/plugins/jqplot.canvasAxisTickRenderer.js\"></script>" +
                "\n    <script type=\"text/javascript\" src=\"file:///android_asset/html/jqplot/plugins/jqplot.categoryAxisRenderer.js\"></script>" +
                "\n    <script type=\"text/javascript\" src=\"file:///android_asset/html/jqplot/plugins/jqplot.barRenderer.js\"></script>" +
                "\n    <script type=\"text/javascript\" src=\"file:///android_asset/html/jqplot/plugins/jqplot.dateAxisRenderer.js\"></script>" +
                "\n    <script type=\"text/javascript\" src=\"file:///android_asset/html/jqplot/plugins/jqplot.highlighter.js\"></script>" +
                "\n    <script type=\"text/javascript\" src=\"file:///android_asset/html/jqplot/plugins/jqplot.cursor.js\"></script>" +
                "\n    <script type=\"text/javascript\" src=\"file:///android_asset/html/jqplot/plugins/jqplot.enhancedLegendRenderer.js\"></script>" +
                "\n    <script type=\"text/javascript\" src=\"file:///android_asset/html/jqplot/plugins/jqplot.pointLabels.js\"></script>" +
                "\n    <script type=\"text/javascript\" src=\"file:///android_asset/html/jqplot/plugins/jqplot.canvasOverlay.js\"></script>" +
                "\n    <script type=\"text/javascript\" src=\"file:///android_asset/html/jqplot/syntaxhighlighter/scripts/shCore.min.js\"></script>" +
                "\n    <script type=\"text/javascript\" src=\"file:///android_asset/html/jqplot/syntaxhighlighter/scripts/shBrushJScript.min.js\"></script>" +
                "\n    <script type=\"text/javascript\" src=\"file:///android_asset/html/jqplot/syntaxhighlighter/scripts/shBrushXml.min.js\"></script>" +

                "\n    <script class=\"include\" language=\"javascript\" type=\"text/javascript\" src=\"file:///android_asset/html/jqplot/plugins/jqplot.dateAxisRenderer.min.js\"></script>" +
                "\n    <script class=\"include\" language=\"javascript\" type=\"text/javascript\" src=\"file:///android_asset/html/jqplot/plugins/jqplot.ohlcRenderer.min.js\"></script>" +
                "\n    <script class=\"include\" language=\"javascript\" type=\"text/javascript\" src=\"file:///android_asset/html/jqplot/plugins/jqplot.highlighter.min.js\"></script>" +

                "\n</head>" +
                "\n<body>" +
                "\n<div>" +
                "\n    <center>" +
                "\n        <div id=\"chart\" style=\"width:100%; height:90vh\"></div>" +
                "\n    </center>";

        // The branch chosen depends on the spinner's current item, not on the points, so the
        // caller must build the points for the type that is now selected.
        if (!typeSpinner.getSelectedItem().toString().equals("혈압")) {
            html +=

                    "\n   <script type=\"text/javascript\">" +
                            "\n               $(document).ready(function () {" +
                            "\n           var fontSize = '8pt';" +
                            "\n            var fontSizeLabel = '12pt';";

            // 차트의 시리즈 항목
            for (int i = 0; i < seriesItems.size(); i++) {
                // Each series gets a JavaScript variable label0, label1 and so on, which the
                // series options further down refer to by index.
                html += "\n            var label" + i + " = '" + seriesItems.get(i) + "';";
            }

            // 차트에 들어갈 데이터
            for (int i = 0; i < seriesItems.size(); i++) {
                // Builds a JavaScript array of ['date', value] pairs for series i. Values are
                // inserted without quotes, so they must be numeric text.
                String dataItems = "";

                for (int j = 0; j < points.size(); j++) {
                    String series = points.get(j).getSeries();
                    String xValue = points.get(j).getDate();
                    String yValue = points.get(j).getValue();

                    if (seriesItems.get(i).equals(series)) {
                        if (dataItems.trim().length() == 0) {
                            dataItems += "['" + xValue + "', " + yValue + "]";
                        } else {
                            dataItems += ", ['" + xValue + "', " + yValue + "]";
                        }
                    }
                }

                // The names data0, data1 and so on line up with the series list assembled near the
                // end of this branch.
                html += "\n            var data" + i + " = [ " + dataItems + " ];";
            }

            //차트 옵션 설정
            html +=
                    "\n            var option = {" +
                            "\n                   // Turns on animatino for all series in this plot." +
                            "\n                    animate: true," +
                            "\n                    // Will animate plot on calls to plot1.replot({resetAxes:true})" +
                            "\n                    animateReplot: true," +
                            "\n            // 라인 설정" +
                            "\n            seriesDefaults: {" +
                            "\n                lineWidth: 2," +
                            "\n                        shadow:true," +
                            "\n                        showLine: true," +
                            "\n                        showMarker: true," +
                            "\n                        markerOptions: {" +
                            "\n                    // style: 'circle'," +
                            "\n                    // style: 'dimaond'" +
                            "\n                    // style: 'filledSquare'," +
                            "\n                    // style: 'square'," +
                            "\n                    // style: 'x'" +
                            "\n                   size: 6" +
                            "\n                },";

            // Point labels add a comma-terminated property inside seriesDefaults, before
            // rendererOptions closes that object.
            if (showPointLabels) {
                html +=
                        "\n                pointLabels: { show:true },";
            }

            // This closes seriesDefaults and opens the series array.
            html +=
                    "\n                rendererOptions: {" +
                            "\n                    animation: {" +
                            "\n                        speed: 2500    //animation 설정 시 속도" +
                            "\n                    }" +
                            "\n                }" +
                            "\n           }," +
                            "\n           series: [";

            // The first series is red and plotted against yaxis. Series 1 to 5 get fixed colours
            // on y2axis, and any later series gets jqPlot's default colour.
            for (int i = 0; i < seriesItems.size(); i++) {

                if (i == 0) {
                    html +=
                            "\n           {" +
                                    "\n                label: label" + i + "," +
                                    "\n                color: '#FF4466'," +
                                    "\n                yaxis: 'yaxis'" +
                                    "\n            }";
                } else {
                    html +=
                            "\n            , {" +
                                    "\n                label: label" + i + ",";

                    if (i == 1) {
                        html += "\n                color: '#F8931D',";
                    } else if (i == 2) {
                        html += "\n                color: '#00A650',";
                    } else if (i == 3) {
                        html += "\n                color: '#99CA3D',";
                    } else if (i == 4) {
                        html += "\n                color: '#01AEF0',";
                    } else if (i == 5) {
                        html += "\n                color: '#C14F95',";
                    }
                    html +=
                            "\n                yaxis: 'y2axis'" +
                                    "\n           }";
                }
            }

            // DateAxisRenderer with an explicit ticks list shows one tick per padded date,
            // formatted as month-day.
            html +=
                    "\n                ]," +

                            "\n            // 축 설정" +
                            "\n            axesDefaults: {" +
                            "\n                // 라벨 속성" +
                            "\n                // labelRenderer: $.jqplot.CanvasAxisLabelRenderer,  // 90도 회전해서 보임" +
                            "\n                labelOptions: {" +
                            "\n                    fontFamily: 'Georgia, Serif'," +
                            "\n                            fontSize: fontSize" +
                            "\n               }," +
                            "\n               // 값 속성" +
                            "\n               tickRenderer: $.jqplot.CanvasAxisTickRenderer," +
                            "\n                       tickOptions: {" +
                            "\n                   angle: 0, \t// 기울기" +
                            "\n                           // fontFamily: 'Georgia, Serif'," +
                            "\n                           fontSize: fontSize," +
                            "\n                   // formatString: '%.1f'" +
                            "\n               }" +
                            "\n           }," +
                            "\n           axes: {" +
                            "\n                // These options will set up the x axis like a category axis." +
                            "\n                xaxis: {" +
                            "\n                    renderer: $.jqplot.DateAxisRenderer,";

            // x축 날짜 표시
            String xticks = "";
            // Joins the padded dates into a quoted, comma-separated list.
            for (int i = 0; i < dateItems.size(); i++) {
                if (xticks.trim().length() == 0) {
                    xticks += "'" + dateItems.get(i) + "'";
                } else {
                    xticks += ", '" + dateItems.get(i) + "'";
                }
            }

            // The y axes format ticks as integers, and forceTickAt0 keeps a zero tick on both.
            html +=
                    "\n                           ticks: [ " + xticks + " ]," +
                            "\n                    tickOptions: {" +
                            "\n                        angle: -30," +
                            "\n                                formatString:'%m-%d'" +
                            "\n                   }," +
                            "\n               }," +
                            "\n                x2axis: {}," +
                            "\n                yaxis: {" +
                            "\n                   tickOptions: {" +
                            "\n                        formatString: \"%'d\"" +
                            "\n                   }," +
                            "\n                   rendererOptions: {" +
                            "\n                        forceTickAt0: true" +
                            "\n                    }" +
                            "\n                }," +
                            "\n                y2axis: {" +
                            "\n                    tickOptions: {" +
                            "\n                        formatString: \"%'d\"," +
                            "\n                                showGridline:false" +
                            "\n                    }," +
                            "\n                    rendererOptions: {" +
                            "\n                       // align the ticks on the y2 axis with the y axis." +
                            "\n                       alignTicks: true," +
                            "\n                                forceTickAt0: true" +
                            "\n                    }" +
                            "\n                }" +
                            "\n            }," +

                            // 마우스 올렸을 때 보이는 툴팁
                            "\n           highlighter: {" +
                            "\n                show: true," +
                            "\n                       sizeAdjust: 7.5," +
                            "\n                        tooltipLocation: 'n'," +
                            "\n                        tooltipAxes: 'both', // both, x, y" +
                            "\n                        useAxesFormatters: true," +
                            "\n                        formatString: '%s, %d'," +
                            "\n            }," +
                            "\n            cursor: {" +
                            "\n                show: true," +
                            "\n                        zoom: true," +
                            "\n                        looseZoom: true," +
                            "\n                        showTooltip: false";

            // 범례 표시
            if (showLegend) {
                // Each optional block opens by closing the object before it. The legend block
                // closes cursor, the overlay block closes the legend or cursor, and the "}"
                // appended after these blocks closes whichever came last. Keep this order when
                // adding blocks.
                html +=
                        "\n           }," +
                                "\n            legend:{" +
                                "\n                renderer: $.jqplot.EnhancedLegendRenderer," +
                                "\n                        rendererOptions: {" +
                                "\n                    numberRows: 1" +
                                "\n                },"

                                + "\n                fontSize: fontSizeLabel,"

                                + "\n                        show: true,"
                                + "\n                        location: 's', // s, e"
                                + "\n                        // placement: 'outside'"
                                + "\n                        placement: 'outsideGrid'";
            }

            // 기준선
            if (showCanvasOverlay) {
                // For "체중" and "소변량", reloadChart passes empty bounds, so this overlay is emitted
                // with an empty objects list.
                html +=
                        "\n            },"
                                + "\n            canvasOverlay: {"
                                + "\n               show: true,"
                                + "\n               objects: [";

                // A rectangle given only ymax shades from the bottom of the plot up to max. The
                // one given only ymin, further down, shades from min upward.
                if (max.trim().length() > 0) {
                    html += "\n                   { rectangle: {"
                            + "\n                       ymax: " + max + ","
                            + "\n                       xminOffset: '0px',"
                            + "\n                       xmaxOffset: '0px',"
                            + "\n                       yminOffset: '0px',"
                            + "\n                       ymaxOffset: '0px',"
                            + "\n                       color: 'rgba(0, 0, 200, 0.05)',"
                            + "\n                       showTooltip: true,"
                            + "\n                       tooltipFormatString: '최저'"
                            + "\n                  } }";

                    // A separating comma is needed only when both rectangles are present.
                    if (min.trim().length() > 0) {
                        html += "\n                  ,";
                    }
                }

                if (min.trim().length() > 0) {
                    html += "\n                  { rectangle: {"
                            + "\n                       ymin: " + min + ","
                            + "\n                       xminOffset: '0px',"
                            + "\n                       xmaxOffset: '0px',"
                            + "\n                       yminOffset: '0px',"
                            + "\n                       ymaxOffset: '0px',"
                            + "\n                       color: 'rgba(200, 0, 0, 0.05)',"
                            + "\n                       showTooltip: true,"
                            + "\n                       tooltipFormatString: '최고'"
                            + "\n                 } }";
                }

                // Closes the objects array. The canvasOverlay object itself is closed by the
                // shared "}" that follows.
                html +=

                        "\n               ]";
            }


            html += "\n            }" +
                    "\n       };";


            // Lists data0, data1 and so on in series order, matching the label variables that the
            // series options use.
            String series = "";
            for (int i = 0; i < seriesItems.size(); i++) {
                if (series.trim().length() == 0) {
                    series += "data" + i;
                } else {
                    series += ", data" + i;
                }
            }

            // jqPlot draws into the div with id "chart", inside document ready so the div already
            // exists.
            html +=
                    "\n            var plot = $.jqplot('chart', [ " + series + " ], option);" +
                            "\n        });";

            html +=
                    "\n        </script>" +
                            "\n</div>" +
                            "\n</body>" +
                            "\n</html>";
        } else {
            // The blood-pressure page builds one OHLC series and no option object, so none of the
            // flags or bounds apply here.
            html +=
                    "\n   <script type=\"text/javascript\">";

            // 차트에 들어갈 데이터
            String dataItems = "";
            // dataItems is shared across the outer loop, so points from every matching series end
            // up in a single OHLC series.
            for (int i = 0; i < seriesItems.size(); i++) {


                for (int j = 0; j < points.size(); j++) {
                    String series = points.get(j).getSeries();
                    String xValue = points.get(j).getDate();
                    try {
                        // The x value is reformatted with CommonUtils.usDateTimeFormat. If parsing
                        // fails, the original string is kept.
                        Date start_date = CommonUtils.dateFormat.parse(xValue.trim());
                        xValue = CommonUtils.usDateTimeFormat.format(start_date);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String yValue = points.get(j).getValue();
                    CommonUtils.logInfo("MyPageConditionGraphFragment", " yValue : " + yValue);

                    // Each "혈압" value is expected as "high/low", so "120/80" gives h1 "120" and l1
                    // "80". A value without "/" cannot be split and is skipped.
                    if (yValue == null || yValue.indexOf("/") < 0) {
                        continue;
                    }
                    // Each point becomes [x, open, high, low, close]. The upper number fills both
                    // open and high, and the lower fills both low and close, so each bar spans
                    // from high to low.
                    String h1 = yValue.substring(0 , yValue.indexOf("/"));
                    String l1 = yValue.substring(yValue.indexOf("/")+1 , yValue.length());

                    if (seriesItems.get(i).equals(series)) {
                        if (dataItems.trim().length() == 0) {
                            dataItems += "['" + xValue + "', " + h1 + ", " + h1 + ", " + l1 + ", " + l1 + "]";
                        } else {
                            dataItems += ", ['" + xValue + "', " + h1 + ", " + h1 + ", " + l1 + ", " + l1 + "]";
                        }
                    }
                }
            }
            // Only the "혈압" series renderer is set here. The ticks and axis options follow.
            html +=
                    "\n          $(document).ready(function () {" +
                            "\n            var plot1 = $.jqplot('chart',[[" + dataItems + "]],{" +
                            "\n                   animate: true," +
                            "\n                    animateReplot: true," +
                            "\n                     // 라인 설정" +
                            "\n                    seriesDefaults: {" +
                            "\n                       yaxis:'yaxis'," +
                            "\n                       rendererOptions: {" +
                            "\n                           animation: {" +
                            "\n                           speed: 2500    //animation 설정 시 속도" +
                            "\n                           }" +
                            "\n                        }" +
                            "\n                     }," +

                            "\n              axes: {" +

                            "\n                   xaxis: {" +
                            "\n                     renderer:$.jqplot.DateAxisRenderer,";

            // x축 날짜 표시
            String xticks = "";
            // The x ticks come from the padded dateItems list, as in the line branch.
            for (int i = 0; i < dateItems.size(); i++) {
                if (xticks.trim().length() == 0) {
                    xticks += "'" + dateItems.get(i) + "'";
                } else {
                    xticks += ", '" + dateItems.get(i) + "'";
                }
            }

            // The highlighter is turned off, so hovering shows no tooltip on the bars.
            html +=
                    "\n                     ticks: [ " + xticks + " ]," +
                            "\n                     tickOptions:{" +
                            "\n                       angle: -30," +
                            "\n                       formatString:'%m-%d'" +
                            "\n                      }" +
                            "\n                   }," +
                            "\n                   yaxis: {" +
                            "\n                        tickOptions:{formatString:'%d'}" +
                            "\n                          }" +
                            "\n                   }," +

                            "\n                   series: [{renderer:$.jqplot.OHLCRenderer}]," +
                            "\n                   highlighter: {" +
                            "\n                      show: false," +
                            "\n                      showMarker:false," +
                            "\n                      tooltipAxes: 'xy'," +
                            "\n                      yvalues: 4," +
                            "\n                      formatString:''" +
                            "\n                   }" +
                            "\n                });" +

                            "\n               });" +
                            "\n        </script>" +
                            "\n</div>" +
                            "\n</body>" +
                            "\n</html>";
        }

        // Only the lengths of the page's two halves are logged, split at half its length.
        CommonUtils.logInfo("MyPageConditionGraphFragment", "html1 length >> " + (html.length() / 2));
        CommonUtils.logInfo("MyPageConditionGraphFragment", "html2 length >> " + (html.length() - html.length() / 2));


        return html;
    }

    /**
     * Performs a click so that a back press saves the dates and swaps fragments exactly as the
     * close button does.
     */
    @Override
    public void handleBack() {
        closeButton.performClick();
    }

    /**
     * Instances are exposed to page script as window.android. Methods called from JavaScript run
     * on a WebView background thread, not the UI thread.
     */
    public class ChartJsInterface {

        @JavascriptInterface
        public String getLabel () {
            return "검사1";
        }

        /**
         * Posting through handler moves any work from the JavaScript thread onto the fragment's
         * looper.
         */
        @JavascriptInterface
        public void close() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    /**
     * Keeps the generated chart page in place and logs page and certificate events.
     */
    public final class ChartWebViewClient extends WebViewClient {

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            CommonUtils.logDebug("MyPageConditionGraphFragment", "onPageFinished() called. : " + url);
        }

        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            CommonUtils.logInfo("MyPageConditionGraphFragment", "onReceivedSslError() called. : " + error.toString());

            // Invalid certificates are never accepted; the default handling cancels the load.
            super.onReceivedSslError(view, handler, error);
        }

        /**
         * Returning true stops the WebView from loading the URL, so links and redirects from the
         * chart page are dropped. The request overload covers newer API levels.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            CommonUtils.logDebug("MyPageConditionGraphFragment", "shouldOverrideUrlLoading() called.(url) : " + url);

            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Logs the WebView's current page URL, not the requested one.
            CommonUtils.logInfo("MyPageConditionGraphFragment", "shouldOverrideUrlLoading() called.(request) : " + Uri.parse(view.getUrl()));

            return true;
        }
    }

    /**
     * Shows page alerts as toasts instead of dialogs.
     */
    public final class ChartChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            CommonUtils.logDebug("MyPageConditionGraphFragment", "Message : " + message);
            CommonUtils.showActivityToast(getActivity(),message);
            // confirm() lets the page script continue, and returning true stops the WebView from
            // showing its own dialog.
            result.confirm();
            return true;
        }
        public void onProgressChanged(WebView view, int progress){
            super.onProgressChanged(view, progress);
        }
        @Override
        public void onExceededDatabaseQuota(String url,
                                            String databaseIdentifier, long
                                                    currentQuota,
                                            long estimatedSize, long
                                                    totalUsedQuota,
                                            WebStorage.QuotaUpdater
                                                    quotaUpdater) {
            super.onExceededDatabaseQuota(
                    url, databaseIdentifier, currentQuota, estimatedSize,
                    totalUsedQuota, quotaUpdater);
            // Grants twice the estimated size, for example a 5 MB estimate becomes a 10 MB quota.
            long quotaAddSize = estimatedSize * (long)2;
            quotaUpdater.updateQuota(quotaAddSize);
        }
    }

	/**
	 * Writes the picked start date as a zero-padded text. For example, month 0 and day 5 give
	 * "-01-05 " after the year.
	 */
	public DatePickerDialog.OnDateSetListener startDateListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

			startYear = year;
			startMonth = monthOfYear;
			startDay = dayOfMonth;

			startCalendar.set(Calendar.YEAR, startYear);
			startCalendar.set(Calendar.MONTH, startMonth);
			startCalendar.set(Calendar.DAY_OF_MONTH, startDay);

			// monthOfYear is zero-based, so one is added before padding.
			String _month = ((startMonth + 1) < 10) ? "0" + (startMonth + 1) : String.valueOf((startMonth + 1));
			String _day = (startDay < 10) ? "0" + startDay : String.valueOf(startDay);

			startDayText.setText(String.format("%d-%s-%s ", startYear, _month, _day));

			CommonUtils.logInfo("MyPageConditionGraphFragment", "btn2.getText().toString()" + endDayText.getText().toString());

			// Switching to "직접선택" stops a preset from overwriting the picked date. If the spinner
			// was already at 0, no selection callback fires.
			inquirySpinner.setSelection(0);
			// The chart reloads here only when an end date is already shown.
			if (endDayText.getText().toString() != null && !endDayText.getText().toString().equals("")) {
				reloadChart();
			}
		}
	};

	/**
	 * Mirrors startDateListener for the end date, but reloads unconditionally.
	 */
	public DatePickerDialog.OnDateSetListener endDateListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

			endYear = year;
			endMonth = monthOfYear;
			endDay = dayOfMonth;

			endCalendar.set(Calendar.YEAR, endYear);
			endCalendar.set(Calendar.MONTH, endMonth);
			endCalendar.set(Calendar.DAY_OF_MONTH, endDay);

			String _month = ((endMonth + 1) < 10) ? "0" + (endMonth + 1) : String.valueOf((endMonth + 1));
			String _day = (endDay < 10) ? "0" + endDay : String.valueOf(endDay);

			// The trailing space matches the preset texts and is trimmed before querying.
			endDayText.setText(String.format("%d-%s-%s ", endYear, _month, _day));

			inquirySpinner.setSelection(0);

			reloadChart();
		}
	};

	/**
	 * Returns one ChartPoint per row whose day falls in [start, end]. Both ends are inclusive, and
	 * days are compared as text, so both dates must be yyyy-MM-dd. Columns are read by index: 1 is
	 * the day, and 2 to 4 are encrypted values that are each decrypted. Zero rows produce a toast
	 * and an empty list. A failure partway through is swallowed and returns the points collected
	 * so far.
	 */
	public final ArrayList<ChartPoint> queryChartData(String start, String end) {
		ArrayList<ChartPoint> points = new ArrayList<>();

		ReminderDatabase dbHelper = ReminderDatabase.getInstance(getContext());
		// The trimmed dates are placed inside single quotes in the SQL text.
		String SQL = "select *  from " + ReminderDatabase.conditionTable + " where DAY between '" + start.trim() + "' and '" +end.trim() + "' order by day asc";

		try {
			String date = "";
			String bloodpressure = "";
			String weight = "";
			String Hpylori = "";

			Cursor cursor = dbHelper.query(SQL);

			String msg = String.valueOf(cursor.getCount());

			// Comparing the count's string form with "0" amounts to checking for zero rows.
			if (msg.equals("0")) {
				CommonUtils.showActivityToast(getActivity(),"조회 기간 내 검색결과가 없습니다.");
			}

			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToNext();

				cursor.getInt(0);
				date = cursor.getString(1);
				String encry_bloodpressure = cursor.getString(2);
				String encry_weight = cursor.getString(3);
				String encry_Hpylori = cursor.getString(4);

				bloodpressure = AesCipher.decryptQuietly(encry_bloodpressure);
				weight = AesCipher.decryptQuietly(encry_weight);
				Hpylori = AesCipher.decryptQuietly(encry_Hpylori);

				// The selected type decides which decrypted column becomes the point's value. Each
				// row adds at most one point, because the type strings differ.
				if (typeSpinner.getSelectedItem().toString().equals("혈압")) {
					points.add(new ChartPoint(typeSpinner.getSelectedItem().toString(), date, bloodpressure));
				}
				if (typeSpinner.getSelectedItem().toString().equals("체중")) {
					points.add(new ChartPoint(typeSpinner.getSelectedItem().toString(), date, weight));
				} else if (typeSpinner.getSelectedItem().toString().equals("소변량")) {
					points.add(new ChartPoint(typeSpinner.getSelectedItem().toString(), date, Hpylori));
				}
			}
			cursor.close();
		} catch (Exception e) {
			e.getMessage();
		}

		return points;
	}

    /**
     * Reads the range from the date texts, not from the Calendars, so the texts must hold
     * yyyy-MM-dd dates.
     */
    public void reloadChart() {
        String statDate = startDayText.getText().toString();
        CommonUtils.logDebug("MyPageConditionGraphFragment", "statDate : " + statDate);

        String endDate = endDayText.getText().toString();

        // "혈압" is passed the bounds "80" and "120" with the overlay and labels on and the legend
        // off. "체중" and "소변량" get empty bounds. Any other selection leaves the current page in
        // place.
        if (typeSpinner.getSelectedItem().toString().equals("혈압")) {
            chartWebView.loadDataWithBaseURL("file:///android_asset/",
                    buildChartHtml(queryChartData(statDate, endDate), "80", "120", true, true, false),
                    "text/html", "utf-8", "file:///android_asset/");

        } else if (typeSpinner.getSelectedItem().toString().equals("체중") || typeSpinner.getSelectedItem().toString().equals("소변량")) {
            chartWebView.loadDataWithBaseURL("file:///android_asset/",
                    buildChartHtml(queryChartData(statDate, endDate), "", "", true, true, false),
                    "text/html", "utf-8", "file:///android_asset/");
        }
    }
}
