/*
 * Holds the detail-screen data of one category: four strength texts and four image names side by
 * side, plus one copy of each descriptive column. Every field is public and set once by the
 * constructor with no checks, so any of them may be null.
 */
package app.drug.ui;

/**
 * A CATEGORY's rows merged for the drug detail screens: up to four strengths and images.
 */
public class PillDetail {
    public String category;
    public String pillMg, pillMg2, pillMg3, pillMg4;
    public String component;
    public String image, image2, image3, image4;
    public String store;
    public String effect;
    public String way;
    public String sideEffect;
    public String caution;

    /**
     * The argument order follows the field order: the four strengths, then component, then the
     * four images, then the five text columns.
     */
    public PillDetail(String category, String pillMg, String pillMg2, String pillMg3, String pillMg4,
                      String component, String image, String image2, String image3, String image4,
                      String store, String effect, String way, String sideEffect, String caution) {
        this.category = category;
        this.pillMg = pillMg;
        this.pillMg2 = pillMg2;
        this.pillMg3 = pillMg3;
        this.pillMg4 = pillMg4;
        this.component = component;
        this.image = image;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.store = store;
        this.effect = effect;
        this.way = way;
        this.sideEffect = sideEffect;
        this.caution = caution;
    }
}
