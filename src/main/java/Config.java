/**
 * Holds one public static counter.
 */
public class Config
{
	public static int counter = 0;
}
