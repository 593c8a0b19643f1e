/*
 * Holds a row's title and detail text; the other constructor arguments are ignored.
 */
package app.drug.ui;

public class ScheduleItem2 {
	public String title;
	public String detail;
	
	public ScheduleItem2(int type, String drug_id, String drug_count, String title, String detail) {
		this.title = title;
		this.detail = detail;
	}
}
