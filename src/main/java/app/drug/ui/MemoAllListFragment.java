/*
 * Lists one month of memos at a time. The fields year, month (zero-based as in Calendar) and day
 * mark the selection. updateDateLabel turns them into the startDay and endDay bounds and the
 * header text. loadMemos then reads memo rows between those bounds, decrypts each one and refills
 * the adapter. The arrow buttons, date picker, today card and first display all set the fields and
 * call updateDateLabel before loadMemos, because loadMemos reads the bounds the label step writes.
 * Rows and the input button open a MemoDialog bound to this fragment, and closing by button or
 * back press swaps in a MyPageFragment.
 */
package app.drug.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.database.Cursor;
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
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.db.AesCipher;
import app.db.ReminderDatabase;
import app.util.CommonUtils;
import app.util.BundleBuilder;
import com.jalnefen.drug.trans.MainActivity;
import com.jalnefen.drug.trans.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class MemoAllListFragment  extends Fragment implements MainActivity.BackPressedListener {

    public TextView memoCountView;
    public ImageButton prevButton;
    public TextView dateText;
    public ImageButton nextButton;
    public CardView todayCard;
    public ListView memoList;
    public Button memoInputButton;
    public Button closeButton;

    public MemoAdapter adapter;
    public int year;
    public int month;
    public int day;
    /**
     * Formatted like year-MM-dd and written only by updateDateLabel.
     */
    public String startDay;
    public String endDay;

    /**
     * Holds the current time when the fragment is created. onCreateView seeds year, month and day
     * from it.
     */
    public Calendar calendar = new GregorianCalendar();

    /**
     * Set in onAttach(Context) only when the activity implements ScheduleCallbacks, and cleared in
     * onDetach.
     */
    public ScheduleCallbacks callback;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        MainActivity mainActivity = (MainActivity)activity;
        mainActivity.backListener = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup layout = (ViewGroup)inflater.inflate(R.layout.notification_my_page_memo_all_list_fragment, container, false);

        memoCountView = layout.findViewById(R.id.memoCountText);
        prevButton = layout.findViewById(R.id.leftImageBtn);
        dateText = layout.findViewById(R.id.dayText);
        nextButton = layout.findViewById(R.id.rightImageBtn);
        todayCard = layout.findViewById(R.id.todayCardBtn);
        memoList = layout.findViewById(R.id.memoList);
        memoInputButton = layout.findViewById(R.id.memoInputBtn);
        closeButton = layout.findViewById(R.id.closeBtn);

        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps back one month, wrapping January (0) to December (11) of the previous
                // year. The day is kept.
                month--;
                if(month < 0){
                    year--;
                    month = 11;
                }
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                updateDateLabel();
                loadMemos();
            }
        });
        dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // DatePickerDialog takes a zero-based month, the same as the field.
                new DatePickerDialog(getContext(), dateSetListener, year, month, day).show();
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From December, month becomes 12, so month+1 is 13 and the value wraps to 0 with
                // the year advanced.
                month++;
                if(month+1 > 12){
                    year++;
                    month = 0;
                }
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                updateDateLabel();
                loadMemos();
            }
        });
        todayCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This local Calendar shadows the field, so only year, month and day reset to now.
                // The calendar field keeps its older value.
                Calendar calendar = Calendar.getInstance();
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
                updateDateLabel();
                loadMemos();
            }
        });
        memoInputButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMemoDialog(MemoAllListFragment.this, null);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes this fragment, then puts a new MyPageFragment with data "1" in the
                // container, and finally reports "더 보기" through callback when one is attached.
                Bundle argument = BundleBuilder.bundleOf("data", "1");
                FragmentManager fm = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.remove(MemoAllListFragment.this);
                ft.commit();

                MyPageFragment fragment = new MyPageFragment();
                fragment.setArguments(argument);
                ft = fm.beginTransaction();
                ft.replace(R.id.container, fragment);
                ft.commit();
                if(callback != null){
                    callback.onError("더 보기");
                }
            }
        });

        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        adapter = new MemoAdapter(getContext());
        // The adapter starts with checked set to false.
        adapter.checked = false;
        memoList.setAdapter(adapter);

        // Fills the label and the list once before the view is returned.
        updateDateLabel();
        loadMemos();

        memoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped position indexes the adapter directly, so the row's existing Memo is
                // passed to the dialog.
                Memo memo = (Memo) adapter.getItem(i);
                showMemoDialog(MemoAllListFragment.this, memo);
            }
        });

        return layout;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if(callback != null){
            callback = null;
        }
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof ScheduleCallbacks){
            callback = (ScheduleCallbacks) context;
        } else{
            CommonUtils.logInfo("MyPageMemoAllListFragment", "Activity is not FragmentCallback.");
        }
    }

    @Override
    public void handleBack() {
        // Back press takes the same path as the close button.
        closeButton.performClick();
    }

    public final void updateDateLabel() {
        String month;
        // Pads the one-based month to two digits, for example index 4 gives "05" and index 10
        // gives "11".
        if (this.month + 1 < 10) {
            month = "0" + (this.month + 1);
        }else{
            month = String.valueOf(this.month + 1);
        }

        Calendar cal = Calendar.getInstance();
        // cal is lenient, so the maximum is the one for the month that year, month and day resolve
        // to. For example, day 15 with month 1 in a leap year gives 29, so endDay ends in "-29".
        cal.set(year, this.month, day);

        int maxDayOfMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        String endDayOfMonth = null;
        if(maxDayOfMonth < 10){
            endDayOfMonth = BundleBuilder.concatInt("0", maxDayOfMonth);
        }else{
            endDayOfMonth = String.valueOf(maxDayOfMonth);
        }

        // startDay always ends in "-01". The year uses %d, so it is not zero-padded.
        startDay = String.format("%d-%s-%s", year, month, "01");
        endDay = String.format("%d-%s-%s", year, month, endDayOfMonth);

        CommonUtils.logInfo("MyPageMemoAllListFragment", BundleBuilder.builderOf("startDay : ")
            .append(startDay)
            .append(", endDay : ")
            .append(endDay)
            .toString());

        // The header shows the year and the one-based month, not the day.
        dateText.setText(String.format("%d년 %d월", year, (this.month + 1)));
    }

    public void loadMemos(){
        ArrayList<Memo> memos = new ArrayList<Memo>();

        ReminderDatabase db = ReminderDatabase.getInstance(getContext());

        // day is compared as text between "startDay 00:00" and "endDay 23:59 ".
        String sql = BundleBuilder.appendTwo(BundleBuilder.builderOf("select ")
            .append("memo_id, memo, day from memo")
            .append(" where day between '")
            .append(startDay)
            .append(" 00:00' and '"), endDay, " 23:59 'order by day asc");

        try{
            Cursor cursor = db.query(sql);

            sql = String.valueOf(cursor.getCount());

            // Steps the cursor once per counted row. Each row becomes a Memo built from id, the
            // raw day text and the decrypted memo.
            for(int i = 0; i < cursor.getCount(); i++){
                cursor.moveToNext();
                int id = cursor.getInt(0);
                String memo = AesCipher.decryptQuietly(cursor.getString(1));
                String day = cursor.getString(2);

                memos.add(new Memo(id, day, memo));
            }

            cursor.close();
        }catch(Exception ex){
            sql = ex.getMessage();
        }

        sql = String.valueOf(memos.size());

        // The adapter's own list is emptied and refilled in place rather than replaced, so the
        // ListView keeps the same adapter object.
        adapter.memos.clear();
        adapter.notifyDataSetChanged();
        adapter.memos.addAll(memos);
        adapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
        // The count label uses memos.size(), so it matches the rows actually loaded.
        memoCountView.setText(memos.size() + "건");
    }

    /**
     * Stores the picked date, copies it into the calendar field, and then relabels and reloads in
     * the same order as the arrow buttons.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            CommonUtils.logDebug("MyPageMemoAllListFragment", "year : " + year + ", monthOfYear : " + month + ", dayOfMonth : " + day);
            MemoAllListFragment.this.year = year;
            MemoAllListFragment.this.month = month;
            MemoAllListFragment.this.day = day;

            calendar.set(Calendar.YEAR, MemoAllListFragment.this.year);
            calendar.set(Calendar.MONTH, MemoAllListFragment.this.month);
            calendar.set(Calendar.DAY_OF_MONTH, MemoAllListFragment.this.day);

            MemoAllListFragment.this.updateDateLabel();

            MemoAllListFragment.this.loadMemos();
        }
    };

    /**
     * Sets fragment and memo on the dialog before show(), with memo null from the input button.
     * The window attributes are copied from the dialog itself and reapplied after the border
     * background is set.
     */
    public static void showMemoDialog(MemoAllListFragment memoAllListFragment, Memo memo){
        MemoDialog memoDialog = new MemoDialog(memoAllListFragment.getActivity());
        memoDialog.fragment = memoAllListFragment;
        memoDialog.memo = memo;

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(memoDialog.getWindow().getAttributes());
        Window window = memoDialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.dialog_border);
        window.setAttributes(layoutParams);
        memoDialog.show();
    }
}
