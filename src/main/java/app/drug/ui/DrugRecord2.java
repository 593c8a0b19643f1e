/*
 * Holds one drug entry: its name, count, interval, days, category, strength and image names, and
 * an alarm flag, plus a list of DrugRecord items that starts empty. The no-argument constructor
 * leaves the strings null, the numbers zero and alarmOn false.
 */
package app.drug.ui;

import java.util.ArrayList;

public class DrugRecord2 {
    public String name;
    public int count;
    public int interval;
    public int days;

    public String categoryName;
    public String mgName;
    public String imageName;
    public boolean alarmOn;

    public ArrayList<DrugRecord> items = new ArrayList<DrugRecord>();

    public DrugRecord2(String name, String time, int count, int interval, int days, String categoryName, String mgName, String imageName, boolean alarmOn) {
        this.name = name;
        this.count = count;
        this.interval = interval;
        this.days = days;

        this.categoryName = categoryName;
        this.mgName = mgName;
        this.imageName = imageName;
        this.alarmOn = alarmOn;
    }

    public DrugRecord2(){

    }
}
