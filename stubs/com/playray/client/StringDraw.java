// Stand-in for the maker's client library text drawing: wraps a text at word breaks to a width,
// one line under another.
package com.playray.client;

import java.awt.FontMetrics;
import java.awt.Graphics;

public class StringDraw
{
	// align: -1 left of x, 0 centred on x, 1 right of x
	public static void drawStringWithMaxWidth(Graphics g, String text, int x, int y, int align, int maxWidth)
	{
		FontMetrics fm = g.getFontMetrics();
		String line = "";
		for (String word : text.split(" "))
		{
			String longer = line.isEmpty() ? word : line + " " + word;
			if (!line.isEmpty() && fm.stringWidth(longer) > maxWidth)
			{
				g.drawString(line, x - fm.stringWidth(line) * (align + 1) / 2, y);
				y += fm.getHeight();
				longer = word;
			}
			line = longer;
		}
		g.drawString(line, x - fm.stringWidth(line) * (align + 1) / 2, y);
	}
}
