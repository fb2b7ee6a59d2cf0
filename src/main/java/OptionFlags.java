/*
 * Keeps six boolean options and converts them to and from a "version:t,f,..." string, which is
 * written through the host's data holder. The constructor sets every flag true except flagTwo.
 * load records the raw string and then parses version 2, which has no flagTwo, or version 3. save
 * rebuilds a version 3 string and stores it only if it differs from the last one recorded.
 */
import java.util.StringTokenizer;

public class OptionFlags
{
	public OptionFlags(ClientWindow aClientWindow)
	{
		host = aClientWindow;
		flagOne = true;
		flagTwo = false;
		flagThree = true;
		flagFour = true;
		flagSix = true;
		flagFive = true;
		serialized = null;
	}

	public void load(String s)
	{
		// This is recorded before parsing, so a loaded version 2 string never matches serialize()
		// and the first save always writes.
		serialized = s;
		if (s == null)
			return;
		// A missing colon or too few tokens throws and is ignored. Flags parsed before the error
		// keep their new values, and the rest keep their old ones.
		try
		{
			int colon = s.indexOf(':');
			int version = Integer.parseInt(s.substring(0, colon));
			if (version != 2 && version != 3)
				return;
			StringTokenizer t = new StringTokenizer(s.substring(colon + 1), ",");
			// Only a token's first char counts, and anything other than 't' means false.
			flagOne = (t.nextToken().charAt(0) == 't');

			// only version 3 data carries this flag
			if (version == 3)
			{
				flagTwo = (t.nextToken().charAt(0) == 't');
			}

			flagThree = (t.nextToken().charAt(0) == 't');
			flagFour = (t.nextToken().charAt(0) == 't');
			flagFive = (t.nextToken().charAt(0) == 't');
			flagSix = (t.nextToken().charAt(0) == 't');
		}
		catch (Exception e)
		{
		}
	}

	public void save()
	{
		String s = serialize();
		// The defaults serialize as "3:t,f,t,t,t,t". Saving an unchanged value skips the write.
		if (s.equals(serialized))
			return;
		serialized = s;
		host.dataHolder.setUserData(s);
	}

	private String serialize()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(3);
		sb.append(':');
		sb.append(flagOne ? 't' : 'f');
		sb.append(',');
		sb.append(flagTwo ? 't' : 'f');
		sb.append(',');
		sb.append(flagThree ? 't' : 'f');
		sb.append(',');
		sb.append(flagFour ? 't' : 'f');
		sb.append(',');
		sb.append(flagFive ? 't' : 'f');
		sb.append(',');
		sb.append(flagSix ? 't' : 'f');
		return sb.toString();
	}

	private ClientWindow host;
	public boolean flagOne;
	public boolean flagTwo;
	public boolean flagThree;
	public boolean flagFour;
	public boolean flagFive;
	public boolean flagSix;
	private String serialized;
}
