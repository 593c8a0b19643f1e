/*
 * Shows a dialog for entering or editing one status record: a date, two slash-joined values, a
 * title and a memo, plus a urine section that appears for only one transplant type read from
 * shared preferences. onCreate picks the mode from the condition field. When it is null, the
 * dialog starts on today with empty fields and a save button; otherwise it fills every input from
 * the record and adds a delete button. The year, month and day fields hold the chosen date, and
 * the today button, the date picker and the initial setup all change them. Each change goes
 * through updateDateText to refresh the label and selectedDate.
 */
package app.drug.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnefen.drug.trans.R;

import java.util.Calendar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class ConditionDialog extends Dialog {

    public String transplantType;
    public Fragment host;
    public LinearLayout urineLayout;
    public EditText inputField1, inputField2, inputField4, inputField5;
    public LinearLayout mainLayout;
    public TextView titleText;
    /**
     * Must be assigned before the dialog is first shown, because onCreate reads it once to choose
     * between new entry and editing.
     */
    public ScheduleRecord condition;
    public LinearLayout titleLayout;

    public String timeText;
    public String urineText;
    public String memoText;

    public TextView toDayButton;
    public TextView dayText;
    public Button updateButton;
    public Button deleteButton;
    public Button closeButton;

    public String selectedDate;
    public int year;
    /**
     * Month is zero-based, as in Calendar and DatePicker; updateDateText adds one only for
     * display.
     */
    public int month;
    public int day;

    public ConditionDialog(FragmentActivity hostActivity) {
        super(hostActivity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_my_condition_dialog);

        SharedPreferences preferences = getContext().getSharedPreferences("user_information", Context.MODE_PRIVATE);
        transplantType = preferences.getString("transplant_type", "");

        urineLayout = findViewById(R.id.condtionUrineLayout);

        // Only the exact stored value "신장 이식" shows the urine section; an empty or missing
        // preference hides it.
        if(transplantType.equals("신장 이식")) {
            urineLayout.setVisibility(View.VISIBLE);
        }
        else
            urineLayout.setVisibility(View.GONE);

        inputField1 = findViewById(R.id.input_btn1);
        inputField2 = findViewById(R.id.input_btn2);
        inputField4 = findViewById(R.id.input_btn4);
        inputField5 = findViewById(R.id.input_btn5);

        mainLayout = findViewById(R.id.mainLayout);
        // Tapping the background hides the soft keyboard. Each field's window token is passed in
        // turn, so whichever input holds focus loses its keyboard.
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

                imm.hideSoftInputFromWindow(inputField1.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(inputField2.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(inputField4.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(inputField5.getWindowToken(), 0);
            }
        });

        titleText = findViewById(R.id.titleText);
        dayText = findViewById(R.id.dayTextBtn);

        toDayButton = findViewById(R.id.toDayButton);
        updateButton = findViewById(R.id.updateBtn);
        deleteButton = findViewById(R.id.deleteBtn);
        closeButton = findViewById(R.id.closeBtn);

        titleLayout = findViewById(R.id.titleLayout);

        // Same keyboard hiding as the background layout, so taps on the title area also dismiss
        // it.
        titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

                imm.hideSoftInputFromWindow(inputField1.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(inputField2.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(inputField4.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(inputField5.getWindowToken(), 0);
            }
        });

        dayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the dialog's current year, month and day, and its result
                // comes back through dateSetListener.
                new DatePickerDialog(getContext(), dateSetListener, year, month, day).show();
            }
        });

        toDayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
                updateDateText();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        if (this.condition == null) {
            titleText.setText("나의 상태 입력");

            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);

            updateDateText();

            updateButton.setText("저 장");
            updateButton.setOnClickListener(new VitalSaveListener(this));
            deleteButton.setVisibility(View.GONE);
        } else {
            titleText.setText("나의 상태 수정");
            // startTime is expected to hold a dash-separated date before the first space; the
            // parsed month is lowered by one to match the zero-based field.
            String[] date = this.condition.startTime.split(" ")[0].split("-");

            year = Integer.parseInt(date[0]);
            month = Integer.parseInt(date[1]) - 1;
            day = Integer.parseInt(date[2]);
            updateDateText();

            // endTime must hold at least two slash-separated parts, or reading times[1] throws
            // ArrayIndexOutOfBoundsException.
            String[] times = this.condition.endTime.split("/");

            inputField1.setText(times[0]);
            inputField2.setText(times[1]);
            inputField4.setText(this.condition.title);
            inputField5.setText(this.condition.memo);

            updateButton.setText("수 정");
            // In edit mode the update and delete listeners both receive this dialog, so they can
            // read its fields and the record.
            updateButton.setOnClickListener(new EditConfirmClickListener(this));
            deleteButton.setVisibility(View.VISIBLE);
            deleteButton.setOnClickListener(new DeleteClickListener2(this));
        }
    }

    /**
     * Builds a zero-padded year-month-day string from the fields. For example, month 2 and day 7
     * give "03" and "07", so the text ends in "-03-07"; the year is printed unpadded.
     */
    public final void updateDateText() {
        String mon = "";
        String displayDay = "";

        if(month + 1 < 10) {
            StringBuilder sb = new StringBuilder();
            sb.append("0");
            sb.append(month + 1);
            mon = sb.toString();
        } else {
            mon = String.valueOf(month + 1);
        }

        if(day < 10) {
            StringBuilder sb = new StringBuilder();
            sb.append("0");
            sb.append(day);
            displayDay = sb.toString();
        } else {
            displayDay = String.valueOf(day);
        }

        selectedDate = String.format("%d-%s-%s", year, mon, displayDay);
        dayText.setText(selectedDate);
    }

    /**
     * Created together with the dialog object, before onCreate, so it already exists when the date
     * label's listener passes it to the picker.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            ConditionDialog.this.year = year;
            ConditionDialog.this.month = monthOfYear;
            ConditionDialog.this.day = dayOfMonth;
            updateDateText();
        }
    };
}
