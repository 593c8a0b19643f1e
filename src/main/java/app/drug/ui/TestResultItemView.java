/*
 * A list row view that inflates its layout into itself and keeps four result TextViews in public
 * fields for a caller to fill. The item field is null until a caller assigns it, and the title
 * field starts unset.
 */
package app.drug.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnefen.drug.trans.R;

import java.util.ArrayList;

public class TestResultItemView extends LinearLayout {
    public ListItem2 item;
    public Context context;
    public String title;
    public TextView resultText1, resultText2, resultText3, resultText4;


    public TestResultItemView(Context context) {
        super(context);
        new ArrayList<>();
        this.item = null;
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated views become children of this row and the
        // findViewById calls below can find them.
        inflater.inflate(R.layout.notification_test_result_listview, this, true);

        resultText1 = findViewById(R.id.result_textview1);
        resultText2 = findViewById(R.id.result_textview2);
        resultText3 = findViewById(R.id.result_textview3);
        resultText4 = findViewById(R.id.result_textview4);
    }

}
