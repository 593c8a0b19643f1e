/*
 * Holds a name, an image reference and five time strings, each set once by the constructor and
 * left as public, mutable fields with no checks on the values.
 */
package app.drug.ui;

public class AppConfig {
    public String name;
    public String image;
    public String time1;
    public String time2;
    public String time3;
    public String time4;
    public String time5;


    public AppConfig(String name, String image, String time1, String time2, String time3, String time4, String time5) {
        this.name = name;
        this.image = image;
        this.time1 = time1;
        this.time2 = time2;
        this.time3 = time3;
        this.time4 = time4;
        this.time5 = time5;


    }
}
