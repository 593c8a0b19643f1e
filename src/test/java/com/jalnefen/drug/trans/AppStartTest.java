/*
 * Opens the app as the launcher does, starting IntroActivity with the package's launch intent, and
 * checks the first-run path. Tapping skip must lead to MainActivity showing UserInfoFragment in
 * R.id.container, and each screen's texts are printed and screenshotted.
 */
package com.jalnefen.drug.trans;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start: the launcher's activity, as the Android launcher opens it. Prints what is on screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /**
     * Runs before the test so it starts from whatever state AppHost.prepare sets up.
     */
    @Before
    public void host() {
        AppHost.prepare();
    }

    @Test
    public void firstRunGoesFromTheIntroToRegistration() throws Exception {
        Intent launch = AppHost.app().getPackageManager().getLaunchIntentForPackage(AppHost.app().getPackageName());
        Activity intro = AppHost.start(IntroActivity.class, launch);
        System.out.println("IntroActivity: " + AppHost.texts(intro.getWindow().getDecorView()));
        AppHost.screenshot(intro, "start-intro.png");

        intro.findViewById(R.id.skip_button).performClick();
        // AppHost.follow is given the intro so it can return the activity that the skip click
        // started; the asserts below require it to be MainActivity.
        Activity main = AppHost.follow(intro);
        assertTrue(main instanceof MainActivity);
        assertTrue(((MainActivity) main).getSupportFragmentManager().findFragmentById(R.id.container) instanceof app.drug.ui.UserInfoFragment);
        System.out.println("MainActivity: " + AppHost.texts(main.getWindow().getDecorView()));
        AppHost.screenshot(main, "start-main.png");
    }
}
