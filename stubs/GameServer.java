// Stand-in for the game's server, run in-process: a shuffled bag of letters ('?' is a blank) that
// deals tile records and refills the rack after a play, and keeps the rack order that it is handed.
// A record holds its letter under the key that TileRack reads.
import com.playray.json.JSON;
import com.playray.json.VArray;
import com.playray.json.Value;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GameServer
{
	public GameServer()
	{
		for (char c : "AAABCDDEEEEEFGHIIIKLLMNNOOOPRRSSTTUUY??".toCharArray())
			bag.add(c);
		Collections.shuffle(bag);
	}

	public VArray deal()
	{
		return draw(7);
	}

	public VArray play(String letters)
	{
		return draw(letters.length());
	}

	public boolean isBagEmpty()
	{
		return bag.isEmpty();
	}

	public void keepRackOrder(String order)
	{
		rackOrder = order;
	}

	private VArray draw(int count)
	{
		Value records[] = new Value[Math.min(count, bag.size())];
		for (int i = 0; i < records.length; i++)
			records[i] = new JSON().put("", String.valueOf(bag.remove(0)));
		return new VArray(records);
	}

	List<Character> bag = new ArrayList<>();
	String rackOrder;
}
