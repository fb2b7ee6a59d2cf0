import java.awt.Color;
import java.awt.Graphics2D;

// A letter tile: in a rack slot, on a board cell or dragged; it glides to its place.
public class Tile implements Comparable<Tile>
{
	public Tile(ClientWindow game, BoardModel aBoard, char aLetter, int aValue, int aSlot)
	{
		letter = aLetter;
		value = aValue;
		setSlot(aSlot);
		int b[] = TileRack.slotBounds(aSlot);
		x = b[0];
		y = b[1];
	}

	public char getLetter()
	{
		return letter;
	}

	public boolean isBlank()
	{
		return letter == '?';
	}

	// below '!' until a letter is typed for the blank
	public char getBlankLetter()
	{
		return blankLetter;
	}

	public void setBlankLetter(char c)
	{
		blankLetter = c;
	}

	// -1 while the tile is off the rack
	public int getSlot()
	{
		return slot;
	}

	// the slot that the tile keeps while it lies on the board
	public int getHomeSlot()
	{
		return homeSlot;
	}

	public void setSlot(int aSlot)
	{
		slot = homeSlot = aSlot;
		col = row = -1;
		dragged = false;
	}

	public void placeAt(int aCol, int aRow)
	{
		slot = -1;
		col = aCol;
		row = aRow;
		dragged = false;
	}

	public void startDrag(int mouseX, int mouseY)
	{
		slot = col = row = -1;
		dragged = true;
		grabX = mouseX - x;
		grabY = mouseY - y;
	}

	public void dragTo(int mouseX, int mouseY)
	{
		x = mouseX - grabX;
		y = mouseY - grabY;
	}

	public boolean isDragged()
	{
		return dragged;
	}

	public boolean isInRack()
	{
		return slot >= 0;
	}

	public boolean isOnBoard()
	{
		return col >= 0;
	}

	public boolean isAtCell(int aCol, int aRow)
	{
		return col == aCol && row == aRow;
	}

	public int getColumn()
	{
		return col;
	}

	public int getRow()
	{
		return row;
	}

	public boolean contains(int px, int py)
	{
		return px >= x && px < x + 46 && py >= y && py < y + 46;
	}

	// one step toward the tile's place; false when it is there
	public boolean animate()
	{
		if (dragged)
			return false;
		int b[] = isOnBoard() ? BoardModel.cellBounds(col, row) : TileRack.slotBounds(homeSlot);
		int oldX = x, oldY = y;
		x = step(x, b[0]);
		y = step(y, b[1]);
		return x != oldX || y != oldY;
	}

	private static int step(int from, int to)
	{
		int d = to - from;
		return from + (Math.abs(d) < 4 ? d : d / 3);
	}

	public void paint(Graphics2D g)
	{
		char shown = isBlank() ? blankLetter : letter;
		BoardModel.drawTile(g, x, y, shown < '!' ? ' ' : shown, dragged ? RAISED : isBlank() ? BLANK : TILE);
		if (value > 0)
		{
			g.setFont(Fonts.regular);
			g.drawString(String.valueOf(value), x + 34, y + 42);
		}
	}

	public int compareTo(Tile other)
	{
		return homeSlot - other.homeSlot;
	}

	private static final Color TILE = new Color(245, 225, 170);
	private static final Color BLANK = new Color(245, 240, 225);
	private static final Color RAISED = new Color(255, 245, 200);
	private char letter, blankLetter;
	private int value;
	private int slot, homeSlot, col, row;
	private boolean dragged;
	private int x, y, grabX, grabY;
}
