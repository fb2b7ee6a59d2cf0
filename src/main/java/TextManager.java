import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class TextManager
{
	public TextManager()
	{
		try (InputStream in = TextManager.class.getResourceAsStream("/texts.properties"))
		{
			texts.load(in);
		}
		catch (IOException e)
		{
		}
	}

	// an unknown key gives the key itself
	public String get(String key)
	{
		return texts.getProperty(key, key);
	}

	// %1 in the text stands for the quantity
	public String getWithQuantity(String key, int n)
	{
		return get(key).replace("%1", String.valueOf(n));
	}

	private Properties texts = new Properties();
}
