/*
 * Drives the launch flow through Robolectric against a StubServer that is started for each test
 * and stopped after it. It covers the agreement dialog FirstActivity shows on a first start, the
 * five-page ViewPager guide in WelcomeActivity, and where FirstActivity routes once the agreement
 * flag and welcome state are stored. The tests read and write AppPreferences directly, both to
 * check what a tap stored and to prepare a later start. TestSupport.nextStarted reports which
 * screen each activity launched, since nothing is actually opened.
 */
package com.valbevik.zspfsc.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.valbevik.zspfsc.service.ui.first.FirstActivity;
import com.valbevik.zspfsc.service.ui.first.WelcomeActivity;
import com.valbevik.zspfsc.service.ui.login.LoginActivity;
import com.valbevik.zspfsc.service.util.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** J01 (agreement on first launch) and J03 (first-run guide). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private StubServer server;
    /**
     * Built on the same Robolectric application the activities run in, so it sees exactly what
     * they store and can preset what they read.
     */
    private final AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() throws Exception {
        // A fresh server per test; tearDown stops it, so every test starts with its own server.
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void agreeingOnFirstRunSavesTheFlagAndGoesOnToTheGuide() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // setup() takes the activity through create, start and resume, which is when the agreement
        // dialog has to be showing; getLatestDialog fetches it without needing a reference from
        // the activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TestSupport.click(dialog.findViewById(R.id.tv_sure));

        assertTrue(prefs.isFirstAgreement());
        assertFalse(dialog.isShowing());
        // the update check answers "no newer version", then checkLogin opens the guide on a first run
        assertEquals(WelcomeActivity.class.getName(), TestSupport.nextStarted(first).getComponent().getClassName());
        assertTrue(first.isFinishing());
    }

    @Test
    public void decliningEndsTheLaunchScreen() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));

        assertTrue(first.isFinishing());
        assertFalse(prefs.isFirstAgreement());
    }

    @Test
    public void swipingPastTheLastGuidePageOpensLoginAndLaterStartsSkipTheGuide() {
        // visible() attaches the window so the pager is laid out with a real width and height,
        // which swipeLeft needs for its coordinates.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().visible().get();
        ViewPager pager = welcome.findViewById(R.id.wl_pager);
        // Five pages make index 4 the last one; jumping there without smooth scrolling means the
        // swipe starts from the final page straight away.
        assertEquals(5, pager.getAdapter().getCount());
        pager.setCurrentItem(4, false);
        // setCurrentItem cannot go past the last index, so only a real drag past the end can
        // trigger the move to login.
        swipeLeft(pager);
        assertEquals(LoginActivity.class.getName(), TestSupport.nextStarted(welcome).getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // Presets a later start: agreement saved and welcome state 2, with which FirstActivity
        // must open LoginActivity rather than the guide.
        prefs.saveFirstAgreement(true);
        prefs.setWelcomeState(2);
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), TestSupport.nextStarted(first).getComponent().getClassName());
    }

    /**
     * Sends a leftward drag across the pager's middle: down at 80 % of the width, ten moves 30 px
     * apart every 10 ms, then up 300 px to the left at 120 ms. On a 1000 px pager it runs from
     * x=800 to x=500.
     */
    private static void swipeLeft(ViewPager pager) {
        long down = SystemClock.uptimeMillis();
        // Keeping y fixed at half the height makes the motion purely horizontal.
        float y = pager.getHeight() / 2f;
        float x = pager.getWidth() * 0.8f;
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x - i * 30, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, x - 300, y, 0));
    }
}
