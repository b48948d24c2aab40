/*
 * Robolectric tests for the Google Map tab of MainActivity, driven through the
 * SupportMapFragment's own views. openMap starts the main screen through Screens and selects tab
 * 1, tapMarker clicks the marker view tagged "m" plus a station index and returns the info
 * window's content, and shownCircles turns the visible line circles into letters. The last test
 * builds a SupportMapFragment by hand to check that calls made before any delegate exists show the
 * Play services message and are replayed once the fragment is attached.
 */
package com.selnovio.wmata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.selnovio.wmata.rail.Station;
import com.selnovio.wmata.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class GoogleMapTest {
    /**
     * Set by openMap and by the last test; markerTapOpensStationPopup needs it to look up the
     * popup.
     */
    private MainActivity activity;

    private SupportMapFragment openMap() {
        activity = Screens.startMain();
        activity.getSupportActionBar().getTabAt(1).select();
        Screens.idle();
        return (SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map);
    }

    private static View tapMarker(SupportMapFragment map, int index) {
        map.getView().findViewWithTag("m" + index).performClick();
        Screens.idle();
        // The view tagged "info_window" is a container, and its first child holds the title and
        // the line circles.
        return ((ViewGroup) map.getView().findViewWithTag("info_window")).getChildAt(0);
    }

    /**
     * Each visible circle adds one letter, in the order of ids and of "ROBGYS"; for example, red,
     * orange, blue and silver give "ROBS".
     */
    private static String shownCircles(View window) {
        int[] ids = {R.id.img_circle_red, R.id.img_circle_orange, R.id.img_circle_blue,
                R.id.img_circle_green, R.id.img_circle_yellow, R.id.img_circle_silver};
        String shown = "";
        for (int i = 0; i < ids.length; i++) {
            shown += window.findViewById(ids[i]).getVisibility() == View.VISIBLE ? "ROBGYS".charAt(i) : "";
        }
        return shown;
    }

    @Test
    public void markersNameEveryStationAndCameraCentersOnStation23() {
        SupportMapFragment map = openMap();
        ArrayList stations = MainActivity.stations;
        // All markers share the parent of marker 0, so its child count must equal the station
        // count, and child i must carry tag "m"+i and the name of station i.
        ViewGroup markers = (ViewGroup) map.getView().findViewWithTag("m0").getParent();
        assertEquals(stations.size(), markers.getChildCount());
        for (int i = 0; i < stations.size(); i++) {
            TextView marker = (TextView) markers.getChildAt(i);
            assertEquals("m" + i, marker.getTag());
            assertEquals(((Station) stations.get(i)).getName(), marker.getText().toString());
        }
        GoogleMap googleMap = map.getMap();
        assertEquals(((Station) stations.get(23)).location, googleMap.cameraTarget);
        assertEquals(9.8f, googleMap.cameraZoom, 0f);
        assertTrue(googleMap.myLocationEnabled);
    }

    @Test
    public void infoWindowShowsNameAndCirclesOfTheStationsLines() {
        SupportMapFragment map = openMap();
        View window = tapMarker(map, Screens.station("Metro Center").index);
        assertEquals("Metro Center", ((TextView) window.findViewById(R.id.title)).getText().toString());
        assertEquals("ROBS", shownCircles(window));
        window = tapMarker(map, Screens.station("L'Enfant Plaza").index);
        assertEquals("L'Enfant Plaza", ((TextView) window.findViewById(R.id.title)).getText().toString());
        assertEquals("OBGYS", shownCircles(window));
    }

    @Test
    public void markerTapOpensStationPopup() {
        SupportMapFragment map = openMap();
        tapMarker(map, Screens.station("Fort Totten").index);
        TextView title = (TextView) Screens.popup(activity).getView().findViewById(R.id.txtTitlePopup);
        assertEquals("Fort Totten", title.getText().toString());
    }

    @Test
    public void lifecycleCallsBeforeTheDelegateAreQueuedAndReplayedToIt() {
        activity = Screens.startMain();
        SupportMapFragment map = new SupportMapFragment();
        // Both calls run before onAttach, so they are queued and getMap is still null.
        map.onCreate(null);
        FrameLayout frame = (FrameLayout) map.onCreateView(activity.getLayoutInflater(), null, null);
        assertNull(map.getMap());
        // Frame child 0 is the vertical layout added by the unavailable-message path, and its
        // first child is the message text, compared with the message for status 0.
        TextView missing = (TextView) ((ViewGroup) frame.getChildAt(0)).getChildAt(0);
        assertEquals(GooglePlayServicesUtil.getErrorMessage(activity, 0, -1), missing.getText().toString());
        map.onAttach(activity);
        // After attach the map exists and the frame must hold one child that contains the info
        // window, so the message layout is no longer among its children.
        assertNotNull(map.getMap());
        assertEquals(1, frame.getChildCount());
        assertNotNull(frame.getChildAt(0).findViewWithTag("info_window"));
    }
}
