/*
 * Tests the real-time schedule dialog against a local PredictionServer whose URL reaches the app
 * through the wmata.api.url system property. realTimeOf walks the user path from a station popup
 * to the dialog tagged "realtime". rows flattens that dialog's list into strings: a header row
 * becomes its direction, and a train row becomes line, destination and status joined by "|". The
 * last test feeds parsed JSON straight into a RealTimeFragment, checking parsing and grouping
 * without the network.
 */
package com.selnovio.wmata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selnovio.wmata.rail.StationPredictionClient;
import com.selnovio.wmata.rail.TrainPrediction;
import com.selnovio.wmata.ui.activity.MainActivity;
import com.selnovio.wmata.ui.fragment.RealTimeFragment;
import com.selnovio.wmata.ui.fragment.WmataMapFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import predictionserver.PredictionServer;

@RunWith(RobolectricTestRunner.class)
public class RealTimeTest {
    private PredictionServer server;

    /**
     * Port 0 lets the system pick a free port, and the property is set before any screen starts so
     * the client uses this server's URL.
     */
    @Before
    public void startServer() throws Exception {
        server = new PredictionServer(0, PredictionServer.FEED);
        System.setProperty("wmata.api.url", server.apiUrl());
    }

    /**
     * Clearing the property keeps a later test from reaching the stopped server.
     */
    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("wmata.api.url");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static List<String> rows(DialogFragment realtime) {
        ListView list = (ListView) realtime.getDialog().findViewById(R.id.listview_realtime);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built with no view to reuse, and a visible layout_direction marks a
            // header row.
            View row = list.getAdapter().getView(i, null, list);
            rows.add(row.findViewById(R.id.layout_direction).getVisibility() == View.VISIBLE ? text(row, R.id.txtDirection)
                    : text(row, R.id.txtlinecolor) + "|" + text(row, R.id.txtFinalDest) + "|" + text(row, R.id.txtStatus));
        }
        return rows;
    }

    /** Opens the station's popup, taps Real Time Schedule and waits for the realtime dialog. */
    private static List<String> realTimeOf(String name) throws InterruptedException {
        MainActivity activity = Screens.startMain();
        WmataMapFragment.showPopup(Screens.station(name).index);
        Screens.tapRow((ListView) Screens.popup(activity).getDialog().findViewById(R.id.listview_menuItem), 0);
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Loading...", shadowOf(progress).getMessage().toString());
        DialogFragment realtime = null;
        // Waits in 20 ms steps for at most 250 tries, about five seconds, and idles the main
        // looper each time so a posted result can show the dialog; if nothing arrives, realtime
        // stays null and the next assertion fails.
        for (int i = 0; i < 250 && realtime == null; i++) {
            Thread.sleep(20);
            Screens.idle();
            realtime = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("realtime");
        }
        assertNotNull(realtime);
        // Once the dialog shows, the progress alert must be dismissed and the station popup gone.
        assertFalse(progress.isShowing());
        assertNull(Screens.popup(activity));
        assertEquals(name, ((TextView) realtime.getDialog().findViewById(R.id.txtTitlePopup)).getText().toString());
        return rows(realtime);
    }

    @Test
    public void realTimeScheduleListsTrainsOfAllCodesByDestination() throws Exception {
        // Expected rows follow the feed served for Metro Center: each destination header comes
        // before its trains, minutes show as "N min", and codes such as ARR and BRD are kept as
        // they are.
        assertEquals(Arrays.asList("Shady Grove", "RED|To Shady Grove|ARR", "RED|To Shady Grove|9 min",
                "Glenmont", "RED|To Glenmont|3 min", "Downtown Largo", "BLUE|To Downtown Largo|BRD",
                "Vienna/Fairfax-GMU", "ORANGE|To Vienna/Fairfax-GMU|5 min"), realTimeOf("Metro Center"));
    }

    @Test
    public void stationWithoutTrainsShowsNoTrainInfo() throws Exception {
        assertEquals(Arrays.asList("No Train Info Found"), realTimeOf("Shady Grove"));
    }

    @Test
    public void unreachableServerShowsNoTrainInfo() throws Exception {
        // Binding port 0 and then closing the socket yields a loopback port with nothing
        // listening, so the request fails and the dialog must still open with the no-info row.
        ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress());
        int port = socket.getLocalPort();
        socket.close();
        System.setProperty("wmata.api.url", "http://127.0.0.1:" + port + "/StationPrediction.svc/json/GetPrediction/");
        assertEquals(Arrays.asList("No Train Info Found"), realTimeOf("Court House"));
    }

    @Test
    public void parsingKeepsOrderAndFieldsAndRealTimeGroupsByFirstAppearance() throws Exception {
        // Template for one prediction; the four %s slots fill Destination, DestinationCode, Line
        // and Min.
        String train = "{\"Car\":\"8\",\"Destination\":\"%s\",\"DestinationCode\":\"%s\",\"Group\":\"1\",\"Line\":\"%s\","
                + "\"LocationCode\":\"A01\",\"LocationName\":\"Metro Center\",\"Min\":\"%s\"}";
        JSONArray array = new JSONArray("[" + String.format(train, "Glenmont", "B11", "RD", "1") + ","
                + String.format(train, "Largo", "G05", "BL", "BRD") + "," + String.format(train, "Glenmont", "B11", "RD", "4") + "]");
        StationPredictionClient client = new StationPredictionClient();
        // Three trains go in (Glenmont RD 1, Largo BL BRD, Glenmont RD 4), and the parsed list
        // must keep that order and map each field.
        ArrayList trains = client.parsePredictions(array);
        assertEquals(3, trains.size());
        TrainPrediction second = (TrainPrediction) trains.get(1);
        assertEquals(Arrays.asList("Largo", "G05", "Metro Center", "BRD", "BL"), Arrays.asList(second.getDestination(),
                second.getDestinationCode(), second.getLocationName(), second.getMinutes(), second.getLine()));
        assertEquals("4", ((TrainPrediction) trains.get(2)).getMinutes());
        // With Min removed from the second object, parsing must throw JSONException rather than
        // skip that train.
        array.getJSONObject(1).remove("Min");
        try {
            client.parsePredictions(array);
            fail();
        } catch (JSONException expected) {
        }

        MainActivity activity = Screens.startMain();
        RealTimeFragment realtime = new RealTimeFragment(Screens.station("Metro Center").index, activity, trains);
        realtime.show(activity.getSupportFragmentManager(), "realtime");
        Screens.idle();
        // Grouping follows first appearance, so both Glenmont trains come first, 1 then 4 minutes,
        // before the Largo group; RD shows as RED and BL as BLUE, and the G05 train shows as
        // Downtown Largo rather than its raw Destination value.
        assertEquals(Arrays.asList("Glenmont", "RED|To Glenmont|1 min", "RED|To Glenmont|4 min",
                "Downtown Largo", "BLUE|To Downtown Largo|BRD"), rows(realtime));
    }
}
