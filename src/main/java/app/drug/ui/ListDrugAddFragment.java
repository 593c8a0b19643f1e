package app.drug.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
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

import app.db.ReminderDatabase;
import app.util.BundleBuilder;
import app.util.CommonUtils;

import com.jalnefen.drug.trans.MainActivity;
import com.jalnefen.drug.trans.R;

import java.io.File;
import java.util.ArrayList;

/**
 * This fragment is used for adding drugs to the user's medication schedule in the drug transplant app.
 * 
 * <p>The fragment provides a multi-stage interface for searching and selecting drugs:</p>
 * <ul>
 *   <li>Stage 0: Displays a list of drug groups</li>
 *   <li>Stage 1: Shows drug categories within the selected group</li>
 *   <li>Stage 2: Displays specific drugs within the selected category</li>
 * </ul>
 * 
 * <p>Users can search for drugs by name, select quantities and units, and add them to
 * their medication list.</p>
 * 
 * @see MainActivity.BackPressedListener
 */
public class ListDrugAddFragment extends Fragment implements MainActivity.BackPressedListener {

    /**
     * Log tag for this fragment's debug output.
     */
    private static final String TAG = "ListDrugAddFragment";

    /** Layouts containing the drug group list, the drug list and the category grid */
    public LinearLayout listLayout1, listLayout2, gridLayout;
    /** Buttons for resetting the selection and adding the selected drug to the list */
    public Button inputButton, addDrugButton1, addDrugButton2;
    /** List of drug groups and list of drugs */
    public ListView groupListView, drugListView;
    /** Category grid view */
    public GridView categoryGridView;
    /**
     * Drugs chosen so far; a name already in this list is refused, and the list travels on under
     * "add_list".
     */
    public ArrayList<StringTriple> addedDrugs;
    /** Drug search text field and selected drug name field */
    public EditText searchEditText, drugNameEditText;
    /** Drug image and search button */
    public ImageView drugImageView, addImageButton;
    /** Main text view */
    public TextView mainTextView;
    /** Drug groups */
    public ArrayList<ListItem> groupList;
    /** Category name */
    public String selectedCategory;
    /** Selected group name */
    public String selectedGroup;
    /** 복용량, 단위 */
    public Spinner quantitySpinner, unitSpinner;
    /**
     * Kept as a field so a drug's stored unit can be matched to a spinner position.
     */
    public ArrayAdapter<CharSequence> unitAdapter;
    /**
     * Updated by the spinner listeners; the drug click also sets selectedUnit directly.
     */
    public String selectedQuantity, selectedUnit;
    /**
     * Quantity and unit joined with no separator, e.g. quantity "2" and unit "mg" give "2mg".
     */
    public String drugCountText;

    /**
     * The current stage of the multi-stage selection process:
     * - Stage 0: Drug group selection
     * - Stage 1: Drug category selection
     * - Stage 2: Specific drug selection
     */
    public int stage;

    /**
     * The drug group list adapter that manages the list view display of drug groups.
     */
    public ItemListAdapter groupListAdapter;
    
    /**
     * The category list adapter that manages the grid view display of drug categories.
     */
    public DrugListAdapter2 categoryAdapter;
    
    /**
     * The drug item list adapter that manages the list view display of drug items.
     */
    public ImageListAdapter itemAdapter;

    /** Directory where drug images are stored */
    public String imageDirectory;
    /** Selected drug image name */
    public String selectedImageName;
    /** Selected drug name */
    public String selectedDrugName;
    /** 이식 종류 */
    public String transplantType;

    /**
     * Rebuilt from scratch on every search or group click, then handed to categoryAdapter.
     */
    public ArrayList<TextHolder> categoryList;
    /** Drugs of the selected category */
    public ArrayList<Drug> itemList;

    /** User's medication schedule settings */
    public ScheduleItem userSettings;

    /**
     * Set in onAttach only when the context implements ScheduleCallbacks and cleared in onDetach, so every use
     * checks for null.
     */
    public ScheduleCallbacks activityCallback;


    /**
     * Images are read as <imageDirectory>/<IMAGE>.png, with imageDirectory ending in the ".img"
     * folder.
     */
    public ListDrugAddFragment() {
        StringBuilder builder = new StringBuilder();
        BundleBuilder.appendPath(builder, "/com.jalnefen.drug.trans");
        imageDirectory = builder.append(File.separator).append(".img").toString();
        // Every instance starts at the group list.
        stage = 0;
    }

