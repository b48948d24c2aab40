/*
 * Orders stations by name using String.compareTo, and reverses the order when the owning
 * fragment's sortAscending is false.
 */
package com.selnovio.wmata.ui.fragment;

import com.selnovio.wmata.rail.Station;

import java.util.Comparator;

class AlphabeticComparator implements Comparator {

    final AlphabeticSortClickListener listener;

    AlphabeticComparator(AlphabeticSortClickListener listener) {
        this.listener = listener;
    }

    public int compareByName(Station station1, Station station2) {
        // The flag is read on every comparison, so it must not change while a sort is running.
        if (listener.fragment.sortAscending) {
            return station1.getName().compareTo(station2.getName());
        }

        return -station1.getName().compareTo(station2.getName());
    }

    @Override
    public int compare(Object object1, Object object2) {
        return compareByName((Station) object1, (Station) object2);
    }
}
