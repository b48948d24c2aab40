/*
 * Runs the action for a row tapped in a StationPopupFragment's menu, using the popup's station,
 * index and context. The actions are loading real-time predictions, opening the Maps app on the
 * station, opening StationInfoActivity, and saving the station as favorite.
 */
package com.selnovio.wmata.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.selnovio.wmata.ui.activity.MainActivity;
import com.selnovio.wmata.ui.activity.StationInfoActivity;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final StationPopupFragment popup;

    MenuItemClickListener(StationPopupFragment stationPopupFragment) {
        popup = stationPopupFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent0, final View view, int position,
                            long id) {
        // Positions follow the order in which StationPopupFragment adds its rows: real-time
        // schedule, direction, station info.
        switch (position) {
            case 0:
                // The task dismisses the popup itself once results arrive, so this case leaves it
                // open.
                LoadTrainsTask task = new LoadTrainsTask(popup);
                task.execute();
                break;
            case 1:
                try {
                    Intent navigation = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://maps.google.com/maps?q="
                                    + popup.station.getName() + " metro station"));
                    // Naming the Maps activity explicitly makes startActivity throw when that app
                    // is absent, and the catch turns that into a toast.
                    navigation.setClassName("com.google.android.apps.maps",
                            "com.google.android.maps.MapsActivity");
                    ((MainActivity) popup.getActivity()).prepareForExternalActivity();
                    popup.startActivity(navigation);

                } catch (Exception e) {
                    Toast.makeText(
                            popup.context, "Google Map required!", Toast.LENGTH_SHORT).show();
                }
                // The popup closes whether or not the map opened.
                popup.dismiss();
                break;
            case 2:
                Intent myIntent = new Intent(popup.getActivity(),
                        StationInfoActivity.class);
                // StationInfoActivity receives the station's url under the key station:info.
                myIntent.putExtra("station:info", popup.station.url);
                popup.startActivity(myIntent);
                popup.dismiss();
                break;
            case 3:
                // The favorite is stored as the station's list index, an int under the key
                // favorite, and commit writes it synchronously.
                popup.prefs = popup.context.getSharedPreferences("MARTA", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = popup.prefs.edit();
                editor.putInt("favorite", popup.stationIndex);
                Toast.makeText(popup.context,
                        popup.station.getName() + " has been saved as Favorite!",
                        Toast.LENGTH_SHORT).show();
                editor.commit();

                popup.dismiss();
                break;
        }

    }
}
