/*
 * Holds the letters committed to an 11 by 11 grid and converts between cells and pixels: cells
 * start 11 pixels in, step 48 pixels and are 46 pixels wide, leaving a 2-pixel gap. A zero char
 * marks an empty cell. paint draws a tile for each filled cell and a plain square for each empty
 * one, and drawTile is shared with Tile for the movable tiles.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

// The 11 x 11 board: the letters that played words leave on it.
public class BoardModel
{
	public GridSize getGridSize()
	{
		return size;
	}

	/**
	 * Top-left {x, y} of a cell, with no range check; column 2, row 3 gives {107, 155}.
	 */
	public static int[] cellBounds(int col, int row)
	{
		return new int[] {
			11 + col * 48, 11 + row * 48
		};
	}

	// {column, row} of the cell under the point, or null
	public int[] cellAt(int x, int y)
	{
		// Integer division, so x = 110 gives (110 - 11) / 48 = 2; points in the gap, such as x =
		// 58, still count as the cell to their left.
		int col = (x - 11) / 48;
		int row = (y - 11) / 48;
		// The x < 11 and y < 11 tests are needed because division truncates toward zero: x = 0
		// gives -11 / 48 = 0 and would pass as column 0.
		if (x < 11 || y < 11 || col >= size.getColumns() || row >= size.getRows())
			return null;
		return new int[] {
			col, row
		};
	}

	public char getLetter(int col, int row)
	{
		// Indexed row first; an index outside 0..10 throws.
		return letters[row][col];
	}

	public void setLetter(int col, int row, char c)
	{
		letters[row][col] = c;
	}

	public void paint(Graphics2D g)
	{
		for (int row = 0; row < size.getRows(); row++)
		{
			for (int col = 0; col < size.getColumns(); col++)
			{
				int b[] = cellBounds(col, row);
				if (letters[row][col] != 0)
					drawTile(g, b[0], b[1], letters[row][col], PLAYED);
				else
				{
					g.setColor(CELL);
					g.fillRect(b[0], b[1], 46, 46);
				}
			}
		}
	}

	static void drawTile(Graphics2D g, int x, int y, char c, Color colour)
	{
		g.setColor(colour);
		g.fillRoundRect(x, y, 46, 46, 8, 8);
		g.setColor(Color.black);
		// Width 45 because drawRoundRect covers width + 1 pixels, so the outline fits the 46-pixel
		// fill.
		g.drawRoundRect(x, y, 45, 45, 8, 8);
		g.setFont(LETTER_FONT);
		FontMetrics fm = g.getFontMetrics();
		String s = String.valueOf(c);
		// Centred horizontally, with a fixed baseline 32 pixels down.
		g.drawString(s, x + (46 - fm.stringWidth(s)) / 2, y + 32);
	}

	private static final Font LETTER_FONT = Fonts.regular.deriveFont(Font.BOLD, 24f);
	private static final Color CELL = new Color(200, 215, 190);
	private static final Color PLAYED = new Color(225, 205, 160);
	/**
	 * GridSize takes rows first; the letters array below is sized separately and has to match it.
	 */
	private GridSize size = new GridSize(11, 11);
	private char letters[][] = new char[11][11];
}
