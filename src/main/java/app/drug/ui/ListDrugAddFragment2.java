/*
 * Lets the user pick drugs for a reminder by drilling down from drug group to category to drug,
 * then passes the accumulated list to ListAddUpdateFragment. The stage field records the level
 * shown (0 groups, 1 categories, 2 drugs). Each click handler queries ReminderDatabase on the
 * table chosen by the transplant type from shared preferences, refills one adapter and swaps
 * layout visibility. handleBack, registered with MainActivity in onAttach, steps the stages back.
 * Picking a drug fills the name, image and unit spinner; the add button appends it to addedDrugs,
 * which must be set beforehand, and both add and done replace this fragment.
 */
package app.drug.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalnefen.drug.trans.MainActivity;
import com.jalnefen.drug.trans.R;

import java.io.File;
import java.util.ArrayList;

import app.db.ReminderDatabase;
import app.util.CommonUtils;

public class ListDrugAddFragment2 extends Fragment implements MainActivity.BackPressedListener {
    public LinearLayout groupLayout;
    public LinearLayout drugLayout;
    public LinearLayout categoryLayout;
    public Button resetButton;
    public ListView groupListView;
    public GridView categoryGridView;
    public ListView drugListView;
    public ImageView drugImageView;
    public EditText drugNameEditText;
    public TextView mainTextView;
    public Button addDrugButton;
    public Button doneButton;
    public ImageView addImageButton;
    public EditText searchEditText;

    public ItemListAdapter groupAdapter;
    public DrugListAdapter2 categoryAdapter;
    public ImageListAdapter drugAdapter;

    public ArrayList<ListItem> groups;
    public ArrayList<TextHolder> categories;
    public ArrayList<Drug> drugs;
    /**
     * Drugs chosen so far as (name, image name, dosage) triples; it is never created here, so it
     * must be assigned before the add button is used, and it is sent on under "add_list".
     */
    public ArrayList<StringTriple> addedDrugs;

    public ScheduleCallbacks callback;
    /**
     * Passed through unchanged to ListAddUpdateFragment under the "key" argument, as indexTime is
     * under "indexTime".
     */
    public ScheduleItem selectionState;

    public String indexTime;
    public String transplantType;
    public String selectedGroup;
    public String selectedCategory;
    public String selectedName;

    /**
     * Folder holding drug pictures; a drug's picture is read from here as its IMAGE value plus
     * ".png", e.g. IMAGE "abc" gives ".../.img/abc.png".
     */
    public String imageDirectory = Environment.getExternalStorageDirectory().toString() + "/com.jalnefen.drug.trans" + File.separator + ".img";
    public String imageName;

    public Spinner quantitySpinner;
    public Spinner unitSpinner;
    public ArrayAdapter<CharSequence> unitAdapter;
    public String quantity;
    public String unit;
    public String dosage;

    /**
     * Drill-down level: 0 shows the group list, 1 the category grid, 2 the drug list; handleBack
     * reads it to decide where back goes.
     */
    public int stage = 0;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public ListDrugAddFragment2() { }

