import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

// Keeps the user data in a file (-Duserdata=PATH), in place of the per-user store of the game's server.
public class DataHolder
{
	public String getUserData()
	{
		try
		{
			return Files.readString(file).trim();
		}
		catch (IOException e)
		{
			return null;
		}
	}

	public void setUserData(String s)
	{
		try
		{
			Files.writeString(file, s);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	private Path file = Path.of(System.getProperty("userdata", "userdata.txt"));
}
