// Stand-in for the maker's client library panel: a java.awt.Panel with no layout manager,
// repainted through an offscreen image so that it does not flicker.
package com.playray.client;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;

public class SPanel extends Panel
{
	public SPanel()
	{
		setLayout(null);
	}

	public void update(Graphics g)
	{
		Image image = createImage(getWidth(), getHeight());
		Graphics offscreen = image.getGraphics();
		paint(offscreen);
		offscreen.dispose();
		g.drawImage(image, 0, 0, null);
	}
}
