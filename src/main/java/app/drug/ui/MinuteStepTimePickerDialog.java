/*
 * Time picker dialog that places its own TimePicker as the content view and reports the picked
 * hour and minute through the listener when the positive button is pressed. The dialog also
 * registers itself as the picker's change listener. onTimeChanged can write the minute back
 * through setCurrentMinute, which fires the change callback again, so the ignoreChange flag stops
 * that nested call from re-entering.
 */
package app.drug.ui;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TimePicker;

public class MinuteStepTimePickerDialog extends TimePickerDialog {

    public TimePicker timePicker;

    public OnTimeSetListener listener;

    public boolean ignoreChange;

    /**
     * Replaces the base click handling, so the values always come from this class's picker; only
     * the positive button reports, and other buttons do nothing here.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

        if ( listener != null && which == BUTTON_POSITIVE )
        {
            timePicker.clearFocus();

            listener.onTimeSet(timePicker, timePicker.getCurrentHour(), timePicker.getCurrentMinute());
        }
    }

    public MinuteStepTimePickerDialog(Context context, OnTimeSetListener listener, int hour, int minute, boolean is24Hours)
    {
        // The base class gets the listener too, but reporting goes through onClick using the
        // picker installed below.
        super(context, listener, hour, minute, is24Hours);

        this.listener = listener;
        this.ignoreChange = false;

        timePicker = new TimePicker(context);
        // Blocking descendant focus keeps the picker's inner fields from taking keyboard focus.
        timePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        timePicker.setIs24HourView(is24Hours);
        timePicker.setCurrentHour(hour);
        timePicker.setCurrentMinute(minute);
        // Every wheel change on this picker goes through onTimeChanged below.
        timePicker.setOnTimeChangedListener(this);

        setView(timePicker);
    }

    @Override
    public void onTimeChanged(TimePicker view, int hour, int minute) {

        // Returns at once for the callback caused by this method's own setCurrentMinute call.
        if ( ignoreChange ) return;

        int step = 1;

        // Snap the minute to the step only when it is off the step
        if (minute % step != 0) {
            int minuteFloor = minute - (minute % step);
            if (minute == (minuteFloor + 1)) minuteFloor++;

            int newMinute = (minuteFloor == 60) ? 0 : minuteFloor;

            // The flag stays set only across the write, so later user changes are handled
            // normally.
            ignoreChange = true;
            view.setCurrentMinute(newMinute);
            ignoreChange = false;
        }

    }
}
