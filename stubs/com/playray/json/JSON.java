// Stand-in for the maker's JSON library: an object of keyed values.
package com.playray.json;

import java.util.HashMap;
import java.util.Map;

public class JSON extends Value
{
	public JSON put(String key, String value)
	{
		values.put(key, value);
		return this;
	}

	public String getString(String key)
	{
		return values.get(key);
	}

	// 0 for a value that is not a number
	public int getInt(String key)
	{
		try
		{
			return Integer.parseInt(values.get(key));
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	private Map<String, String> values = new HashMap<>();
}
