/*
 * Shows the details of one drug category in a detail screen and returns to the drug list when
 * closed. onCreateView reads the category from the "index_id" argument and the transplant type
 * from the "user_information" preferences, binds every view, and then calls getDrugInformation.
 * That method queries the drug table for the transplant type, takes the shared text from the first
 * row, and spreads up to four strengths and images into the four numbered slots. The close button
 * removes this fragment and puts a DrugInfoFragment in the container. The back key reaches the
 * same path through handleBack.
 */
package app.drug.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalnefen.drug.trans.MainActivity;
import com.jalnefen.drug.trans.R;

import app.db.ReminderDatabase;
import app.util.CommonUtils;

import java.io.File;
import java.util.ArrayList;

public class DrugDetailFragment extends Fragment implements MainActivity.BackPressedListener {
    public Button closeButton;
    public ScheduleCallbacks callback;

    public LinearLayout drugLayout1;
    public LinearLayout drugLayout2;
    public LinearLayout drugLayout3;
    public LinearLayout drugLayout4;

    public TextView nameView;
    public TextView componentView;
    public TextView storeView;
    public TextView effectView;
    public TextView wayView;
    public TextView sideEffectView;
    public TextView cautionView;
    public TextView categoryView;
    public TextView mgView1;
    public TextView mgView2;
    public TextView mgView3;
    public TextView mgView4;

    public ImageView detailImage1;
    public ImageView detailImage2;
    public ImageView detailImage3;
    public ImageView detailImage4;

    public String categoryName;
    public String transplantType;

    public ArrayList<PillSummary> pillSummaries;
    public ArrayList<PillDetail> pillDetails;

    public String categoryValue;
    public String mgValue1;
    /**
     * A single space marks an unused strength slot; getDrugInformation fills slots 2 to 4 only
     * while they still hold it, and the same marker on the image names hides the matching layout.
     */
    public String mgValue2 = " ";
    public String mgValue3 = " ";
    public String mgValue4 = " ";
    public String pillMgSummary; //약 리스트에 정리된 함량
    public String componentValue;
    public String storeValue;
    public String effectValue;
    public String wayValue;
    public String sideEffectValue;
    public String cautionValue;
    public String imageName1;
    public String imageName2 = " ";
    public String imageName3 = " ";
    public String imageName4 = " ";

    /**
     * Drug images are read as PNG files from the hidden ".img" folder under this directory on the
     * external storage root.
     */
    public String storageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.jalnefen.drug.trans";
    public String imageDir = storageDir + File.separator+".img";

