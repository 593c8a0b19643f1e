/*
 * Exercises the record screens reached from MainActivity's drawer: test results with their range
 * checks and graph page, conditions and memos edited through dialogs, the call row and the FAQ.
 * The open helper registers a user of the given transplant type through AppHost, starts
 * MainActivity into the activity field and picks a drawer item. The other helpers click, type and
 * pick dates on that activity or on the latest dialog, idling so posted work ends before the next
 * step. Dates are computed from today with daysAgo and formatted as each screen shows them, so the
 * assertions hold on any day.
 */
package app.drug.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;
import com.jalnefen.drug.trans.AppHost;
import com.jalnefen.drug.trans.MainActivity;
import com.jalnefen.drug.trans.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import app.db.AesCipher;
import app.db.ReminderDatabase;

/** Test results, conditions, memos, the 더 보기 page and the FAQ, each from MainActivity's drawer. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    /**
     * Set by open; every view helper reads it, so each test calls open first.
     */
    private MainActivity activity;

    @Before
    public void host() {
        AppHost.prepare();
        // As on a device, a spinner reports its selection after it is laid out (Robolectric's default
        // reports it inside setSelection, before the spinner has a child view).
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    /**
     * The spinner property is JVM-wide, so it is cleared after each test to keep it out of later
     * tests in the same run.
     */
    @After
    public void spinners() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /**
     * The transplant type decides what some screens show, as the FAQ test checks for a kidney
     * user.
     */
    private void open(String type, int item) {
        AppHost.registeredUser(type);
        activity = AppHost.start(MainActivity.class, null);
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        AppHost.idle();
    }

    /**
     * Every text under the fragment area as AppHost.texts collects them; List.contains matches
     * whole strings, so a value must appear exactly as shown.
     */
    private List<String> texts() {
        return AppHost.texts(activity.findViewById(R.id.container));
    }

    private static void click(View view) {
        view.performClick();
        AppHost.idle();
    }

    private void click(int id) {
        click(activity.findViewById(id));
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * ShadowDialog keeps the most recently shown dialog, so each dialog helper acts on whatever
     * the last click opened.
     */
    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static void typeInDialog(int id, String text) {
        ((EditText) dialog().findViewById(id)).setText(text);
    }

    /**
     * Clicks the given DialogInterface button on the latest dialog, which must be an AlertDialog
     * or the cast fails.
     */
    private static void confirm(int button) {
        click(((AlertDialog) dialog()).getButton(button));
    }

    /**
     * The row view is built from the adapter, so the row need not be a laid-out child of the list;
     * the position serves as both position and id.
     */
    private void row(int list, int position) {
        ListView view = activity.findViewById(list);
        view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
        AppHost.idle();
    }

    /**
     * Month comes from Calendar and is zero-based, as updateDate expects, so it is passed
     * unchanged before the positive button confirms.
     */
    private void pick(int id, Calendar day) {
        click(id);
        DatePickerDialog picker = (DatePickerDialog) dialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private void select(int spinner, int position) {
        ((Spinner) activity.findViewById(spinner)).setSelection(position);
        AppHost.idle();
    }

    private String page() {
        return shadowOf((WebView) activity.findViewById(R.id.contentsWebView)).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Today minus whole calendar days; daysAgo(0) is today.
     */
    private static Calendar daysAgo(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -days);
        return day;
    }

    /**
     * Uses the default locale; for example M/d gives 3/7 for March 7 and yyyy-MM-dd gives
     * 2027-03-07.
     */
    private static String format(String pattern, Calendar day) {
        return new SimpleDateFormat(pattern).format(day.getTime());
    }

    /**
     * Opens the entry form and steps its day back one result_left_btn1 click per day, so 2 means
     * two clicks. It fills up to three value fields in order and saves; a fourth value would run
     * past the fields array.
     */
    private void addTestResult(int daysAgo, String... values) {
        click(R.id.test_success_btn1);
        for (int i = 0; i < daysAgo; i++) click(R.id.result_left_btn1);
        int[] fields = {R.id.result_btn1, R.id.result_btn2, R.id.result_btn3};
        for (int i = 0; i < values.length; i++) type(fields[i], values[i]);
        click(R.id.input_success_btn1);
    }

    @Test
    public void aTestResultIsAddedEditedAndDeletedAndTheListFollows() {
        open("간 이식", R.id.nav_test_result);
        assertTrue(texts().contains("0건"));

        // With only two of three values the save is refused with a toast; filling the third and
        // saving again adds the row.
        addTestResult(0, "1.8", "30");
        assertEquals("검사 결과를 입력해주세요", ShadowToast.getTextOfLatestToast());
        type(R.id.result_btn3, "55");
        click(R.id.input_success_btn1);
        List<String> list = texts();
        // The ▲ appears before 1.8 and 55 but not before 30.
        assertTrue(list.toString(), list.containsAll(List.of("1건", format("M/d", daysAgo(0)), "▲ 1.8", "30", "▲ 55")));
        // The day is stored as yyyy-MM-dd, while bun is not stored as typed;
        // AesCipher.decryptQuietly turns it back into 1.8.
        Cursor stored = ReminderDatabase.getInstance(AppHost.app()).query("select day, bun from " + ReminderDatabase.testResultTable);
        stored.moveToNext();
        assertEquals(format("yyyy-MM-dd", daysAgo(0)), stored.getString(0));
        assertFalse("1.8".equals(stored.getString(1)));
        assertEquals("1.8", AesCipher.decryptQuietly(stored.getString(1)));
        stored.close();

        // Clicking the row reopens the form with the stored values; saving updates the same row,
        // so the count stays 1건.
        row(R.id.result_listview, 0);
        assertEquals("1.8", ((EditText) activity.findViewById(R.id.result_btn1)).getText().toString());
        type(R.id.result_btn1, "1.0");
        click(R.id.input_success_btn1);
        assertTrue(texts().containsAll(List.of("1건", "1.0", "▲ 55")));

        row(R.id.result_listview, 0);
        // Delete asks through a dialog; dialog_btn1 confirms, and the list returns to 0건.
        click(R.id.update_delete_btn1);
        click(dialog().findViewById(R.id.dialog_btn1));
        assertTrue(texts().contains("0건"));
        assertFalse(texts().contains("1.0"));
    }

    @Test
    public void aRangeOver90DaysOrStartingAfterItsEndIsRefused() {
        open("간 이식", R.id.nav_test_result);
        TextView start = activity.findViewById(R.id.schedule_start_textview);
        String shown = start.getText().toString();
        // 91 days back is past the 3-month limit, so the toast appears and the start text keeps
        // its earlier value; 89 days back is then accepted.
        pick(R.id.schedule_start_textview, daysAgo(91));
        assertEquals("기간조회는 3개월까지 가능합니다.", ShadowToast.getTextOfLatestToast());
        assertEquals(shown, start.getText().toString());

        pick(R.id.schedule_start_textview, daysAgo(89));
        // The picked day is shown with a trailing space, so the pattern has one too.
        assertEquals(format("yyyy-MM-dd ", daysAgo(89)), start.getText().toString());
        // An end 90 days back falls before the start 89 days back, which is refused as an invalid
        // period.
        pick(R.id.schedule_end_textview, daysAgo(90));
        assertEquals("조회 기간이 올바르지 않습니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theGraphPageHoldsTheEnteredPointsWithItsGuideBands() {
        open("간 이식", R.id.nav_test_result);
        // Two results, two days ago and today; the page's data0 series lists them in date order.
        addTestResult(2, "0.1", "30", "45");
        addTestResult(0, "1.8", "50", "20");
        click(R.id.test_graph);
        String older = format("yyyy-MM-dd", daysAgo(2)), today = format("yyyy-MM-dd", daysAgo(0));
        assertTrue(page().contains("var data0 = [ ['" + older + "', 0.1], ['" + today + "', 1.8] ];"));
        // For the first item the page carries the band values ymax 0.2 and ymin 1.5.
        assertTrue(page().contains("ymax: 0.2,") && page().contains("ymin: 1.5,"));
        assertTrue(page().contains("html/jqplot/jquery.jqplot.min.js"));

        // Position 1 switches the series to the second values, 30 and 50, with its own ymin of 40.
        select(R.id.graph_spinner1, 1);
        assertTrue(page().contains("var data0 = [ ['" + older + "', 30], ['" + today + "', 50] ];"));
        assertTrue(page().contains("ymin: 40,"));

        // the end-date picker sets the end of the range
        pick(R.id.graph_day2, daysAgo(1));
        assertEquals(format("yyyy-MM-dd ", daysAgo(1)), ((TextView) activity.findViewById(R.id.graph_day2)).getText().toString());
        // With the end one day back, today's point of 50 drops out and only the older 30 remains.
        assertTrue(page().contains("var data0 = [ ['" + older + "', 30] ];"));

        // A start one day back with the end also one day back covers neither result, so the
        // no-results toast appears.
        pick(R.id.graph_day1, daysAgo(1));
        assertEquals("조회 기간 내 검색결과가 없습니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aConditionIsAddedEditedListedGraphedAndDeleted() {
        // Conditions are entered on the 더 보기 page, opened here for a kidney user.
        open("신장 이식", R.id.nav_more);
        click(R.id.myConditionInputButton);
        typeInDialog(R.id.input_btn1, "130");
        typeInDialog(R.id.input_btn2, "85");
        typeInDialog(R.id.input_btn4, "61.5");
        click(dialog().findViewById(R.id.updateBtn));
        // Without input_btn5 the save is refused; once it is filled the condition shows as 130/85
        // with the other values.
        assertEquals("검사 결과를 입력해주세요", ShadowToast.getTextOfLatestToast());
        typeInDialog(R.id.input_btn5, "1500");
        click(dialog().findViewById(R.id.updateBtn));
        assertTrue(texts().containsAll(List.of(format("M/d", daysAgo(0)), "▲ 130/85", "61.5", "1500")));

        // select_btn opens the full condition list, where the row count appears.
        click(R.id.select_btn);
        assertTrue(texts().contains("1건"));
        row(R.id.mypage_listVIew, 0);
        typeInDialog(R.id.input_btn4, "60");
        click(dialog().findViewById(R.id.updateBtn));
        // The edit asks for confirmation, and here BUTTON_NEGATIVE is the button that applies it,
        // as the 수정 되었습니다 toast shows.
        confirm(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("수정 되었습니다.", ShadowToast.getTextOfLatestToast());
        assertTrue(texts().containsAll(List.of("1건", "60")));

        click(R.id.test_graph);
        String day = format("MM/dd/yyyy", daysAgo(0)) + " 00:00:00";
        // Blood pressure is plotted as day, high, high, low, low with the day as MM/dd/yyyy
        // 00:00:00, so 130/85 becomes 130, 130, 85, 85.
        assertTrue(page().contains("['" + day + "', 130, 130, 85, 85]"));
        select(R.id.graph_spinner1, 1);
        // Position 1 graphs input_btn4, now 60, as a date and value point.
        assertTrue(page().contains("[ ['" + format("yyyy-MM-dd", daysAgo(0)) + "', 60] ]"));
        pick(R.id.graph_day2, daysAgo(1));
        assertEquals(format("yyyy-MM-dd ", daysAgo(1)), ((TextView) activity.findViewById(R.id.graph_day2)).getText().toString());
        // Ending the range yesterday drops today's only point.
        assertFalse(page().contains("', 60]"));

        // Closing the graph and the list returns to the 더 보기 page, whose condition row opens the
        // dialog with the delete button.
        click(R.id.graph_close_btn2);
        click(R.id.test_close_btn2);
        row(R.id.condition_listview, 0);
        click(dialog().findViewById(R.id.deleteBtn));
        confirm(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("삭제 되었습니다.", ShadowToast.getTextOfLatestToast());
        assertFalse(texts().contains("60"));
    }

    @Test
    public void aMemoIsAddedEditedAndDeletedAndListedByMonth() {
        // Memos are on the 더 보기 page too; a new memo shows with today's date.
        open("간 이식", R.id.nav_more);
        click(R.id.mypage_success_btn1);
        typeInDialog(R.id.memoEdit, "외래 준비물 챙기기");
        click(dialog().findViewById(R.id.updateBtn));
        assertTrue(texts().containsAll(List.of(format("yyyy-MM-dd", daysAgo(0)), "외래 준비물 챙기기")));

        row(R.id.memo_page_listview, 0);
        typeInDialog(R.id.memoEdit, "채혈 전 금식");
        click(dialog().findViewById(R.id.updateBtn));
        // As with conditions, the negative button applies the edit.
        confirm(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(texts().contains("채혈 전 금식"));
        assertFalse(texts().contains("외래 준비물 챙기기"));

        // leftImageBtn shows a month with no memo, 0건, and rightImageBtn returns to the month
        // holding it.
        click(R.id.memo_all_select_textview);
        assertTrue(texts().containsAll(List.of("1건", "채혈 전 금식")));
        click(R.id.leftImageBtn);
        assertTrue(texts().contains("0건"));
        click(R.id.rightImageBtn);
        row(R.id.memoList, 0);
        click(dialog().findViewById(R.id.deleteBtn));
        // Here the positive button confirms the delete, unlike the condition delete above.
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertTrue(texts().contains("0건"));
        assertEquals("삭제 되었습니다.", ShadowToast.getTextOfLatestToast());

        // a memo at midnight on the month's first day belongs to the month
        ReminderDatabase.getInstance(activity).database.execSQL("insert into " + ReminderDatabase.memoTable + " (memo, day) values (?, ?)",
                new Object[]{AesCipher.encryptQuietly("월초 메모"), format("yyyy-MM", daysAgo(0)) + "-01 00:00"});
        // Moving away and back reloads the month, so the row inserted straight into the table is
        // read.
        click(R.id.leftImageBtn);
        click(R.id.rightImageBtn);
        assertTrue(texts().containsAll(List.of("1건", "월초 메모")));
    }

    @Test
    public void theCallRowDialsAndTheFaqOfAKidneyUserShowsKidneyRowsThatExpand() {
        open("신장 이식", R.id.nav_more);
        click(R.id.call_linear_layout);
        // The call row starts an ACTION_DIAL intent, which opens the dialer rather than calling.
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());

        click(R.id.faq_btn);
        assertTrue(texts().contains("신장이식이란 무엇인가요?"));
        assertFalse(texts().contains("간이식의 적절한 시기는 언제 인가요?"));
        // Each FAQ row starts with its answer hidden; clicking the row's main part shows the
        // answer and its text.
        View first = ((ListView) activity.findViewById(R.id.faq_listview)).getChildAt(0);
        View answer = first.findViewById(R.id.content_linear_layout);
        assertEquals(View.GONE, answer.getVisibility());
        click(first.findViewById(R.id.faq_main_linear_layout));
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertTrue(((TextView) first.findViewById(R.id.faq_content)).getText().length() > 0);
    }
}
