package app.drug.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.util.CommonUtils;

import java.util.ArrayList;

/**
 * Binds test result rows. Each bind sets every text, color and visibility, because a reused row
 * view still holds the previous row's settings.
 */
public class TestResultAdapter extends BaseAdapter {
    public ArrayList<ListItem2> items = new ArrayList<>();
    public Context context;
    public boolean selected = false;

    public TestResultAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The title needs at least three '-' separated parts. Fewer parts throw
        // ArrayIndexOutOfBoundsException, and an empty month or day part throws at charAt(0).
        ListItem2 item = items.get(position);
        String list_title = item.title;

        TestResultItemView v;
        if (convertView == null) {
            v = new TestResultItemView(context);
        }
        else {
            v = (TestResultItemView)convertView;
        }

        v.item = item;

        // Parts 1 and 2 become month/day with one leading zero removed. For example, "10" and "05"
        // give "10/5".
        String[] month_day = list_title.split("-");

        String month = month_day[1];
        String day = month_day[2];

        char m = month.charAt(0);
        char d = day.charAt(0);

        String inc_m = "";
        String inc_d = "";

        if (String.valueOf(m).equals("0")) {
            inc_m = month.substring(1);
        }
        else
        {
            inc_m = month;
        }
        if (String.valueOf(d).equals("0")) {
            inc_d = day.substring(1);
        }
        else
        {
            inc_d = day;
        }

        v.title = inc_m + "/" + inc_d;

        //편한 사용법을 위해 String내용들을 분리해둔 변수
        String content = v.item.content;
        String date = v.item.date;
        String plasma = v.item.summary;
        // A missing key reads as "null", which matches no type. Such rows show resultText4 and use
        // plain black text.
        String transplant_type = v.getContext().getSharedPreferences("user_information", Context.MODE_PRIVATE).getString("transplant_type", "null");

        if(transplant_type.equals("신장 이식")){
            v.resultText4.setVisibility(View.GONE);
        }else {
            v.resultText4.setVisibility(View.VISIBLE);
        }

        if(transplant_type.equals("간 이식")) {
            // Only this type colors values. Content below 0.2 is blue with ▼, above 1.5 is red
            // with ▲. Exactly 0.2 or 1.5 stays black. Non-numeric content throws
            // NumberFormatException.
            String listCombineFirst = "";
            //각 수치의 값이 정해진 정수 이상과 이하인지 검사해서 별도의 처리를 함
            if (Float.valueOf(content) < (float) 0.2) { //이하일 때, text를 표시하고, 파란 색으로 글씨 색을 표시
                //텍스트 스타일 설정
                listCombineFirst = "▼ " + content;
                v.resultText2.setTextColor(Color.BLUE);
                v.resultText2.setText(listCombineFirst);
            } else if (Float.valueOf(content) > (float) 1.5) { //이상일 때, text를 표시하고, 빨간 색으로 글씨 색을 표시
                //텍스트 스타일 설정
                listCombineFirst = "▲ " + content;
                v.resultText2.setTextColor(Color.RED);
                v.resultText2.setText(listCombineFirst);
            } else { //범위 정중앙일 때, 기본 텍스트 표시
                //텍스트 스타일 설정
                v.resultText2.setTextColor(Color.BLACK);
                v.resultText2.setText(v.item.content);
            }

            // Date is checked against 0 and 40 the same way, and it has no empty-string guard.
            if (Float.valueOf(date) < (float) 0.0) { //이하일 때, text를 표시하고, 파란 색으로 글씨 색을 표시
                //텍스트 스타일 설정
                listCombineFirst = "▼ " + date;
                v.resultText3.setTextColor(Color.BLUE);
                v.resultText3.setText(listCombineFirst);
            } else if (Float.valueOf(date) > (float) 40.0) { //이상일 때, text를 표시하고, 빨간 색으로 글씨 색을 표시
                //텍스트 스타일 설정
                listCombineFirst = "▲ " + date;
                v.resultText3.setTextColor(Color.RED);
                v.resultText3.setText(listCombineFirst);
            } else { //범위 정중앙일 때, 기본 텍스트 표시
                //텍스트 스타일 설정
                v.resultText3.setTextColor(Color.BLACK);
                v.resultText3.setText(v.item.date);
            }
            CommonUtils.logInfo("TestResultItemView", "list_plasma = " + plasma);
            // An empty summary is parsed as 0 so it doesn't throw. The black branch still shows
            // the original empty summary, not "0".
            if (plasma.length() == 0) {
                plasma = "0";
            }
            if (Float.valueOf(plasma) < (float) 0.0) { //이하일 때, text를 표시하고, 파란 색으로 글씨 색을 표시
                //텍스트 스타일 설정
                listCombineFirst = "▼ " + plasma;
                v.resultText4.setTextColor(Color.BLUE);
                v.resultText4.setText(listCombineFirst);
            } else if (Float.valueOf(plasma) > (float) 40.0) { //이상일 때, text를 표시하고, 빨간 색으로 글씨 색을 표시
                //텍스트 스타일 설정
                listCombineFirst = "▲ " + plasma;
                v.resultText4.setTextColor(Color.RED);
                v.resultText4.setText(listCombineFirst);
            } else { //범위 정중앙일 때, 기본 텍스트 표시
                //텍스트 스타일 설정
                v.resultText4.setTextColor(Color.BLACK);
                v.resultText4.setText(v.item.summary);
            }
        }else{
            // Other types skip parsing, so non-numeric values are shown as they are.
            v.resultText2.setTextColor(Color.BLACK);
            v.resultText2.setText(v.item.content);
            v.resultText3.setTextColor(Color.BLACK);
            v.resultText3.setText(v.item.date);
            v.resultText4.setTextColor(Color.BLACK);
            v.resultText4.setText(v.item.summary);
        }
        v.resultText1.setText(v.title);

        return v;
    }
}
