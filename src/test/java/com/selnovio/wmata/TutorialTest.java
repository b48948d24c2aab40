/*
 * Robolectric tests of the tutorial screen: its four pager pages and what its done button does,
 * depending on the "isfrommain" extra. open builds the activity with that extra. Each test turns
 * pages through the page indicator and finds each page's fragment by the tag FragmentPagerAdapter
 * gives it, "android:switcher:<pager id>:<position>". Pressing done either records "has_seen_tut"
 * in the "marta" preferences and starts MainActivity, or, when opened from main, only finishes.
 */
package com.selnovio.wmata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.selnovio.wmata.ui.activity.MainActivity;
import com.selnovio.wmata.ui.activity.TutorialActivity;
import com.viewpagerindicator.CirclePageIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    private static TutorialActivity open(boolean fromMain) {
        Intent intent = new Intent().putExtra("isfrommain", fromMain);
        return Robolectric.buildActivity(TutorialActivity.class, intent).setup().get();
    }

    @Test
    public void showsFourPagesInTheTutorialFont() {
        TutorialActivity activity = open(false);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        CirclePageIndicator indicator = (CirclePageIndicator) activity.findViewById(R.id.indicator);
        assertEquals(4, pager.getAdapter().getCount());
        // Page 0's title is the app name. The other titles, and every description, follow their
        // page number.
        int[] titles = {R.string.app_name, R.string.tutorial_title2, R.string.tutorial_title3, R.string.tutorial_title4};
        int[] texts = {R.string.tutorial_description1, R.string.tutorial_description2,
                R.string.tutorial_description3, R.string.tutorial_description4};
        for (int page = 0; page < 4; page++) {
            // the indicator is bound to the pager, so it turns the pages
            indicator.setCurrentItem(page);
            Screens.idle();
            assertEquals(page, pager.getCurrentItem());
            android.view.View view = activity.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + page).getView();
            TextView title = (TextView) view.findViewById(R.id.txt_tutorial_title1);
            TextView text = (TextView) view.findViewById(R.id.txt_tutorial_description1);
            assertEquals(activity.getString(titles[page]), title.getText().toString());
            assertEquals(activity.getString(texts[page]), text.getText().toString());
            // The title must use a typeface other than the default, and the description the same
            // one, so both pages' texts share the tutorial font.
            assertNotEquals(Typeface.DEFAULT, title.getTypeface());
            assertEquals(title.getTypeface(), text.getTypeface());
        }
    }

    @Test
    public void doneRecordsTheTutorialAndOpensMain() {
        TutorialActivity activity = open(false);
        activity.findViewById(R.id.btn_tutorial).performClick();
        // The flag is read with a default of false, so this fails if done never writes it.
        assertTrue(activity.getSharedPreferences("marta", Context.MODE_PRIVATE).getBoolean("has_seen_tut", false));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void doneFromMainJustCloses() {
        TutorialActivity activity = open(true);
        activity.findViewById(R.id.btn_tutorial).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // contains is used rather than getBoolean, so writing the flag at all, even as false,
        // fails this test.
        assertTrue(!activity.getSharedPreferences("marta", Context.MODE_PRIVATE).contains("has_seen_tut"));
    }
}