    /**
     * Registers this fragment as the activity's back listener, so handleBack runs on a back press;
     * this casts without a check and needs a MainActivity host.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ((MainActivity) activity).backListener = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.notification_taking_drug_detail_fragment, container, false);

        // Without arguments categoryName stays null, and the query then receives the text "null"
        // from String.valueOf instead of throwing.
        Bundle arguments = getArguments();
        if(arguments != null){
            categoryName =(String)arguments.getSerializable("index_id");
        }

        // Reports progress 1 and passes this screen's label through onError; the same pair of
        // calls is made with the list label on close.
        if (this.callback != null) {
            this.callback.onProgress(1);
            this.callback.onError("약제 안내 - 약품 상세");
        }

        closeButton = rootView.findViewById(R.id.detail_close_btn1);

        detailImage1 = rootView.findViewById(R.id.detail_image1);
        detailImage2 = rootView.findViewById(R.id.detail_image2);
        detailImage3 = rootView.findViewById(R.id.detail_image3);
        detailImage4 = rootView.findViewById(R.id.detail_image4);

        mgView1 = rootView.findViewById(R.id.PILL_MG1);
        mgView2 = rootView.findViewById(R.id.PILL_MG2);
        mgView3 = rootView.findViewById(R.id.PILL_MG3);
        mgView4 = rootView.findViewById(R.id.PILL_MG4);

        categoryView = rootView.findViewById(R.id.PILL_CATEGORY2);
        componentView = rootView.findViewById(R.id.PILL_COMPONENT);
        nameView = rootView.findViewById(R.id.PILL_NAME);
        storeView = rootView.findViewById(R.id.PILL_STORE);
        effectView = rootView.findViewById(R.id.PILL_EFFECT);
        wayView = rootView.findViewById(R.id.PILL_WAY);
        sideEffectView = rootView.findViewById(R.id.PILL_SIDEEFFECT);
        cautionView = rootView.findViewById(R.id.PILL_CAUTION);

        // The transplant type must be read before getDrugInformation runs, because it picks the
        // table; if it was never stored, the default "null" text leads to an empty table name.
        SharedPreferences sharedPreferences = this.getContext().getSharedPreferences("user_information", Context.MODE_PRIVATE);
        transplantType = sharedPreferences.getString("transplant_type", "null");

        drugLayout1 = rootView.findViewById(R.id.drug_layout1);
        drugLayout2 = rootView.findViewById(R.id.drug_layout2);
        drugLayout3 = rootView.findViewById(R.id.drug_layout3);
        drugLayout4 = rootView.findViewById(R.id.drug_layout4);

        // This runs after every view lookup above, since getDrugInformation writes straight into
        // those views.
        getDrugInformation(categoryName);

        // Closing takes two transactions, first removing this fragment and then replacing the
        // container with a new list fragment.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = DrugDetailFragment.this.getActivity().getSupportFragmentManager();

                FragmentTransaction ft = fm.beginTransaction();
                ft.remove(DrugDetailFragment.this);
                ft.commit();

                DrugInfoFragment dt = new DrugInfoFragment();

                FragmentTransaction ft2 = fm.beginTransaction();
                ft2.replace(R.id.container, dt);
                ft2.commit();

                if (DrugDetailFragment.this.callback != null) {
                    DrugDetailFragment.this.callback.onProgress(1);
                    DrugDetailFragment.this.callback.onError("약제 안내");
                }
            }
        });

        return rootView;
    }

    /**
     * Keeps the host as callback only when it implements ScheduleCallbacks; otherwise callback
     * stays null and every callback use is skipped.
     */
    @SuppressLint("LongLogTag")
    @Override
    public void onAttach(Context context) {
        // The base onAttach(Context) forwards to onAttach(Activity) when the host is an activity,
        // which is how the back listener is registered.
        super.onAttach(context);

        if (context instanceof ScheduleCallbacks) {
            this.callback = (ScheduleCallbacks) context;
        } else {
            CommonUtils.logInfo("TakingInformationFragment", "Activity is not FragmentCallback.");
        }
    }

