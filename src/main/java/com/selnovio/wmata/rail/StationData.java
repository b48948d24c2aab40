/*
 * Holds fixed map coordinates for 38 rail stations as static MapPoint objects, created once by the
 * static initializer when the class loads. The same point objects are reachable three ways:
 * through the named fields, through allStations, and through the name-keyed map that
 * getStationPositions builds. MapPoint fields are public and mutable, and every route shares one
 * instance per station, so changing a point anywhere changes it for all callers.
 */
package com.selnovio.wmata.rail;

import java.util.HashMap;

public class StationData 
{
	//Station positions on the rail map, stored as x and y.

	public static MapPoint hamiltonStation;
	/**
	 * These fields are public and non-final. They stay null until the static block below runs, and
	 * reassigning one later would not update allStations or any map already built, which keep the
	 * old reference.
	 */
	public static MapPoint bankheadStation; 
	public static MapPoint westLakeStation;
	public static MapPoint ashbyStation; 
	public static MapPoint vineCityStation;
	public static MapPoint westEndStation;
	public static MapPoint oaklandCityStation;
	public static MapPoint lakewoodStation; 
	public static MapPoint collegeParkStation;
	public static MapPoint eastPointStation;
	public static MapPoint omniDomeStation;
	public static MapPoint garnettStation; 
	public static MapPoint airportStation; 
	public static MapPoint fivePointsStation; 
	public static MapPoint artsCenterStation; 
	public static MapPoint midtownStation; 
	public static MapPoint northAveStation; 
	public static MapPoint peachtreeCenterStation; 
	public static MapPoint civicCenterStation; 
	public static MapPoint lindberghStation; 
	public static MapPoint georgiaStateStation; 
	public static MapPoint northSpringsStation;
	public static MapPoint buckheadStation;
	public static MapPoint kingMemorialStation; 
	public static MapPoint sandySpringsStation;
	public static MapPoint medicalCenterStation; 
	public static MapPoint lenoxStation; 
	public static MapPoint dunwoodyStation; 
	public static MapPoint inmanParkStation;
	public static MapPoint brookhavenStation; 
	public static MapPoint edgewoodCandlerParkStation;
	public static MapPoint chambleeStation;
	public static MapPoint eastLakeStation; 
	public static MapPoint doravilleStation; 
	public static MapPoint decaturStation; 
	public static MapPoint avondaleStation; 
	public static MapPoint kensingtonStation; 
	public static MapPoint indianCreekStation; 
	
	/**
	 * Public, static and non-final, so a change made by one caller applies everywhere; nothing in
	 * this class reads it.
	 */
	public static float snapDistance = .05f;
	
	/**
	 * Static initializers run in textual order, so this block must stay above allStations; moved
	 * below it, the array would be filled with nulls.
	 */
	static
	{
		// Every coordinate lies between 0 and 1; for example Hamilton has the smallest x at .18
		// and Indian Creek the largest at .88.
		hamiltonStation = new MapPoint(.18f, .60f);
		bankheadStation = new MapPoint(.267f, .541f);
		westLakeStation = new MapPoint(.2877f, .60f);
		ashbyStation = new MapPoint(.334f, .59f);
		vineCityStation = new MapPoint(.375f, .59f);
		westEndStation = new MapPoint(.413f, .68f);
		oaklandCityStation = new MapPoint(.414f, .712f);
		lakewoodStation= new MapPoint(.414f, .743f);
		collegeParkStation = new MapPoint(.414f, .822f);
		eastPointStation = new MapPoint(.415f, .774f);
		omniDomeStation = new MapPoint(.417f, .59f);
		garnettStation = new MapPoint(.455f, .627f);
		airportStation = new MapPoint(.465f, .899f);
		fivePointsStation = new MapPoint(.477f, .592f);
		artsCenterStation = new MapPoint(.478f, .425f);
		midtownStation = new MapPoint(.478f, .456f);
		northAveStation = new MapPoint(.478f, .4837f);
		peachtreeCenterStation = new MapPoint(.478f, .547f);
		civicCenterStation = new MapPoint(.478f, .510f);
		lindberghStation = new MapPoint(.520f, .358f);
		georgiaStateStation = new MapPoint(.523f, .5936f);
		northSpringsStation = new MapPoint(.55f, .034f);
		buckheadStation = new MapPoint(.55f, .283f);
		kingMemorialStation = new MapPoint(.566f, .59f);
		sandySpringsStation = new MapPoint(.572f, .0847f);
		medicalCenterStation = new MapPoint(.577f, .184f);
		lenoxStation = new MapPoint(.589f, .3f);
		dunwoodyStation = new MapPoint(.597f, .132f);
		inmanParkStation = new MapPoint(.600f, .59f);
		brookhavenStation = new MapPoint(.626f, .268f);
		edgewoodCandlerParkStation = new MapPoint(.648f, .590f);
		chambleeStation = new MapPoint(.66f, .238f);
		eastLakeStation = new MapPoint(.69f, .6f);
		doravilleStation = new MapPoint(.700f, .206f);
		decaturStation = new MapPoint(.74f, .6f);
		avondaleStation = new MapPoint(.785f, .6f);
		kensingtonStation = new MapPoint(.83f, .6f);
		indianCreekStation= new MapPoint(.88f, .6f);
	}

