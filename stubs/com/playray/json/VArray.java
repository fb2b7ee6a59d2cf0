// Stand-in for the maker's JSON library: an array of values.
package com.playray.json;

public class VArray extends Value
{
	public VArray(Value... aValues)
	{
		values = aValues;
	}

	public Value[] getValues()
	{
		return values;
	}

	private Value values[];
}
