/**
 * Holds one public static flag, false by default.
 */
public class Settings
{
	public static boolean controlFlag = false;
}
