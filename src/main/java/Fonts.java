/*
 * One plain 12-point dialog font, from which bold and larger fonts are derived.
 */
import java.awt.Font;

public class Fonts
{
	public static final Font regular = new Font(Font.DIALOG, Font.PLAIN, 12);
}
