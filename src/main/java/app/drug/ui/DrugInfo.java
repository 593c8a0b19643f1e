package app.drug.ui;

/**
 * Data class for drug information
 */
public class DrugInfo {

    /**
     * All values, including counts and times, are kept as text. Both constructors assign them in
     * the same order, so keep the two constructors in step when a field is added.
     */
    public String code;
    public String name;
    public String category;
    public String dosage;
    public String frequency;
    public String unit;
    public String startTime;
    public String endTime;
    public String note;
    public String memo;
    public String extra;
    public String date;
    /**
     * This stays null when the constructor without a group is used.
     */
    public String group;


    /**
     * constructor
     * @param id not stored
     * @param code drug code
     * @param name drug name
     * @param category drug category
     * @param dosage drug dosage
     * @param frequency drug count
     * @param unit drug unit
     * @param startTime start time
     * @param endTime end time
     * @param note note
     * @param memo memo
     * @param extra extra
     * @param date date
     */
    public DrugInfo(int id, String code, String name, String category, String dosage, String frequency,
                    String unit, String startTime, String endTime, String note, String memo, String extra, String date) {
        // id is accepted but dropped, because this class has no id field.
        this.code = code;
        this.name = name;
        this.category = category;
        this.dosage = dosage;
        this.frequency = frequency;
        this.unit = unit;
        this.startTime = startTime;
        this.endTime = endTime;
        this.note = note;
        this.memo = memo;
        this.extra = extra;
        this.date = date;
    }


    /**
     * constructor
     * @param id not stored
     * @param code drug code
     * @param name drug name
     * @param category drug category
     * @param dosage drug dosage
     * @param frequency drug count
     * @param unit drug unit
     * @param startTime start time
     * @param endTime end time
     * @param note note
     * @param memo memo
     * @param extra extra
     * @param date date
     * @param group group information
     */
    public DrugInfo(int id, String code, String name, String category, String dosage, String frequency,
                    String unit, String startTime, String endTime, String note, String memo, String extra, String date, String group) {
        // This matches the constructor above and additionally stores group; id is dropped here
        // too.
        this.code = code;
        this.name = name;
        this.category = category;
        this.dosage = dosage;
        this.frequency = frequency;
        this.unit = unit;
        this.startTime = startTime;
        this.endTime = endTime;
        this.note = note;
        this.memo = memo;
        this.extra = extra;
        this.date = date;
        this.group = group;
    }
}
