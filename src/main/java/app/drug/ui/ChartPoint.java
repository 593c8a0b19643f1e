package app.drug.ui;

/**
 * One chart value: the series it belongs to, its day ("yyyy-MM-dd") and the value as text.
 */
public class ChartPoint {
    public String series;
    public String day;
    public String value;

    public ChartPoint(String series, String day, String value) {
        this.series = series;
        this.day = day;
        this.value = value;
    }

    public String getSeries() {
        return series;
    }

    public String getDay() {
        return day;
    }

    public String getDate() {
        return day;
    }

    public String getValue() {
        return value;
    }
}
