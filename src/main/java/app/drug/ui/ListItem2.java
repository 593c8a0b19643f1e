/*
 * Serializable record of one list entry with a numeric index and four strings; the constructor
 * takes index, title, content, date and summary in that order.
 */
package app.drug.ui;

import java.io.Serializable;

public class ListItem2 implements Serializable {
    public String content;
    public String date;
    public int index;
    public String summary;
    public String title;

    public ListItem2(int index, String title, String content, String date, String summary) {
        this.index = index;
        this.title = title;
        this.content = content;
        this.date = date;
        this.summary = summary;
    }
}
