/*
 * Row view for one status record. bind splits the record's start date into month and day without
 * leading zeros, colors the first slash-separated value of endTime by range, and fills in the
 * title and memo. The memo view is shown only when the transplant type in shared preferences is
 * "신장 이식".
 */
package app.drug.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnefen.drug.trans.R;

import java.util.ArrayList;

public class ScheduleItemView extends LinearLayout {

    public TextView dateView;
    public TextView resultView;
    public TextView noteView;
    public TextView extraView;

    public ScheduleRecord item;

    public Context p_context;
    public String transplantType;

    public String dateText;
    public String arrowText;

    public ScheduleItemView(Context context) {
        super(context);

        new ArrayList<>();
        item = null;
        p_context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.notification_my_page_listview2, this, true);

        dateView = findViewById(R.id.mypage_textview1);
        resultView = findViewById(R.id.mypage_textview2);
        noteView = findViewById(R.id.mypage_textview3);
        extraView = findViewById(R.id.mypage_textview4);
    }
    @SuppressLint("ResourceAsColor")
    public void bind(ScheduleRecord item) {

        this.item = item;

        // startTime needs at least three dash-separated parts; one leading zero is dropped, so
        // "03" becomes "3".
        String date = this.item.startTime.split("-")[1];
        String date2 = this.item.startTime.split("-")[2];
        String rate = this.item.endTime.split("/")[0];
        if(String.valueOf(date.charAt(0)).equals("0"))
            date = date.substring(1);
        if(String.valueOf(date2.charAt(0)).equals("0"))
            date2 = date2.substring(1);

        dateText = date+"/"+date2;
        // The first part of endTime must parse as an integer, or NumberFormatException is thrown.
        // Values below 80 get a blue down arrow, values above 120 a red up arrow, and 80 to 120
        // inclusive stays black. For example, "130/85" shows "▲ 130/85" in red.
        if (Integer.valueOf(rate) < 80) {
            arrowText = "▼ " + this.item.endTime;
            resultView.setTextColor(Color.BLUE);
            resultView.setText(arrowText);
        } else if(Integer.valueOf(rate) > 120) {
            arrowText = "▲ " + this.item.endTime;
            resultView.setTextColor(Color.RED);
            resultView.setText(arrowText);
        }
        else {
            resultView.setTextColor(Color.BLACK);
            resultView.setText(this.item.endTime);
        }
        noteView.setText(this.item.title);
        extraView.setText(this.item.memo);
        // Preferences are read on every bind, so a changed transplant type applies from the next
        // row bound.
        SharedPreferences settingInformation = getContext().getSharedPreferences("user_information", Context.MODE_PRIVATE);

        transplantType = settingInformation.getString("transplant_type", "");

        if(transplantType.equals("신장 이식"))
            extraView.setVisibility(View.VISIBLE);
        else
            extraView.setVisibility(View.GONE);

        dateView.setText(dateText);
    }
}
