package app.drug.ui;

/**
 * Data class for drug information: one schedule_table row
 */
public class DrugInfo {

    /**
     * All values, including counts and times, are kept as text. Both constructors assign them in
     * the same order, so keep the two constructors in step when a field is added.
     */
    public String time;
    public String scheduleTime;
    public String noStartDay;
    public String noEndDay;
    public String startDay;
    public String endDay;
    public String drug;
    public String count;
    public String image;
    public String cycle;
    public String vibrationCheck;
    public String scheduleMusic;
    /**
     * This stays null when the constructor without a base day is used.
     */
    public String cycleBaseDay;


    /**
     * constructor
     * @param id not stored
     * @param time time slot label
     * @param scheduleTime alarm time "HH-mm"
     * @param noStartDay start day without a range
     * @param noEndDay end day without a range
     * @param startDay start day
     * @param endDay end day
     * @param drug drug name
     * @param count drug count
     * @param image drug image
     * @param cycle cycle
     * @param vibrationCheck vibration setting
     * @param scheduleMusic alarm sound
     */
    public DrugInfo(int id, String time, String scheduleTime, String noStartDay, String noEndDay, String startDay,
                    String endDay, String drug, String count, String image, String cycle, String vibrationCheck, String scheduleMusic) {
        // id is accepted but dropped, because this class has no id field.
        this.time = time;
        this.scheduleTime = scheduleTime;
        this.noStartDay = noStartDay;
        this.noEndDay = noEndDay;
        this.startDay = startDay;
        this.endDay = endDay;
        this.drug = drug;
        this.count = count;
        this.image = image;
        this.cycle = cycle;
        this.vibrationCheck = vibrationCheck;
        this.scheduleMusic = scheduleMusic;
    }


    /**
     * constructor
     * @param id not stored
     * @param time time slot label
     * @param scheduleTime alarm time "HH-mm"
     * @param noStartDay start day without a range
     * @param noEndDay end day without a range
     * @param startDay start day
     * @param endDay end day
     * @param drug drug name
     * @param count drug count
     * @param image drug image
     * @param cycle cycle
     * @param vibrationCheck vibration setting
     * @param scheduleMusic alarm sound
     * @param cycleBaseDay day the cycle is counted from
     */
    public DrugInfo(int id, String time, String scheduleTime, String noStartDay, String noEndDay, String startDay,
                    String endDay, String drug, String count, String image, String cycle, String vibrationCheck, String scheduleMusic, String cycleBaseDay) {
        // This matches the constructor above and additionally stores cycleBaseDay; id is dropped here
        // too.
        this.time = time;
        this.scheduleTime = scheduleTime;
        this.noStartDay = noStartDay;
        this.noEndDay = noEndDay;
        this.startDay = startDay;
        this.endDay = endDay;
        this.drug = drug;
        this.count = count;
        this.image = image;
        this.cycle = cycle;
        this.vibrationCheck = vibrationCheck;
        this.scheduleMusic = scheduleMusic;
        this.cycleBaseDay = cycleBaseDay;
    }
}
