/*
 * Orders stations by ascending xCoord, the order StationFinder's binary searches rely on; equal
 * coordinates compare as 0.
 */
package com.selnovio.wmata.rail;

import java.util.Comparator;

final class StationXComparator implements Comparator<Station> { 
    public int compareX(Station a, Station b) { 
    	int result;
    	if (a.xCoord < b.xCoord) {
    		result = -1;
    	} else if (a.xCoord > b.xCoord) {
    		result = 1;
    	} else {
    		result = 0;
    	}
    	
    	return result; 
    } 

	public int compare(Station station1, Station station2) {
		return compareX(station1, station2);
	} 
}
