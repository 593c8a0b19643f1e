/*
 * Shows a monthly memo list and a list of stored condition readings, and sends taps on its buttons
 * either to other screens or to input dialogs. onCreateView binds the views, wires every listener,
 * computes the current month's date range and loads both lists. The arrow buttons and the date
 * picker change the shared year, month and day fields, then call updateDateRange followed by
 * reloadMemos, which queries memos between startDay and endDay. Condition rows are not filtered by
 * month. The four navigation buttons each remove this fragment and put another one into
 * R.id.container, and the back key is routed to the close button.
 */
package app.drug.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalnefen.drug.trans.MainActivity;
import com.jalnefen.drug.trans.R;

import app.db.AesCipher;
import app.db.ReminderDatabase;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Implements BackPressedListener so MainActivity can forward back presses to handleBack.
 */
public class MyPageFragment extends Fragment implements MainActivity.BackPressedListener {
    public CardView faqCard;
    public Button closeButton;
    public TextView conditionUrineText;
    public TextView selectButton;
    public Button conditionInputButton;
    public Button successButton;
    public LinearLayout callLayout;

    public ImageButton leftButton;
    public ImageButton rightButton;
    public TextView scheduleText;
    public TextView allSelectText;

    public ListView memoList;
    public ListView conditionList;
    /**
     * Set to the host activity when it implements ScheduleCallbacks and left null otherwise;
     * cleared in onDetach, so every use checks it for null first.
     */
    public ScheduleCallbacks pageListener;
    public MemoAdapter memoAdapter;
    public RowAdapter conditionAdapter;
    /**
     * Rebuilt on each loadConditions call, sorted by day text descending, then copied into
     * conditionAdapter.
     */
    public ArrayList<ScheduleRecord> conditions;
    /**
     * Read from the user_information preferences in onCreateView; holds an empty string when
     * nothing is stored.
     */
    public String transplantType;

    /**
     * Updated alongside year, month and day by the arrows and the picker, but the date range
     * itself is computed from those int fields.
     */
    public Calendar calendar = new GregorianCalendar();
    public int year;
    /**
     * Zero-based like Calendar.MONTH (0 is January), which is why both the display text and the
     * date strings add 1.
     */
    public int month;
    /**
     * Day of month, carried unchanged across arrow presses and passed to Calendar.set together
     * with year and month.
     */
    public int day;
    /**
     * Bounds in yyyy-MM-dd form that reloadMemos puts into its query; the start is the 1st and the
     * end is the last day of the month.
     */
    public String startDay;
    public String endDay;
    /**
     * Zero-padded month and last-day text, used only by the initial range setup in onCreateView.
     */
    public String monthText = "";
    public String lastDayText = "";

    public MyPageFragment() {}

    // Shows the condition input dialog for the given record.
    public static void showConditionDialog(MyPageFragment fragment, ScheduleRecord condition) {
        // The dialog needs its host fragment and record before show; callers pass null from the
        // input button and the tapped row from the condition list.
        ConditionDialog dialog = new ConditionDialog(fragment.getActivity());
        dialog.host = fragment;
        dialog.condition = condition;
        // The window's current attributes are copied into a fresh params object and set back after
        // the border background is applied.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.dialog_border);
        window.setAttributes(params);
        dialog.show();
    }

