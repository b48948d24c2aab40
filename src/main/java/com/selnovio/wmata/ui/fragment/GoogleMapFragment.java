/*
 * Shows the stations on a Google map. onCreateView stores the activity in a static field, inflates
 * the map layout and calls initMap. initMap gets the GoogleMap from the SupportMapFragment in
 * MainActivity.fragmentManager and adds one marker per station in MainActivity.stations, each with
 * a snippet of line numbers. The view, activity and map are static and shared by all instances;
 * onDestroyView clears the map so the next onCreateView fetches it again. geocodeAddress is a
 * static helper that the station list search also uses to turn an address into coordinates.
 */
package com.selnovio.wmata.ui.fragment;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.selnovio.wmata.R;
import com.selnovio.wmata.adapter.MarkerInfoWindowAdapter;
import com.selnovio.wmata.rail.RailLine;
import com.selnovio.wmata.rail.Station;
import com.selnovio.wmata.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GoogleMapFragment extends Fragment {

    private static View rootView;
    private boolean mapReady = false;
    public static MainActivity activity;
    private static GoogleMap googleMap;

    /**
     * Asks the platform Geocoder for up to five matches and uses only the first. It returns null
     * when the result is null, when it is empty (get(0) throws and the exception is swallowed) or
     * when the lookup throws.
     */
    public static LatLng geocodeAddress(String addressStr, Context context){
        List<Address> addresses;
        LatLng latLng = null;

        try {
            Geocoder geocoder = new Geocoder(context);
            addresses = geocoder.getFromLocationName(addressStr, 5);
            if(addresses == null ) {
                return latLng;
            }

            Address location = addresses.get(0);
            latLng = new LatLng(location.getLatitude(), location.getLongitude());

        } catch(Exception ex){

        }

        return latLng;
    }

    public static void initMap() {
        // When a map is already held, markers are added straight away without fetching it again.
        if (googleMap != null) {
            addStationMarkers(activity);
        }

        if (googleMap == null) {
            // The cast assumes R.id.map is a SupportMapFragment. If getMap returns null, no
            // markers are added and googleMap stays null.
            googleMap = ((SupportMapFragment) MainActivity.fragmentManager.findFragmentById(R.id.map)).getMap();

            if (googleMap != null) {
                addStationMarkers(activity);
            }
        }
    }

    private static void addStationMarkers(Context context) {
        ArrayList stations = MainActivity.stations;
        googleMap.setMyLocationEnabled(true);
        int i = 0;

        try {
            // The try block wraps the whole loop, so an exception at one station stops markers for
            // that station and for every later one.
            for (; i < stations.size(); i++) {
                Iterator lineMapIt = ((Station) stations.get(i)).getLines().entrySet().iterator();
                String lineNums = "";

                // The marker snippet lists the numbers of the lines serving the station.
                while (lineMapIt.hasNext()) {
                    Map.Entry map = (Map.Entry)lineMapIt.next();
                    RailLine line = (RailLine) map.getKey();

                    // Example: a station whose getLines() yields RED_LINE then BLUE_LINE gets the
                    // snippet "0,2,", in iteration order and with a trailing comma. Lines outside
                    // these six cases add nothing.
                    switch (line) {
                        case RED_LINE:
                            lineNums += "0,";
                            break;
                        case ORANGE_LINE:
                            lineNums += "1,";
                            break;
                        case BLUE_LINE:
                            lineNums += "2,";
                            break;
                        case GREEN_LINE:
                            lineNums += "3,";
                            break;
                        case YELLOW_LINE:
                            lineNums += "4,";
                            break;
                        case SILVER_LINE:
                            lineNums += "5,";
                            break;
                    }
                }

                // Each marker is placed at the station's location and titled with its name.
                googleMap.addMarker(new MarkerOptions().position(((Station)stations.get(i)).location).title(((Station)stations.get(i)).getName()).snippet(lineNums));
                // MarkerClickListener turns a marker click into showPopup.
                googleMap.setOnMarkerClickListener(new MarkerClickListener());
            }
        } catch (Exception ex) {

        }

        try {
            // Centres the camera on station index 23 at zoom 9.8. Any failure here, such as fewer
            // than 24 stations, is swallowed and the camera stays where it was.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(((Station)stations.get(23)).location, 9.8f));
        } catch (Exception ex) {

        }
    }

    /**
     * A negative index opens nothing. Otherwise a new StationPopupFragment is shown on the
     * activity's support fragment manager under the tag "popup".
     */
    public static void showPopup(int stationIndex) {

        if (stationIndex >= 0) {
            android.support.v4.app.FragmentManager manager = activity.getSupportFragmentManager();

            StationPopupFragment popup = new StationPopupFragment(stationIndex, activity);

            popup.show(manager, "popup");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // With no container, no view is created and the map is not set up.
        if (container == null) {
            return null;
        }
        // Static, so the most recent onCreateView decides which activity showPopup uses.
        activity = (MainActivity) getActivity();

        // Inflated with the activity's inflater, so the map fragment lands in
        // MainActivity.fragmentManager, where initMap looks it up
        rootView = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.frag_google_map,
                container, false);

        // initMap must run first so that googleMap is set before the info window adapter is
        // attached to it.
        initMap();
        googleMap.setInfoWindowAdapter(new MarkerInfoWindowAdapter(getLayoutInflater((Bundle) null)));

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clearing the static map makes initMap fetch a new GoogleMap and add the markers again
        // when the view is recreated.
        if (googleMap != null) {
            googleMap = null;
        }
    }
}
