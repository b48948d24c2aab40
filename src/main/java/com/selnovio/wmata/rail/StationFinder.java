/*
 * Loads station records from a bundled JSON asset and finds the station nearest to a point in the
 * stations' x/y coordinate space. loadStations merges records that share a name, sorts the result
 * by ascending xCoord and numbers each station by its position. Every search method expects that
 * sorted list. findNearestStation narrows by x with two binary searches in findXRange, keeps
 * stations within tolerance on y in candidatesInRange, then takes the smallest squared distance in
 * pickClosest. The static name maps are shared and rebuilt on each load.
 */
package com.selnovio.wmata.rail;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class StationFinder {

	/**
	 * Half-width of the search window on both axes, in the same units as xCoord and yCoord.
	 */
	private static float tolerance = 0.05f;
	static HashMap stationsByName = new HashMap();
	/**
	 * Maps each raw station code from the asset to its station name, including the codes of merged
	 * duplicates.
	 */
	public static HashMap nameByCode = new HashMap();
	public static Comparator xComparator = new StationXComparator();
	
	/**
	 * Squared distance gives the same ordering as true distance without taking a square root.
	 */
	private static float distanceSquared(int stationIndex, float x, float y, ArrayList stationsSorted) {
		float distance;
		distance = (float) (Math.pow(((Station)stationsSorted.get(stationIndex)).xCoord - x, 2) + Math.pow(((Station)stationsSorted.get(stationIndex)).yCoord - y, 2));
		return distance;
	}
	
	/**
	 * Returns an index into stationsSorted, or -1 when no station lies within tolerance on both x
	 * and y. If the x window holds no station, findXRange returns a start past its end and the
	 * candidate scan finds nothing.
	 */
	public static int findNearestStation(float x, float y, ArrayList stationsSorted) {
		int result = -1;
		int[] searchRange = findXRange(x, stationsSorted);
		if (searchRange[0] != -1 && searchRange[1] != -1) {
			ArrayList candidates = candidatesInRange(y, searchRange, stationsSorted);
			if (candidates.size() != 0) {
				result = pickClosest(candidates, x, y, stationsSorted);
			}
		}
		return result;
	}
	
	/**
	 * Needs at least one candidate. A later candidate replaces the current best only when it is
	 * strictly closer, so ties keep the earlier index; for example, squared distances 0.004, 0.001
	 * and 0.001 pick the second.
	 */
	public static int pickClosest(ArrayList candidates, float x, float y, ArrayList stationsSorted) {
		int result;
		if (candidates.size() == 1) {
			result = (Integer)candidates.get(0);
		} else {
			float closestDistance = distanceSquared((Integer)candidates.get(0),x,y,stationsSorted);
			result = (Integer)candidates.get(0);
			for (int i = 1; i < candidates.size(); i++) { 
				if (closestDistance > distanceSquared((Integer)candidates.get(i),x,y,stationsSorted)) {
					closestDistance = distanceSquared((Integer)candidates.get(i),x,y,stationsSorted);
					result = (Integer)candidates.get(i);
				}
			}
		}
		return result;
	}
	
	/**
	 * Both ends of searchRange are inclusive. The y test is strict, so a station exactly tolerance
	 * away is left out. Returns boxed indices into stationsSorted.
	 */
	public static ArrayList candidatesInRange(float y, int[] searchRange, ArrayList stationsSorted) {
		ArrayList candidates = new ArrayList();
		for (int i = searchRange[0]; i < searchRange[1] + 1; i++) {
			if (y - tolerance < ((Station)stationsSorted.get(i)).yCoord && 
					y + tolerance > ((Station)stationsSorted.get(i)).yCoord) {
				candidates.add(i);
			}
		}
		return candidates;
	}
	
	/**
	 * Returns the merged stations sorted by xCoord, with index equal to list position, or null if
	 * the asset cannot be read or parsed. Each record supplies a name, a code, up to four line
	 * codes, Url, Lat, Lon and an "x,y" string; title starts as the name.
	 */
	public static ArrayList loadStations(Context ctx) {
		// Clearing first stops a repeated load from merging into stale entries.
		stationsByName.clear();
		nameByCode.clear();
		ArrayList stations = new ArrayList();
		JSONParser jsonParser = new JSONParser();
		InputStream is = null;
		try {
			is = ctx.getAssets().open("stationinfojson.txt");
			JSONArray jsonArray = (JSONArray)((JSONObject) jsonParser.parse(new BufferedReader(new InputStreamReader(is)))).get("Stations");
			String[] xyStringSplit;
			for (JSONObject station: (Iterable<JSONObject>) jsonArray) { 
				String name = (String)station.get("Name"); 
				String stationCode = (String)station.get("Code");
				String line1 = (String)station.get("LineCode1");
				String line2 = (String)station.get("LineCode2");
				String line3 = (String)station.get("LineCode3");
				String line4 = (String)station.get("LineCode4");
				HashMap lines = new HashMap();
				addLines(line1, lines);
				addLines(line2, lines);
				addLines(line3, lines);
				addLines(line4, lines);
				String url = (String)station.get("Url");
				Double lat = (Double)station.get("Lat");
				Double lon = (Double)station.get("Lon");
				xyStringSplit = ((String)station.get("xy")).split(",");
				double xCoord = Double.parseDouble(xyStringSplit[0]);
				double yCoord = Double.parseDouble(xyStringSplit[1]);
				LatLng location = new LatLng(lat, lon);
				stations.add(new Station(name, stationCode, lines, url, "", name, location, 0, xCoord, yCoord));
			}
			// merge entries that share a name, combining their lines and codes
			for(Station station:(ArrayList<Station>)stations) {
				nameByCode.put(station.getCode(), station.getName());
				// The first record seen under a name stands for all of them. Later records with
				// that name add their lines to its map, each with value 0, and append their codes
				// to it.
				if (stationsByName.containsKey(station.getName())) {
					for (Map.Entry<RailLine,Integer> entry:((HashMap<RailLine, Integer>)station.getLines()).entrySet()) {
						((Station)stationsByName.get(station.getName())).getLines().put(entry.getKey(),  0);	
					}
					((Station)stationsByName.get(station.getName())).appendCode(station.getCode());
				} else {
					stationsByName.put(station.getName(), station);
				}				
			}
			// The list is rebuilt from the map's values, whose order is unspecified until the sort
			// below.
			stations.clear();
			
			for (Map.Entry<String, Station> entry: (Set<Map.Entry<String, Station>>)stationsByName.entrySet()) {
				stations.add(entry.getValue());
			}
			
			Collections.sort(stations, xComparator);
			
			int iterator = 0;
			Iterator<Station> stationIterator;
			// Numbers the stations 0..n-1 in sorted order, so index matches list position.
			for (stationIterator = stations.iterator(); stationIterator.hasNext();) {
				stationIterator.next().setIndex(iterator);
				iterator += 1;
			}	
			return stations;
			
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}
	
	/**
	 * Translates a two-letter line code into its RailLine; a null or unrecognised code adds
	 * nothing.
	 */
	static void addLines(String code, HashMap lines) {
		if (code != null) {
			if (code.equals("RD")) {
				lines.put(RailLine.RED_LINE, 0);
			} else if (code.equals("BL")) {
				lines.put(RailLine.BLUE_LINE, 0);
			} else if (code.equals("OR")) {
				lines.put(RailLine.ORANGE_LINE, 0);
			} else if (code.equals("SV")) {
				lines.put(RailLine.SILVER_LINE, 0);
			} else if (code.equals("YL")) {
				lines.put(RailLine.YELLOW_LINE, 0);
			} else if (code.equals("GR")) {
				lines.put(RailLine.GREEN_LINE, 0);
			}			
		}
	}
	
	/**
	 * Returns {start, end}. start is the first index whose xCoord reaches initialX - tolerance,
	 * and end is the last index whose xCoord is at or below initialX + tolerance; either is -1
	 * when none exists, and an exact match stops a search at the matched index. Needs a non-empty
	 * list. For example, xCoords 0.10, 0.20, 0.30 with initialX 0.22 give the window 0.17..0.27
	 * and the result {1, 1}.
	 */
	public static int[] findXRange(float initialX, ArrayList stationsSorted) {
		
		// min of x coord
		float xT = initialX - tolerance;
		int xStart = stationsSorted.size() - 1;
		int xStop = 0;
		int xMid = 0;
		while (xStart >= xStop) {
			xMid = xStop + ((xStart - xStop) / 2);
			if (xT > ((Station)stationsSorted.get(xMid)).xCoord) { 
				xStop = xMid + 1;
			} else if (xT < ((Station)stationsSorted.get(xMid)).xCoord) {
				xStart = xMid - 1;
			} else {
				break;
			}
		}
		// by now xMid will be the index of the lowest x value that must be searched
		if (xT > ((Station)stationsSorted.get(xMid)).xCoord) {
			if (xMid < stationsSorted.size() - 1) {
				xMid += 1;
			} else {
				xMid = -1;
			}
		}
		
		// max of x coord
		xT = initialX + tolerance;
		xStart = stationsSorted.size() - 1;
		xStop = 0;
		int xMidT = xMid;
		while (xStart >= xStop) {
			xMidT = xStop + ((xStart - xStop) / 2);
			if (xT > ((Station)stationsSorted.get(xMidT)).xCoord) { 
				xStop = xMidT + 1;
			} else if (xT < ((Station)stationsSorted.get(xMidT)).xCoord) {
				xStart = xMidT - 1;
			} else {
				break;
			}
		}
		// by now xMidT will be the index of the highest x value that must be searched
		// if that coordinate is greater than what we want, and if the index is > 0, decrement once
		if (xT < ((Station)stationsSorted.get(xMidT)).xCoord) {
			// At index 0 even the first station lies right of the window, so no station qualifies.
			if (xMidT > 0) {
				xMidT -= 1;
			} else {
				xMidT = -1;
			}
		}
		return new int[]{xMid, xMidT};
	}
}
