/*
 * Drives MainActivity under Robolectric through a first-run registration. It then checks the
 * shipped drug, video and image data, the drug information search with its group spinner and
 * toasts, and the detail screens reached from the search list and from the home schedule. Each
 * test starts with registerFromTheStart, which sets the checkse preference, fills the settings
 * form MainActivity opens with and saves it, so the imports have run before any assertion. The
 * helpers share the main field set there, and rows counts through the ReminderDatabase singleton.
 */
package app.drug.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.jalnefen.drug.trans.AppHost;
import com.jalnefen.drug.trans.MainActivity;
import com.jalnefen.drug.trans.R;
import com.jalnefen.drug.trans.TakingDrugDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import app.db.ReminderDatabase;

/** The shipped drug and video lists on first run, the drug information search, and the drug detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrugInfoTest {

    /**
     * Set by registerFromTheStart and read by every view helper below, so those helpers work only
     * after that call.
     */
    private MainActivity main;

    /**
     * Runs before each test. The external storage state is reported as mounted because the first
     * test reads the imported images from the external storage directory.
     */
    @Before
    public void host() {
        AppHost.prepare();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** First run: the user registers as a liver recipient on the settings screen the app opens with. */
    private void registerFromTheStart() {
        // The checkse preference is put before MainActivity starts; the registration tests here do
        // the same before filling the settings form that then opens.
        AppHost.prefs().edit().putInt("checkse", 1).commit();
        main = AppHost.start(MainActivity.class, null);
        ((EditText) main.findViewById(R.id.nickNameEdit)).setText("홍길동");
        main.findViewById(R.id.riverTransplantRadioButton).performClick();
        main.findViewById(R.id.saveButton).performClick();
        // Lets the save and its posted work finish, so the imported tables and the next screen are
        // in place when the caller goes on.
        AppHost.idle();
    }

    /**
     * Counts the rows the SQL returns through the app's ReminderDatabase and closes the cursor
     * before returning, so repeated counts leave no cursor open.
     */
    private static int rows(String sql) {
        Cursor c = ReminderDatabase.getInstance(AppHost.app()).query(sql);
        int n = c.getCount();
        c.close();
        return n;
    }

    /**
     * The fragment in R.id.container, which the tests use to tell which screen is showing.
     */
    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Typing a name and clicking add_image_btn1 runs the search; idle lets the list and the count
     * update before any assertion.
     */
    private void search(String name) {
        ((EditText) main.findViewById(R.id.drug_select)).setText(name);
        main.findViewById(R.id.add_image_btn1).performClick();
        AppHost.idle();
    }

    /**
     * Opens the drug information screen through the drawer item nav_drug_info, as a user tapping
     * it would.
     */
    private void openDrugInfo() {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_drug_info, 0);
        AppHost.idle();
    }

    @Test
    public void firstRunFillsTheDrugTablesVideosAndImagesFromTheShippedFiles() {
        registerFromTheStart();
        // The counts are per transplant type after the first run: 12 liver, 11 kidney and 8 lung
        // drug rows, then 8 video rows, 2 of them for 췌장 이식 with youtu.be links.
        assertEquals(12, rows("select * from " + ReminderDatabase.liverDrugTable));
        assertEquals(11, rows("select * from " + ReminderDatabase.kidneyDrugTable));
        assertEquals(8, rows("select * from " + ReminderDatabase.lungDrugTable));
        // Three liver rows share the category 프로그랍 with a 타크로리무스 component, which the search test
        // below sees folded into one list row.
        assertEquals(3, rows("select * from " + ReminderDatabase.liverDrugTable + " where CATEGORY = '프로그랍' and PILL_COMPONENT like '타크로리무스%'"));
        assertEquals(8, rows("select * from " + ReminderDatabase.videoTable));
        assertEquals(2, rows("select * from " + ReminderDatabase.videoTable + " where video_type = '췌장 이식' and video_uri like 'https://youtu.be/%'"));
        // The images sit in a .img folder under the external storage directory; a length over zero
        // shows each file has content.
        File img = new File(Environment.getExternalStorageDirectory(), "com.jalnefen.drug.trans/.img");
        assertTrue(new File(img, "prograf_05.png").length() > 0);
        assertTrue(new File(img, "zithromax_250.png").length() > 0);
    }

    @Test
    public void aSearchListsTheDrugFoldedByCategoryAndItsDetailShowsItsTexts() {
        registerFromTheStart();
        openDrugInfo();
        assertTrue(shown() instanceof DrugInfoFragment);
        search("프로그");
        // The count is of folded categories, not rows: the three 프로그랍 rows give 1 건.
        assertEquals("1 건", text(R.id.drug_count));
        ListView list = main.findViewById(R.id.info_listvew);
        // Measuring and laying out give the ListView a size, so getChildAt has a child view to
        // return.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        List<String> row = AppHost.texts(list.getChildAt(0));
        assertTrue(row.toString(), row.containsAll(java.util.Arrays.asList("프로그랍", "0.5mg", "1mg", "5mg")));

        // The detail of the folded row lists all its doses in PILL_NAME joined by commas,
        // 0.5mg,1mg,5mg.
        list.performItemClick(list.getChildAt(0), 0, 0);
        AppHost.idle();
        assertTrue(shown() instanceof DrugDetailFragment);
        assertEquals("약제 안내 - 약품 상세", text(R.id.toolbar_text));
        assertEquals("프로그랍", text(R.id.PILL_CATEGORY2));
        assertEquals("타크로리무스(Tacrolimus)", text(R.id.PILL_COMPONENT));
        assertEquals("0.5mg,1mg,5mg", text(R.id.PILL_NAME));
        assertTrue(text(R.id.PILL_EFFECT).contains("거부반응"));
        assertTrue(text(R.id.PILL_CAUTION).contains("자몽"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.drug_layout3).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.drug_layout4).getVisibility());

        // The close button returns to DrugInfoFragment and restores the plain toolbar title.
        main.findViewById(R.id.detail_close_btn1).performClick();
        AppHost.idle();
        assertTrue(shown() instanceof DrugInfoFragment);
        assertEquals("약제 안내", text(R.id.toolbar_text));
    }

    @Test
    public void theGroupSpinnerNarrowsTheListAndEmptyOrUnknownSearchesToast() {
        registerFromTheStart();
        openDrugInfo();
        Spinner groups = main.findViewById(R.id.info_spenner1);
        assertEquals("전체", groups.getItemAtPosition(0));
        // The position of 항대사제 is found by its text rather than fixed, so the check does not
        // depend on the group order; the group holds 1 건.
        int antimetabolite = -1;
        for (int i = 0; i < groups.getCount(); i++) if ("항대사제".equals(groups.getItemAtPosition(i))) antimetabolite = i;
        groups.setSelection(antimetabolite);
        AppHost.idle();
        assertEquals("1 건", text(R.id.drug_count));

        // An empty name only toasts; the unknown name after it toasts a different message and also
        // empties the list, leaving 0 건 and an adapter with no items.
        search("");
        assertEquals("약 이름을 입력해 주세요", ShadowToast.getTextOfLatestToast());

        search("없는약");
        assertEquals("검색된 약 정보가 없습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals("0 건", text(R.id.drug_count));
        assertEquals(0, ((ListView) main.findViewById(R.id.info_listvew)).getAdapter().getCount());
    }

    @Test
    public void theDetailFromTheHomeListShowsTheDrugAndAnUnknownNameClosesIt() {
        registerFromTheStart();
        // After registration the home screen is ScheduleFragment, whose openDrugDetail starts
        // TakingDrugDetailActivity for the named drug.
        ScheduleFragment home = (ScheduleFragment) shown();
        home.openDrugDetail("셀셉트");
        TakingDrugDetailActivity detail = (TakingDrugDetailActivity) AppHost.follow(main);
        assertEquals("250mg,500mg", ((TextView) detail.findViewById(R.id.PILL_NAME)).getText().toString());
        // For 셀셉트 the doses read 250mg,500mg and the way of taking mentions 12시간.
        assertTrue(((TextView) detail.findViewById(R.id.PILL_WAY)).getText().toString().contains("12시간"));

        // An unknown name still starts a detail activity, but that one finishes at once while the
        // earlier detail stays open.
        home.openDrugDetail("없는약");
        assertTrue(AppHost.follow(main).isFinishing());
        assertFalse(detail.isFinishing());
    }
}
