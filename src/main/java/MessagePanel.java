/*
 * Scrolling log of info and error lines, each marked by a dot that is red for errors. Lines and
 * their error flags sit in two lists kept index for index; the scroll bar gives the first visible
 * line, and the mouse wheel moves it.
 */
import com.playray.client.SPanel;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

public class MessagePanel extends SPanel
{
	public MessagePanel(int aX, int aY, int aW, int aH)
	{
		setBounds(aX, aY, aW, aH);
		// The bar is 10 pixels wide near the right edge, inset 4 pixels.
		bar = new ScrollBar(this, aW - 14, 4, 10, aH - 8, 0);
		addMouseWheelListener(e -> bar.scroll(e.getWheelRotation()));
	}

	public void showInfo(String s)
	{
		addLine(s, false);
	}

	public void showError(String s)
	{
		addLine(s, true);
	}

	/**
	 * Synchronized with paint, so paint never runs between the two list adds.
	 */
	private synchronized void addLine(String s, boolean error)
	{
		// Checked before adding: the view follows new lines only if it was already at the end, and
		// a reader scrolled back stays put.
		boolean atEnd = bar.isAtEnd();
		lines.add(s);
		errors.add(error);
		bar.setRange(visibleLines(), lines.size());
		if (atEnd)
			bar.moveToEnd();
		repaint();
	}

	public synchronized void paint(Graphics g)
	{
		Graphics2D g2 = (Graphics2D) g;
		g2.setColor(new Color(250, 245, 230));
		g2.fillRect(0, 0, getWidth(), getHeight());
		g2.setFont(Fonts.regular);
		int first = bar.getValue();
		for (int i = first; i < lines.size() && i < first + visibleLines(); i++)
		{
			g2.setColor(errors.get(i) ? Color.red : Color.black);
			// The dot and the text move down 16 pixels per line, with the text baseline 8 pixels
			// below the dot.
			g2.fillOval(6, 10 + (i - first) * LINE_HEIGHT, 6, 6);
			g2.drawString(lines.get(i), 16, 18 + (i - first) * LINE_HEIGHT);
		}
		bar.paint(g2);
	}

	private int visibleLines()
	{
		// A height of 598 gives (598 - 8) / 16 = 36 lines.
		return (getHeight() - 8) / LINE_HEIGHT;
	}

	private static final int LINE_HEIGHT = 16;
	ScrollBar bar;
	List<String> lines = new ArrayList<>();
	List<Boolean> errors = new ArrayList<>();
}
