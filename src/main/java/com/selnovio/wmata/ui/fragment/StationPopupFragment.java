/*
 * Shows a no-title dialog for one station, with a menu whose taps go to MenuItemClickListener. The
 * fragment holds the state that the listener and LoadTrainsTask read and write: context, station,
 * index, prefs and the predictions list. When the dialog closes it clears
 * WmataMapFragment.popupShowing.
 */
package com.selnovio.wmata.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selnovio.wmata.R;
import com.selnovio.wmata.adapter.MenuAdapter;
import com.selnovio.wmata.rail.MenuItem2;
import com.selnovio.wmata.rail.Station;
import com.selnovio.wmata.ui.activity.MainActivity;

import java.util.ArrayList;

public class StationPopupFragment extends DialogFragment {

    Context context;
    Station station;
    int stationIndex;
    /**
     * This list starts empty so LoadTrainsTask can clear it before the first fetch. The task then
     * replaces the reference.
     */
    ArrayList trains = new ArrayList();
    SharedPreferences prefs;
    private TextView titleView;
    MenuAdapter menuAdapter;

    public StationPopupFragment(int positionStation, Context popupContext) {
        context = popupContext;
        stationIndex = positionStation;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_station_info_popup, container, false);
        ListView listView = (ListView) view.findViewById(R.id.listview_menuItem);
        // stationIndex indexes MainActivity.stations. The same index is passed to RealTimeFragment
        // and stored as the favorite.
        station = (Station) MainActivity.stations.get(stationIndex);
        titleView = (TextView) view.findViewById(R.id.txtTitlePopup);
        titleView.setText(station.getName());

        ArrayList<MenuItem2> menuList = new ArrayList<>();
        MenuItem2 item1 = new MenuItem2("Real Time Schedule", -1);
        MenuItem2 item2 = new MenuItem2("Departure Station", -1);
        MenuItem2 item3 = new MenuItem2("Arrival Station", -1);
        MenuItem2 item4 = new MenuItem2("Direction", -1);
        MenuItem2 item5 = new MenuItem2("Station Info.", -1);
        // Only three rows are added, in this order, and their positions are the cases that
        // MenuItemClickListener switches on.
        menuList.add(item1);
        menuList.add(item4);
        menuList.add(item5);
        menuAdapter = new MenuAdapter(context, menuList);
        listView.setAdapter(menuAdapter);
        listView.setOnItemClickListener(new MenuItemClickListener(this));


        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no title bar, the station name shows in txtTitlePopup instead.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Removes the fragment unless its view was already destroyed, then clears the shared flag
        // so the map can open another popup.
        super.onDismiss(dialog);
        WmataMapFragment.popupShowing = false;
    }


}
