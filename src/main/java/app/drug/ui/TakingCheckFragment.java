/*
 * Shows the medication doses scheduled for one day and lets the user move between days.
 * onCreateView reads user settings from the "user_information" preferences and starts the day
 * fields at the device date. refreshDate turns year, month and dayOfMonth into selectedDate and
 * the header label. loadSchedules then queries the schedule-check table for that date, decrypts
 * some columns, merges neighbouring rows with the same time value into DrugItem2 entries and hands
 * them to both list adapters, with formatCount adding a unit to each dose count. The previous/next
 * buttons and the date picker update the day fields and calendar, call refreshDate when the date
 * changes, and then call loadSchedules; the close and success buttons and the back key swap this
 * fragment for ScheduleFragment.
 */
package app.drug.ui;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Registers itself as MainActivity's back listener while attached, so the back key is routed to
 * handleBack.
 */
public class TakingCheckFragment extends Fragment implements MainActivity.BackPressedListener {

    private final String TAG = "TakingCheckFragment";
    /**
     * Host activity when it implements ScheduleCallbacks; null otherwise or after onDetach, and
     * every use below checks for null first.
     */
    public ScheduleCallbacks callback;
    /**
     * Number of merged items from the last loadSchedules call, shown with the "건" suffix in
     * countLabel; zero when no rows match the date.
     */
    public int itemCount;

    /**
     * Reference date read from the "to_day" preference; onDateSet and the previous button split it
     * on '-' into three integers, so it must be stored as three dash-separated numbers.
     */
    public String toDay;
    /**
     * Device date at view creation in zero-padded year-month-day form; it does not move when the
     * user changes the shown day.
     */
    public String todayDate = "";

    public ListView scheduleList;
    public ListView scheduleDetailList;

    /**
     * Raw rows of the last query in schedule_time order; replaced with a new list on each
     * loadSchedules call.
     */
    public ArrayList<DrugInfo> scheduleRows;
    /**
     * Merged items built from scheduleRows; the same list is given to both adapters, and its size
     * decides whether scheduleLayout or emptyLayout is shown.
     */
    public ArrayList<DrugItem2> scheduleItems;

    public ScheduleAdapter3 scheduleAdapter;

    public DrugListAdapter3 detailAdapter;

    /**
     * Date string queried by loadSchedules; written only by refreshDate, from year, month and
     * dayOfMonth.
     */
    public String selectedDate;
    public String transplantType;

    public Button leftTabButton, rightTabButton;
    public Button checkSuccessButton, checkCloseButton;

    /**
     * Shown by the right tab while listCardView is hidden, and the other way round for the left
     * tab.
     */
    public LinearLayout fragmentLayout;
    public CardView listCardView;
    public LinearLayout emptyLayout;
    public RelativeLayout scheduleLayout;

    public String transplantDay;
    public String scheduleDay;

    public TextView dateLabel;
    public ImageButton prevMonthButton, nextMonthButton;

    /**
     * Kept in step with year, month and dayOfMonth so refreshDate can read the weekday and the
     * next button can read the month length.
     */
    public Calendar calendar = new GregorianCalendar();
    public TextView countLabel;

    /**
     * month is zero-based like Calendar.MONTH; refreshDate adds one when formatting it.
     */
    public int year;
    public int month;
    public int weekDay;
    public int dayOfMonth;

    public String weekDayName = "";

