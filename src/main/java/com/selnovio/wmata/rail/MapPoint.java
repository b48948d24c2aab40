/*
 * Holds two public, mutable float coordinates, mapX and mapY.
 */
package com.selnovio.wmata.rail;

public class MapPoint
{
	public float mapX;
	public float mapY;
	
	public MapPoint(float xC, float yC)
	{
		mapX = xC;
		mapY = yC;
	}
}