    // Shows the memo input dialog for the given memo.
    public static void showMemoDialog(MyPageFragment fragment, Memo memo) {
        // Same setup as showConditionDialog; null comes from the add button and a Memo comes from
        // a tap in the memo list.
        MemoDialog dialog = new MemoDialog(fragment.getActivity());
        dialog.fragment = fragment;
        dialog.memo = memo;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.dialog_border);
        window.setAttributes(params);
        dialog.show();
    }

    /**
     * Registers this fragment as MainActivity's back handler; the cast throws ClassCastException
     * if any other activity hosts it.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((MainActivity)activity).backListener = this;
    }

    /**
     * Order matters here: views are bound first, the range fields are filled before
     * updateDateRange and reloadMemos run, and conditionAdapter must exist before loadConditions
     * writes into its items.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.notification_my_page_fragment, container, false);

        LinearLayout layout = rootView.findViewById(R.id.main_check_layout);

        successButton = rootView.findViewById(R.id.mypage_success_btn1);
        closeButton = rootView.findViewById(R.id.mypage_close_btn2);
        selectButton = rootView.findViewById(R.id.select_btn);
        callLayout = rootView.findViewById(R.id.call_linear_layout);
        CardView callbtn = rootView.findViewById(R.id.call_btn);
        faqCard = rootView.findViewById(R.id.faq_btn);
        memoList = rootView.findViewById(R.id.memo_page_listview);
        conditionList = rootView.findViewById(R.id.condition_listview);
        conditionUrineText = rootView.findViewById(R.id.condtionUrineTextView);
        conditionInputButton = rootView.findViewById(R.id.myConditionInputButton);

        SharedPreferences preferences = getContext().getSharedPreferences("user_information", Context.MODE_PRIVATE);
        // The empty default never equals the literal below, so the urine text stays hidden until a
        // transplant type has been saved.
        transplantType = preferences.getString("transplant_type", "");
        if(transplantType.equals("신장 이식"))
            conditionUrineText.setVisibility(View.VISIBLE);
        else
            conditionUrineText.setVisibility(View.GONE);


        leftButton = rootView.findViewById(R.id.left_btn1);
        rightButton = rootView.findViewById(R.id.right_btn1);
        scheduleText = rootView.findViewById(R.id.schedule_btn1);
        allSelectText = rootView.findViewById(R.id.memo_all_select_textview);


        //전체보기
        allSelectText.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Fragment 생성과 데이터 전달
                Bundle bundle = new Bundle();
                bundle.putString("data", "1");

                // Same pattern as the other navigation buttons: remove this fragment, put the new
                // one into R.id.container with data "1", then report the screen label to
                // pageListener if one is attached.
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

                FragmentTransaction fr = fragmentManager.beginTransaction();
                fr.remove(MyPageFragment.this);
                fr.commit();


                Fragment allView = new MemoAllListFragment();

                allView.setArguments(bundle);
                // 실제 Fragment 띄우기
                FragmentManager fragmentManager_fragmanager = fragmentManager;
                FragmentTransaction fragmentTransaction = fragmentManager_fragmanager.beginTransaction();
                fragmentTransaction.replace(R.id.container, allView);
                fragmentTransaction.commit();
                if (pageListener != null) pageListener.onError("메모 목록");
            }
        });


        // Sets the initial range for the current month; for example, a date of 2024-03-15 gives
        // monthText "03" and lastDate 31, so startDay is "2024-03-01" and endDay is "2024-03-31".
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DATE);
        if(month + 1 < 10) monthText = "0" + (month + 1);
        else monthText = String.valueOf(month + 1);
        startDay = String.format("%d-%s-%s", year, monthText, "01");

        // getActualMaximum returns the month's real length, so leap years are covered: February
        // 2024 yields 29.
        Calendar c = Calendar.getInstance();
        c.set(year, month, day);
        int lastDate = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if(lastDate < 10) lastDayText = "0" + lastDate;
        else lastDayText = String.valueOf(lastDate);
        endDay = String.format("%d-%s-%s", year, monthText, lastDayText);

        scheduleText.setText(String.format("%d년 %d월", year, month + 1));

        callLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in; if no app can
                // handle it, startActivity throws, and the catch below prints the error instead of
                // crashing.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:0200000000"));
                try {
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("data", "1");

                FragmentManager fragmentManager=getActivity().getSupportFragmentManager();

                FragmentTransaction fr= fragmentManager.beginTransaction();
                fr.remove(MyPageFragment.this);
                fr.commit();

                Fragment selectView = new MyPageConditionFragment();
                selectView.setArguments(bundle);

                // 실제 Fragment 띄우기
                FragmentManager fragmentManager_fragmanager=fragmentManager;
                FragmentTransaction fragmentTransaction=fragmentManager_fragmanager.beginTransaction();
                fragmentTransaction.replace(R.id.container, selectView);
                fragmentTransaction.commit();
                if (pageListener != null) pageListener.onError("나의 상태");
            }
        });

        conditionInputButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes no record, unlike a tap on a row of conditionList, which passes that row.
                showConditionDialog(MyPageFragment.this, null);
            }
        });

        successButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) { showMemoDialog(MyPageFragment.this, null); }
        });

        faqCard.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("data", "1");

                FragmentManager fragmentManager=getActivity().getSupportFragmentManager();

                FragmentTransaction fr=fragmentManager.beginTransaction();
                fr.remove(MyPageFragment.this);
                fr.commit();

                Fragment selectView = new FaqFragment();
                selectView.setArguments(bundle);

                // 실제 Fragment 띄우기
                FragmentManager faqFragmentManager=fragmentManager;
                FragmentTransaction fragmentTransaction=faqFragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.container, selectView);
                fragmentTransaction.commit();

                if (pageListener != null) pageListener.onError("더 보기 - FAQ");
            }
        });


        //닫기 버튼
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //복용알림 페이지로 전환
                //이곳에서 프레그먼트 전환시 엑티비티 프레그먼트 전환

                Bundle bundle = new Bundle();
                bundle.putString("data", "1");

                FragmentManager fragmentManager=getActivity().getSupportFragmentManager();

                FragmentTransaction fr=fragmentManager.beginTransaction();
                fr.remove(MyPageFragment.this);
                fr.commit();


                Fragment agreeView = new ScheduleFragment();
                agreeView.setArguments(bundle);

                // 실제 Fragment 띄우기
                FragmentManager fragmentManager_agreeFragmanager=fragmentManager;
                FragmentTransaction fragmentTransaction=fragmentManager_agreeFragmanager.beginTransaction();
                fragmentTransaction.replace(R.id.container, agreeView);
                fragmentTransaction.commit();
                if (pageListener != null) pageListener.onError("복용알림 목록");
            }
        });

        scheduleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens preset to the current year, month and day, and its result goes
                // to dateSetListener.
                DatePickerDialog pickerDialog = new DatePickerDialog(getContext(), dateSetListener, year, month, day);
                pickerDialog.show();
            }
        });

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stepping back from January wraps to December of the previous year; for example,
                // month 0 of 2024 becomes month 11 of 2023.
                month--;
                if (month < 0) {
                    year--;
                    month = 11;
                }

                // calendar is updated as well, but updateDateRange reads year, month and day
                // directly, and reloadMemos then queries with the new bounds.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DATE, day);
                updateDateRange();
                reloadMemos();
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // month + 1 > 12 is the same test as month > 11: December 2024 (11) steps to 12
                // and wraps to January (0) of 2025.
                month++;
                if (month + 1 > 12) {
                    year++;
                    month = 0;
                }
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DATE, day);
                updateDateRange();
                reloadMemos();
            }
        });




        // The adapter is attached before updateDateRange and reloadMemos run below, because
        // reloadMemos writes into memoAdapter.memos.
        memoAdapter = new MemoAdapter(getContext());
        memoAdapter.checked = true;
        memoList.setAdapter(memoAdapter);
        memoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads the Memo back from the adapter at the tapped position and opens the memo
                // dialog on it for editing.
                Memo memo = (Memo)memoAdapter.getItem(i);
                showMemoDialog(MyPageFragment.this, memo);
            }
        });

        // Recomputes startDay and endDay from the fields set above and fills the memo list for the
        // current month.
        updateDateRange();
        reloadMemos();

        // Condition rows are not tied to the displayed month; the whole table is loaded once this
        // adapter exists.
        conditionAdapter = new RowAdapter(getContext());
        conditionList.setAdapter(conditionAdapter);
        conditionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // items keeps the displayed order, so position i maps straight to the tapped
                // record.
                ScheduleRecord condition = conditionAdapter.items.get(i);
                showConditionDialog(MyPageFragment.this, condition);
            }
        });

        loadConditions();

        return rootView;
    }

    /**
     * monthOfYear is zero-based, matching the month field, so it is stored without adjustment; the
     * rest follows the same path as the arrow buttons.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener =
            new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    MyPageFragment.this.year = year;
                    MyPageFragment.this.month = monthOfYear;
                    MyPageFragment.this.day = dayOfMonth;

                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, month);
                    calendar.set(Calendar.DATE, day);
                    updateDateRange();
                    reloadMemos();
                }
            };

    public void reloadMemos() {
        // Rows are collected into a local list first, so the adapter is only changed after the
        // query has finished or failed.
        ArrayList<Memo> memos = new ArrayList<Memo>();
        ReminderDatabase helper = ReminderDatabase.getInstance(getContext());

        // The bounds are compared as text. For example, "2024-03-15 08:30" lies between
        // "2024-03-01 00:00" and "2024-03-31 23:59 ". A stored day therefore has to start with a
        // yyyy-MM-dd date for the range to hold.
        String sql = "select memo_id, memo, day from memo where day between '" + startDay + " 00:00' and '" + endDay + " 23:59 " + "'order by day asc";

        try {
            // Columns are read by position: 0 is memo_id, 1 is the encrypted memo text and 2 is
            // day.
            Cursor recordSet = helper.query(sql);
            String count = "" + recordSet.getCount();

            for (int i = 0; i < recordSet.getCount(); i++) {
                recordSet.moveToNext();

                int memoId = recordSet.getInt(0);
                String encryptedContent = recordSet.getString(1);
                String date = recordSet.getString(2);

                // Each memo body is stored encrypted and is decrypted row by row before its Memo
                // is built.
                String content = AesCipher.decryptQuietly(encryptedContent);
                Memo memo = new Memo(memoId, date, content);
                memos.add(memo);
            }

            recordSet.close();
        } catch (Exception ignored) {
            ignored.getMessage();
        }

        String check = memos.size() + "";

        // Any exception stops the reading loop; whatever was gathered, even an empty list, still
        // replaces the adapter's memos here, so rows from the previous month do not remain.
        memoAdapter.memos.clear();
        memoAdapter.notifyDataSetChanged();
        memoAdapter.memos.addAll(memos);
        memoAdapter.notifyDataSetChanged();
        memoAdapter.notifyDataSetChanged();
    }

    public final void loadConditions() {
        // A fresh list on each call, ordered by the day text descending as the query sorts it.
        conditions = new ArrayList<ScheduleRecord>();
        ReminderDatabase helper = ReminderDatabase.getInstance(getContext());

        // select * relies on the table's column order: id, day, then the encrypted temperature,
        // systolic and diastolic values in columns 0 to 4.
        String sql = "select * from " + ReminderDatabase.conditionTable + " order by day desc";

        try {
            Cursor recordSet = helper.query(sql);

            for (int i = 0; i < recordSet.getCount(); i++) {
                recordSet.moveToNext();

                int conditionId = recordSet.getInt(0);
                String date = recordSet.getString(1);
                String encryptedTemperature = recordSet.getString(2);
                String encryptedSystolic = recordSet.getString(3);
                String encryptedDiastolic = recordSet.getString(4);

                // Each reading is decrypted separately, so the record holds the plain values.
                String temperature = AesCipher.decryptQuietly(encryptedTemperature);
                String systolic = AesCipher.decryptQuietly(encryptedSystolic);
                String diastolic = AesCipher.decryptQuietly(encryptedDiastolic);

                ScheduleRecord record = new ScheduleRecord(conditionId, date, temperature, systolic, diastolic);
                conditions.add(record);
            }

            recordSet.close();
        } catch (Exception ignored) {
            ignored.getMessage();
        }

        // conditionAdapter must already exist, which is why onCreateView creates it before calling
        // this method.
        conditionAdapter.items.clear();
        conditionAdapter.items.addAll(conditions);
        conditionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference stops navigation clicks from reporting to a host that has been
        // detached.
        if (pageListener != null) pageListener = null;
    }

    @Override
    @SuppressLint("LongLogTag")
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof ScheduleCallbacks) {
            pageListener = (ScheduleCallbacks)context;
        }
    }

    @Override
    public void handleBack() {
        // Back behaves exactly like the close button and returns to ScheduleFragment; closeButton
        // is bound in onCreateView, so this needs the view to exist.
        closeButton.performClick();
    }

    /**
     * Rebuilds startDay, endDay and the header text from year, month and day; for example, year
     * 2024, month 1 and day 10 give "02" and a last date of 29, so the range is "2024-02-01" to
     * "2024-02-29" and the header shows 2024년 2월.
     */
    public final void updateDateRange() {
        String monthString;
        if (month + 1 < 10) monthString = "0" + (month + 1);
        else monthString = String.valueOf(month + 1);

        String day;
        Calendar c = Calendar.getInstance();
        c.set(year, month, this.day);
        int lastDate = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if(lastDate < 10){
            // Pads single-digit last days with a leading zero so that endDay keeps the yyyy-MM-dd
            // width the text comparison needs.
            day = 0 + "" + lastDate;
        }
        else {
            day = lastDate + "";
        }

        startDay = String.format("%d-%s-%s", year, monthString, "01");
        endDay = String.format("%d-%s-%s", year, monthString, day);
        CommonUtils.logInfo("MyPageFragment", "startDay : " + startDay + ", endDay : " + endDay);
        scheduleText.setText(String.format("%d년 %d월", year, month + 1));
    }
}
