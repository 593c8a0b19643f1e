/*
 * Shows the details of one drug for the user's transplant type. onCreate reads the drug name from
 * the launching intent and picks a drug table from the "transplant_type" preference. It then loads
 * every row whose CATEGORY equals that name. The first row supplies the shared text fields and the
 * first dose and image, and later rows fill up to three more dose/image slots, with a single space
 * marking an empty slot. Each filled image slot shows a PNG from the app's hidden image directory,
 * and getImageRatio and setImageHeightByRatio scale the view's height to the picture's
 * proportions. The close button, or a back press forwarded through handleBack, finishes the
 * activity.
 */
package com.jalnefen.drug.trans;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.drug.ui.PillDetail;
import app.drug.ui.PillSummary;
import app.db.ReminderDatabase;
import app.util.CommonUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Implements MainActivity.BackPressedListener so that a back press routed to handleBack takes the
 * same path as the close button.
 */
public class TakingDrugDetailActivity extends Activity implements MainActivity.BackPressedListener {

    public TextView mg1Text, nameText, componentText, storeText, sideEffectText;
    public TextView mg2Text, mg3Text, mg4Text, categoryText;
    public TextView effectText, wayText;
    public TextView cautionText;
    public ImageView detailImage1, detailImage2, detailImage3, detailImage4;
    /**
     * Dose strings for up to four strengths of the drug. Slots 2 to 4 start as a single space,
     * which marks them empty, and mgSummary joins the filled ones with commas for the name line.
     */
    public String pillMg, pillMg2, pillMg3, pillMg4, mgSummary;
    public String category, component, sideEffect, store, effect, way, caution;
    /**
     * Image file names without the ".png" extension, resolved under imageDirectory. As with the
     * dose slots, a single space means there is no image.
     */
    public String image, image2, image3, image4;
    public Button closeButton;
    public ArrayList<PillSummary> pillSummaries;
    public ArrayList<PillDetail> entries;
    public String transplantType;

