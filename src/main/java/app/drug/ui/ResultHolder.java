/*
 * Holds a list of DrugRecord2 items, empty when each instance is created.
 */
package app.drug.ui;

import java.util.ArrayList;

public class ResultHolder {

    public ArrayList<DrugRecord2> items;

    {
        items = new ArrayList<>();
    }
}
