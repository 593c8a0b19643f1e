/*
 * Packs one schedule slot into public text fields and three parallel ten-element arrays, where
 * index i of drugNames, drugCounts and drugImages describes the same drug. The main constructor
 * fills the arrays from a flat argument list. writeToParcel and the Parcel constructor carry the
 * whole item between screens, and the numbered getters read the arrays by position.
 */
package app.drug.ui;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One time slot of schedule_table as the home list shows it: the slot's own columns and up to ten
 * drugs (name, count with unit, image name); unused slots hold "". ScheduleFragment builds it from
 * the decrypted rows and passes it to the edit screen as the Parcelable "key".
 */
public class ScheduleItem implements Parcelable {
    /** schedule_table.time: the time slot's name, e.g. "아침 식후". */
    public String timeLabel;
    /** schedule_table.schedule_time: "HH-mm". */
    public String time;
    public String noStartDay;
    public String noEndDay;
    public String startDay;
    public String endDay;
    /** schedule_cycle, decrypted, e.g. "매일". */
    public String cycle;
    public String vibrationCheck;
    public String scheduleMusic;
    /**
     * Index 0 to 9 maps to getter suffix 1 to 10. The Parcel constructor replaces these arrays
     * with whatever length was written.
     */
    public String[] drugNames = new String[10];
    public String[] drugCounts = new String[10];
    public String[] drugImages = new String[10];

    /**
     * drugs must hold at least 30 values, or the loop throws ArrayIndexOutOfBoundsException.
     * Values past the 30th are ignored.
     */
    public ScheduleItem(String timeLabel, String time, String noStartDay, String noEndDay, String startDay,
                        String endDay, String cycle, String vibrationCheck, String scheduleMusic,
                        String... drugs) {
        this.timeLabel = timeLabel;
        this.time = time;
        this.noStartDay = noStartDay;
        this.noEndDay = noEndDay;
        this.startDay = startDay;
        this.endDay = endDay;
        this.cycle = cycle;
        this.vibrationCheck = vibrationCheck;
        this.scheduleMusic = scheduleMusic;
        // drugs holds (name, count, image) triples for slots 1 to 10
        for (int i = 0; i < 10; i++) {
            // The triple for slot i starts at i*3. For example, slot 2 reads drugs[6], drugs[7]
            // and drugs[8] as its name, count and image.
            drugNames[i] = drugs[i * 3];
            drugCounts[i] = drugs[i * 3 + 1];
            drugImages[i] = drugs[i * 3 + 2];
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering only one side
     * shifts every later value into the wrong field.
     */
    protected ScheduleItem(Parcel in) {
        timeLabel = in.readString();
        time = in.readString();
        noStartDay = in.readString();
        noEndDay = in.readString();
        startDay = in.readString();
        endDay = in.readString();
        cycle = in.readString();
        vibrationCheck = in.readString();
        scheduleMusic = in.readString();
        // createStringArray returns the array as it was written, null entries included, so an item
        // built by the main constructor comes back with ten entries.
        drugNames = in.createStringArray();
        drugCounts = in.createStringArray();
        drugImages = in.createStringArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(timeLabel);
        dest.writeString(time);
        dest.writeString(noStartDay);
        dest.writeString(noEndDay);
        dest.writeString(startDay);
        dest.writeString(endDay);
        dest.writeString(cycle);
        dest.writeString(vibrationCheck);
        dest.writeString(scheduleMusic);
        dest.writeStringArray(drugNames);
        dest.writeStringArray(drugCounts);
        dest.writeStringArray(drugImages);
    }

    @Override
    public int describeContents() {
        // Zero reports that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android uses this field to rebuild the item on the receiving screen, so it must stay public,
     * static, final and named CREATOR.
     */
    public static final Creator<ScheduleItem> CREATOR = new Creator<ScheduleItem>() {
        @Override
        public ScheduleItem createFromParcel(Parcel in) {
            return new ScheduleItem(in);
        }

        @Override
        public ScheduleItem[] newArray(int size) {
            return new ScheduleItem[size];
        }
    };

    public String getTimeLabel() { return timeLabel; }
    public String getTime() { return time; }

    /**
     * getDrugNameN returns drugNames[N-1]. The count and image getters below use the same offset.
     */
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
