package app.drug.ui;

/**
 * One time slot of schedule_check_table for one day, as the dose-check lists show it: the slot's
 * columns, up to ten drugs (name, count with unit, image name; unused slots hold "") and the day
 * (yyyy-MM-dd) it belongs to.
 */
public class DrugItem2 {
    /** schedule_check_table.time: the time slot's name. */
    public String title;
    /** schedule_time: "HH-mm". */
    public String time;
    public String noStartDay;
    public String noEndDay;
    public String startDay;
    public String endDay;
    public String cycle;
    public String vibrationCheck;
    public String scheduleMusic;
    public String[] drugNames = new String[10];
    public String[] drugCounts = new String[10];
    public String[] drugImages = new String[10];
    /** The day shown, yyyy-MM-dd (to_day). */
    public String date;

    /**
     * rest holds (name, count, image) triples for slots 1 to 10, then the date.
     */
    public DrugItem2(String title, String time, String noStartDay, String noEndDay, String startDay,
                     String endDay, String cycle, String vibrationCheck, String scheduleMusic,
                     String... rest) {
        this.title = title;
        this.time = time;
        this.noStartDay = noStartDay;
        this.noEndDay = noEndDay;
        this.startDay = startDay;
        this.endDay = endDay;
        this.cycle = cycle;
        this.vibrationCheck = vibrationCheck;
        this.scheduleMusic = scheduleMusic;
        for (int i = 0; i < 10; i++) {
            drugNames[i] = rest[i * 3];
            drugCounts[i] = rest[i * 3 + 1];
            drugImages[i] = rest[i * 3 + 2];
        }
        this.date = rest[30];
    }

    public String getTitle() { return title; }
    public String getTime() { return time; }
    public String getDate() { return date; }

    public String getDrugName1() { return drugNames[0]; }
    public String getDrugName2() { return drugNames[1]; }
    public String getDrugName3() { return drugNames[2]; }
    public String getDrugName4() { return drugNames[3]; }
    public String getDrugName5() { return drugNames[4]; }
    public String getDrugName6() { return drugNames[5]; }
    public String getDrugName7() { return drugNames[6]; }
    public String getDrugName8() { return drugNames[7]; }
    public String getDrugName9() { return drugNames[8]; }
    public String getDrugName10() { return drugNames[9]; }

    public String getDrugCount1() { return drugCounts[0]; }
    public String getDrugCount2() { return drugCounts[1]; }
    public String getDrugCount3() { return drugCounts[2]; }
    public String getDrugCount4() { return drugCounts[3]; }
    public String getDrugCount5() { return drugCounts[4]; }
    public String getDrugCount6() { return drugCounts[5]; }
    public String getDrugCount7() { return drugCounts[6]; }
    public String getDrugCount8() { return drugCounts[7]; }
    public String getDrugCount9() { return drugCounts[8]; }
    public String getDrugCount10() { return drugCounts[9]; }

    public String getDrugImage1() { return drugImages[0]; }
    public String getDrugImage2() { return drugImages[1]; }
    public String getDrugImage3() { return drugImages[2]; }
    public String getDrugImage4() { return drugImages[3]; }
    public String getDrugImage5() { return drugImages[4]; }
    public String getDrugImage6() { return drugImages[5]; }
    public String getDrugImage7() { return drugImages[6]; }
    public String getDrugImage8() { return drugImages[7]; }
    public String getDrugImage9() { return drugImages[8]; }
    public String getDrugImage10() { return drugImages[9]; }
}