    /**
     * Drops the callback so the detached fragment keeps no reference to its host.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        if (this.callback != null) {
            this.callback = null;
        }
    }

    /**
     * Loads every row for the category into pillSummaries, folds them into one record, and fills
     * the views. If the query throws or finds nothing, it returns early and the views keep their
     * inflated content.
     */
    private void getDrugInformation(String PILL_INDEX) {
        pillSummaries = new ArrayList<>();
        pillDetails = new ArrayList<>();

        ReminderDatabase rb = ReminderDatabase.getInstance(getContext());
        String store = "select CATEGORY, PILL_MG, PILL_COMPONENT, IMAGE, PILL_STORE,PILL_EFFECT, PILL_WAY,"
                + " PILL_SIDEEFFECT, PILL_CAUTION from ";
        String table;

        // Three transplant type labels map to the liver, kidney and lung tables, and the kidney
        // table serves two of the labels; any other value leaves the table name empty.
        if (transplantType.equals("간 이식")) {
            table = ReminderDatabase.liverDrugTable;
        } else if (transplantType.equals("신장 이식") || transplantType.equals("췌장 이식")) {
            table = ReminderDatabase.kidneyDrugTable;
        } else if (transplantType.equals("폐 이식")) {
            table = ReminderDatabase.lungDrugTable;
        } else {
            table = "";
        }

        // quotes are doubled so the category stays inside the SQL string literal
        String query = store + table + " where CATEGORY = '" + String.valueOf(PILL_INDEX).replace("'", "''") + "'";

        // Any exception from the query or cursor is caught here, which leaves pillSummaries empty
        // and triggers the early return below.
        try {
            Cursor cursor = rb.query(query);

            //이렇게 데이터를 추출해서 리스트에 저장한다.
            int count = cursor.getCount();
            // Column indexes follow the select list order: 0 category, 1 strength, 2 component, 3
            // image, then store, effect, way, side effect and caution.
            for (int i = 0; i < count; i++) {
                cursor.moveToNext();

                categoryValue = cursor.getString(0);
                mgValue1 = cursor.getString(1);
                componentValue = cursor.getString(2);
                imageName1 = cursor.getString(3);
                storeValue = cursor.getString(4);
                effectValue = cursor.getString(5);
                wayValue = cursor.getString(6);
                sideEffectValue = cursor.getString(7);
                cautionValue = cursor.getString(8);

                pillSummaries.add(new PillSummary(categoryValue, mgValue1, componentValue,
                        imageName1, storeValue, effectValue, wayValue, sideEffectValue, cautionValue));
            }
            cursor.close();
        } catch (Exception e){
            e.getMessage();
        }

        if (pillSummaries.isEmpty()) {
            return;
        }

        // The loop left the last row's values in these fields, so they are reset from the first
        // row, which supplies the category, the texts, slot 1 and the starting summary.
        categoryValue = pillSummaries.get(0).category;
        mgValue1 = pillSummaries.get(0).pillMg;
        componentValue = pillSummaries.get(0).component;
        pillMgSummary = pillSummaries.get(0).pillMg;
        imageName1 = pillSummaries.get(0).image;
        storeValue = pillSummaries.get(0).store;
        effectValue = pillSummaries.get(0).effect;
        wayValue = pillSummaries.get(0).way;
        sideEffectValue = pillSummaries.get(0).sideEffect;
        cautionValue = pillSummaries.get(0).caution;

        // Each later row fills the first free slot and extends the summary. For rows with
        // strengths 5mg, 10mg and 20mg, row 1 sets slot 2 and the summary "5mg,10mg", row 2 sets
        // slot 3 and "5mg,10mg,20mg", and slot 4 stays blank.
        for(int i = 1; i < pillSummaries.size(); i++){
            if(i==0){
                pillDetails.add(new PillDetail(categoryValue, mgValue1, mgValue2, mgValue3, mgValue4,
                        componentValue, imageName1, imageName2, imageName3, imageName4, storeValue,
                        effectValue, wayValue, sideEffectValue, cautionValue));
            }else {
                if (mgValue2.equals(" ")) {
                    mgValue2 = pillSummaries.get(i).pillMg;
                    imageName2 = pillSummaries.get(i).image;
                    pillMgSummary = mgValue1 + "," + mgValue2;
                } else if (mgValue3.equals(" ")) {
                    mgValue3 = pillSummaries.get(i).pillMg;
                    imageName3 = pillSummaries.get(i).image;
                    pillMgSummary = mgValue1 + "," + mgValue2 + "," + mgValue3;
                } else {
                    // A fourth row fills slot 4, and each further row overwrites slot 4 and its
                    // image again.
                    mgValue4 = pillSummaries.get(i).pillMg;
                    imageName4 = pillSummaries.get(i).image;
                    pillMgSummary = mgValue1 + "," + mgValue2 + "," + mgValue3 + "," + mgValue4;
                }
            }
        }
        // Builds one combined record after all rows are folded in, holding all four slots.
        pillDetails.add(new PillDetail(categoryValue, mgValue1, mgValue2, mgValue3, mgValue4,
                componentValue, imageName1, imageName2, imageName3, imageName4, storeValue,
                effectValue, wayValue, sideEffectValue, cautionValue));

        mgView1.setText(mgValue1);
        mgView2.setText(mgValue2);
        mgView3.setText(mgValue3);
        mgView4.setText(mgValue4);

        categoryView.setText(categoryValue);
        componentView.setText(componentValue);
        // The name view shows the comma-joined strength summary, not a separate name column.
        nameView.setText(pillMgSummary);
        storeView.setText(storeValue);
        effectView.setText(effectValue);
        wayView.setText(wayValue);
        sideEffectView.setText(sideEffectValue);
        cautionView.setText(cautionValue);

        // Each slot's layout is shown only when it has an image name. The image is loaded from
        // imageDir as name + ".png", and its height is scaled to keep the file's aspect ratio.
        if(!imageName1.equals(" ")) {
            drugLayout1.setVisibility(View.VISIBLE);

            detailImage1.setImageURI(Uri.fromFile(new File(imageDir + File.separator + imageName1 + ".png")));
            float ratio = getImageRatio(imageDir + File.separator + imageName1 + ".png");
            fitImageHeight(detailImage1, ratio);
        } else {
            drugLayout1.setVisibility(View.GONE);
        }

        if(!imageName2.equals(" ")) {
            drugLayout2.setVisibility(View.VISIBLE);

            detailImage2.setImageURI(Uri.fromFile(new File(imageDir + File.separator + imageName2 + ".png")));
            float ratio = getImageRatio(imageDir + File.separator + imageName2 + ".png");
            fitImageHeight(detailImage2, ratio);
        } else {
            drugLayout2.setVisibility(View.GONE);
        }

        if(!imageName3.equals(" ")) {
            drugLayout3.setVisibility(View.VISIBLE);

            detailImage3.setImageURI(Uri.fromFile(new File(imageDir + File.separator + imageName3 + ".png")));
            float ratio = getImageRatio(imageDir + File.separator + imageName3 + ".png");
            fitImageHeight(detailImage3, ratio);
        } else {
            drugLayout3.setVisibility(View.GONE);
        }

        if(!imageName4.equals(" ")) {
            drugLayout4.setVisibility(View.VISIBLE);

            detailImage4.setImageURI(Uri.fromFile(new File(imageDir + File.separator + imageName4 + ".png")));
            float ratio = getImageRatio(imageDir + File.separator + imageName4 + ".png");
            fitImageHeight(detailImage4, ratio);
        } else {
            drugLayout4.setVisibility(View.GONE);
        }

    }

