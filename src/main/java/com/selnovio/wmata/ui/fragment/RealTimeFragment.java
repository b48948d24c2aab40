/*
 * Shows a station's real-time predictions as a titled dialog list grouped by destination.
 * onCreateView inflates the layout, creates the grouping map and finds the station by index.
 * onViewCreated then rebuilds the shared trains list into header rows, each followed by its
 * predictions, and hands it to a RealtimeTrainAdapter.
 */
package com.selnovio.wmata.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selnovio.wmata.R;
import com.selnovio.wmata.adapter.RealtimeTrainAdapter;
import com.selnovio.wmata.rail.Station;
import com.selnovio.wmata.rail.TrainPrediction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class RealTimeFragment extends DialogFragment {

    private Context context;
    private int stationIndex;
    private Station station;
    private ArrayList trains;

    /**
     * trains is the same list that the popup and LoadTrainsTask filled, and populateList rewrites
     * it in place.
     */
    public RealTimeFragment(int stationIndex, Context context, ArrayList trains) {
        this.context = context;
        this.stationIndex = stationIndex;
        this.trains = trains;
    }


    /**
     * LinkedHashMap keeps destinations in first-seen order, which fixes the order of the groups.
     */
    private LinkedHashMap trainsByLine;
    private ListView listView;
    View view;

    // Groups the predictions by destination, putting a header row before each group.
    private void populateList() {
        // Example: predictions A to X, B to Y and C to X group as X: [A, C] and Y: [B]. The list
        // then becomes header X, A, C, header Y, B.
        for (int i = 0; i < trains.size(); i++) {
            if (trainsByLine.containsKey(((TrainPrediction) trains.get(i)).getDestination())) {
                ArrayList temp = (ArrayList) trainsByLine.get(((TrainPrediction) trains.get(i)).getDestination());
                temp.add(trains.get(i));
            } else {
                ArrayList temp = new ArrayList();
                temp.add(trains.get(i));
                trainsByLine.put(((TrainPrediction) trains.get(i)).getDestination(), temp);
            }
        }
        // Clearing the source before the rebuild lets the grouped rows replace the raw ones in the
        // same list the adapter will show.
        trains.clear();
        Iterator it = trainsByLine.entrySet().iterator();
        while (it.hasNext()) {
            // Each header row is a new TrainPrediction. Its final destination is the first
            // member's destination code and its location name is that member's destination.
            TrainPrediction train = new TrainPrediction();
            Map.Entry entry = (Map.Entry) it.next();
            train.setDestination((String) entry.getKey());
            train.setDestinationCode("KOREA");
            train.setDestination(((TrainPrediction) (((ArrayList) entry.getValue()).get(0))).getDestinationCode());
            train.setLocationName(((TrainPrediction) (((ArrayList) entry.getValue()).get(0))).getDestination());
            trains.add(train);
            for (int i = 0; i < ((ArrayList) entry.getValue()).size(); i++) {
                trains.add(((ArrayList) entry.getValue()).get(i));
            }

        }
        // With no predictions, a single row with No Train Info Found as its destination code keeps
        // the list from being blank.
        if (trains.size() == 0) {
            TrainPrediction train = new TrainPrediction();
            train.setDestinationCode("No Train Info Found");
            trains.add(train);
        }
        RealtimeTrainAdapter adapter = new RealtimeTrainAdapter(context, trains);
        listView.setAdapter(adapter);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_real_time, container, false);
        // trainsByLine and listView must exist before onViewCreated calls populateList.
        trainsByLine = new LinkedHashMap();
        // stationIndex indexes WmataMapFragment.stations.
        station = (Station) WmataMapFragment.stations.get(stationIndex);
        TextView titleView = (TextView) view.findViewById(R.id.txtTitlePopup);
        titleView.setText(station.getName());
        listView = (ListView) view
                .findViewById(R.id.listview_realtime);
        this.view = view;
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // This runs after onCreateView has returned, so the map and list view are ready.
        populateList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }



}
