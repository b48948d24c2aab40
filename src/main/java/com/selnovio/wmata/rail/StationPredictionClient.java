/*
 * Fetches live train predictions for one station over HTTP and turns the JSON reply into
 * TrainPrediction objects. getPredictions builds the request URL, reads the whole response body
 * and passes its "Trains" array to parsePredictions. parsePredictions reads eight string fields
 * from each entry. Network, URI and JSON errors propagate to the caller.
 */
package com.selnovio.wmata.rail;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StationPredictionClient {
	/**
	 * Field names expected in the reply; parsePredictions reads each train entry through these
	 * keys.
	 */
	final String trainsKey = "Trains";
	final String destinationKey = "Destination";
	final String carKey = "Car";
	final String destinationCodeKey = "DestinationCode";
	final String groupKey = "Group";
	final String locationCodeKey = "LocationCode";
	final String locationNameKey = "LocationName";
	final String minKey = "Min";
	final String lineKey = "Line";
	
	/**
	 * The base address can be overridden by the wmata.api.url system property. The station name is
	 * appended directly after it.
	 */
	private final String apiUrl = System.getProperty("wmata.api.url", "http://api.wmata.com/StationPrediction.svc/json/GetPrediction/");
	private final String apiKeyQuery = "?api_key=YOUR_API_KEY";
		
	public StationPredictionClient() {
				
	}
	
	public ArrayList getPredictions(String stationName) throws IOException, URISyntaxException, JSONException {
		  String result = "";
		  BufferedReader reader = null;
		  ArrayList predictions;
		
		  try {
		         //Create URI
		         String url = apiUrl + stationName + apiKeyQuery;
		 
		         HttpClient client = new DefaultHttpClient();
		         client.getParams().setParameter(CoreProtocolPNames.USER_AGENT, "android");
		 
		         // set up get request
		         HttpGet getRequest = new HttpGet();
		         getRequest.setHeader("Content-Type", "text/plain; charset=utf-8");
		         getRequest.setURI(new URI(url));

		         HttpResponse getResponse = client.execute(getRequest);
		         
		         reader = new BufferedReader(new InputStreamReader(getResponse.getEntity().getContent()));
		         
		         // Lines are rejoined with the platform separator; the JSON parser treats that
		         // separator as whitespace between tokens.
		         StringBuffer sbuf = new StringBuffer("");
		         String line = "";
		         String newline = System.getProperty("line.separator");
		         while ((line = reader.readLine()) != null) {
		            sbuf.append(line + newline);
		         }
		         reader.close();
		         result = sbuf.toString();
		         predictions = parsePredictions(new JSONObject(result).getJSONArray(trainsKey));
		        }
		    	finally {
		    		// Closes the reader again if an exception skipped the close above; a failure
		    		// here is ignored.
		    		if (reader != null) {
		    			try {
		    				reader.close();
		    			}
		    			catch (IOException ioe) {
		    				
		    			}
		    		}
		    	}
		  		return predictions;
	}
	
	/**
	 * Every entry needs all eight keys, because getString throws JSONException when a key is
	 * missing. The output keeps the array's order, and Min stays a string.
	 */
	public ArrayList parsePredictions(JSONArray trains) throws JSONException {
		ArrayList predictions = new ArrayList();
		for (int i = 0; i < trains.length(); i++) {
			JSONObject train = trains.getJSONObject(i);
			String destination = train.getString(destinationKey);
			String destinationCode = train.getString(destinationCodeKey);
			String group = train.getString(groupKey);
			String car = train.getString(carKey);
			String locationCode = train.getString(locationCodeKey);
			String locationName = train.getString(locationNameKey);
			String minutes = train.getString(minKey);
			String line = train.getString(lineKey);
			predictions.add(new TrainPrediction(destination, destinationCode, group, car, locationCode, locationName, minutes, line));
		}
		return predictions;
	}
}
