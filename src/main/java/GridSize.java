/**
 * Row and column counts that cannot change; the constructor takes rows first.
 */
public class GridSize
{
	public GridSize(int aRows, int aColumns)
	{
		rows = aRows;
		columns = aColumns;
	}

	public int getRows()
	{
		return rows;
	}

	public int getColumns()
	{
		return columns;
	}

	private int rows, columns;
}
