package app.drug.ui;

/**
 * One row of the drug info list: consecutive drug-table rows of one CATEGORY folded together,
 * with up to four NAME / PILL_MG / IMAGE values, and the PILL_COMPONENT of the first row.
 */
public class DrugInfoData {
    /** The CATEGORY; DrugDetailFragment looks the drug up by it ("index_id"). */
    public String indexId;
    public String category;
    /** PILL_COMPONENT. */
    public String category2;
    public String name1, name2, name3, name4;
    public String mg1, mg2, mg3, mg4;
    public String image1, image2, image3, image4;

    public DrugInfoData(String category, String name1, String name2, String name3, String name4,
                        String mg1, String mg2, String mg3, String mg4, String component,
                        String image1, String image2, String image3, String image4) {
        this.indexId = category;
        this.category = category;
        this.name1 = name1;
        this.name2 = name2;
        this.name3 = name3;
        this.name4 = name4;
        this.mg1 = mg1;
        this.mg2 = mg2;
        this.mg3 = mg3;
        this.mg4 = mg4;
        this.category2 = component;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
    }
}
