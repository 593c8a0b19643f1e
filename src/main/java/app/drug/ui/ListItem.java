package app.drug.ui;

/**
 * Holds the single name that ItemListAdapter shows for one row.
 */
public class ListItem {
    public String name;

    public ListItem(String name) {
        this.name = name;
    }
}
