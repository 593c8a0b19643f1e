/*
 * Plain holder for one schedule row, with its id, start and end times, title and memo all set by
 * the constructor.
 */
package app.drug.ui;

public class ScheduleRecord {
	public int id;
	public String startTime;
	public String endTime;
	public String title;
	public String memo;

	public ScheduleRecord(int id1, String startTime1, String endTime1, String title1, String memo1) {
		id = id1;
		startTime = startTime1;
		endTime = endTime1;
		title = title1;
		memo = memo1;
	}
}
