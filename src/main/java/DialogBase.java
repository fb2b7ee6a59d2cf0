/*
 * Base for panels laid over the client window: paint fills a cream background, outlines it in the
 * text colour, draws the subclass's title in bold at the top left, then hands over to
 * paintContent. close removes the panel from the window and repaints it so that what lay beneath
 * shows again.
 */
import com.playray.client.SPanel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;

public abstract class DialogBase extends SPanel
{
	public static int debugMode = 0;

	public DialogBase(ClientWindow aClientWindow, int aWidth, int aHeight)
	{
		window = aClientWindow;
		setSize(aWidth, aHeight);
	}

	public void paint(Graphics g)
	{
		Graphics2D g2 = (Graphics2D) g;
		g2.setColor(new Color(250, 240, 210));
		g2.fillRect(0, 0, getWidth(), getHeight());
		g2.setColor(getTextColor());
		g2.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
		g2.setFont(Fonts.regular.deriveFont(Font.BOLD));
		g2.drawString(getTitle(), 15, 18);
		paintContent(g2);
	}

	public abstract void paintContent(Graphics2D g);

	protected abstract String getTitle();

	public Color getTextColor()
	{
		return Color.black;
	}

	public void close()
	{
		window.remove(this);
		window.repaint();
	}

	private ClientWindow window;
}
