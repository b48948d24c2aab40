/*
 * Tests the Station List tab, tab 2 of the main screen. Tests set the last known gps location
 * through the LocationManager shadow before opening the tab or tapping the current-location
 * button. Address searches go through OneAddressGeocoder, which resolves only the ADDRESS
 * constant. Rows are read by building them from the list adapter, so ordering, distance text, line
 * circles, sorting, search and the row popup are all checked against MainActivity.stations.
 */
package com.selnovio.wmata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selnovio.wmata.rail.RailLine;
import com.selnovio.wmata.rail.Station;
import com.selnovio.wmata.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class StationListTest {
    /**
     * Toast text expected whenever no location is known, both on opening and on the button.
     */
    private static final String NO_GPS = "Cannot get current location. Is your GPS enabled?";
    private static final String ADDRESS = "15903 Somerville Dr, Rockville, MD";
    /**
     * Indexed by RailLine ordinal, so RailLine must keep this order and have at most six values.
     */
    private static final int[] CIRCLES = {R.id.img_circle_red, R.id.img_circle_orange, R.id.img_circle_blue,
            R.id.img_circle_green, R.id.img_circle_yellow, R.id.img_circle_silver};

    @Implements(Geocoder.class)
    public static class OneAddressGeocoder {
        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            List<Address> found = new ArrayList<>();
            if (name.equals(ADDRESS)) { // at Shady Grove station
                found.add(new Address(Locale.US));
                found.get(0).setLatitude(39.119819);
                found.get(0).setLongitude(-77.164921);
            }
            return found;
        }
    }

    private MainActivity activity;
    private ListView list;

    private static Location at(double lat, double lon) {
        Location location = new Location("gps");
        location.setLatitude(lat);
        location.setLongitude(lon);
        return location;
    }

    /**
     * Stores the gps provider's last known location, so the tests call it before open or before
     * tapping the current-location button.
     */
    private static void locate(double lat, double lon) {
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation("gps", at(lat, lon));
    }

    private void open() {
        activity = Screens.startMain();
        activity.getSupportActionBar().getTabAt(2).select();
        Screens.idle();
        list = (ListView) activity.findViewById(R.id.listview_list);
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        Screens.idle();
    }

    private void search(String address) {
        ((SearchView) activity.findViewById(R.id.sv_search_location)).setQuery(address, true);
        Screens.idle();
    }

    /**
     * Passes no view to reuse, so the row is built from the adapter's current data.
     */
    private View view(int row, int id) {
        return list.getAdapter().getView(row, null, list).findViewById(id);
    }

    private String text(int row, int id) {
        return ((TextView) view(row, id)).getText().toString();
    }

    private String name(int i) {
        return text(i, R.id.txt_station_name);
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(name(i));
        }
        return names;
    }

    private static List<String> stationNames() {
        List<String> names = new ArrayList<>();
        for (Object station : MainActivity.stations) {
            names.add(((Station) station).getName());
        }
        return names;
    }

    @Test
    public void listShowsEveryStationWithItsLinesAndDistance() {
        locate(38.8983, -77.0281);
        open();
        List<String> names = names(), expected = stationNames();
        Collections.sort(names);
        Collections.sort(expected);
        // Comparing sorted copies proves the list holds each station as often as
        // MainActivity.stations does, whatever the order.
        assertEquals(expected, names);
        for (int i = 0; i < names.size(); i++) {
            Station station = (Station) list.getAdapter().getItem(i);
            for (RailLine line : RailLine.values()) {
                // For each row and each RailLine, the circle must be visible exactly when the
                // station has that line, and the message names the station and line.
                assertEquals(station.getName() + line, station.getLines().containsKey(line),
                        view(i, CIRCLES[line.ordinal()]).getVisibility() == View.VISIBLE);
            }
        }
        // Row 1 is the second nearest from this location; distance text is in miles with two
        // decimals, and the next test shows zero as "(0 mi)".
        assertEquals("Federal Triangle", name(1));
        assertEquals("(0.31 mi)", text(1, R.id.txt_distance));
    }

    @Test
    public void startAndCurrentLocationButtonPutNearestFirst() {
        locate(38.8983, -77.0281);
        open();
        assertEquals("Metro Center", name(0));
        assertEquals("(0 mi)", text(0, R.id.txt_distance));
        // The new location takes effect only after the button tap, which sorts nearest first
        // again.
        locate(39.1190, -77.1640);
        tap(R.id.img_current_location);
        assertEquals("Shady Grove", name(0));
        assertEquals("Rockville", name(1));
    }

    @Test
    public void withoutLocationToastsAndKeepsOrder() {
        // No location is set here, so opening and the button both toast and the order stays as
        // loaded.
        open();
        assertEquals(NO_GPS, ShadowToast.getTextOfLatestToast());
        assertEquals(stationNames(), names());
        ShadowToast.reset();
        tap(R.id.img_current_location);
        assertEquals(NO_GPS, ShadowToast.getTextOfLatestToast());
        assertEquals(stationNames(), names());
    }

    @Test
    public void sortButtonSortsAToZThenZToA() {
        open();
        List<String> sorted = names();
        Collections.sort(sorted);
        tap(R.id.img_sort_alphabetically);
        assertEquals(sorted, names());
        // sorted was taken from the list before any sort, so after the second tap its reverse is
        // the expected Z to A order.
        Collections.reverse(sorted);
        tap(R.id.img_sort_alphabetically);
        assertEquals(sorted, names());
    }

    @Test
    @Config(shadows = OneAddressGeocoder.class)
    public void searchedAddressSortsByDistanceFromIt() {
        open();
        // setQuery with submit true runs the search as a keyboard submit would.
        search(ADDRESS);
        assertEquals("Shady Grove", name(0));
        assertEquals("Rockville", name(1));
        // An unknown address toasts and leaves the order the previous search produced.
        search("1 Nowhere Lane");
        assertEquals("Could not look up address", ShadowToast.getTextOfLatestToast());
        assertEquals("Shady Grove", name(0));
    }

    @Test
    public void rowTapOpensPopupForThatRowsStation() {
        open();
        tap(R.id.img_sort_alphabetically);
        // After the A to Z sort, row 0 differs from the loaded order, so the popup title shows
        // that the popup follows the row's station.
        Screens.tapRow(list, 0);
        TextView title = (TextView) Screens.popup(activity).getView().findViewById(R.id.txtTitlePopup);
        assertEquals("Addison Road-Seat Pleasant", title.getText().toString());
    }

    /**
     * For every list position, recomputes the distance in metres with Location.distanceTo and
     * requires station.distance to match within 0.01 and never decrease; last starts at 0 because
     * distances are not negative.
     */
    private void assertNearestFirstFrom(Location from) {
        float last = 0;
        for (int i = 0; i < MainActivity.stations.size(); i++) {
            Station station = (Station) list.getAdapter().getItem(i);
            float distance = from.distanceTo(at(station.location.latitude, station.location.longitude));
            assertEquals(station.getName(), distance, station.distance, 0.01f);
            assertTrue(station.getName(), distance >= last);
            last = distance;
        }
    }

    @Test
    @Config(shadows = OneAddressGeocoder.class)
    public void distanceSortsPutNearerFirstAndKeepDistanceInWeight() {
        locate(38.8983, -77.0281);
        open();
        assertNearestFirstFrom(at(38.8983, -77.0281));
        locate(38.95, -76.99);
        tap(R.id.img_current_location);
        assertNearestFirstFrom(at(38.95, -76.99));
        search(ADDRESS);
        // The searched origin uses the same coordinates OneAddressGeocoder returns for ADDRESS.
        assertNearestFirstFrom(at(39.119819, -77.164921));
    }
}