	/**
	 * Entries run in ascending mapX order, from Hamilton at .18 to Indian Creek at .88. Ties keep
	 * field order, such as Oakland City, Lakewood and College Park, which all sit at .414. The
	 * array holds references, so it sees later coordinate changes but not reassignment of a field.
	 */
	public static MapPoint[] allStations = 
		{ hamiltonStation, bankheadStation, westLakeStation, ashbyStation, vineCityStation, 
		  westEndStation, oaklandCityStation, lakewoodStation, collegeParkStation, eastPointStation,
		  omniDomeStation, garnettStation, airportStation, fivePointsStation, artsCenterStation,
		  midtownStation, northAveStation, peachtreeCenterStation, civicCenterStation, lindberghStation,
		  georgiaStateStation, northSpringsStation, buckheadStation, kingMemorialStation, sandySpringsStation,
		  medicalCenterStation, lenoxStation, dunwoodyStation, inmanParkStation, brookhavenStation, edgewoodCandlerParkStation,
		  chambleeStation, eastLakeStation, doravilleStation, decaturStation, avondaleStation, 
		  kensingtonStation, indianCreekStation};
	
	/**
	 * Builds a new raw HashMap on each call, so callers may add or remove entries without
	 * affecting each other, though the MapPoint values are the shared instances.
	 */
	public static HashMap getStationPositions()
	{
		HashMap positionMap = new HashMap();
		
		// Keys are upper-case names ending in " STATION", and lookups must match exactly, so "Five
		// Points" or "FIVE POINTS" returns null. Each of the 38 fields gets one entry and no key
		// repeats.
		positionMap.put("NORTH SPRINGS STATION", northSpringsStation); 
		positionMap.put("SANDY SPRINGS STATION", sandySpringsStation);
		positionMap.put("DUNWOODY STATION", dunwoodyStation); 
		positionMap.put("MEDICAL CENTER STATION", medicalCenterStation); 
		positionMap.put("BUCKHEAD STATION", buckheadStation);
		positionMap.put("LINDBERGH STATION", lindberghStation); 
		positionMap.put("ARTS CENTER STATION", artsCenterStation); 
		positionMap.put("MIDTOWN STATION", midtownStation); 
		positionMap.put("NORTH AVE STATION", northAveStation);
		positionMap.put("CIVIC CENTER STATION", civicCenterStation); 
		positionMap.put("PEACHTREE CENTER STATION", peachtreeCenterStation); 
		positionMap.put("FIVE POINTS STATION", fivePointsStation); 
		positionMap.put("GARNETT STATION", garnettStation);
		positionMap.put("WEST END STATION", westEndStation); 
		positionMap.put("OAKLAND CITY STATION", oaklandCityStation); 
		positionMap.put("LAKEWOOD STATION", lakewoodStation); 
		positionMap.put("EAST POINT STATION", eastPointStation);
		positionMap.put("COLLEGE PARK STATION", collegeParkStation); 
		positionMap.put("AIRPORT STATION", airportStation); 
		positionMap.put("DORAVILLE STATION", doravilleStation); 
		positionMap.put("CHAMBLEE STATION", chambleeStation);
		positionMap.put("BROOKHAVEN STATION", brookhavenStation); 
		positionMap.put("LENOX STATION", lenoxStation); 
		positionMap.put("HAMILTON STATION", hamiltonStation); 
		positionMap.put("WEST LAKE STATION", westLakeStation);
		positionMap.put("ASHBY STATION", ashbyStation); 
		positionMap.put("BANKHEAD STATION", bankheadStation); 
		positionMap.put("VINE CITY STATION", vineCityStation); 
		positionMap.put("OMNI DOME STATION", omniDomeStation);
		positionMap.put("GEORGIA STATE STATION", georgiaStateStation); 
		positionMap.put("KING MEMORIAL STATION", kingMemorialStation); 
		positionMap.put("INMAN PARK STATION", inmanParkStation); 
		positionMap.put("EDGEWOOD CANDLER PARK STATION", edgewoodCandlerParkStation);
		positionMap.put("EAST LAKE STATION", eastLakeStation); 
		positionMap.put("DECATUR STATION", decaturStation); 
		positionMap.put("AVONDALE STATION", avondaleStation); 
		positionMap.put("KENSINGTON STATION", kensingtonStation);
		positionMap.put("INDIAN CREEK STATION", indianCreekStation); 
	
		return positionMap;
	}
		
}
