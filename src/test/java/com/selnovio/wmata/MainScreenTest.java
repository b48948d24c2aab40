/*
 * Checks that the main screen's three action-bar tabs and the CustomViewPager stay in step in both
 * directions, and that the menu entry opens the tutorial.
 */
package com.selnovio.wmata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.view.MotionEvent;

import com.selnovio.wmata.customClass.CustomViewPager;
import com.selnovio.wmata.ui.activity.MainActivity;
import com.selnovio.wmata.ui.activity.TutorialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Sends one ACTION_DOWN at (10, 10) and returns whether the pager consumed it, which shows
     * whether swiping is on for the current page.
     */
    private static boolean swipes(CustomViewPager pager) {
        return pager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
    }

    @Test
    public void tabsSelectPagesAndPagingFollowsThePage() {
        MainActivity activity = Screens.startMain();
        ActionBar bar = activity.getSupportActionBar();
        CustomViewPager pager = (CustomViewPager) activity.findViewById(R.id.viewpager);
        // Tab titles and count are fixed, and the station check needs more than 90 loaded
        // stations.
        assertEquals(3, bar.getTabCount());
        assertEquals("WMATA Map", bar.getTabAt(0).getText());
        assertEquals("Google Map", bar.getTabAt(1).getText());
        assertEquals("Station List", bar.getTabAt(2).getText());
        assertEquals(MainActivity.stations.size() > 90, true);

        bar.getTabAt(2).select();
        Screens.idle();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(swipes(pager));
        bar.getTabAt(1).select();
        Screens.idle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(swipes(pager));
        bar.getTabAt(0).select();
        Screens.idle();
        assertEquals(0, pager.getCurrentItem());
        // Pages 2 and 1 take the touch but page 0 does not, so of these three pages swiping is off
        // only on the first.
        assertFalse(swipes(pager));

        // a page chosen in the pager selects its tab
        pager.setCurrentItem(2);
        Screens.idle();
        assertEquals(2, bar.getSelectedNavigationIndex());
    }

    @Test
    public void tutorialMenuItemOpensTutorialFromMain() {
        MainActivity activity = Screens.startMain();
        assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.tutorial) != null);
        // Selecting the item must start TutorialActivity with the boolean extra isfrommain set to
        // true; because the lookup defaults to false, a missing extra fails.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.tutorial));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TutorialActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("isfrommain", false));
    }
}
