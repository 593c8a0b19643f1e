/*
 * Plain data holder for one row of the drug list, either a title row or a drug row carrying
 * schedule, drug, count, image and alarm fields. The long constructor fills every field except
 * unit. The three-argument constructor sets only isTitle, time and scheduleTime. toString prints
 * all fifteen fields.
 */
package app.drug.ui;

public class DrugListItem{
    /**
     * No constructor sets this, so it stays null unless assigned directly.
     */
    public String unit;
    /**
     * DrugListItemView.setData branches on this: true shows the title layout built from time and
     * scheduleTime, and false shows the drug layout built from drug, count and image.
     */
    public boolean isTitle;
    public int scheduleId;
    public String time;
    public String scheduleTime;
    public String noStartDay;
    public String noEndDay;
    public String startDay;
    public String endDay;
    public String drug;
    public String count;
    public String image;
    public String scheduleCycle;
    public String vibrationCheck;
    public String scheduleMusic;

    public DrugListItem(boolean isTitle, int scheduleId, String originTime, String scheduleTime,
                        String noStartDay, String noEndDay, String startDay, String endDay,
                        String drug, String count, String image, String scheduleCycle,
                        String vibrationCheck, String scheduleMusic) {
        this.isTitle = isTitle;
        this.scheduleId = scheduleId;
        // The originTime argument lands in time, the same field the short constructor fills.
        this.time = originTime;
        this.scheduleTime = scheduleTime;
        this.noStartDay = noStartDay;
        this.noEndDay = noEndDay;
        this.startDay = startDay;
        this.endDay = endDay;
        this.drug = drug;
        this.count = count;
        this.image = image;
        this.scheduleCycle = scheduleCycle;
        this.vibrationCheck = vibrationCheck;
        this.scheduleMusic = scheduleMusic;
    }

    /**
     * Leaves scheduleId at 0 and every other String field null, which toString then prints as
     * null.
     */
    public DrugListItem(boolean isTitle, String time, String scheduleTime) {
        this.isTitle = isTitle;
        this.time = time;
        this.scheduleTime = scheduleTime;

    }
    @Override
    public String toString() {
        // Keys use snake_case labels rather than the field names, e.g. scheduleId prints as
        // schedule_id, and a null String prints as the word null inside the quotes.
        return new StringBuilder().
                append("DrugListItem{")
                .append("isTitle=").append(isTitle)
                .append(", schedule_id=").append(scheduleId)
                .append(", time='").append(time).append('\'')
                .append(", schedule_time='").append(scheduleTime).append('\'')
                .append(", no_start_day='").append(noStartDay).append('\'')
                .append(", no_end_day='").append(noEndDay).append('\'')
                .append(", start_day='").append(startDay).append('\'')
                .append(", end_day='").append(endDay).append('\'')
                .append(", drug='").append(drug).append('\'')
                .append(", count='").append(count).append('\'')
                .append(", image='").append(image).append('\'')
                .append(", schedule_cycle='").append(scheduleCycle).append('\'')
                .append(", vibration_check='").append(vibrationCheck).append('\'')
                .append(", schedule_music='").append(scheduleMusic).append('\'')
                .append(", unit='").append(unit).append('\'')
                .append('}')
                .toString();
    }
}
