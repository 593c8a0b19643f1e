/*
 * Lets the user browse and search a drug table chosen from the stored transplant type, filtered by
 * a group spinner, with matching rows merged by category. onCreateView picks the table, fills the
 * spinner with the distinct GROUP_NAME1 and GROUP_NAME2 values and wires the views. Each spinner
 * selection or search click calls queryDrugs, which builds the SQL, loads rows into drugs, folds
 * consecutive rows of equal CATEGORY into groups and pushes both lists into the adapter. Tapping a
 * result opens DrugDetailFragment with that group's indexId. The close button and the back key
 * both replace this screen with a ScheduleFragment.
 */
package app.drug.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnefen.drug.trans.MainActivity;
import com.jalnefen.drug.trans.R;

import java.util.ArrayList;
import java.util.Collections;

import app.db.ReminderDatabase;
import app.util.CommonUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class DrugInfoFragment extends Fragment implements MainActivity.BackPressedListener{
    private static final String TAG = "TakingInformationFragment";

    /**
     * Stays null when the host context is not a ScheduleCallbacks and is cleared again in
     * onDetach, so every use is null-checked.
     */
    private ScheduleCallbacks callback;

    private EditText searchInput;

    private DrugInfoAdapter adapter;
    private LinearLayout mainLayout;
    private ListView infoListView;
    /**
     * Raw rows of the last query, recreated by every queryDrugs call.
     */
    private ArrayList<TakingDrugInfo> drugs;
    /**
     * Rows merged by consecutive CATEGORY; the list shows these, and a tapped row's position
     * indexes them.
     */
    private ArrayList<DrugInfoData> groups;
    private Button closeButton;
    private ImageView addImageButton;

    /**
     * Left as read from preferences; only the comparisons below use it.
     */
    private String transplantType;
    private String dataExtra;
    /**
     * Number of merged groups from the last query; callers of queryDrugs show it as "<n> 건" right
     * after the call.
     */
    private int resultCount = 0;

    private Spinner groupSpinner;
    ArrayAdapter<String> spinnerAdapter;

    ArrayList spinnerItems = new ArrayList();
    /**
     * Distinct trimmed GROUP_NAME1 values; queryDrugs filters on GROUP_NAME1 when the chosen group
     * is here but not in group2Names.
     */
    ArrayList group1Names = new ArrayList();
    /**
     * Distinct trimmed GROUP_NAME2 values; a chosen group found only here keeps the GROUP_NAME2
     * filter in queryDrugs.
     */
    ArrayList group2Names = new ArrayList();

    /**
     * Stays empty if the stored transplant type matches none of the known values.
     */
    private String table_name = "";
    /**
     * Last spinner choice; the search button filters by it, so a search stays inside the chosen
     * group.
     */
    private String selectedGroup = "";
    private TextView countText;

    // 전달받은 데이터 관련 값
    ArrayList positionTemp = new ArrayList();
    int positionStack = 0;
    int dataStack = 0;
    /**
     * Group label passed in through the position argument; the default "전체" selects spinner entry
     * 0, which loads every row.
     */
    String temp = "전체";


    /**
     * AndroidX's onAttach(Context) forwards to this overload when there is a host activity, so
     * this makes the fragment MainActivity's back handler during attach; the cast throws for any
     * other activity type.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((MainActivity) activity).backListener = this;
    }


    @SuppressLint("LongLogTag")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without ScheduleCallbacks the fragment still works; only the close button's callback
        // calls are skipped.
        if (context instanceof ScheduleCallbacks) {
            callback = (ScheduleCallbacks) context;
        }
        else {
            CommonUtils.logInfo(TAG, "Activity is not FragmentCallback.");
        }
    }


    @SuppressLint("LongLogTag")
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        ViewGroup viewGroup2 = (ViewGroup) layoutInflater.inflate(R.layout.notification_taking_drug_information_fragment, viewGroup, false);

        //전달받은 데이터 값 처리
        if (getArguments() != null) {
            dataExtra = getArguments().getString("data");
            if(dataExtra != null)
                dataStack++;
            // The position list needs at least two entries: index 1 is the group label read here
            // and index 0 the spinner index parsed at the end of this method.
            positionTemp =getArguments().getCharSequenceArrayList("position");

            if(positionTemp != null) {
                temp = positionTemp.get(1).toString();
                positionStack++;
            }
        }



        SharedPreferences preferences = getContext().getSharedPreferences("user_information",0);
        // The default "null" string matches none of the checks below, leaving table_name empty.
        String transplantTypeString = preferences.getString("transplant_type","null");
        transplantType=transplantTypeString;


        // "신장 이식" and "췌장 이식" both map to the kidney table.
        if(transplantType.equals("간 이식")){
            table_name = ReminderDatabase.liverDrugTable;
        }else if(transplantType.equals("신장 이식") || transplantType.equals("췌장 이식")){
            table_name = ReminderDatabase.kidneyDrugTable;
        }else if(transplantType.equals("폐 이식")){
            table_name = ReminderDatabase.lungDrugTable;
        }



        searchInput = (EditText)viewGroup2.findViewById(R.id.drug_select);

        addImageButton = (ImageView)viewGroup2.findViewById(R.id.add_image_btn1);
        infoListView = (ListView)viewGroup2.findViewById(R.id.info_listvew);
        closeButton = (Button)viewGroup2.findViewById(R.id.info_close_btn3);

        adapter = new DrugInfoAdapter(getContext());

        countText = viewGroup2.findViewById(R.id.drug_count);



        mainLayout = viewGroup2.findViewById(R.id.mainLayout);

        // Tapping the background hides the soft keyboard opened by the search field.
        mainLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                InputMethodManager mInputMethodManager = (InputMethodManager) getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                mInputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
            }
        });


        addImageButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String query = searchInput.getText().toString();

                // An empty query only shows a toast; the list and count stay as they were.
                if (query.length() != 0)
                {
                    // queryDrugs replaces both lists anyway; these clears rely on an earlier query
                    // (the spinner's first selection) having created them.
                    drugs.clear();
                    groups.clear();

                    // 작은따옴표가 SQL 문자열을 깨뜨리지 않도록 이스케이프한다
                    queryDrugs(selectedGroup, query.replace("'", "''"),"no_spinner");
                    // queryDrugs runs synchronously, so resultCount already holds the new group
                    // count here.
                    countText.setText(resultCount+" 건");
                }
                else
                {
                    Toast.makeText(getContext(), "약 이름을 입력해 주세요", Toast.LENGTH_LONG).show();
                }
            }
        });

        infoListView.setAdapter(adapter);

        group1Names = new ArrayList();

            ReminderDatabase db = ReminderDatabase.getInstance(getContext());
            // DATABASE 테이블에서 데이터를 가져온다
            String sql_a = "select DISTINCT trim(GROUP_NAME1) from " + table_name + " where GROUP_NAME1 is not null";
            try {
                Cursor cursor_a = db.query(sql_a);
                // The cursor starts before the first row, so each moveToNext lands on row i.
                for(int i=0; i<cursor_a.getCount(); i++){
                    cursor_a.moveToNext();
                    String _group_name_1 = cursor_a.getString(0);

                    group1Names.add(_group_name_1);
                }
                cursor_a.close();
            }catch (Exception e){
                // A failed query only logs, so the spinner simply lacks these groups.
                CommonUtils.logInfo(TAG, "GROUP_NAME1 query failed: " + e.getMessage());
            }
            group2Names = new ArrayList();

            ReminderDatabase db2 = ReminderDatabase.getInstance(getContext());
            // DATABASE 테이블에서 데이터를 가져온다
            String sql_a2 = "select DISTINCT trim(GROUP_NAME2) from " + table_name + " where GROUP_NAME2 is not null";
            try {
                Cursor cursor_a = db2.query(sql_a2);
                for(int i=0; i<cursor_a.getCount(); i++){
                    cursor_a.moveToNext();
                    String _group_name_2 = cursor_a.getString(0);

                    group2Names.add(_group_name_2);
                }
                cursor_a.close();
            }catch (Exception e){
                CommonUtils.logInfo(TAG, "GROUP_NAME2 query failed: " + e.getMessage());
            }

            // "전체" is always entry 0, followed by GROUP_NAME1 then GROUP_NAME2 names; removeAll
            // drops every empty string.
            spinnerItems.add("전체");
            spinnerItems.addAll(group1Names);
            spinnerItems.addAll(group2Names);
            spinnerItems.removeAll(Collections.singleton(""));


        infoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                ArrayList<DrugInfoData> data = new ArrayList<>();
                // The position indexes adapter.categories, the merged groups, so one tap maps to
                // one category group rather than one raw row.
                DrugInfoData drugInfoData = (DrugInfoData) adapter.categories.get(position);
                data.add(drugInfoData);
                String index=data.get(0).indexId;

                Bundle bundle = new Bundle();
                // Only the group's indexId reaches the detail screen, under "index_id".
                bundle.putSerializable("index_id",index);

                DrugDetailFragment supportFragment = new DrugDetailFragment();
                supportFragment.setArguments(bundle);
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

                FragmentTransaction fragTransaction = fragmentManager.beginTransaction();
                // No addToBackStack call, so this fragment is swapped out of R.id.container for
                // good.
                fragTransaction.replace(R.id.container, supportFragment);
                fragTransaction.commit();


                InputMethodManager mInputMethodManager =
                        (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE ) ;
                mInputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
            }
        });


        closeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Bundle bundle = new Bundle();
                // The new ScheduleFragment receives data="1" in its arguments.
                bundle.putString("data", "1");

                // Two transactions run in order: the first removes this fragment, the second puts
                // a new ScheduleFragment into the same container.
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                // Fragment Transaction 생성 (Fragment 변경에 사용)
                FragmentTransaction fragTransaction = fragmentManager.beginTransaction();
                // 현재 Fragment 삭제
                fragTransaction.remove(DrugInfoFragment.this);
                // Transaction 적용
                fragTransaction.commit();

                // Create SupportFragment
                ScheduleFragment supportFragment = new ScheduleFragment();
                supportFragment.setArguments(bundle);

                // Show SupportFragment
                fragTransaction = fragmentManager.beginTransaction();
                fragTransaction.replace(R.id.container, supportFragment);
                fragTransaction.commit();

                // Skipped after onDetach or when the host lacks ScheduleCallbacks.
                if (callback != null) {
                    callback.onProgress(1);
                    callback.onError("복용알림 목록");
                }
            }
        });


        groupSpinner = (Spinner)viewGroup2.findViewById(R.id.info_spenner1);
        // The adapter is built over spinnerItems, so it shows the list assembled above.
        spinnerAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_dropdown_item_1line, spinnerItems);
        this.groupSpinner.setAdapter(spinnerAdapter);
        this.groupSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
            {
                // Each selection reloads the whole group with an empty search text; whatever is
                // typed in searchInput is ignored in spinner mode.
                selectedGroup = spinnerAdapter.getItem(i).toString();
                queryDrugs(selectedGroup, "","spinner");
                countText.setText(resultCount+" 건");
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The spinner reports its initial selection through onItemSelected, which runs the first
        // queryDrugs; a passed-in label other than "전체" selects the index held in
        // positionTemp.get(0), which must parse as an int.
        if(temp.equals("전체")){
            groupSpinner.setSelection(0);
        }else {
            groupSpinner.setSelection(Integer.parseInt(positionTemp.get(0).toString()));
        }
        return viewGroup2;
    }





    /**
     * check "spinner" means filter by group only; anything else means a search with CATEGORY LIKE
     * '%text%' plus the group filter unless the group is "전체". Two passes pick the group column:
     * the first writes a GROUP_NAME2 filter, the second overwrites it with a GROUP_NAME1 filter
     * unless the group is in group2Names. So a name found only in group2Names keeps GROUP_NAME2,
     * and any name not in group2Names ends with GROUP_NAME1.
     */
    private void queryDrugs(String selectedGroup, String searchText,String check)
    {
        CommonUtils.logInfo(TAG, "select_drug = 호출");
        // Fresh lists on each call, so only the adapter's copies below keep earlier results.
        drugs = new ArrayList<>();
        groups = new ArrayList<>();

        String sql_b = "";
        // A GROUP_NAME1 name skips this pass; the second pass below writes its query.
        if(group1Names.contains(selectedGroup))
        {
        }
        // CATEGORY 유무
        else if (check.equals("spinner"))
        {
            if(selectedGroup.equals("전체")){
                sql_b = new StringBuilder("select TBL_CMNPILL_PK, CATEGORY, NAME, PILL_MG, PILL_COMPONENT, IMAGE from ")
                        .append(table_name)
                        .toString();

            }else{
                sql_b = new StringBuilder("select TBL_CMNPILL_PK, CATEGORY, NAME, PILL_MG, PILL_COMPONENT, IMAGE from ")
                        .append(table_name)
                        .append(" where GROUP_NAME2 = '")
                        .append(selectedGroup)
                        .append("'")
                        .toString();

            }
        }
        else if(selectedGroup.equals("전체"))
        {
            sql_b = new StringBuilder("select TBL_CMNPILL_PK, CATEGORY, NAME, PILL_MG, PILL_COMPONENT, IMAGE from ")
                    .append(table_name)
                    .append(" where CATEGORY  LIKE '%")
                    .append(searchText)
                    .append("%'")
                    .toString();
        }
        else
        {
            // Example: searching "ab" in group G gives "... where CATEGORY  LIKE '%ab%' and
            // GROUP_NAME2 = 'G'".
            sql_b = new StringBuilder("select TBL_CMNPILL_PK, CATEGORY, NAME, PILL_MG, PILL_COMPONENT, IMAGE from ")
                    .append(table_name)
                    .append(" where CATEGORY  LIKE '%")
                    .append(searchText)
                    .append("%' and GROUP_NAME2 = '")
                    .append(selectedGroup)
                    .append("'")
                    .toString();
        }

        if(group2Names.contains(selectedGroup))
        {
            // 위에서 만든 쿼리를 그대로 사용한다
        }
        // CATEGORY 유무
        else if (check.equals("spinner"))
        {
            if (!selectedGroup.equals("전체")) {

                sql_b = new StringBuilder("select TBL_CMNPILL_PK, CATEGORY, NAME, PILL_MG, PILL_COMPONENT, IMAGE from ")
                        .append(table_name)
                        .append(" where GROUP_NAME1 = '")
                        .append(selectedGroup)
                        .append("'")
                        .toString();

            }else
            {
                sql_b = new StringBuilder("select TBL_CMNPILL_PK, CATEGORY, NAME, PILL_MG, PILL_COMPONENT, IMAGE from ")
                        .append(table_name)
                        .toString();

            }
        }
        else if(selectedGroup.equals("전체"))
        {
            sql_b = new StringBuilder("select TBL_CMNPILL_PK, CATEGORY, NAME, PILL_MG, PILL_COMPONENT, IMAGE from ")
                    .append(table_name)
                    .append(" where CATEGORY  LIKE '%")
                    .append(searchText)
                    .append("%'")
                    .toString();

        }
        else
        {

            // Example: searching "ab" in group G gives "... where CATEGORY  LIKE '%ab%' and
            // GROUP_NAME1 = 'G'".
            sql_b = new StringBuilder("select TBL_CMNPILL_PK, CATEGORY, NAME, PILL_MG, PILL_COMPONENT, IMAGE from ")
                    .append(table_name)
                    .append(" where CATEGORY  LIKE '%")
                    .append(searchText)
                    .append("%' and GROUP_NAME1 = '")
                    .append(selectedGroup)
                    .append("'")
                    .toString();


        }

        ReminderDatabase db = ReminderDatabase.getInstance(getContext());
            // DATABASE 테이블에서 데이터를 가져온다
        try {
                // Columns 0 to 5 follow the select list (primary key, CATEGORY, NAME, PILL_MG,
                // PILL_COMPONENT, IMAGE) and are passed to TakingDrugInfo in that order.
                Cursor cursor = db.query(sql_b);
                for(int i=0; i<cursor.getCount(); i++){
                    cursor.moveToNext();

                    int tbl_cmnpill = cursor.getInt(0);
                    String category = cursor.getString(1);
                    String name = cursor.getString(2);
                    String pill_mg = cursor.getString(3);
                    String pill_component = cursor.getString(4);
                    String image = cursor.getString(5);

                    TakingDrugInfo takingDrugInfo = new TakingDrugInfo(tbl_cmnpill,
                            category,
                            name,
                            pill_mg,
                            pill_component,
                            image);

                    drugs.add(takingDrugInfo);
                }
                cursor.close();
            }catch (Exception e){
                CommonUtils.logInfo(TAG, "drug query failed: " + e.getMessage());
                // On failure the list and count are reset and the method returns before grouping,
                // so the caller shows "0 건".
                resultCount = 0;
                adapter.categories.clear();
                adapter.notifyDataSetChanged();
                Toast.makeText(getContext(), "약 정보를 불러오지 못했습니다.", Toast.LENGTH_LONG).show();
                return;
            }


        // Index of the last row; reaching it closes the open group.
        int drugSize = drugs.size()-1;

        if (drugs.size() != 0) {
            // 같은 CATEGORY 가 연속된 행을 하나의 항목으로 묶는다
            String idx = drugs.get(0).category;

            // The first row seeds the open group; its dateTime, memo, drugCode and unit become the
            // head values, and drugCode is only ever taken from a group's first row.
            String datetime = drugs.get(0).dateTime;
            String mmemo = drugs.get(0).memo;
            String vvalue =drugs.get(0).drugCode;
            String uunit = drugs.get(0).unit;
        

            // Up to three follow-on rows of the same category fill the 11, 22 and 33 slots; a slot
            // counts as free while its dateTime is empty.
            String datetime11 = "";
            String datetime22 = "";
            String datetime33 = "";

            String mmemo11 = "";
            String mmemo22 = "";
            String mmemo33 = "";

            String uunit11 = "";
            String uunit22 = "";
            String uunit33 = "";

            for (int j = 0; j < drugs.size(); j++) {

                int aa = drugs.size();

                if (j != 0) {
                    String aaaa = drugs.get(j).dateTime;
                    String aaaa1 = drugs.get(j).unit;

                    // Only adjacent rows merge: categories A, A, B give two groups, but A, B, A
                    // give three.
                    if (drugs.get(j - 1).category.equals(drugs.get(j).category)){
                        String fgfgfg = drugs.get(j).dateTime;
                        String fgfgfg1 = drugs.get(j).unit;

                        if(datetime11.equals("")){
                            datetime11 = drugs.get(j).dateTime;
                            mmemo11 = drugs.get(j).memo;
                            uunit11 = drugs.get(j).unit;
                        }else if(datetime22.equals("")){
                            datetime22 = drugs.get(j).dateTime;
                            mmemo22 = drugs.get(j).memo;
                            uunit22 = drugs.get(j).unit;
                        }else {
                            // A fourth or later matching row overwrites slot 33, so with five A
                            // rows slot 11 holds row 1, slot 22 row 2 and slot 33 row 4.
                            datetime33 = drugs.get(j).dateTime;
                            mmemo33 = drugs.get(j).memo;
                            uunit33 = drugs.get(j).unit;
                        }

                    } else {
                        String dddd = drugs.get(j).dateTime;
                        String dddd1 = drugs.get(j).unit;

                        // A category change emits the open group, then reseeds it from row j with
                        // every slot emptied.
                        groups.add(new DrugInfoData(idx, datetime, datetime11, datetime22, datetime33,
                                mmemo, mmemo11, mmemo22, mmemo33,
                                vvalue,
                                uunit, uunit11, uunit22, uunit33));

                        idx = drugs.get(j).category;

                        datetime = drugs.get(j).dateTime;
                        mmemo = drugs.get(j).memo;
                        vvalue = drugs.get(j).drugCode;
                        uunit = drugs.get(j).unit;

                        datetime11 = "";
                        datetime22 = "";
                        datetime33 = "";

                        mmemo11 = "";
                        mmemo22 = "";
                        mmemo33 = "";

                        uunit11 = "";
                        uunit22 = "";
                        uunit33 = "";
                    }
                    // The last row closes the open group whether it merged or started a new one.
                    // Example A, A, B: j=1 fills slot 11, j=2 emits A, seeds B, then emits B, for
                    // two groups.
                    if (j == drugSize) {
                        String ssss = drugs.get(j).dateTime;
                        String ssss1 = drugs.get(j).unit;
                        groups.add(new DrugInfoData(idx, datetime, datetime11, datetime22, datetime33,
                                mmemo, mmemo11, mmemo22, mmemo33,
                                vvalue,
                                uunit, uunit11, uunit22, uunit33));
                    }
                }else if (drugs.size() == 1){
                    String ffff = drugs.get(j).dateTime;
                    String ffff1 = drugs.get(j).unit;

                    // A single row never reaches the j != 0 branch, so it is emitted here as a
                    // group with empty slots; with two or more rows, j == 0 only seeds.
                    groups.add(new DrugInfoData(idx, datetime, datetime11, datetime22, datetime33,
                            mmemo, mmemo11, mmemo22, mmemo33,
                            vvalue,
                            uunit, uunit11, uunit22, uunit33));
                }
            }
            // The count shown is the number of merged groups, not raw rows.
            resultCount = groups.size();
            adapter.takingDrugInfos.clear();
            adapter.categories.clear();
            // takingDrugInfos receives the raw rows and categories the merged groups that list
            // taps index.
            adapter.takingDrugInfos.addAll(drugs);
            adapter.categories.addAll(groups);
            adapter.notifyDataSetChanged();

        }else{
            // With no rows, categories is cleared and the count reset, while takingDrugInfos keeps
            // the previous rows.
            resultCount = 0;
            adapter.categories.clear();
            adapter.notifyDataSetChanged();
            Toast toast =Toast.makeText(getContext(), "검색된 약 정보가 없습니다.",Toast.LENGTH_LONG);
            toast.show();

        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach the close button skips its callback calls.
        if (callback != null) {
            callback = null;
        }
    }

    @Override
    public void handleBack() {
        // The back key runs the close button's handler, so both leave the same way, to a new
        // ScheduleFragment.
        closeButton.performClick();
    }
}
