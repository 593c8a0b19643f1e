package app.drug.ui;

/**
 * One time_table row: a named time slot of the day.
 */
public class DrugItem {
    /** The slot's name (time_table.time). */
    public String time;
    /** "HH:mm" (time_table.schedule_time). */
    public String scheduleTime;
    /** time_table.is_default: 1 for the built-in slots, which cannot be deleted. */
    public int defaultFlag;

    public DrugItem(String time, String scheduleTime, int isDefault) {
        this.time = time;
        this.scheduleTime = scheduleTime;
        this.defaultFlag = isDefault;
    }
}
