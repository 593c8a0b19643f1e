/*
 * Three ON/OFF buttons whose look flips on each tap, driven by one click counter per button: an
 * even count draws the OFF style (black text, off_border) and an odd count the ON style (white
 * text, on_border), then the counter advances. The counters live only in this fragment instance.
 * onAttach keeps the host as callback when it implements ScheduleCallbacks and onDetach drops it.
 */
package app.drug.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import app.util.CommonUtils;
import com.jalnefen.drug.trans.R;

public class NotificationSimpleFragment extends Fragment {
    public ScheduleCallbacks callback;

    public Button firstButton;
    public Button secondButton;
    public Button thirdButton;

    /**
     * Only the parity matters; even means the next tap draws OFF.
     */
    public int firstClickCount = 0;
    /**
     * Starting at 1 makes the second button's first tap draw ON, while the first tap on either of
     * the other two draws OFF.
     */
    public int secondClickCount = 1;
    public int thirdClickCount = 0;

    @Override
    public void onDetach() {
        super.onDetach();

        if (callback != null) {
            callback = null;
        }
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host without ScheduleCallbacks is only logged and callback stays null.
        if (context instanceof ScheduleCallbacks) {

            callback = (ScheduleCallbacks) context;
        } else {

            CommonUtils.logInfo("ListSimpleFragment", "Activity is not FragmentCallback.");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedlnstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.notification_list_simple_fragment, container, false);

        firstButton = (Button) rootView.findViewById(R.id.notification_simple_btn1);
        secondButton = (Button) rootView.findViewById(R.id.notification_simple_btn2);
        thirdButton = (Button) rootView.findViewById(R.id.notification_simple_btn3);

        Resources res = getResources();
        // Both drawables are loaded once and captured by all three listeners, which is why they
        // are final locals.
        final Drawable offBorder = res.getDrawable(R.drawable.off_border);
        final Drawable onBorder = res.getDrawable(R.drawable.on_border);

        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: count 0 draws OFF and becomes 1; the next tap sees 1 % 2 = 1, draws ON
                // and becomes 2.
                if((firstClickCount%2) == 0) {
                    firstButton.setTextColor(Color.rgb(0, 0, 0));
                    firstButton.setText("OFF");
                    firstButton.setBackground(offBorder);
                }
                else{
                    firstButton.setTextColor(Color.rgb(255,255, 255));
                    firstButton.setText("ON");
                    firstButton.setBackground(onBorder);
                }
                // Incrementing after drawing is what makes the next tap show the other state.
                firstClickCount++;
            }
        });

        secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as the first button, but the count starts at 1, so the sequence is ON,
                // OFF, ON and so on.
                if((secondClickCount%2) == 0) {
                    secondButton.setTextColor(Color.rgb(0, 0, 0));
                    secondButton.setText("OFF");
                    secondButton.setBackground(offBorder);
                }
                else{
                    secondButton.setTextColor(Color.rgb(255,255, 255));
                    secondButton.setText("ON");
                    secondButton.setBackground(onBorder);
                }
                secondClickCount++;
            }
        });
        thirdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same parity rule as the first button, starting from 0.
                if((thirdClickCount%2) == 0) {
                    thirdButton.setTextColor(Color.rgb(0, 0, 0));
                    thirdButton.setText("OFF");
                    thirdButton.setBackground(offBorder);
                }
                else{
                    thirdButton.setTextColor(Color.rgb(255,255, 255));
                    thirdButton.setText("ON");
                    thirdButton.setBackground(onBorder);
                }
                thirdClickCount++;
            }
        });

        return rootView;
    }
}
