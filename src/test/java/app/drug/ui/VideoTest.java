/*
 * Checks the education video list for the user's transplant type. It seeds video rows of two
 * types, opens the list from the navigation drawer, and expects only the matching rows together
 * with their count. Clicking a row's play button must start EducationPlayVideo, which
 * AppHost.follow then brings up so the player's developer key and video id can be read. A row
 * whose address has no slash must be refused with a toast.
 */
package app.drug.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.youtube.player.YouTubePlayerView;
import com.jalnefen.drug.trans.AppHost;
import com.jalnefen.drug.trans.EducationPlayVideo;
import com.jalnefen.drug.trans.MainActivity;
import com.jalnefen.drug.trans.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.db.ReminderDatabase;

/** The education videos of the user's transplant type, from the drawer to the player. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    @Before
    public void host() {
        AppHost.prepare();
        // The player's developer key is read from this system property; unset clears it after each
        // test so it doesn't leak into others.
        System.setProperty("youtube.api.key", "key-from-the-setting");
    }

    @After
    public void unset() {
        System.clearProperty("youtube.api.key");
    }

    @Test
    public void aVideoRowPlaysItsVideoAndAnAddressWithoutSlashIsRefused() {
        AppHost.registeredUser("신장 이식");
        // Two rows match the registered 신장 이식 type and should appear in order, the meal video at
        // position 0 and the slashless "none" row at position 1. The 간 이식 row must be filtered
        // out.
        String[][] rows = {{"신장 이식 후 식사", "https://youtu.be/kidneyMeal1", "신장 이식"},
                {"간 이식 후 운동", "https://youtu.be/liverWalk", "간 이식"}, {"주소 없음", "none", "신장 이식"}};
        for (String[] row : rows) {
            ReminderDatabase.getInstance(AppHost.app()).database.execSQL("insert into " + ReminderDatabase.videoTable
                    + " (video_title, video_uri, video_type) values (?, ?, ?)", row);
        }
        MainActivity activity = AppHost.start(MainActivity.class, null);
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_education_video, 0);
        AppHost.idle();

        List<String> texts = AppHost.texts(activity.findViewById(R.id.container));
        // "2건" is the count of rows of the user's type, which includes the row that has no usable
        // address.
        assertTrue(texts.contains("2건"));
        assertTrue(texts.contains("신장 이식 후 식사"));
        assertFalse(texts.contains("간 이식 후 운동"));

        ListView list = activity.findViewById(R.id.videoListView);
        list.getChildAt(0).findViewById(R.id.video_btn1).performClick();
        Intent started = shadowOf(activity).peekNextStartedActivity();
        assertEquals(EducationPlayVideo.class.getName(), started.getComponent().getClassName());
        // follow starts the activity that the click launched, through its full lifecycle, so the
        // player view exists.
        EducationPlayVideo player = (EducationPlayVideo) AppHost.follow(activity);
        YouTubePlayerView view = player.findViewById(R.id.youtubeView);
        assertEquals("key-from-the-setting", view.developerKey);
        assertEquals("kidneyMeal1", view.player.videoId);

        // Position 1 holds the row whose address is "none", with no slash, so only a toast is
        // expected.
        list.getChildAt(1).findViewById(R.id.video_btn1).performClick();
        assertEquals("존재하지 않는 주소이거나 등록된 주소가 없습니다.", ShadowToast.getTextOfLatestToast());
    }
}