    /**
     * Returns height divided by width from the file header. For example, a 600 by 300 pixel image
     * gives 0.5.
     */
    public final float getImageRatio(String filePath){
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded, so the dimensions are read without allocating the bitmap.
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(filePath, options);

        int height = options.outHeight;
        int width = options.outWidth;

        float ratio = (float) height / (float) width;

        CommonUtils.logInfo("TakingInformationFragment", "width : " + width + ", height : " + height + ", ratio : " + ratio);
        return ratio;
    }

    /**
     * Sets the view height to its layout width times the ratio; a width of 400 with ratio 0.5
     * gives a height of 200. This works only when the layout params hold a pixel width, not a size
     * constant.
     */
    public final void fitImageHeight(ImageView imageView, float ratio){
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The density is only logged and does not take part in the size calculation.
        int DpiPixel = dm.densityDpi;

        CommonUtils.logInfo("TakingInformationFragment", "device dpi : " + DpiPixel);

        int imageViewMeasureWidth = imageView.getLayoutParams().width;

        int imageViewMeasureHeight = (int)(imageViewMeasureWidth * ratio );

        imageView.getLayoutParams().height = imageViewMeasureHeight;

        imageView.requestLayout();
    }

    /**
     * A back press does exactly what tapping the close button does.
     */
    @Override
    public void handleBack() {
        closeButton.performClick();
    }
}
