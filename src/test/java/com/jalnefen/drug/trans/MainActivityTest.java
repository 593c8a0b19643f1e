/*
 * Checks which fragment MainActivity puts in R.id.container and which text the toolbar shows. The
 * registration fragment appears when only the "checkse" preference is set, and the schedule list
 * appears for a registered user. Each drawer item is then chosen in turn and must show its own
 * fragment and title.
 */
package com.jalnefen.drug.trans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.drug.ui.DrugInfoFragment;
import app.drug.ui.EducationVideoFragment;
import app.drug.ui.MyPageFragment;
import app.drug.ui.ScheduleFragment;
import app.drug.ui.StatisticsFragment;
import app.drug.ui.TakingCheckFragment;
import app.drug.ui.TestResultFragment;
import app.drug.ui.UserInfoFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void host() {
        AppHost.prepare();
    }

    /**
     * Every assertion here compares the class of the fragment that this returns.
     */
    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void withoutAUserTheRegistrationScreenIsShown() {
        // commit() writes synchronously, so the value is stored before the activity is created;
        // this test registers no user.
        AppHost.prefs().edit().putInt("checkse", 1).commit();
        MainActivity activity = AppHost.start(MainActivity.class, null);
        assertTrue(shown(activity) instanceof UserInfoFragment);
        assertEquals("설 정", ((TextView) activity.findViewById(R.id.toolbar_text)).getText().toString());
    }

    @Test
    public void aRegisteredUserSeesTheHomeListAndEachDrawerItemOpensItsScreen() {
        AppHost.registeredUser("간 이식");
        MainActivity activity = AppHost.start(MainActivity.class, null);
        assertTrue(shown(activity) instanceof ScheduleFragment);

        NavigationView nav = activity.findViewById(R.id.nav_view);
        // The three arrays are parallel: index i pairs a drawer item with the fragment class and
        // toolbar text expected after choosing it. The last item returns to the schedule list the
        // test began on, so a stale screen would fail the check.
        int[] items = {R.id.nav_taking_check, R.id.nav_statistics, R.id.nav_drug_info, R.id.nav_test_result,
                R.id.nav_education_video, R.id.nav_more, R.id.nav_schedule_list};
        Class<?>[] screens = {TakingCheckFragment.class, StatisticsFragment.class, DrugInfoFragment.class, TestResultFragment.class,
                EducationVideoFragment.class, MyPageFragment.class, ScheduleFragment.class};
        String[] titles = {"복용체크", "복용통계", "약제안내", "검사 결과", "교육 영상", "더 보기", "복용알림 목록"};
        for (int i = 0; i < items.length; i++) {
            // performIdentifierAction fires the item as a tap would, and AppHost.idle runs queued
            // work before the container and title are read.
            nav.getMenu().performIdentifierAction(items[i], 0);
            AppHost.idle();
            assertEquals(screens[i], shown(activity).getClass());
            assertEquals(titles[i], ((TextView) activity.findViewById(R.id.toolbar_text)).getText().toString());
        }
    }
}
