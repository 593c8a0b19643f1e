package app.drug.ui;

/**
 * Plain holder for a drug's name, time and category, filled either by the four-argument
 * constructor or field by field.
 */
public class DrugRecord {
    public String name;
    public String time;
    public String category;

    public DrugRecord() {}

    public DrugRecord(String drugCode, String name, String time, String category) {
        this.name = name;
        this.time = time;
        this.category = category;
    }
}
