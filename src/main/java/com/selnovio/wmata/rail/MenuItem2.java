/*
 * Pairs a public, mutable name string with an integer index.
 */
package com.selnovio.wmata.rail;

public class MenuItem2
{
	public String name;
	public int index;
	
	public MenuItem2(String n, int i)
	{
		name = n;
		index = i;
	}
}
