/*
 * Robolectric tests of the timetable screen and the rail schedule data behind it. open builds a
 * TimeTableActivity for a named station, and each test reads back its direction and day spinners,
 * its colour labels and its two time lists. Expected lists are either literals or come from
 * column, which reads the CSV assets the screen ships with, so those checks follow the asset
 * contents rather than fixed numbers. The last test checks TimeOfDay parsing and formatting and
 * how ScheduleCache maps a direction, line and day to one cached schedule.
 */
package com.selnovio.wmata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.selnovio.wmata.rail.DayType;
import com.selnovio.wmata.rail.Direction;
import com.selnovio.wmata.rail.RailLine;
import com.selnovio.wmata.rail.ScheduleCache;
import com.selnovio.wmata.rail.TimeOfDay;
import com.selnovio.wmata.ui.activity.TimeTableActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TimetableTest {

    /**
     * The station is passed by its index in the "stationIndex" extra, not by name.
     * Screens.startMain is called before that lookup, and Screens.idle is called after setup and
     * before the activity is returned.
     */
    private static TimeTableActivity open(String name) {
        Screens.startMain();
        Intent intent = new Intent().putExtra("stationIndex", Screens.station(name).index);
        TimeTableActivity activity = Robolectric.buildActivity(TimeTableActivity.class, intent).setup().get();
        Screens.idle();
        return activity;
    }

    /** The station's column of the asset, "--" left out, "5:02am" shown as "5:02a". */
    private static List<String> column(TimeTableActivity activity, String file, String station) throws Exception {
        // The first line is the header, and the station's position in it picks the column for
        // every later row. A name missing from the header gives -1 from indexOf, and the cell
        // lookup then throws.
        BufferedReader in = new BufferedReader(new InputStreamReader(activity.getAssets().open(file), "UTF-8"));
        int col = Arrays.asList(in.readLine().split(",")).indexOf(station);
        List<String> times = new ArrayList<>();
        for (String line; (line = in.readLine()) != null; ) {
            String cell = line.split(",")[col];
            // Only the last character is cut, so "5:02am" becomes "5:02a", the form
            // TimeOfDay.format prints. Cells of "--" are dropped, so the expected list holds only
            // times.
            if (!cell.equals("--")) times.add(cell.substring(0, cell.length() - 1));
        }
        in.close();
        return times;
    }

    /** The rows a spinner or list offers. */
    private static List<String> list(TimeTableActivity a, int id) {
        // Spinners and list views are both AdapterViews, so one helper reads either. Items are
        // compared through toString, so expected strings must match the adapter items' printed
        // form.
        Adapter adapter = ((AdapterView) a.findViewById(id)).getAdapter();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) list.add(adapter.getItem(i).toString());
        return list;
    }

    private static String label(TimeTableActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int labelColor(TimeTableActivity a, int id) {
        // The label's background must be a ColorDrawable or the cast throws.
        return ((ColorDrawable) a.findViewById(id).getBackground()).getColor();
    }

    /** Each list shows its label's eastbound times, whichever order the lines come in. */
    private static void assertEastLists(TimeTableActivity a, String station, String day) throws Exception {
        // Which label says BLUE is not fixed, so each file name is built from its own label:
        // "BLUE" reads Blue, anything else reads Green. For example, day "Weekend" with txtColor2
        // "GREEN" reads GreenEastWeekend.csv.
        assertEquals(column(a, (label(a, R.id.txtColor1).equals("BLUE") ? "Blue" : "Green") + "East" + day + ".csv", station),
                list(a, R.id.listview_timetable));
        assertEquals(column(a, (label(a, R.id.txtColor2).equals("BLUE") ? "Blue" : "Green") + "East" + day + ".csv", station),
                list(a, R.id.listview_timetable2));
    }

    @Test
    public void stationShowsItsLinesTimesForDirectionAndDay() throws Exception {
        // Shady Grove shows only RED, so only the first list has times and the second is empty.
        // Its five times are literals, not read from an asset.
        TimeTableActivity a = open("Shady Grove");
        assertEquals(Arrays.asList("SOUTH", "NORTH"), list(a, R.id.spinnerDirection));
        assertEquals(Arrays.asList("WEEKDAY", "SATURDAY", "SUNDAY", "HOLIDAY"), list(a, R.id.spinnerDays));
        assertEquals("RED", label(a, R.id.txtColor1));
        assertEquals(a.getResources().getColor(R.color.RedLine), labelColor(a, R.id.txtColor1));
        assertEquals(Arrays.asList("5:09a", "6:21a", "12:15p", "5:27p", "9:52p"), list(a, R.id.listview_timetable));
        assertEquals(0, list(a, R.id.listview_timetable2).size());

        // With no spinner changed, the first entries (EAST and, as above, WEEKDAY) decide the
        // list, so it must equal the weekday eastbound Blue column.
        a = open("Arlington Cemetery");
        assertEquals(Arrays.asList("EAST", "WEST"), list(a, R.id.spinnerDirection));
        assertEquals("BLUE", label(a, R.id.txtColor1));
        assertEquals(a.getResources().getColor(R.color.BlueLine), labelColor(a, R.id.txtColor1));
        assertEquals(column(a, "BlueEastWeekday.csv", "Arlington Cemetery"), list(a, R.id.listview_timetable));
    }

    @Test
    public void changingDirectionOrDayRefillsBothLists() throws Exception {
        String station = "L'Enfant Plaza";
        TimeTableActivity a = open(station);
        assertEquals("GOLD", label(a, R.id.txtColor1));
        assertEquals(column(a, "GoldSouthWeekday.csv", station), list(a, R.id.listview_timetable));
        assertEquals(0, list(a, R.id.listview_timetable2).size());

        ((Spinner) a.findViewById(R.id.spinnerDirection)).setSelection(2);
        Screens.idle();
        // The labels are compared as a set because the two lines may come in either order;
        // assertEastLists then ties each list to its own label.
        assertEquals(new HashSet<>(Arrays.asList("BLUE", "GREEN")),
                new HashSet<>(Arrays.asList(label(a, R.id.txtColor1), label(a, R.id.txtColor2))));
        assertEastLists(a, station, "Weekday");

        ((Spinner) a.findViewById(R.id.spinnerDays)).setSelection(1);
        Screens.idle();
        // Day position 1 is checked against the "Weekend" assets.
        assertEastLists(a, station, "Weekend");
    }

    @Test
    public void timeOfDayAndScheduleCacheRules() {
        Screens.startMain();
        // parse keeps a 24-hour hour: 12:15pm gives 12, 1:01pm gives 13 and 12:40am gives 0.
        // format writes 12-hour time with a one-letter a/p suffix.
        TimeOfDay noon = TimeOfDay.parse("12:15pm");
        assertEquals(12, noon.hour);
        assertEquals("12:15p", noon.format());
        assertEquals(13, TimeOfDay.parse("1:01pm").hour);
        assertEquals("9:05a", TimeOfDay.parse("9:05am").format());
        TimeOfDay midnight = TimeOfDay.parse("12:40am");
        assertEquals(0, midnight.hour);
        assertEquals("12:40a", midnight.format());

        // A schedule maps a station name to a raw List of TimeOfDay with null in slots that have
        // no time. Shady Grove's six slots, one of them null, match the five times its timetable
        // list shows.
        List shady = (List) ScheduleCache.redSouthWeekday.get("Shady Grove");
        assertEquals(6, shady.size());
        assertNull(shady.get(2));
        assertEquals("12:15p", ((TimeOfDay) shady.get(3)).format());
        assertEquals("7:58a", ((TimeOfDay) ((List) ScheduleCache.redSouthWeekday.get("Judiciary Square")).get(2)).format());
        List glenmont = (List) ScheduleCache.redSouthWeekday.get("Glenmont");
        assertEquals(6, glenmont.size());
        assertNull(glenmont.get(4));

        // findSchedule returns the cached object itself and null for a pairing with no schedule,
        // such as RED eastbound or ORANGE northbound. YELLOW_LINE northbound on a weekend resolves
        // to the gold schedule.
        assertSame(ScheduleCache.redSouthWeekday, ScheduleCache.findSchedule(Direction.SOUTH, RailLine.RED_LINE, DayType.WEEKDAY));
        assertSame(ScheduleCache.greenWestWeekend, ScheduleCache.findSchedule(Direction.WEST, RailLine.GREEN_LINE, DayType.WEEKEND));
        assertSame(ScheduleCache.goldNorthWeekend, ScheduleCache.findSchedule(Direction.NORTH, RailLine.YELLOW_LINE, DayType.WEEKEND));
        assertEquals("7:12a", ((TimeOfDay) ((List) ScheduleCache.goldNorthWeekend.get("Huntington")).get(0)).format());
        assertNull(ScheduleCache.findSchedule(Direction.EAST, RailLine.RED_LINE, DayType.WEEKDAY));
        assertNull(ScheduleCache.findSchedule(Direction.NORTH, RailLine.ORANGE_LINE, DayType.WEEKDAY));
    }
}
