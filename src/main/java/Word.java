// The tiles laid for a play: they run along one row or one column.
public class Word
{
	public Word(int aCol, int aRow)
	{
		col = aCol;
		row = aRow;
	}

	// false when the tile leaves the row or column that the word runs along
	public boolean add(char letter, int aCol, int aRow, boolean blank)
	{
		if (letters.length() > 0)
		{
			if (direction != DOWN && aRow == row)
				direction = ACROSS;
			else if (direction != ACROSS && aCol == col)
				direction = DOWN;
			else
				return false;
		}
		letters.append(letter);
		return true;
	}

	public void addBlankLetter(char c)
	{
		blankLetters.append(c);
	}

	// the tiles' letters, '?' for a blank
	public String getLetters()
	{
		return letters.toString();
	}

	public int length()
	{
		return letters.length();
	}

	private static final int ACROSS = 1, DOWN = 2;
	private int col, row;
	private int direction;
	private StringBuilder letters = new StringBuilder();
	private StringBuilder blankLetters = new StringBuilder();
}
