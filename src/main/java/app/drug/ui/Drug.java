package app.drug.ui;

/**
 * One drug-table row as the pickers list it: NAME, IMAGE (file name without ".png") and UNIT.
 */
public class Drug {
    public String name;
    public String image;
    public String unit;

    public Drug(String name, String image, String unit) {
        this.name = name;
        this.image = image;
        this.unit = unit;
    }
}
