/*
 * A dialog for creating or editing one memo with a date, a time and text. The caller sets memo
 * (null means a new memo) and fragment before the first show, because onCreate picks the mode from
 * memo, and the save, edit and delete listeners use fragment for toasts and list reloads. The date
 * and time pickers write back into the year, month, day, hour and minute fields. The update
 * methods turn those fields into dateText and timeText2, which the save listener joins into the
 * stored date-time string.
 */
package app.drug.ui;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jalnefen.drug.trans.R;

import java.util.Calendar;

public class MemoDialog extends Dialog {

	/**
	 * Null selects input mode; otherwise its dateTime must have the form "year-month-day
	 * hour:minute" for the parsing in onCreate.
	 */
	public Memo memo;
	public Fragment fragment;

	public TextView titleText;
	public TextView dayText;
	public TextView timeText;
	public EditText memoEdit;

	public Button updateButton;
	public Button deleteButton;
	public Button closeButton;

	public LinearLayout titleLayout;
	public LinearLayout mainLayout;

	/**
	 * month is zero-based, like Calendar and DatePicker; only its text form adds 1.
	 */
	public int year;
	public int month;
	public int day;
	public int hour;
	public int minute;

	public String dateText;
	public String timeText2;

	public MemoDialog(FragmentActivity host) {
		super(host);
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notification_memo_dialog);

		titleText = findViewById(R.id.titleText);

		dayText = findViewById(R.id.dayTextBtn);
		timeText = findViewById(R.id.timeTextBtn);
		memoEdit = findViewById(R.id.memoEdit);

		updateButton = findViewById(R.id.updateBtn);
		deleteButton = findViewById(R.id.deleteBtn);
		closeButton = findViewById(R.id.closeBtn);

		titleLayout = findViewById(R.id.titleLayout);
		// Tapping outside the text box on either layout hides the soft keyboard.
		titleLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(memoEdit.getWindowToken(), 0);
			}
		});

		mainLayout = findViewById(R.id.mainLayout);
		mainLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(memoEdit.getWindowToken(), 0);
			}
		});

		dayText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new DatePickerDialog(getContext(), dateListener, year, month, day).show();
			}
		});

		timeText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The false argument requests the 12-hour picker, but onTimeSet still delivers
				// hourOfDay from 0 to 23.
				new TimePickerDialog(getContext(), timeListener, hour, minute, false).show();
			}
		});

		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// The two branches differ in title, starting values, the update button's listener and
		// whether the delete button is shown.
		if (memo == null) {
			// 입력화면
			titleText.setText("메모 입력");

			Calendar calendar = Calendar.getInstance();
			year = calendar.get(Calendar.YEAR);
			month = calendar.get(Calendar.MONTH);
			day = calendar.get(Calendar.DAY_OF_MONTH);
			updateDayText();

			hour = calendar.get(Calendar.HOUR_OF_DAY);
			minute = calendar.get(Calendar.MINUTE);
			updateTimeText();

			updateButton.setText("저 장");
			updateButton.setOnClickListener(new MemoSaveClickListener(this));

			deleteButton.setVisibility(View.GONE);
		} else {
			// 수정화면
			titleText.setText("메모 편집");

			// Splits the stored value on the space, then on dashes and colons; a text month of 03
			// becomes field 2 to match the zero-based months. A value missing any of these parts
			// throws here.
			String[] dayTimeSplit = memo.dateTime.split(" ");
			String[] daySplit = dayTimeSplit[0].split("-");
			year = Integer.parseInt(daySplit[0]);
			month = Integer.parseInt(daySplit[1]) - 1;
			day = Integer.parseInt(daySplit[2]);
			updateDayText();

			String[] timeSplit = dayTimeSplit[1].split(":");
			hour = Integer.parseInt(timeSplit[0]);
			minute = Integer.parseInt(timeSplit[1]);
			updateTimeText();

			String memoContent;
			memoContent = memo.memo;

			memoEdit.setText(memoContent);

			updateButton.setText("수 정");
			updateButton.setOnClickListener(new MemoEditListener(this));

			deleteButton.setVisibility(View.VISIBLE);
			deleteButton.setOnClickListener(new MemoDeleteClickListener(this));
		}
	}

	/**
	 * These listeners are created as field initializers, so both exist before onCreate hands them
	 * to the pickers.
	 */
	public DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
		@SuppressLint("SetTextI18n")
		@Override
		public void onDateSet(DatePicker view, int setYear, int setMonth, int setDay) {
			year = setYear;
			month = setMonth;
			day = setDay;
			updateDayText();
		}
	};

	public TimePickerDialog.OnTimeSetListener timeListener = new TimePickerDialog.OnTimeSetListener() {
		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
			hour = hourOfDay;
			minute = minuteOfHour;
			updateTimeText();
		}
	};

	/**
	 * Pads the one-based month and the day to two digits, so month 2 and day 5 give "-03-05" after
	 * the year.
	 */
	public final void updateDayText() {
		String curMonth = month + 1 < 10 ? "0" + (month + 1) : String.valueOf(month + 1);
		String curDay = day < 10 ? "0" + day : String.valueOf(day);
		dateText = String.format("%d-%s-%s", year, curMonth, curDay);
		dayText.setText(dateText);
	}

	/**
	 * Pads both parts to two digits, so hour 9 and minute 7 give "09:07".
	 */
	public final void updateTimeText() {
		String curHour = hour < 10 ? "0" + hour : String.valueOf(hour);
		String curMinute = minute < 10 ? "0" + minute : String.valueOf(minute);
		timeText2 = String.format("%s:%s", curHour, curMinute);
		timeText.setText(timeText2);
	}
}