    @Override
    @SuppressLint("LongLogTag")
    public void onAttach(Context context) {
        super.onAttach(context);

        // The callback host is also cast to MainActivity, so a host that implements
        // ScheduleCallbacks but is not a MainActivity throws ClassCastException here.
        if (context instanceof ScheduleCallbacks) {
            callback = (ScheduleCallbacks) context;
            MainActivity activity = (MainActivity) context;
            activity.backListener = this;
        } else {
            CommonUtils.logInfo(TAG, "Activity is not FragmentCallback.");
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();

        // The back listener is cleared only when a callback was set, matching onAttach, which
        // registers it only in that case.
        if (callback != null) {
            callback = null;
            MainActivity activity = (MainActivity) getActivity();
            activity.backListener = null;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.notification_taking_check_fragment, container, false);
        // The host is notified through onFinish each time the view is created.
        if (callback != null) {
            CommonUtils.logInfo(TAG, "TakingCheckFragment drugTakingCheck() Called.");
            callback.onFinish();
        }
        leftTabButton = rootView.findViewById(R.id.notification_btn1);
        rightTabButton = rootView.findViewById(R.id.notification_btn2);
        countLabel = rootView.findViewById(R.id.schedule_count);
        listCardView = rootView.findViewById(R.id.list_cardview);
        fragmentLayout = rootView.findViewById(R.id.fragment_layout4);
        checkSuccessButton = rootView.findViewById(R.id.check_success_btn1);
        checkCloseButton = rootView.findViewById(R.id.check_close_btn2);
        prevMonthButton = rootView.findViewById(R.id.left_btn1);
        nextMonthButton = rootView.findViewById(R.id.right_btn1);
        dateLabel = rootView.findViewById(R.id.schedule_btn1);
        scheduleList = rootView.findViewById(R.id.schedule_list);
        scheduleDetailList = rootView.findViewById(R.id.schedule_list_detail);

        emptyLayout = rootView.findViewById(R.id.taking_check_linear_layout);
        scheduleLayout = rootView.findViewById(R.id.taking_check_relative_layout);

        // Each value defaults to the text "null" when its key is missing; transplantType then
        // matches none of the table names chosen below.
        SharedPreferences preferences = getContext().getSharedPreferences("user_information", Context.MODE_PRIVATE);
        String userID = preferences.getString("user_id", "null");
        transplantDay = preferences.getString("transplant_day", "null");
        String[] transplantArray = transplantDay.split("-");

        scheduleDay = preferences.getString("schedule_day", "null");
        String[] scheduleArray = scheduleDay.split("-");

        transplantType = preferences.getString("transplant_type", "null");

        toDay = preferences.getString("to_day", "null");

        Resources resources = getResources();
        Drawable rightBorder = resources.getDrawable(R.drawable.off_border);
        Drawable leftBorder = resources.getDrawable(R.drawable.on_border);

        // calendar is a new GregorianCalendar, so it already holds the device's current date and
        // the day fields start there.
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        // Zero-padding gives the same form as selectedDate, e.g. month index 2 and day 5 give
        // "-03-05".
        String tempMonth = month + 1 < 10 ? "0" + String.valueOf(month + 1) : String.valueOf(month + 1);
        String tempDay = dayOfMonth < 10 ? "0" + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);

        todayDate = year + "-" + tempMonth + "-" + tempDay;
        // Must run after dateLabel is found and before the adapters are built, since it writes
        // dateLabel and sets the selectedDate they receive.
        refreshDate();

        // Left tab shows the list card and hides the other layout; the reload keeps the count
        // current for selectedDate.
        leftTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listCardView.setVisibility(View.VISIBLE);
                fragmentLayout.setVisibility(View.GONE);
                loadSchedules(selectedDate);
                countLabel.setText(itemCount + "건");
                leftTabButton.setBackgroundResource(R.drawable.selected_pill_button_left);
                leftTabButton.setTextColor(Color.rgb(255, 255, 255));
                rightTabButton.setBackgroundResource(R.drawable.basic_pill_button_right);
                rightTabButton.setTextColor(Color.rgb(0, 0, 0));
            }
        });

        // Mirror of the left tab with the two layouts and the button styles swapped.
        rightTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listCardView.setVisibility(View.GONE);
                fragmentLayout.setVisibility(View.VISIBLE);
                loadSchedules(selectedDate);
                countLabel.setText(itemCount + "건");
                rightTabButton.setBackgroundResource(R.drawable.selected_pill_button_right);
                rightTabButton.setTextColor(Color.rgb(255, 255, 255));
                leftTabButton.setBackgroundResource(R.drawable.basic_pill_button_left);
                leftTabButton.setTextColor(Color.rgb(0, 0, 0));
            }
        });

        // Removes this fragment and puts a ScheduleFragment with "data" = "1" into R.id.container
        // in two commits, which the FragmentManager runs in order; the host is then told through
        // onError with a fixed label.
        checkSuccessButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("data", "1");
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction currentFragmentTransaction = fragmentManager.beginTransaction();
                currentFragmentTransaction.remove(TakingCheckFragment.this);
                currentFragmentTransaction.commit();
                ScheduleFragment scheduleFragment = new ScheduleFragment();
                scheduleFragment.setArguments(bundle);
                FragmentTransaction scheduleFragmentTransaction = fragmentManager.beginTransaction();
                scheduleFragmentTransaction.replace(R.id.container, scheduleFragment);
                scheduleFragmentTransaction.commit();
                if (callback == null)
                    return;
                callback.onError("복용알림 목록");
            }
        });

        // Same steps as the success button; handleBack also runs this listener.
        checkCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("data", "1");
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction currentFragmentTransaction = fragmentManager.beginTransaction();
                currentFragmentTransaction.remove(TakingCheckFragment.this);
                currentFragmentTransaction.commit();
                ScheduleFragment scheduleFragment = new ScheduleFragment();
                scheduleFragment.setArguments(bundle);
                FragmentTransaction scheduleFragmentTransaction = fragmentManager.beginTransaction();
                scheduleFragmentTransaction.replace(R.id.container, scheduleFragment);
                scheduleFragmentTransaction.commit();
                if (callback == null)
                    return;
                callback.onError("복용알림 목록");
            }
        });

        dateLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on the currently shown day; month is passed zero-based, as
                // DatePickerDialog expects.
                DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), dateSetListener, year, month, dayOfMonth);
                datePickerDialog.show();
            }
        });

        prevMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back one day. At day 0 the calendar is moved to the previous month while
                // its day is still 1, so getActualMaximum gives that month's length, e.g. leaving
                // the 1st of March lands on 28 or 29 February.
                dayOfMonth--;
                CommonUtils.logInfo(TAG, "mMonth Called. " + month);
                if (dayOfMonth <= 0) {
                    month = month - 1;
                    calendar.set(Calendar.MONTH, month);
                    dayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                    // Going back from January makes month -1; the lenient GregorianCalendar reads
                    // that as December of the year before, whose maximum is 31, and year and month
                    // are then set to match.
                    if ((month + 1) <= 0) {
                        year = year - 1;
                        month = 11;
                        dayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                    }
                }
                // Year, month and day are written together so the calendar holds the new day
                // before refreshDate reads its weekday.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // This split reads the field toDay, because the local int declared below only
                // shadows it from that point on; the field must hold three dash-separated numbers
                // or parseInt throws.
                String[] today = toDay.split("-");
                int toYear = Integer.parseInt(today[0]);
                int toMonth = Integer.parseInt(today[1]);
                int toDay = Integer.parseInt(today[2]);

                refreshDate();

                // selectedDate was just rebuilt by refreshDate, so the query and the empty-view
                // choice below use the new day.
                loadSchedules(selectedDate);
                countLabel.setText(itemCount + "건");

                if (scheduleItems.size() > 0) {
                    scheduleLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    scheduleLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }

            }
        });

        nextMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Steps forward one day; lastDay is read before the calendar changes, so it is the
                // length of the month being left, e.g. day 31 in a 30-day month becomes day 1 of
                // the next month.
                dayOfMonth++;

                CommonUtils.logInfo(TAG, "mMonth Called. " + month);

                int lastDay;
                lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                if (dayOfMonth > lastDay) {
                    month = month + 1;
                    dayOfMonth = 1;
                    // month reaching 12 means December was passed, so the year rolls over and
                    // month returns to 0.
                    if ((month + 1) > 12) {
                        year = year + 1;
                        month = 0;
                        dayOfMonth = 1;
                    }
                }

                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // todayDate was built in onCreateView from the device calendar, so this split
                // always yields three numbers.
                String[] today = todayDate.split("-");
                int toYear = Integer.parseInt(today[0]);
                int toMonth = Integer.parseInt(today[1]);
                int toDay = Integer.parseInt(today[2]);

                refreshDate();

                loadSchedules(selectedDate);
                countLabel.setText(itemCount + "건");

                if (scheduleItems.size() > 0) {
                    scheduleLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    scheduleLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }

            }
        });

        // Both adapters receive this fragment and selectedDate; loadSchedules later clears and
        // refills their items lists and sets detailAdapter.imageDir.
        scheduleAdapter = new ScheduleAdapter3(getContext(), this, selectedDate);
        scheduleList.setAdapter(scheduleAdapter);

        detailAdapter = new DrugListAdapter3(getContext(), this, selectedDate);
        scheduleDetailList.setAdapter(detailAdapter);

        String sendDate = selectedDate;
        String tType = transplantType;
        scheduleItems = new ArrayList<>();

        String scheduleTable = "";

        // Kidney and pancreas transplants share one drug table; any other type leaves the table
        // name empty.
        if (tType.equals("간 이식"))
            scheduleTable = ReminderDatabase.liverDrugTable;
        else if (tType.equals("신장 이식") || tType.equals("췌장 이식"))
            scheduleTable = ReminderDatabase.kidneyDrugTable;
        else if (tType.equals("폐 이식"))
            scheduleTable = ReminderDatabase.lungDrugTable;

        ReminderDatabase manager = ReminderDatabase.getInstance(getContext());
        String select = "select NAME, IMAGE, TIME1, TIME2, TIME3, TIME4, TIME5 from " + scheduleTable;
        try {
            // Exceptions in this block are caught and only their message is read, so view creation
            // continues.
            Cursor cursor = manager.query(select);
            for (int index = 0; index < cursor.getCount(); index++) {
                cursor.moveToNext();
                String drugName = cursor.getString(0);
                String drugImage = cursor.getString(1);
                String drugTime1 = cursor.getString(2);
                String drugTime2 = cursor.getString(3);
                String drugTime3 = cursor.getString(4);
                String drugTime4 = cursor.getString(5);
                String drugTime5 = cursor.getString(6);

                if (!drugTime1.equals("") && !drugTime2.equals("") && !drugTime3.equals("") && !drugTime4.equals("")) {
                    drugTime5.equals("");
                }

            }
            cursor.close();
        } catch (Exception e) {
            e.getMessage();
        }

        // The adapter is first given the empty list for selectedDate; loadSchedules a few lines
        // down replaces it with the day's merged items.
        scheduleAdapter.items.clear();
        scheduleAdapter.appendItems(scheduleItems, sendDate);
        scheduleAdapter.notifyDataSetChanged();

        loadSchedules(selectedDate);
        countLabel.setText(itemCount + "건");

        // Shows the list layout or the empty layout depending on whether any merged items exist
        // for the day.
        if (scheduleItems.size() > 0) {
            scheduleLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            scheduleLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }

        listCardView.invalidate();

        return rootView;

    }

    /**
     * The picked date is checked twice, first against to_day and then against todayDate. Each
     * check acts only when the picked year and month are at or after the reference ones; month + 1
     * turns the picker's zero-based month into the stored one-based form.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

            // todayDate always splits into three numbers; the split of the field toDay below needs
            // the "to_day" preference in the same form.
            String[] today = todayDate.split("-");
            int toYear = Integer.parseInt(today[0]);
            int toMonth = Integer.parseInt(today[1]);
            int toDay = Integer.parseInt(today[2]);

            String[] currentDay = TakingCheckFragment.this.toDay.split("-");
            int currYear = Integer.parseInt(currentDay[0]);
            int currMonth = Integer.parseInt(currentDay[1]);
            int currDay = Integer.parseInt(currentDay[2]);

            // Within that range a date earlier than to_day is replaced by to_day itself, e.g.
            // reference day 10 and picked day 7 of the same month give day 10.
            if (currYear * 100 + currMonth <= year * 100 + month + 1) {
                // Comparing year*10000 + month*100 + day orders whole dates, e.g. the 10th and the
                // 12th of the same month give values ending in 10 and 12.
                if (currYear * 10000 + currMonth * 100 + currDay <= year * 10000 + (month + 1) * 100 + dayOfMonth) {
                    // E.g. with to_day on the 10th and a pick on the 15th of the same month, this
                    // branch keeps the 15th before the second check runs.
                    TakingCheckFragment.this.year = year;
                    TakingCheckFragment.this.month = month;
                    TakingCheckFragment.this.dayOfMonth = dayOfMonth;

                    calendar.set(Calendar.YEAR, TakingCheckFragment.this.year);
                } else {
                    TakingCheckFragment.this.year = currYear;
                    // currMonth comes one-based from the string, so one is subtracted to match the
                    // zero-based month field.
                    TakingCheckFragment.this.month = currMonth - 1;
                    TakingCheckFragment.this.dayOfMonth = currDay;

                    calendar.set(Calendar.YEAR, currYear);
                }
                // Month and day are set after the year in both branches so the calendar lands on
                // the chosen date before refreshDate reads its weekday.
                calendar.set(Calendar.MONTH, TakingCheckFragment.this.month);
                calendar.set(Calendar.DAY_OF_MONTH, TakingCheckFragment.this.dayOfMonth);

                refreshDate();
            }
            // Runs after the first check and, when its condition holds, overwrites what that check
            // chose: a date after today is pulled back to today, and any other date keeps the
            // picked date.
            if (toYear * 100 + toMonth <= year * 100 + month + 1) {
                if (toYear * 10000 + toMonth * 100 + toDay < year * 10000 + (month + 1) * 100 + dayOfMonth) {
                    TakingCheckFragment.this.year = toYear;
                    // toMonth is one-based from todayDate, so one is subtracted for the zero-based
                    // month field.
                    TakingCheckFragment.this.month = toMonth - 1;
                    TakingCheckFragment.this.dayOfMonth = toDay;

                    calendar.set(Calendar.YEAR, toYear);
                } else {
                    TakingCheckFragment.this.year = year;
                    TakingCheckFragment.this.month = month;
                    TakingCheckFragment.this.dayOfMonth = dayOfMonth;

                    calendar.set(Calendar.YEAR, TakingCheckFragment.this.year);
                }
                calendar.set(Calendar.MONTH, TakingCheckFragment.this.month);
                calendar.set(Calendar.DAY_OF_MONTH, TakingCheckFragment.this.dayOfMonth);

                refreshDate();
            }

            // As the previous/next buttons do: the shown day's list, count and empty view.
            loadSchedules(selectedDate);
            // selectedDate changes only if refreshDate ran above; if the picked month is earlier
            // than both reference months, neither block runs and the same day is reloaded.
            countLabel.setText(itemCount + "건");

            if (scheduleItems.size() > 0) {
                scheduleLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            } else {
                scheduleLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Swaps this fragment for a DrugDetailFragment whose "index_id" argument holds itemIndex; like
     * the close button, it removes this fragment and replaces R.id.container in two separate
     * commits.
     */
    public void openDetail(String itemIndex) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("index_id", itemIndex);

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(this);
        transaction.commit();
        DrugDetailFragment fragment = new DrugDetailFragment();
        fragment.setArguments(bundle);
        FragmentTransaction transaction2 = fragmentManager.beginTransaction();
        transaction2.replace(R.id.container, fragment);
        transaction2.commit();
    }

    /**
     * Rebuilds scheduleRows and scheduleItems for date and pushes the items to both adapters; the
     * adapters must already exist, so it is only called once onCreateView has built them.
     */
    @SuppressLint("LongLogTag")
    public final void loadSchedules(String date) {
        scheduleItems = new ArrayList<>();
        scheduleRows = new ArrayList<>();

        String scheduleTable = ReminderDatabase.scheduleCheckTable;

        ReminderDatabase manager = ReminderDatabase.getInstance(getContext());
        // Rows come sorted by schedule_time, and the merge below only joins neighbouring rows, so
        // this order decides which rows form one item.
        String select = "select* from " + scheduleTable + " where to_day = " + "'" + date + "'" + " order by schedule_time";
        try {
            Cursor cursor = manager.query(select);
            for (int index = 0; index < cursor.getCount(); index++) {
                cursor.moveToNext();
                // Columns are read by position 0 to 13, so the table's column order must match
                // these indexes.
                int number = cursor.getInt(0);
                String drugID = cursor.getString(1);
                String name = cursor.getString(2);
                String drugImage = cursor.getString(3);
                String scheduleTime = cursor.getString(4);
                String drugTime = cursor.getString(5);
                String todayCount = cursor.getString(6);
                String drugName = cursor.getString(7);
                String drugCount = cursor.getString(8);
                String drugType = cursor.getString(9);
                String schedule = cursor.getString(10);

                // Only these four columns are decrypted; the others are used as stored.
                drugName = AesCipher.decrypt(drugName);
                drugCount = AesCipher.decrypt(drugCount);
                drugType = AesCipher.decrypt(drugType);
                schedule = AesCipher.decrypt(schedule);

                String showPrevButton = cursor.getString(11);
                String showNextButton = cursor.getString(12);
                String createTime = cursor.getString(13);

                // A create time or date that CommonUtils.dateFormat cannot parse throws and ends
                // the loop; rows added before it remain in scheduleRows.
                Date createDate = CommonUtils.dateFormat.parse(createTime);
                long millSec = createDate.getTime();

                Date scheduleDate = CommonUtils.dateFormat.parse(date);
                long secDay = scheduleDate.getTime();

                scheduleRows.add(new DrugInfo(
                        number,
                        drugID,
                        name,
                        drugImage,
                        scheduleTime,
                        drugTime,
                        todayCount,
                        drugName,
                        drugCount,
                        drugType,
                        schedule,
                        showPrevButton,
                        showNextButton
                ));

            }
            cursor.close();
        } catch (Exception e) {
            e.getMessage();
        }

        // lastIndex marks the row after which the final open item is emitted in the merge loop.
        int lastIndex = scheduleRows.size() - 1;

        // With no rows both adapters are cleared, itemCount becomes 0, and imageDir still moves to
        // date.
        if (scheduleRows.size() == 0) {
            scheduleAdapter.items.clear();
            scheduleAdapter.appendItems(scheduleItems, date);
            scheduleAdapter.notifyDataSetChanged();

            itemCount = scheduleItems.size();

            detailAdapter.items.clear();
            detailAdapter.items.addAll(scheduleItems);
            detailAdapter.imageDir = date;
        } else {
            // The first row opens the first item, and its drug, image and formatted count fill the
            // primary slot; formatCount is called outside any try, so a count it cannot parse
            // propagates out of loadSchedules.
            String drugID = scheduleRows.get(0).time;
            String name = scheduleRows.get(0).scheduleTime;
            String drugImage = scheduleRows.get(0).noStartDay;
            String scheduleTime = scheduleRows.get(0).noEndDay;
            String drugTime = scheduleRows.get(0).startDay;
            String todayCount = scheduleRows.get(0).endDay;
            String schedule = scheduleRows.get(0).cycle;
            String showPrevButton = scheduleRows.get(0).vibrationCheck;
            String showNextButton = scheduleRows.get(0).scheduleMusic;
            String drugName = scheduleRows.get(0).drug;
            String drugType = scheduleRows.get(0).image;
            String drugCount = formatCount(scheduleRows.get(0).count, drugName);
            String drugName1 = "";
            String drugCount1 = "";
            String drugType1 = "";
            String drugName2 = "";
            String drugCount2 = "";
            String drugType2 = "";
            String drugName3 = "";
            String drugCount3 = "";
            String drugType3 = "";
            String drugName4 = "";
            String drugCount4 = "";
            String drugType4 = "";
            String drugName5 = "";
            String drugCount5 = "";
            String drugType5 = "";
            String drugName6 = "";
            String drugCount6 = "";
            String drugType6 = "";
            String drugName7 = "";
            String drugCount7 = "";
            String drugType7 = "";
            String drugName8 = "";
            String drugCount8 = "";
            String drugType8 = "";
            String drugName9 = "";
            String drugCount9 = "";
            String drugType9 = "";

            // 같은 약(ID)의 연속된 행은 하나의 항목으로 묶고, 추가 복용분은 최대 9개까지 채운다.
            for (int index = 0; index < scheduleRows.size(); index++) {
                // Index 0 emits only when it is the sole row; otherwise the item stays open and is
                // emitted when the time value changes or at lastIndex.
                if (index == 0) {
                    if (scheduleRows.size() == 1) {
                        scheduleItems.add(new DrugItem2(drugID, name, drugImage, scheduleTime, drugTime, todayCount, schedule, showPrevButton, showNextButton, drugName, drugCount, drugType, drugName1, drugCount1, drugType1, drugName2, drugCount2, drugType2, drugName3, drugCount3, drugType3, drugName4, drugCount4, drugType4, drugName5, drugCount5, drugType5, drugName6, drugCount6, drugType6, drugName7, drugCount7, drugType7, drugName8, drugCount8, drugType8, drugName9, drugCount9, drugType9, date));
                    }
                } else {
                    // Same time value as the previous row: this row's schedule fields overwrite
                    // the open item's, while its drug goes into the first free extra slot; once
                    // slots 1 to 9 are full, further rows of the group add no drug.
                    if (scheduleRows.get(index - 1).time.equals(scheduleRows.get(index).time)) {
                        drugID = scheduleRows.get(index).time;
                        name = scheduleRows.get(index).scheduleTime;
                        drugImage = scheduleRows.get(index).noStartDay;
                        scheduleTime = scheduleRows.get(index).noEndDay;
                        drugTime = scheduleRows.get(index).startDay;
                        todayCount = scheduleRows.get(index).endDay;
                        schedule = scheduleRows.get(index).cycle;
                        showPrevButton = scheduleRows.get(index).vibrationCheck;
                        showNextButton = scheduleRows.get(index).scheduleMusic;
                        if (drugName1.equals("")) {
                            drugName1 = scheduleRows.get(index).drug;
                            drugType1 = scheduleRows.get(index).image;
                            drugCount1 = formatCount(scheduleRows.get(index).count, drugName1);
                        } else if (drugName2.equals("")) {
                            drugName2 = scheduleRows.get(index).drug;
                            drugType2 = scheduleRows.get(index).image;
                            drugCount2 = formatCount(scheduleRows.get(index).count, drugName2);
                        } else if (drugName3.equals("")) {
                            drugName3 = scheduleRows.get(index).drug;
                            drugType3 = scheduleRows.get(index).image;
                            drugCount3 = formatCount(scheduleRows.get(index).count, drugName3);
                        } else if (drugName4.equals("")) {
                            drugName4 = scheduleRows.get(index).drug;
                            drugType4 = scheduleRows.get(index).image;
                            drugCount4 = formatCount(scheduleRows.get(index).count, drugName4);
                        } else if (drugName5.equals("")) {
                            drugName5 = scheduleRows.get(index).drug;
                            drugType5 = scheduleRows.get(index).image;
                            drugCount5 = formatCount(scheduleRows.get(index).count, drugName5);
                        } else if (drugName6.equals("")) {
                            drugName6 = scheduleRows.get(index).drug;
                            drugType6 = scheduleRows.get(index).image;
                            drugCount6 = formatCount(scheduleRows.get(index).count, drugName6);
                        } else if (drugName7.equals("")) {
                            drugName7 = scheduleRows.get(index).drug;
                            drugType7 = scheduleRows.get(index).image;
                            drugCount7 = formatCount(scheduleRows.get(index).count, drugName7);
                        } else if (drugName8.equals("")) {
                            drugName8 = scheduleRows.get(index).drug;
                            drugType8 = scheduleRows.get(index).image;
                            drugCount8 = formatCount(scheduleRows.get(index).count, drugName8);
                        } else if (drugName9.equals("")) {
                            drugName9 = scheduleRows.get(index).drug;
                            drugType9 = scheduleRows.get(index).image;
                            drugCount9 = formatCount(scheduleRows.get(index).count, drugName9);
                        }
                    } else {
                        // A new time value closes the open item and starts the next one from this
                        // row, clearing every extra slot, e.g. time values A, A, B give item A
                        // with one extra drug, then item B.
                        scheduleItems.add(new DrugItem2(drugID, name, drugImage, scheduleTime, drugTime, todayCount, schedule, showPrevButton, showNextButton, drugName, drugCount, drugType, drugName1, drugCount1, drugType1, drugName2, drugCount2, drugType2, drugName3, drugCount3, drugType3, drugName4, drugCount4, drugType4, drugName5, drugCount5, drugType5, drugName6, drugCount6, drugType6, drugName7, drugCount7, drugType7, drugName8, drugCount8, drugType8, drugName9, drugCount9, drugType9, date));
                        drugID = scheduleRows.get(index).time;
                        name = scheduleRows.get(index).scheduleTime;
                        drugImage = scheduleRows.get(index).noStartDay;
                        scheduleTime = scheduleRows.get(index).noEndDay;
                        drugTime = scheduleRows.get(index).startDay;
                        todayCount = scheduleRows.get(index).endDay;
                        schedule = scheduleRows.get(index).cycle;
                        showPrevButton = scheduleRows.get(index).vibrationCheck;
                        showNextButton = scheduleRows.get(index).scheduleMusic;
                        drugName = scheduleRows.get(index).drug;
                        drugType = scheduleRows.get(index).image;
                        drugCount = formatCount(scheduleRows.get(index).count, drugName);
                        drugName1 = "";
                        drugName2 = "";
                        drugName3 = "";
                        drugName4 = "";
                        drugName5 = "";
                        drugName6 = "";
                        drugName7 = "";
                        drugName8 = "";
                        drugName9 = "";
                        drugCount1 = "";
                        drugType1 = "";
                        drugCount2 = "";
                        drugType2 = "";
                        drugCount3 = "";
                        drugType3 = "";
                        drugCount4 = "";
                        drugType4 = "";
                        drugCount5 = "";
                        drugType5 = "";
                        drugCount6 = "";
                        drugType6 = "";
                        drugCount7 = "";
                        drugType7 = "";
                        drugCount8 = "";
                        drugType8 = "";
                        drugCount9 = "";
                        drugType9 = "";
                    }
                    // Emits the open item after the last row, whether it just started or was
                    // extended; when all rows share one time value this is the only emit.
                    if (index == lastIndex) {
                        scheduleItems.add(new DrugItem2(drugID, name, drugImage, scheduleTime, drugTime, todayCount, schedule, showPrevButton, showNextButton, drugName, drugCount, drugType, drugName1, drugCount1, drugType1, drugName2, drugCount2, drugType2, drugName3, drugCount3, drugType3, drugName4, drugCount4, drugType4, drugName5, drugCount5, drugType5, drugName6, drugCount6, drugType6, drugName7, drugCount7, drugType7, drugName8, drugCount8, drugType8, drugName9, drugCount9, drugType9, date));
                    }
                }

            }

            scheduleAdapter.items.clear();
            scheduleAdapter.appendItems(scheduleItems, date);
            scheduleAdapter.notifyDataSetChanged();

            // itemCount counts merged items, not rows, so three rows with one time value count as
            // 1.
            itemCount = scheduleItems.size();

            detailAdapter.items.clear();
            detailAdapter.items.addAll(scheduleItems);
            detailAdapter.imageDir = date;
        }
        // Called in both branches so the detail list redraws even when it has been emptied.
        detailAdapter.notifyDataSetChanged();

    }


    /**
     * Returns the count as an integer followed by a unit. A trailing 알, 포, 개 or 정 is split off and
     * kept, e.g. "02정" gives "2정"; otherwise the unit comes from the drug table's UNIT column for
     * name. count must be non-empty and its number part an integer, or charAt or parseInt throws.
     */
    public String formatCount(String count, String name) {

        int drugCount = 0;

        String singleUnit = "";
        String unitName = "";

        String lastText = String.valueOf(count.charAt(count.length() - 1));
        boolean isUnit = lastText.equals("알") || lastText.equals("포") || lastText.equals("개") || lastText.equals("정");

        if (isUnit) {
            singleUnit = count.substring(0, count.length() - 1);
            CommonUtils.logInfo(TAG, "listCount = " + singleUnit);
            drugCount = Integer.parseInt(singleUnit);
            unitName = lastText;
        } else {
            drugCount = Integer.parseInt(count);

            String tType = transplantType;
            String scheduleTable = "";

            // Same table choice as in onCreateView; an unmatched type leaves the table name empty.
            if (tType.equals("간 이식"))
                scheduleTable = ReminderDatabase.liverDrugTable;
            else if (tType.equals("신장 이식") || tType.equals("췌장 이식"))
                scheduleTable = ReminderDatabase.kidneyDrugTable;
            else if (tType.equals("폐 이식"))
                scheduleTable = ReminderDatabase.lungDrugTable;

            ReminderDatabase manager = ReminderDatabase.getInstance(getContext());
            // 작은따옴표를 이스케이프해서 SQL 문자열 리터럴이 깨지지 않게 한다.
            String select = "select UNIT from " + scheduleTable + " where name = '" + String.valueOf(name).replace("'", "''") + "'";
            try {
                Cursor cursor = manager.query(select);
                // If several rows match the name, the last one's unit wins; no match leaves
                // unitName empty, so only the number is returned.
                for (int index = 0; index < cursor.getCount(); index++) {
                    cursor.moveToNext();
                    unitName = cursor.getString(0);
                }

                cursor.close();
            } catch (Exception e) {
                e.getMessage();
            }
        }

        // drugCount is an int here, so leading zeros in the stored count are dropped.
        count = drugCount + unitName;
        CommonUtils.logInfo(TAG, "name Called. " + name);

        return count;

    }

    /**
     * Reads the weekday from calendar and builds selectedDate and the header text from year, month
     * and dayOfMonth, so callers must update both the fields and calendar first.
     */
    public void refreshDate() {
        weekDay = calendar.get(Calendar.DAY_OF_WEEK);

        CommonUtils.logInfo(TAG, "nWeek = " + String.valueOf(weekDay));

        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so every value gets a name.
        switch (weekDay) {
            case 1:
                weekDayName = "일요일";
                break;
            case 2:
                weekDayName = "월요일";
                break;
            case 3:
                weekDayName = "화요일";
                break;
            case 4:
                weekDayName = "수요일";
                break;
            case 5:
                weekDayName = "목요일";
                break;
            case 6:
                weekDayName = "금요일";
                break;
            case 7:
                weekDayName = "토요일";
                break;
        }

        String tempMonth = month + 1 < 10 ? "0" + String.valueOf(month + 1) : String.valueOf(month + 1);
        String tempDay = dayOfMonth < 10 ? "0" + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);

        // Uses the same zero-padded form as todayDate, so the to_day query matches rows whose date
        // is stored in that form.
        selectedDate = year + "-" + tempMonth + "-" + tempDay;

        // The label shows month and day without padding, e.g. month index 2 and day 5 show 3월 5일.
        dateLabel.setText(String.format("%d년 %d월 %d일" + " " + String.valueOf(weekDayName), year, month + 1, dayOfMonth));

    }

    /**
     * The back key from MainActivity acts like the close button and returns to ScheduleFragment.
     */
    @Override
    public void handleBack() {
        checkCloseButton.performClick();
    }

}
