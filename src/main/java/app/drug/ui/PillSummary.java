/*
 * Carries one drug row of a category as public fields that the constructor copies without checks,
 * so any can be null. Unlike PillDetail, it keeps a single strength and a single image.
 */
package app.drug.ui;

/**
 * One drug-table row of a CATEGORY as the drug detail screens read it.
 */
public class PillSummary {
    public String category;
    public String pillMg;
    public String component;
    public String image;
    public String store;
    public String effect;
    public String way;
    public String sideEffect;
    public String caution;

    public PillSummary(String category, String pillMg, String component, String image, String store,
                       String effect, String way, String sideEffect, String caution) {
        this.category = category;
        this.pillMg = pillMg;
        this.component = component;
        this.image = image;
        this.store = store;
        this.effect = effect;
        this.way = way;
        this.sideEffect = sideEffect;
        this.caution = caution;
    }
}