    /**
     * Called when the fragment is attached to an activity.
     * Registers this fragment as the back press listener.
     *
     * @param activity The activity to which the fragment is attached
     */
    @Override
    public void onAttach(Activity activity) {
        // Attaching to any activity other than MainActivity throws ClassCastException here; back
        // presses then reach handleBack.
        super.onAttach(activity);
        ((MainActivity)activity).backListener = this;

    }

    /**
     * Creates and initializes the fragment's UI.
     * Sets up the UI components and event listeners.
     *
     * @param inflater The LayoutInflater object
     * @param container The parent view group
     * @param savedInstanceState The saved instance state bundle
     * @return The root view of the fragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here; the returned root is added by the fragment
        // machinery.
        ViewGroup localViewGroup = (ViewGroup) inflater.inflate(R.layout.notification_list_drug_add_fragment, container, false);
        // 드러그 리스트 리스트 뷰 초기화 작업
        listLayout1 = localViewGroup.findViewById(R.id.listview_layout1);
        listLayout2 = localViewGroup.findViewById(R.id.listview_layout2);
        gridLayout = localViewGroup.findViewById(R.id.gridview_layout1);
        inputButton = localViewGroup.findViewById(R.id.inputButton);
        groupListView = localViewGroup.findViewById(R.id.drug_listview1);
        categoryGridView = localViewGroup.findViewById(R.id.drug_gridview1);
        drugListView = localViewGroup.findViewById(R.id.drug_listview2);
        drugImageView = localViewGroup.findViewById(R.id.drug_image);
        drugNameEditText = localViewGroup.findViewById(R.id.drugNameEditText);
        mainTextView = localViewGroup.findViewById(R.id.main_textview);
        addDrugButton1 = localViewGroup.findViewById(R.id.add_drug_btn1);
        addDrugButton2 = localViewGroup.findViewById(R.id.add_drug_btn2);
        searchEditText = localViewGroup.findViewById(R.id.select_drug);
        // Pressing done on the keyboard runs the same search as the search button.
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // addImageButton is assigned just below; it is set before any done action can
                    // arrive.
                    addImageButton.performClick();
                }
                // Returning false leaves the action unconsumed, so the editor's default done
                // handling still runs.
                return false;
            }
        });
        addImageButton = localViewGroup.findViewById(R.id.add_image_btn1);

        // Adapters are created empty and filled by replacing their items list and notifying.
        groupListAdapter = new ItemListAdapter();
        categoryAdapter = new DrugListAdapter2();
        itemAdapter = new ImageListAdapter();

        groupListView.setAdapter(groupListAdapter);
        categoryGridView.setAdapter(categoryAdapter);
        drugListView.setAdapter(itemAdapter);

        // SharedPreferences 인스턴스의 생성 및 데이터 읽기
        SharedPreferences fromRegister = getContext().getSharedPreferences("user_information", Context.MODE_PRIVATE); // SharedPreferences 객체 생성/불러오기
        // With no stored type this is the text "null", which matches no table below.
        transplantType = fromRegister.getString("transplant_type", "null"); // 저장된 이식 종류 불러오기


        // Reset: back to stage 0 with the name, image, image name and both spinners cleared.
        inputButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drugNameEditText.setText("");
                // Resource 0 removes the drug image.
                drugImageView.setImageResource(0);
                drugImageView.setVisibility(View.INVISIBLE);
                stage = 0;

                listLayout1.setVisibility(View.VISIBLE);
                gridLayout.setVisibility(View.GONE);
                listLayout2.setVisibility(View.GONE);
                // Re-enabled because picking a drug from the list disables manual entry.
                drugNameEditText.setEnabled(true);
                selectedImageName = "";
                quantitySpinner.setSelection(0);
                unitSpinner.setSelection(0);
            }
        });

        // ReminderDatabase 인스턴스를 얻고 텍스트 초기값과 함께 리스트 배열 초기화 (유저 이식 종류에 따라 디비 테이블명 설정)
        String tableName = "";
        // The same type-to-table mapping is repeated in every query below and must be kept in
        // step; kidney and pancreas share one table. An unknown type leaves tableName empty, the
        // query then throws, and the list keeps only "전체".
        if(transplantType.equals("간 이식")) {
            tableName = ReminderDatabase.liverDrugTable;
        } else if(transplantType.equals("신장 이식") || transplantType.equals("췌장 이식")) {
            tableName = ReminderDatabase.kidneyDrugTable;
        } else if(transplantType.equals("폐 이식")) {
            tableName = ReminderDatabase.lungDrugTable;
        }



        ReminderDatabase reminderDatabase = ReminderDatabase.getInstance(getContext());
        groupList = new ArrayList<>();
        // "전체" always comes first; picking it drops the group filter on the category query.
        groupList.add(new ListItem("전체"));
        String str = "select DISTINCT GROUP_NAME1 from " +
                tableName + " where GROUP_NAME1 is not null";
        try {
            Cursor cursor =  reminderDatabase.query(str);
            // Rows are walked by count with moveToNext; empty names are skipped.
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToNext();
                String name = cursor.getString(0);
                if (!name.equals("")) {
                    String firstName = cursor.getString(0);
                    groupList.add(new ListItem(firstName));
                }
            }

            cursor.close();
        }

        catch (Exception e) {
            e.getMessage();
        }

        // The adapter shares this list, so later changes to groupList show up after a notify.
        groupListAdapter.items = groupList;
        groupListAdapter.notifyDataSetChanged();


        /* 약 이름 검색 버튼의 클릭 리스너 할당 */
        addImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stage moves to 1 before the empty-text check.
                stage = 1;
                String name = BundleBuilder.textOf(searchEditText);
                // An empty search only shows a toast; the views stay as they are.
                if (name.length() != 0) {
                    categoryList = new ArrayList<>();
                    ReminderDatabase reminderDatabase =
                            ReminderDatabase.getInstance(getContext());
                    String tableName = "";

                    if(transplantType.equals("간 이식")) {
                        tableName = ReminderDatabase.liverDrugTable;
                    } else if(transplantType.equals("신장 이식") || transplantType.equals("췌장 이식")) {
                        tableName = ReminderDatabase.kidneyDrugTable;
                    } else if(transplantType.equals("폐 이식")) {
                        tableName = ReminderDatabase.lungDrugTable;
                    }


                    // 검색어의 작은따옴표는 SQL 문자열 안에서 이스케이프
                    final String str = "select DISTINCT CATEGORY from " +
                            tableName + " where CATEGORY" +
                            " LIKE '%" + name.replace("'", "''") + "%'";
                    // Example of the quote doubling above: a search for ab'c becomes LIKE
                    // '%ab''c%', matching any category that contains ab'c.
                    try {
                        Cursor cursor = reminderDatabase.query(str);
                        for (int i = 0; i < cursor.getCount(); i++) {
                            cursor.moveToNext();
                            String category = cursor.getString(0);
                            if (!category.equals("")) {
                                String cName = cursor.getString(0);
                                categoryList.add(new TextHolder(cName));
                            }
                        }

                        cursor.close();
                    }

                    catch (Exception e) {
                        e.getMessage();
                    }

                    categoryAdapter.items = categoryList;
                    categoryAdapter.notifyDataSetChanged();

                    // Search results skip the group list and go straight to the category grid.
                    listLayout1.setVisibility(View.GONE);
                    listLayout2.setVisibility(View.GONE);
                    gridLayout.setVisibility(View.VISIBLE);
                    mainTextView.setText("약 선택 > 분류 > 목록");
                } else {
                    Toast.makeText(getContext(), "약 이름을 입력해 주세요", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Adds the selected drug and leaves for ListAddFragment; it needs a drug name and refuses
        // one whose name is already listed.
        addDrugButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name field is filled only by a drug-list click, so empty means nothing was
                // picked.
                if(drugNameEditText.getText().toString().equals(""))
                {
                    Toast.makeText(getContext(), "약을 선택해 주세요", Toast.LENGTH_LONG).show();
                }
                else
                {
                    // Read when the button is pressed, so later spinner changes have no effect on
                    // this entry.
                    drugCountText = selectedQuantity + selectedUnit;
                    CommonUtils.logInfo(TAG, "count Check " + drugCountText);

                    boolean check = false;
                    // Duplicates are found by exact drug name only; quantity and unit are ignored.
                    for(int i=0; i<addedDrugs.size(); i++)
                    {
                        if(addedDrugs.get(i).first.equals(drugNameEditText.getText().toString()))
                        {
                            check = true;
                        }
                    }

                    if(!check)
                    {
                        addedDrugs.add(new StringTriple(drugNameEditText.getText().toString(), selectedImageName, drugCountText));
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("add_list", addedDrugs);
                        bundle.putParcelable("key", userSettings);

                        // Two separate transactions: the first removes this fragment, the second
                        // puts ListAddFragment into R.id.container.
                        FragmentManager fm =
                                getActivity().getSupportFragmentManager();
                        FragmentTransaction transaction = fm.beginTransaction();
                        transaction.remove(ListDrugAddFragment.this);
                        transaction.commit();
                        Fragment fragmentAdd = new ListAddFragment();


                        // The bundle is set on the new fragment before it enters a transaction.
                        fragmentAdd.setArguments(bundle);
                        FragmentTransaction transaction2 = fm.beginTransaction();
                        transaction2.replace(R.id.container, fragmentAdd);
                        transaction2.commit();

                        // Called only while a callback is attached.
                        if(activityCallback != null) activityCallback.onError("복용알림 등록");
                    }
                    else
                    {
                        Toast.makeText(getContext(), "동일한 약이 존재합니다.", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        // Leaves for ListAddFragment without adding anything; back press at stage 0 also ends up
        // here.
        addDrugButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("add_list", addedDrugs);
                bundle.putParcelable("key", userSettings);

                FragmentManager fm =
                        getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.remove(ListDrugAddFragment.this);
                transaction.commit();
                Fragment fragmentAdd = new ListAddFragment();


                fragmentAdd.setArguments(bundle);
                FragmentTransaction transaction2 = fm.beginTransaction();
                transaction2.replace(R.id.container, fragmentAdd);
                transaction2.commit();
            }
        });

        // Group click: loads the categories of that group, or of every group for "전체", and shows
        // the grid.
        groupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ListItem tempObject1;
                tempObject1 = groupListAdapter.items.get(i);
                CommonUtils.logInfo(TAG, "item " + tempObject1);
                selectedGroup = tempObject1.name;
                stage = 1;

                categoryList = new ArrayList<>();
                CommonUtils.logInfo(TAG, "str_name " + selectedGroup);
                ReminderDatabase reminderDatabase = ReminderDatabase.getInstance(getContext());

                String tableName = "";
                if(transplantType.equals("간 이식")) {
                    tableName = ReminderDatabase.liverDrugTable;
                } else if(transplantType.equals("신장 이식") || transplantType.equals("췌장 이식")) {
                    tableName = ReminderDatabase.kidneyDrugTable;
                } else if(transplantType.equals("폐 이식")) {
                    tableName = ReminderDatabase.lungDrugTable;
                }

                String str1 = "select DISTINCT CATEGORY from " +
                        tableName;
                // Example: group G gives "... from <table> where GROUP_NAME1 = 'G'"; "전체" adds
                // only a space.
                str1 = str1 + (selectedGroup.equals("전체") ? " " : " where GROUP_NAME1 = '" + selectedGroup.replace("'", "''") + "'");
                try {
                    Cursor cursor = reminderDatabase.query(str1);
                    for (int k1 = 0; k1 < cursor.getCount(); k1++) {
                        cursor.moveToNext();
                        String category = cursor.getString(0);
                        if (!category.equals("")) {
                            String cName1 = cursor.getString(0);
                            categoryList.add(new TextHolder(cName1));
                        }
                    }

                    cursor.close();
                }

                catch (Exception e) {
                    e.getMessage();
                }

                categoryAdapter.items = categoryList;
                categoryAdapter.notifyDataSetChanged();
                listLayout1.setVisibility(View.GONE);
                // listLayout2 is left as it was; from stage 0 it is already hidden.
                gridLayout.setVisibility(View.VISIBLE);
                mainTextView.setText("약 선택 > 분류 > 목록");
            }
        });

        // Category click: clears the search text, loads NAME, IMAGE and UNIT for that category,
        // and shows the drug list.
        categoryGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                searchEditText.setText("");
                TextHolder tempObject = categoryAdapter.items.get(i);
                selectedCategory = tempObject.text;
                stage = 2;

                // 분류 선택 후 해당하는 약 이름 리스트 텍스트뷰 값 반영
                itemList = new ArrayList<>();
                ReminderDatabase reminderDatabase = ReminderDatabase.getInstance(getContext());

                String tableName1 = "";
                if(transplantType.equals("간 이식")) {
                    tableName1 = ReminderDatabase.liverDrugTable;
                } else if(transplantType.equals("신장 이식") || transplantType.equals("췌장 이식")) {
                    tableName1 = ReminderDatabase.kidneyDrugTable;
                } else if(transplantType.equals("폐 이식")) {
                    tableName1 = ReminderDatabase.lungDrugTable;
                }

                String str2 = "select NAME, IMAGE, UNIT from " +
                        tableName1;
                // Example: category C gives "... where CATEGORY = 'C'".
                str2 = str2 + " where CATEGORY = '" + selectedCategory.replace("'", "''") + "'";
                try {
                    Cursor cursor = reminderDatabase.query(str2);
                    for (int k1 = 0; k1 < cursor.getCount(); k1++) {
                        cursor.moveToNext();
                        String name = cursor.getString(0);
                        String image = cursor.getString(1);
                        String unit = cursor.getString(2);
                        // Unlike the group and category lists, rows are kept even when a column is
                        // empty.
                        itemList.add(new Drug(name, image, unit));
                    }

                    cursor.close();
                }

                catch (Exception e) {
                    e.getMessage();
                }

                itemAdapter.items = itemList;
                itemAdapter.notifyDataSetChanged();
                listLayout1.setVisibility(View.GONE);
                gridLayout.setVisibility(View.GONE);
                listLayout2.setVisibility(View.VISIBLE);
                mainTextView.setText("약 선택 > 분류 > 목록 > 약");
            }
        });

        // Drug click: fills the name, image and unit, then locks the name field until reset.
        drugListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // 리스트뷰에서 선택된 약의 정보와 이미지 표시
                Drug tempItemObject = itemAdapter.items.get(i);
                selectedDrugName = tempItemObject.name;
                selectedImageName = tempItemObject.image;
                selectedUnit = tempItemObject.unit;
                drugImageView.setVisibility(View.VISIBLE);
                int pos = 0;
                // A unit not found in unitAdapter leaves pos at 0, so the first unit is shown;
                // with duplicate entries the last match wins.
                for(int k = 0; k < unitAdapter.getCount(); k++)
                {
                    CharSequence text = unitAdapter.getItem(k);
                    if(text.toString().equals(selectedUnit)) {
                        pos = k;
                    }
                }
                unitSpinner.setSelection(pos);
                // Example: IMAGE "x1" loads <imageDirectory>/x1.png.
                drugImageView.setImageURI(Uri.fromFile(new File(imageDirectory + File.separator + selectedImageName + ".png")));

                drugNameEditText.setText(selectedDrugName);
                CommonUtils.logInfo(TAG, "drugNameEditText Called.");
                // Locked so the added name is always one taken from the drug list.
                drugNameEditText.setEnabled(false);
            }
        });

        // Spinner 관련 작업 ---------------------------------- 양, 단위 ----------------------------------//
        quantitySpinner = (Spinner) localViewGroup.findViewById(R.id.drug_spinner1);
        // The spinners are set up last; the click listeners above use them only when run, after onCreateView
        // has returned.
        ArrayAdapter quantityAdapter = ArrayAdapter.createFromResource(getContext(),
                R.array.drug_quantity,
                android.R.layout.simple_spinner_item);
        quantityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        quantitySpinner.setAdapter(quantityAdapter);
        quantitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Holds the text of the chosen quantity entry, not its position.
                selectedQuantity = quantityAdapter.getItem(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        unitSpinner = (Spinner) localViewGroup.findViewById(R.id.drug_unit_spinner);
        unitAdapter = ArrayAdapter.createFromResource(getContext(),
                R.array.drug_unit,
                android.R.layout.simple_spinner_item);
        unitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        unitSpinner.setAdapter(unitAdapter);
        unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedUnit = unitAdapter.getItem(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Reports this screen's title to the activity only when a callback is attached.
        if(activityCallback != null) activityCallback.onError("복용알림 등록 > 약제 추가");
        return localViewGroup;
    }

    /**
     * Called when the fragment is detached from an activity.
     * Clears the activity callback reference.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if(activityCallback != null) activityCallback = null;
    }

    /**
     * Called when the fragment is attached to a context.
     * Initializes the activity callback if the context implements ScheduleCallbacks.
     *
     * @param paramContext The context to which the fragment is attached
     */
    @SuppressLint("LongLogTag")
    @Override
    public void onAttach(Context paramContext) {
        super.onAttach(paramContext);
        if (paramContext instanceof ScheduleCallbacks) {
            activityCallback = (ScheduleCallbacks) paramContext;
        }
    }

    /**
     * Steps back one stage (2 to 1 to 0) without reloading data; at stage 0 it leaves the screen
     * as addDrugButton2 does. Any other stage value does nothing.
     */
    @Override
    public void handleBack() {
        CommonUtils.logInfo(TAG, " listView_check called. " + stage);

        if(stage == 2) {
            stage = 1;
            // Shows the grid again with the categories loaded last.
            this.listLayout1.setVisibility(View.GONE);
            this.listLayout2.setVisibility(View.GONE);
            this.gridLayout.setVisibility(View.VISIBLE);
        } else if(stage == 1) {
            stage = 0;
            this.listLayout1.setVisibility(View.VISIBLE);
            this.gridLayout.setVisibility(View.GONE);
            this.listLayout2.setVisibility(View.GONE);
        } else if(stage == 0) {
            addDrugButton2.performClick();
        }
    }
}
