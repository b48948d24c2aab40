/*
 * Lists all stations and lets the user reorder them by distance from the device, by distance from
 * a searched address, or by name. onViewCreated copies MainActivity.stations into the stations
 * array that the adapter shows. It also wires the buttons, search box and rows to listeners that
 * reorder that array in place through this fragment's package-visible fields. A LocationClient is
 * created there, connected in onStart and disconnected in onStop; once it connects, onConnected
 * sorts the stations by the last known location.
 */
package com.selnovio.wmata.ui.fragment;

import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.selnovio.wmata.R;
import com.selnovio.wmata.adapter.NearbyStationAdapter;
import com.selnovio.wmata.rail.Station;
import com.selnovio.wmata.ui.activity.MainActivity;

import java.util.Arrays;

public class LocationListFragment extends Fragment implements GooglePlayServicesClient.ConnectionCallbacks,
        GooglePlayServicesClient.OnConnectionFailedListener, LocationListener
{
    /**
     * Built over the stations array; every sorting listener reorders that array and then calls
     * notifyDataSetChanged on this adapter.
     */
    NearbyStationAdapter stationAdapter;
    ListView listView;
    SearchView searchView;
    ImageView currentLocationButton, sortAlphaButton;
    /**
     * Last known device location, refreshed on connect and on each location-sort click; null skips
     * the distance sort.
     */
    Location currentLocation;

    Station[] stations;
    /**
     * Static, so it is shared by all instances and set by the latest onViewCreated; showPopup
     * needs it set first.
     */
    public static MainActivity activity;
    LocationClient locationClient;

    /**
     * Read by AlphabeticComparator during a sort and flipped after each alphabetical sort.
     */
    boolean sortAscending = true;
    LocationRequest locationRequest;

    /**
     * A negative index opens nothing. Otherwise a StationPopupFragment for that index is shown
     * under the tag "popup".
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
                             Bundle savedInstanceState)
    {

        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.frag_list, container, false);
    }

    // Sorts the stations by distance from the current location.
    @Override
    public void onConnected(Bundle dataBundle) {
        DistanceComparator comparator = new DistanceComparator(this);

        // getLastLocation can return null when no fix is known. In that case a toast is shown
        // instead of sorting, but the adapter is still notified.
        currentLocation = locationClient.getLastLocation();

        if (currentLocation != null) {
            Arrays.sort(stations, comparator);
        } else {
            Toast.makeText(getActivity(), "Cannot get current location. Is your GPS enabled?",
                    Toast.LENGTH_SHORT).show();

        }

        stationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // onViewCreated runs before onStart, so the client exists by the time onStart calls
        // connect. This fragment receives the connection callbacks.
        locationClient = new LocationClient(getActivity(), this, this);
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(100);

        listView = (ListView) view.findViewById(R.id.listview_list);
        currentLocationButton = (ImageView) view.findViewById(R.id.img_current_location);
        sortAlphaButton = (ImageView) view.findViewById(R.id.img_sort_alphabetically);
        searchView = (SearchView) view.findViewById(R.id.sv_search_location);
        searchView.setQueryHint("Search address");
        // Expands the search field, then clears its focus so the keyboard does not open straight
        // away.
        searchView.setIconified(false);
        searchView.clearFocus();
        searchView.setOnQueryTextListener(new SearchQueryListener(this));

        // Sorting reorders this array only, not the MainActivity.stations list. The Station
        // objects are shared, though, so distances written during a sort are visible through both.
        stations = (Station[]) MainActivity.stations.toArray(new Station[MainActivity.stations.size()]);
        stationAdapter = new NearbyStationAdapter(getActivity(), stations);
        listView.setAdapter(stationAdapter);

        activity = (MainActivity) getActivity();

        listView.setOnItemClickListener(new StationItemClickListener(this));
        currentLocationButton.setOnClickListener(new LocationSortClickListener(this));
        sortAlphaButton.setOnClickListener(new AlphabeticSortClickListener(this));
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void onStart() {
        super.onStart();
        locationClient.connect();
    }

    @Override
    public void onStop() {
        // removeLocationUpdates is only called while the client is connected.
        if (locationClient.isConnected())
            locationClient.removeLocationUpdates(this);

        // Paired with connect in onStart, so each restart reconnects and leads to a fresh distance
        // sort in onConnected.
        locationClient.disconnect();
        super.onStop();
    }
}
