package app.drug.ui;

/**
 * One time slot of schedule_check_table for one day, as the dose-check lists show it: the slot's
 * columns and up to ten drugs as in ScheduleItem, and the day (yyyy-MM-dd) it belongs to.
 */
public class DrugItem2 extends ScheduleItem {
    /** schedule_check_table.time: the time slot's name. */
    public String title;
    /** The day shown, yyyy-MM-dd (to_day). */
    public String date;

    /**
     * rest holds (name, count, image) triples for slots 1 to 10, then the date.
     */
    public DrugItem2(String title, String time, String noStartDay, String noEndDay, String startDay,
                     String endDay, String cycle, String vibrationCheck, String scheduleMusic,
                     String... rest) {
        super(title, time, noStartDay, noEndDay, startDay, endDay, cycle, vibrationCheck, scheduleMusic, rest);
        this.title = title;
        this.date = rest[30];
    }

    public String getTitle() { return title; }
    public String getDate() { return date; }
}