    public String drugName;
    /**
     * Built from the external storage root when the object is constructed. imageDirectory nests a
     * hidden ".img" folder inside it, and each image name is joined to that folder with ".png"
     * appended.
     */
    public String appDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.jalnefen.drug.trans";
    public String imageDirectory = appDirectory + File.separator + ".img";
    public LinearLayout layout1, layout2, layout3, layout4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_taking_drug_detail_fragment);
        // These spaces are the empty-slot marker that the slot-filling loop and the image blocks
        // check, so they must be set before either of them runs.
        this.pillMg2 = " ";
        this.pillMg3 = " ";
        this.pillMg4 = " ";
        this.image2 = " ";
        this.image3 = " ";
        this.image4 = " ";
        this.drugName = "";

        Intent secondIntent = getIntent();
        CommonUtils.logInfo("TakingDrugDetailActivity", "TakingDrugDetailActivity Called." + secondIntent.getStringExtra("drugName"));

        // Without this extra, drugName keeps its empty default, so the query below still gets a
        // non-null string to escape.
        if (secondIntent.getStringExtra("drugName") != null) {
            drugName = secondIntent.getStringExtra("drugName");
        }

        this.closeButton = (Button) findViewById(R.id.detail_close_btn1);
        this.detailImage1 = (ImageView) findViewById(R.id.detail_image1);
        this.detailImage2 = (ImageView) findViewById(R.id.detail_image2);
        this.detailImage3 = (ImageView) findViewById(R.id.detail_image3);
        this.detailImage4 = (ImageView) findViewById(R.id.detail_image4);
        this.mg1Text = (TextView) findViewById(R.id.PILL_MG1);
        this.mg2Text = (TextView) findViewById(R.id.PILL_MG2);
        this.mg3Text = (TextView) findViewById(R.id.PILL_MG3);
        this.mg4Text = (TextView) findViewById(R.id.PILL_MG4);
        this.categoryText = (TextView) findViewById(R.id.PILL_CATEGORY2);
        this.componentText = (TextView) findViewById(R.id.PILL_COMPONENT);
        this.nameText = (TextView) findViewById(R.id.PILL_NAME);
        this.storeText = (TextView) findViewById(R.id.PILL_STORE);
        this.effectText = (TextView) findViewById(R.id.PILL_EFFECT);
        this.wayText = (TextView) findViewById(R.id.PILL_WAY);
        this.sideEffectText = (TextView) findViewById(R.id.PILL_SIDEEFFECT);
        this.cautionText = (TextView) findViewById(R.id.PILL_CAUTION);

        SharedPreferences userInformation = getApplicationContext().getSharedPreferences("user_information", Context.MODE_PRIVATE);

        // Falls back to the text "null" when the preference is unset, which matches none of the
        // transplant names below and so takes the empty-table branch.
        this.transplantType = userInformation.getString("transplant_type", "null");

        this.layout1 = (LinearLayout) findViewById(R.id.drug_layout1);
        this.layout2 = (LinearLayout) findViewById(R.id.drug_layout2);
        this.layout3 = (LinearLayout) findViewById(R.id.drug_layout3);
        this.layout4 = (LinearLayout) findViewById(R.id.drug_layout4);


        //select pill information from pill database in user information
        String drug_name = this.drugName;
        this.pillSummaries = new ArrayList<PillSummary>();
        this.entries = new ArrayList<PillDetail>();

        ReminderDatabase mDatabase = ReminderDatabase.getInstance(getApplicationContext());

        // Liver and lung transplants each get their own table constant, and kidney and pancreas
        // share the kidney table. Any other value leaves the table name empty.
        String drugTable;
        if (this.transplantType.equals("간 이식")) {
            drugTable = ReminderDatabase.liverDrugTable;
        } else if (this.transplantType.equals("신장 이식") || this.transplantType.equals("췌장 이식")) {
            drugTable = ReminderDatabase.kidneyDrugTable;
        } else if (this.transplantType.equals("폐 이식")) {
            drugTable = ReminderDatabase.lungDrugTable;
        } else {
            drugTable = "";
        }
        // 작은따옴표를 이스케이프하여 SQL 문자열 리터럴을 유지한다
        String query = "select CATEGORY, PILL_MG, PILL_COMPONENT, IMAGE, PILL_STORE,PILL_EFFECT, PILL_WAY, PILL_SIDEEFFECT, PILL_CAUTION" + " from " + drugTable + " where " + "CATEGORY = '" + drug_name.replace("'", "''") + "'";

        try {
            PillSummary pillValue;
            // Each row is copied into a PillSummary in cursor order. The loop counts with getCount
            // and advances with moveToNext, so list index i holds result row i.
            Cursor pillSearch = mDatabase.query(query);
            for (int i = 0; i < pillSearch.getCount(); i++) {
                pillSearch.moveToNext();
                category = pillSearch.getString(0);
                pillMg = pillSearch.getString(1);
                component = pillSearch.getString(2);
                image = pillSearch.getString(3);
                store = pillSearch.getString(4);
                effect = pillSearch.getString(5);
                way = pillSearch.getString(6);
                sideEffect = pillSearch.getString(7);
                caution = pillSearch.getString(8);
                pillValue = new PillSummary(category, pillMg, component, image, store, effect, way, sideEffect, caution);
                this.pillSummaries.add(pillValue);
            }
            pillSearch.close();
        } catch (Exception e) {
            e.getMessage();
        }

        // A name that matches no row leaves nothing to show.
        if (this.pillSummaries.isEmpty()) {
            finish();
            return;
        }

        // Only the first row supplies the shared fields (category, component, storage, effect,
        // usage, side effects, cautions).
        this.category = this.pillSummaries.get(0).category;
        this.pillMg = this.pillSummaries.get(0).pillMg;
        this.component = (this.pillSummaries.get(0).component);
        // mgSummary starts as the first dose alone and is rebuilt as each later slot fills. For
        // example, rows "1mg" and "5mg" give "1mg,5mg".
        this.mgSummary = (this.pillSummaries.get(0).pillMg);
        this.image = (this.pillSummaries.get(0).image);
        this.store = (this.pillSummaries.get(0).store);
        this.effect = (this.pillSummaries.get(0).effect);
        this.way = (this.pillSummaries.get(0).way);
        this.sideEffect = (this.pillSummaries.get(0).sideEffect);
        this.caution = (this.pillSummaries.get(0).caution);

        PillDetail detail;
        // Row 1 fills slot 2 and row 2 fills slot 3. Row 3 and any later rows are written to slot
        // 4, so with six rows slot 4 ends up with row 5's dose and image. A slot counts as free
        // only while it still equals " ".
        for (int i = 1; i < this.pillSummaries.size(); i++) {
            if (i != 0) {
                if (this.pillMg2.equals(" ")) {
                    this.pillMg2 = this.pillSummaries.get(i).pillMg;
                    this.image2 = this.pillSummaries.get(i).image;
                    this.mgSummary = this.pillMg + "," + this.pillMg2;
                } else if (this.pillMg3.equals(" ")) {
                    this.pillMg3 = this.pillSummaries.get(i).pillMg;
                    this.image3 = this.pillSummaries.get(i).image;
                    this.mgSummary = this.pillMg + "," + this.pillMg2 + "," + this.pillMg3;
                } else {
                    this.pillMg4 = this.pillSummaries.get(i).pillMg;
                    this.image4 = this.pillSummaries.get(i).image;
                    this.mgSummary = this.pillMg + "," + this.pillMg2 + "," + this.pillMg3 + "," + this.pillMg4;
                }
            } else {
                detail = new PillDetail(this.category, this.pillMg, this.pillMg2, this.pillMg3, this.pillMg4, this.component, this.image, this.image2, this.image3, this.image4, this.store, this.effect, this.way, this.sideEffect, this.caution);
                this.entries.add(detail);
            }
        }

        // One PillDetail is built from all the filled slots and the shared fields and stored in
        // entries.
        detail = new PillDetail(this.category, this.pillMg, this.pillMg2, this.pillMg3, this.pillMg4, this.component, this.image, this.image2, this.image3, this.image4, this.store, this.effect, this.way, this.sideEffect, this.caution);
        this.entries.add(detail);

        // Unfilled slots still hold the single-space marker, so their text views show blank.
        this.mg1Text.setText(this.pillMg);
        this.mg2Text.setText(this.pillMg2);
        this.mg3Text.setText(this.pillMg3);
        this.mg4Text.setText(this.pillMg4);
        this.categoryText.setText(this.category);
        this.componentText.setText(this.component);
        // The name line shows the comma-joined doses from mgSummary rather than the drug name.
        this.nameText.setText(this.mgSummary);
        this.storeText.setText(this.store);
        this.effectText.setText(this.effect);
        this.wayText.setText(this.way);
        this.sideEffectText.setText(this.sideEffect);
        this.cautionText.setText(this.caution);


        // Each of the four blocks works the same way: it shows its layout only when the slot holds
        // a file name, loads the PNG by file URI and resizes the view to that file's
        // height-to-width ratio. An empty slot hides the whole layout, label included.
        if (!this.image.equals(" ")) {
            layout1.setVisibility(View.VISIBLE);
            this.detailImage1.setImageURI(Uri.fromFile(new File(this.imageDirectory + File.separator + this.image + ".png")));
            float ratio = getImageRatio(this.imageDirectory + File.separator + this.image + ".png");
            setImageHeightByRatio(detailImage1, ratio);
        } else {
            layout1.setVisibility(View.GONE);
        }
        if (!this.image2.equals(" ")) {
            layout2.setVisibility(View.VISIBLE);
            this.detailImage2.setImageURI(Uri.fromFile(new File(this.imageDirectory + File.separator + this.image2 + ".png")));
            float ratio = getImageRatio(this.imageDirectory + File.separator + this.image2 + ".png");
            setImageHeightByRatio(detailImage2, ratio);
        } else {
            layout2.setVisibility(View.GONE);
        }
        if (!this.image3.equals(" ")) {
            layout3.setVisibility(View.VISIBLE);
            this.detailImage3.setImageURI(Uri.fromFile(new File(this.imageDirectory + File.separator + this.image3 + ".png")));
            float ratio = getImageRatio(this.imageDirectory + File.separator + this.image3 + ".png");
            setImageHeightByRatio(detailImage3, ratio);
        } else {
            layout3.setVisibility(View.GONE);
        }
        if (!this.image4.equals(" ")) {
            layout4.setVisibility(View.VISIBLE);
            this.detailImage4.setImageURI(Uri.fromFile(new File(this.imageDirectory + File.separator + this.image4 + ".png")));
            float ratio = getImageRatio(this.imageDirectory + File.separator + this.image4 + ".png");
            setImageHeightByRatio(detailImage4, ratio);
        } else {
            layout4.setVisibility(View.GONE);
        }

        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TakingDrugDetailActivity.this.finish();
            }
        });
    }

    /**
     * Reads only the file's dimensions, because inJustDecodeBounds makes decodeFile fill outWidth
     * and outHeight without loading pixels. It returns height divided by width, so a 400x300 image
     * gives 300/400 = 0.75.
     */
    public final float getImageRatio(String path) {
        // get resource width and height
        BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
        bmpOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bmpOptions);
        int imageWidth = bmpOptions.outWidth;
        int imageHeight = bmpOptions.outHeight;

        float ratio = (float) imageHeight / (float) imageWidth;
        CommonUtils.logInfo("TakingDrugDetailActivity", "width : " + imageWidth + ", height : " + imageHeight + ", ratio : " + ratio);
        return ratio;
    }

    /**
     * Sets the view's height to its layout width times ratio. For example, a width of 800 px with
     * ratio 0.75 gives 600 px. The display density is read only for the log.
     */
    public final void setImageHeightByRatio(ImageView imageView, float ratio) {
        // 이미지 세로 길이 설정
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int dpi = metrics.densityDpi;
        CommonUtils.logInfo("TakingDrugDetailActivity", "device dpi : " + dpi);

        // re-calculation and set again
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        // Uses the width stored in the layout params, so the result depends on that width being a
        // fixed pixel size. The int cast drops the fraction.
        int height = (int) (lp.width * ratio);
        lp.height = height;
        // Changing the params object in place does not by itself trigger a new measure pass, so
        // requestLayout makes the new height take effect.
        imageView.requestLayout();
    }

    @Override
    public void handleBack() {
        // Reuses the close button's listener so that back and close both simply finish the
        // activity.
        closeButton.performClick();
    }
}
