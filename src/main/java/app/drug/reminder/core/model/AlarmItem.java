/*
 * Holds one alarm's seven schedule columns as plain strings: slot name, time, cycle, alarm flag,
 * insert day, start day and end day. The constructor copies them in argument order.
 */
package app.drug.reminder.core.model;

/**
 * One distinct alarm row of schedule_table, as BootCompletedReceiver reads it (cycle decrypted).
 */
public class AlarmItem {
    public String time;
    public String scheduleTime;
    public String cycle;
    public String alarmCheck;
    public String insertDay;
    public String startDay;
    public String endDay;

    public AlarmItem(String time, String scheduleTime, String cycle, String alarmCheck, String insertDay, String startDay, String endDay) {
        this.time = time;
        this.scheduleTime = scheduleTime;
        this.cycle = cycle;
        this.alarmCheck = alarmCheck;
        this.insertDay = insertDay;
        this.startDay = startDay;
        this.endDay = endDay;
    }
}