    @Override
    @SuppressLint("LongLogTag")
    public void onAttach(Context context) {
        super.onAttach(context);

        // The callback is optional: without it the fragment still works and only skips its
        // callback.onError calls.
        if(context instanceof ScheduleCallbacks) {
            callback = (ScheduleCallbacks) context;
        }else{
            CommonUtils.logInfo("ListDrugAddFragment", "Activity is not FragmentCallback.");
        }

    }
    /**
     * This overload registers the fragment as MainActivity's back listener so back presses reach
     * handleBack; the cast requires the host to be MainActivity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ((MainActivity) activity).backListener = this;

    }

    /**
     * Dropping the callback on detach makes any later handler skip the onError calls.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        if(callback != null){
            callback = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.notification_list_drug_add_fragment, container, false);

        groupLayout = (LinearLayout) rootView.findViewById(R.id.listview_layout1);
        drugLayout = (LinearLayout) rootView.findViewById(R.id.listview_layout2);
        categoryLayout = (LinearLayout) rootView.findViewById(R.id.gridview_layout1);
        resetButton = (Button) rootView.findViewById(R.id.inputButton);
        groupListView = (ListView) rootView.findViewById(R.id.drug_listview1);
        categoryGridView = (GridView) rootView.findViewById(R.id.drug_gridview1);
        drugListView = (ListView) rootView.findViewById(R.id.drug_listview2);
        drugImageView = (ImageView) rootView.findViewById(R.id.drug_image);
        drugNameEditText = rootView.findViewById(R.id.drugNameEditText);
        mainTextView = (TextView) rootView.findViewById(R.id.main_textview);
        addDrugButton = (Button) rootView.findViewById(R.id.add_drug_btn1);
        doneButton = (Button) rootView.findViewById(R.id.add_drug_btn2);
        searchEditText = rootView.findViewById(R.id.select_drug);
        // The keyboard's done action runs the same search as the search button. The handler
        // returns false, so the event is not reported as consumed. addImageButton is assigned
        // further down, which works because this runs only after onCreateView has finished.
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if ( actionId == EditorInfo.IME_ACTION_DONE){
                    addImageButton.performClick();
                }
                return handled;

            }
        });

        // Returns to stage 0 and clears the chosen drug. It touches quantitySpinner and
        // unitSpinner, which are assigned later in this method, so it relies on clicks arriving
        // only after onCreateView returns.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                drugNameEditText.setText("");
                drugImageView.setImageResource(0);
                drugImageView.setVisibility(View.INVISIBLE);
                stage = 0;
                groupLayout.setVisibility(View.VISIBLE);
                categoryLayout.setVisibility(View.GONE);
                drugLayout.setVisibility(View.GONE);
                imageName = "";
                drugNameEditText.setEnabled(true);
                quantitySpinner.setSelection(0);
                unitSpinner.setSelection(0);
            }
        });

        addImageButton = rootView.findViewById(R.id.add_image_btn1);
        groupAdapter = new ItemListAdapter();
        categoryAdapter = new DrugListAdapter2();
        drugAdapter = new ImageListAdapter();

        groupListView.setAdapter(groupAdapter);
        categoryGridView.setAdapter(categoryAdapter);
        drugListView.setAdapter(drugAdapter);

        // 이식 유형 받아오기
        SharedPreferences user_info =  getContext().getSharedPreferences("user_information", Context.MODE_PRIVATE);
        // A missing preference yields the text "null", which matches none of the transplant types
        // below.
        transplantType = user_info.getString("transplant_type", "null");

        // 약 그룹 결정
        groups = new ArrayList<>();
        // The "전체" entry always comes first; choosing it lists categories with no group filter.
        groups.add(new ListItem("전체"));

        String drugTable = "";

        // Table per transplant type: "간 이식" uses the liver table, "신장 이식" and "췌장 이식" share the
        // kidney table, and "폐 이식" uses the lung table. Any other value leaves the table name
        // empty, so the query names no table; the same choice is repeated in each handler below.
        if (transplantType.equals("간 이식")) {
            drugTable = ReminderDatabase.liverDrugTable;
        } else if (transplantType.equals("신장 이식") || transplantType.equals("췌장 이식")) {
            drugTable = ReminderDatabase.kidneyDrugTable;
        } else if (transplantType.equals("폐 이식")) {
            drugTable = ReminderDatabase.lungDrugTable;
        }

        ReminderDatabase db2 = ReminderDatabase.getInstance(getContext());

        String queryItem2 = "select DISTINCT GROUP_NAME1 from " + drugTable + " where GROUP_NAME1 is not null";

        try {
            Cursor searchItem2 = db2.query(queryItem2);
            // Rows are read by count, with moveToNext before each read. Empty group names are
            // skipped, and any exception is swallowed, so the list keeps the rows added before it.
            for (int i = 0; i < searchItem2.getCount(); i++) {
                searchItem2.moveToNext();
                if(!(searchItem2.getString(0).equals(""))){
                    String groupName = searchItem2.getString(0);
                    groups.add(new ListItem(groupName));
                }
            }
            searchItem2.close();
        } catch (Exception e) {
            e.getMessage();
        }
        // The adapter's list is replaced rather than appended to, then redrawn.
        groupAdapter.items = groups;
        groupAdapter.notifyDataSetChanged();

        // 약 목록 결정


        addImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // stage is set before the empty-name check, so after an empty search it reads 1
                // while the group list is still shown.
                stage = 1;
                String drugName = searchEditText.getText().toString();

                if (drugName.length() == 0){
                    Toast.makeText(getContext(),
                            "약 이름을 입력해 주세요",
                            Toast.LENGTH_LONG).show();
                }
                else{
                    categories = new ArrayList<>();

                    ReminderDatabase db2 = ReminderDatabase.getInstance(getContext());
                    String drugTable = "";

                    if (transplantType.equals("간 이식")) {
                        drugTable = ReminderDatabase.liverDrugTable;
                    } else if (transplantType.equals("신장 이식") || transplantType.equals("췌장 이식")) {
                        drugTable = ReminderDatabase.kidneyDrugTable;
                    } else if (transplantType.equals("폐 이식")) {
                        drugTable = ReminderDatabase.lungDrugTable;
                    }

                    // Substring match on CATEGORY, with single quotes doubled for the SQL literal;
                    // a search for "a'b" becomes LIKE '%a''b%'.
                    String queryItem2 = "select DISTINCT CATEGORY from " + drugTable + " where CATEGORY LIKE '%" + drugName.replace("'", "''") + "%'";
                    try {
                        Cursor searchItem2 = db2.query(queryItem2);
                        for (int i = 0; i < searchItem2.getCount(); i++) {
                            searchItem2.moveToNext();
                            if(!(searchItem2.getString(0).equals(""))){
                                String categoryName = searchItem2.getString(0);
                                categories.add(new TextHolder(categoryName));
                            }
                        }
                        searchItem2.close();
                    } catch (Exception e) {
                        e.getMessage();
                    }

                    // Search results replace the grid's items. The drug list is hidden as well
                    // because a search can start from any stage.
                    categoryAdapter.items = categories;
                    categoryAdapter.notifyDataSetChanged();

                    // gone
                    groupLayout.setVisibility(View.GONE);
                    drugLayout.setVisibility(View.GONE);
                    // visible
                    categoryLayout.setVisibility(View.VISIBLE);

                    mainTextView.setText("약 선택 > 분류 > 목록");
                }
            }
        });

        addDrugButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty name box blocks the add with a toast; picking from the drug list is
                // what fills it.
                if(drugNameEditText.getText().toString().equals("")){
                    Toast.makeText(getContext(),
                            "약을 선택해 주세요",
                            Toast.LENGTH_LONG).show();
                }
                else{
                    // Dosage joins the two spinner texts with no separator, e.g. quantity "2" and
                    // unit "mg" give "2mg".
                    dosage = quantity + unit;
                    boolean overlap = false;

                    // Duplicate check by exact name against every added entry; the loop does not
                    // stop at a match, it only sets the flag.
                    for (int i = 0; i < addedDrugs.size(); i++){
                        String tmpDrugName = addedDrugs.get(i).first;
                        if (tmpDrugName.equals(drugNameEditText.getText().toString())) {
                            CommonUtils.logInfo("ListDrugAddFragment", "overlap 중복");
                            overlap = true;
                        }
                    }

                    if (overlap) {
                        Toast.makeText(getContext(),
                                "동일한 약이 존재합니다.",
                                Toast.LENGTH_LONG).show();
                    }
                    else{
                        // 추가하기
                        addedDrugs.add(new StringTriple(drugNameEditText.getText().toString(), imageName, dosage));

                        // These three arguments match those the done button sends, so
                        // ListAddUpdateFragment gets the same keys from either path.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("add_list", addedDrugs);
                        bundle.putParcelable("key", selectionState); // parameter as key
                        bundle.putString("indexTime", indexTime);

                        // Two transactions are committed one after the other on the same manager.
                        // The first removes this fragment, the second puts ListAddUpdateFragment
                        // with the bundle into R.id.container.
                        FragmentManager fm = getActivity().getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fm.beginTransaction();
                        fragmentTransaction.remove(ListDrugAddFragment2.this);
                        fragmentTransaction.commit();
                        FragmentTransaction fragmentTransaction2 = fm.beginTransaction();
                        ListAddUpdateFragment listAddUpdateFragment  = new ListAddUpdateFragment();
                        listAddUpdateFragment.setArguments(bundle);
                        fragmentTransaction2.replace(R.id.container, listAddUpdateFragment);
                        fragmentTransaction2.commit();

                        // The host gets this call only after a successful add; the done button
                        // makes no such call.
                        if(callback != null){
                            callback.onError("복용알림 수정");
                        }
                    }

                }
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Leaves without adding anything and sends the current addedDrugs unchanged;
                // handleBack also ends up here at stage 0.
                Bundle bundle = new Bundle();
                bundle.putSerializable("add_list", addedDrugs);
                bundle.putParcelable("key", selectionState); // parameter as key
                bundle.putString("indexTime", indexTime);

                FragmentManager fm = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.remove(ListDrugAddFragment2.this);
                fragmentTransaction.commit();
                FragmentTransaction fragmentTransaction2 = fm.beginTransaction();
                ListAddUpdateFragment listAddUpdateFragment  = new ListAddUpdateFragment();
                listAddUpdateFragment.setArguments(bundle);
                fragmentTransaction2.replace(R.id.container, listAddUpdateFragment);
                fragmentTransaction2.commit();

            }
        });

        groupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                stage = 1;
                ListItem listItem = groupAdapter.items.get(position);
                selectedGroup = listItem.name;
                categories = new ArrayList<>();

                ReminderDatabase db2 = ReminderDatabase.getInstance(getContext());
                String drugTable = "";

                if (transplantType.equals("간 이식")) {
                    drugTable = ReminderDatabase.liverDrugTable;
                } else if (transplantType.equals("신장 이식") || transplantType.equals("췌장 이식")) {
                    drugTable = ReminderDatabase.kidneyDrugTable;
                } else if (transplantType.equals("폐 이식")) {
                    drugTable = ReminderDatabase.lungDrugTable;
                }

                // Choosing "전체" adds no WHERE clause, so every distinct category in the table is
                // listed. Any other group filters on GROUP_NAME1 with quotes doubled, e.g. A'B
                // becomes 'A''B'.
                String queryItem2 = "select DISTINCT CATEGORY from " + drugTable + (selectedGroup.equals("전체") ? " " : (" where GROUP_NAME1 = '" + selectedGroup.replace("'", "''") + "'"));
                try {
                    Cursor searchItem2 = db2.query(queryItem2);
                    for (int i = 0; i < searchItem2.getCount(); i++) {
                        searchItem2.moveToNext();
                        if(!(searchItem2.getString(0).equals(""))){
                            String categoryName = searchItem2.getString(0);
                            categories.add(new TextHolder(categoryName));
                        }
                    }
                    searchItem2.close();
                } catch (Exception e) {
                    e.getMessage();
                }

                // Only the group list is hidden here; the drug list is already hidden at stage 0,
                // where this list is clickable.
                categoryAdapter.items = categories;
                categoryAdapter.notifyDataSetChanged();

                // gone
                groupLayout.setVisibility(View.GONE);
                // visible
                categoryLayout.setVisibility(View.VISIBLE);

                mainTextView.setText("약 선택 > 분류 > 목록");
            }
        });

        categoryGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A category click enters stage 2 and clears the search box.
                stage = 2;
                searchEditText.setText("");
                TextHolder listItem = categoryAdapter.items.get(position);
                selectedCategory = listItem.text;
                drugs = new ArrayList<>();

                String drugTable = "";

                if (transplantType.equals("간 이식")) {
                    drugTable = ReminderDatabase.liverDrugTable;
                } else if (transplantType.equals("신장 이식") || transplantType.equals("췌장 이식")) {
                    drugTable = ReminderDatabase.kidneyDrugTable;
                } else if (transplantType.equals("폐 이식")) {
                    drugTable = ReminderDatabase.lungDrugTable;
                }

                ReminderDatabase db2 = ReminderDatabase.getInstance(getContext());

                // Each drug row brings NAME, IMAGE and UNIT; unlike the group and category reads,
                // no row is skipped here, even with an empty name.
                String queryItem2 = "select NAME, IMAGE, UNIT from " + drugTable + " where CATEGORY = '" + selectedCategory.replace("'", "''") + "'";

                try {
                    Cursor searchItem2 = db2.query(queryItem2);
                    for (int i = 0; i < searchItem2.getCount(); i++) {
                        searchItem2.moveToNext();
                        String itemName = searchItem2.getString(0);
                        String image = searchItem2.getString(1);
                        String unit = searchItem2.getString(2);
                        drugs.add(new Drug(itemName, image, unit));
                    }
                    searchItem2.close();
                } catch (Exception e) {
                    e.getMessage();
                }

                drugAdapter.items = drugs;
                drugAdapter.notifyDataSetChanged();

                // gone
                groupLayout.setVisibility(View.GONE);
                categoryLayout.setVisibility(View.GONE);
                // visible
                drugLayout.setVisibility(View.VISIBLE);

                mainTextView.setText("약 선택 > 분류 > 목록 > 약");

            }
        });

        drugListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Picking a drug leaves stage unchanged; it only fills the name, picture and unit
                // that the add button then uses.
                Drug listItem = drugAdapter.items.get(position);
                selectedName = listItem.name;
                imageName = listItem.image;
                unit =  listItem.unit;
                drugImageView.setVisibility(View.VISIBLE);

                int getNewPosition = 0;

                // Finds the unit spinner entry equal to the drug's UNIT. With no match, position 0
                // is used; with several matches, the last one wins.
                for (int i = 0; i < unitAdapter.getCount(); i++) {
                    String item = unitAdapter.getItem(i).toString() ;
                    if (item.equals(unit)) {
                        getNewPosition = i;
                    }
                }

                unitSpinner.setSelection(getNewPosition);

                String imageFile = imageDirectory + File.separator + imageName + ".png"; // name
                drugImageView.setImageURI(Uri.fromFile(new File(imageFile)));
                drugNameEditText.setText(selectedName);
                // Disabling the box keeps the name tied to the list choice; the reset button
                // enables it again.
                drugNameEditText.setEnabled(false);
            }
        });

        // spinner 결정
        quantitySpinner = rootView.findViewById(R.id.drug_spinner1);
        // Quantity choices come from the drug_quantity array; the listener keeps quantity equal to
        // the selected text, which the add button reads to build dosage.
        ArrayAdapter quantityAdapter = ArrayAdapter.createFromResource(getContext(), R.array.drug_quantity, android.R.layout.simple_spinner_item);
        quantityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        quantitySpinner.setAdapter(quantityAdapter);
        quantitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                quantity = quantityAdapter.getItem(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        unitSpinner = rootView.findViewById(R.id.drug_unit_spinner);
        // unitAdapter is kept as a field because the drug list handler searches it for a drug's
        // unit.
        unitAdapter = ArrayAdapter.createFromResource(getContext(), R.array.drug_unit, android.R.layout.simple_spinner_item);
        unitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        unitSpinner.setAdapter(unitAdapter);
        unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                unit = unitAdapter.getItem(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Notify activity of interaction
        if(callback != null){
            // Passes this string to the host through the optional callback, as the add button does
            // with its own string.
            callback.onError("복용알림 등록 > 약제 추가");
        }

        return rootView;
    }

    @Override
    public void handleBack() {
        CommonUtils.logInfo("ListDrugAddFragment", " listView_check called. " + stage);
        // Back steps one level up: from the drug list to the category grid, then to the group
        // list. At stage 0 it leaves through the done button, which sends addedDrugs on.
        if (stage == 2) {
            stage = 1;

            groupLayout.setVisibility(View.GONE);
            drugLayout.setVisibility(View.GONE);
            categoryLayout.setVisibility(View.VISIBLE);
        } else if (stage == 1) {
            stage = 0;

            groupLayout.setVisibility(View.VISIBLE);
            categoryLayout.setVisibility(View.GONE);
            drugLayout.setVisibility(View.GONE);
        } else if (stage == 0) {
            doneButton.performClick();
        }
    }
}
