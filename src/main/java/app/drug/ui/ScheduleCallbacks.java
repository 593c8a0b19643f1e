/*
 * Callback contract through which events are reported to one implementer: actions, list inserts,
 * progress, finish, errors, backup results, date selections, saved schedules and refresh requests.
 */
package app.drug.ui;

public interface ScheduleCallbacks {
    public void onAction(String action);
    public void onUserListInserted();
    public void onProgress(int p) ;
    public void onFinish();
    public void onError(String msg);
    public void onBackupResult(String result);
    public void onSelect(String date, String time, String dayName);
    public void onScheduleSaved(String drugName, String options, String alarmYn, String timeList,
                                String category, String fromDate, String toDate);
    public void onRefresh();
}
