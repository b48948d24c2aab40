/*
 * Robolectric tests of the rail map on the main screen: how its TouchImageView fits, zooms and
 * pans the diagram, how a tap picks a station and opens its popup, the popup's three actions, and
 * the StationFinder and station-list rules. Each test starts from Screens.startMain and keeps the
 * map view. touch sends synthetic multi-pointer MotionEvents straight to the map. onScreen maps a
 * diagram point, given as fractions of the drawable, through the current image matrix, so taps hit
 * a station at any zoom. The static WmataMapFragment.popupShowing is checked alongside the dialog
 * itself.
 */
package com.selnovio.wmata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.selnovio.wmata.rail.RailLine;
import com.selnovio.wmata.rail.Station;
import com.selnovio.wmata.rail.StationFinder;
import com.selnovio.wmata.ui.activity.MainActivity;
import com.selnovio.wmata.ui.activity.StationInfoActivity;
import com.selnovio.wmata.ui.fragment.WmataMapFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class WmataMapTest {
    private MainActivity activity;
    /**
     * After Screens.recreate this must be looked up again from the new activity.
     */
    private WmataMapFragment.TouchImageView map;

    @Before
    public void start() {
        activity = Screens.startMain();
        map = (WmataMapFragment.TouchImageView) activity.findViewById(R.id.imageView);
    }

    private float[] matrix() {
        // Values come in Matrix order, so MSCALE_X is the horizontal scale and MTRANS_X the
        // horizontal offset in pixels.
        float[] values = new float[9];
        map.getImageMatrix().getValues(values);
        return values;
    }

    private void touch(int action, float... xy) {
        // xy holds x,y pairs, so six floats make three pointers, with ids 0, 1, 2 in pair order.
        // An odd trailing value is dropped by the integer division.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** Where the diagram point (x, y) lies on the screen. */
    private float[] onScreen(double x, double y) {
        // x and y are fractions of the image, so (0.5, 0.5) is its centre. Scaling by the
        // intrinsic size and then applying mapPoints through the image matrix gives view pixels.
        float[] p = {(float) x * map.getDrawable().getIntrinsicWidth(), (float) y * map.getDrawable().getIntrinsicHeight()};
        map.getImageMatrix().mapPoints(p);
        return p;
    }

    /** Taps the rail map where the diagram point (x, y) lies on the image. */
    private void tap(double x, double y) {
        float[] p = onScreen(x, y);
        // A tap is sent as a down and an up at the same point, with no move between them.
        touch(MotionEvent.ACTION_DOWN, p[0], p[1]);
        touch(MotionEvent.ACTION_UP, p[0], p[1]);
    }

    private DialogFragment openPopup(String name) {
        Station s = Screens.station(name);
        // The popup title must be this station's name, which shows the nearest-station lookup
        // chose it.
        tap(s.xCoord, s.yCoord);
        DialogFragment popup = Screens.popup(activity);
        assertEquals(name, ((TextView) popup.getView().findViewById(R.id.txtTitlePopup)).getText().toString());
        return popup;
    }

    @Test
    public void railMapIsFittedThenPansAndZoomsWithinBounds() {
        // Fitting assumes a 1000 by 800 image and takes the smaller ratio, so the whole diagram
        // shows. For example, a 480 by 800 view gives min(0.48, 1.0) = 0.48.
        float fit = Math.min(map.getWidth() / 1000f, map.getHeight() / 800f);
        assertTrue(map.getWidth() > 0);
        assertEquals(fit, matrix()[Matrix.MSCALE_X], 1e-4);
        float cx = map.getWidth() / 2f, cy = map.getHeight() / 2f;
        touch(MotionEvent.ACTION_DOWN, cx - 80, cy - 80);
        // Pointer index 1 is shifted into the action to start a pinch with fingers 160 px apart on
        // each axis. Each move step adds 10 px outward per finger, so after 8 steps the spread is
        // 320 px, twice the start. The check accepts any scale above 1.5 times fit and up to 6.5
        // times fit.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - 80, cy - 80, cx + 80, cy + 80);
        for (int step = 1; step <= 8; step++) {
            touch(MotionEvent.ACTION_MOVE, cx - 80 - 10 * step, cy - 80 - 10 * step, cx + 80 + 10 * step, cy + 80 + 10 * step);
        }
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - 160, cy - 160, cx + 160, cy + 160);
        touch(MotionEvent.ACTION_UP, cx - 160, cy - 160);
        float zoomed = matrix()[Matrix.MSCALE_X];
        assertTrue(zoomed > 1.5f * fit && zoomed <= 6.5f * fit);

        float before = matrix()[Matrix.MTRANS_X];
        touch(MotionEvent.ACTION_DOWN, cx, cy);
        touch(MotionEvent.ACTION_MOVE, cx + 30, cy);
        // A one-finger drag of 30 px must move the image exactly 30 px. The 2000 px drag must stop
        // with MTRANS_X at 0, the image's left edge on the view's left edge.
        assertEquals(before + 30, matrix()[Matrix.MTRANS_X], 1e-3);
        touch(MotionEvent.ACTION_MOVE, cx + 2000, cy);
        touch(MotionEvent.ACTION_UP, cx + 2000, cy);
        assertEquals(0, matrix()[Matrix.MTRANS_X], 1e-3);
        // Neither the pinch nor the drags may count as a tap.
        assertNull(Screens.popup(activity));
    }

    @Test
    public void pinchThatStartsOnAStationOpensNoPopup() {
        Station s = Screens.station("Glenmont");
        float[] p = onScreen(s.xCoord, s.yCoord);
        // The first finger lands exactly on Glenmont and lifts there. Only the second finger
        // moves, yet the gesture must still open no popup.
        touch(MotionEvent.ACTION_DOWN, p[0], p[1]);
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), p[0], p[1], p[0] - 60, p[1] + 60);
        for (int step = 1; step <= 8; step++) {
            touch(MotionEvent.ACTION_MOVE, p[0], p[1], p[0] - 60 - 15 * step, p[1] + 60 + 15 * step);
        }
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), p[0], p[1], p[0] - 180, p[1] + 180);
        touch(MotionEvent.ACTION_UP, p[0], p[1]);
        assertNull(Screens.popup(activity));
    }

    @Test
    public void rotationClosesThePopupAndTheMapOpensAnother() {
        openPopup("Glenmont");
        // Recreation must leave no popup and popupShowing false. The new map must then open a
        // popup, and cancelling that dialog must clear the flag as well.
        activity = Screens.recreate();
        map = (WmataMapFragment.TouchImageView) activity.findViewById(R.id.imageView);
        assertNull(Screens.popup(activity));
        assertFalse(WmataMapFragment.popupShowing);
        openPopup("Shady Grove");
        Screens.popup(activity).getDialog().cancel();
        assertNull(Screens.popup(activity));
        assertFalse(WmataMapFragment.popupShowing);
        openPopup("Glenmont");
    }

    @Test
    public void tapOpensOnePopupForTheNearestStation() {
        DialogFragment popup = openPopup("Glenmont");
        // A tap on another station while a popup shows must leave the same dialog in place. After
        // dismissal, a tap at (0.1, 0.9) must open nothing.
        assertTrue(WmataMapFragment.popupShowing);
        Station other = Screens.station("Shady Grove");
        tap(other.xCoord, other.yCoord);
        assertSame(popup, Screens.popup(activity));

        popup.dismiss();
        assertNull(Screens.popup(activity));
        assertFalse(WmataMapFragment.popupShowing);
        tap(0.1, 0.9);
        assertNull(Screens.popup(activity));
        openPopup("Shady Grove");
    }

    @Test
    public void popupListsItsActions() {
        ListView items = (ListView) openPopup("Glenmont").getView().findViewById(R.id.listview_menuItem);
        assertEquals(3, items.getAdapter().getCount());
        // Row order matters: the tests below use row 1 for Direction and row 2 for Station Info.
        String[] labels = {"Real Time Schedule", "Direction", "Station Info."};
        for (int i = 0; i < 3; i++) {
            TextView row = (TextView) items.getAdapter().getView(i, null, items).findViewById(R.id.txt_menuName);
            assertEquals(labels[i], row.getText().toString());
        }
    }

    @Test
    public void stationInfoShowsTheStationPage() {
        DialogFragment popup = openPopup("Glenmont");
        // Row 2 closes the popup and starts StationInfoActivity. Building that intent's activity
        // must load the station's https url into its WebView.
        Screens.tapRow((ListView) popup.getView().findViewById(R.id.listview_menuItem), 2);
        assertNull(Screens.popup(activity));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(StationInfoActivity.class.getName(), intent.getComponent().getClassName());
        StationInfoActivity info = Robolectric.buildActivity(StationInfoActivity.class, intent).setup().get();
        WebView web = (WebView) info.findViewById(R.id.webview_station_info);
        assertEquals(Screens.station("Glenmont").url, shadowOf(web).getLastLoadedUrl());
        assertTrue(Screens.station("Glenmont").url.startsWith("https://"));
    }

    @Test
    public void directionOpensGoogleMapsOrSaysItIsRequired() {
        Screens.tapRow((ListView) openPopup("Glenmont").getView().findViewById(R.id.listview_menuItem), 1);
        assertNull(Screens.popup(activity));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The data string keeps the raw space from the station name, and the component names the
        // maps activity explicitly.
        assertEquals("http://maps.google.com/maps?q=Glenmont metro station", intent.getDataString());
        assertEquals("com.google.android.maps.MapsActivity", intent.getComponent().getClassName());

        // With checkActivities on, Robolectric throws when no activity resolves the intent. The
        // screen must then show the "Google Map required!" toast and still close the popup.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Screens.tapRow((ListView) openPopup("Glenmont").getView().findViewById(R.id.listview_menuItem), 1);
        assertEquals("Google Map required!", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.popup(activity));
    }

    @Test
    public void stationFinderRules() {
        ArrayList stations = new ArrayList();
        // After sorting by x, the order is (0.30,0.50), (0.32,0.52), (0.34,0.40), (0.60,0.50).
        // findNearestStation returns an index into that sorted list, or -1 when no station is
        // close enough. (0.36, 0.455) is rejected even though (0.34, 0.40) is only 0.02 across and
        // 0.055 down, while (0.325, 0.515) gives 1.
        double[][] xy = {{0.60, 0.50}, {0.30, 0.50}, {0.34, 0.40}, {0.32, 0.52}};
        for (double[] p : xy) {
            stations.add(new Station("s" + p[0], "", new HashMap(), "", "", "", null, 0, p[0], p[1]));
        }
        Collections.sort(stations, StationFinder.xComparator);
        assertEquals(1, StationFinder.findNearestStation(0.325f, 0.515f, stations));
        assertEquals(3, StationFinder.findNearestStation(0.62f, 0.5f, stations));
        assertEquals(-1, StationFinder.findNearestStation(0.45f, 0.5f, stations));
        assertEquals(-1, StationFinder.findNearestStation(0.36f, 0.455f, stations));
        // xComparator looks at x alone, so stations with equal x compare 0 whatever their y.
        Station sameX = new Station("same x", "", new HashMap(), "", "", "", null, 0, 0.30, 0.60);
        assertEquals(0, StationFinder.xComparator.compare(sameX, stations.get(0)));

        int metroCenters = 0;
        // Each station's index must equal its position in MainActivity.stations. Metro Center must
        // appear only once even though its code holds two, "A01,C01", and nameByCode maps C01 back
        // to it.
        for (int i = 0; i < MainActivity.stations.size(); i++) {
            Station s = (Station) MainActivity.stations.get(i);
            assertEquals(i, s.index);
            metroCenters += s.getName().equals("Metro Center") ? 1 : 0;
        }
        assertEquals(1, metroCenters);
        Station metroCenter = Screens.station("Metro Center");
        assertEquals("A01,C01", metroCenter.getCode());
        assertEquals(new java.util.HashSet(Arrays.asList(RailLine.RED_LINE, RailLine.ORANGE_LINE,
                RailLine.BLUE_LINE, RailLine.SILVER_LINE)), metroCenter.getLines().keySet());
        assertEquals("Metro Center", StationFinder.nameByCode.get("C01"));
    }
}
