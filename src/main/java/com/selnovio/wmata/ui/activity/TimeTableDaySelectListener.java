/*
 * On each spinner selection, reloads both timetable lists from the activity and gives the first
 * and second results to the two adapters, which are then redrawn.
 */
package com.selnovio.wmata.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.selnovio.wmata.adapter.TimetableAdapter;

import java.util.ArrayList;

class TimeTableDaySelectListener implements AdapterView.OnItemSelectedListener {

    final TimeTableActivity activity;
    final TimetableAdapter firstAdapter;
    final TimetableAdapter secondAdapter;

    TimeTableDaySelectListener(TimeTableActivity activity,
                               TimetableAdapter firstAdapter,
                               TimetableAdapter secondAdapter) {
        this.activity = activity;
        this.firstAdapter = firstAdapter;
        this.secondAdapter = secondAdapter;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position and id are not used; the reload depends only on what loadTimetables reads. The
        // result must hold at least two ArrayLists, or get(1) throws IndexOutOfBoundsException.
        ArrayList ret = activity.loadTimetables();

        firstAdapter.updateItems((ArrayList) ret.get(0));
        // notifyDataSetChanged follows updateItems so the list view redraws with the new rows.
        firstAdapter.notifyDataSetChanged();
        secondAdapter.updateItems((ArrayList) ret.get(1));
        secondAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
