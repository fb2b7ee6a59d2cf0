// Stand-in for the maker's coloured button: a java.awt.Button in the colour that the index picks.
package com.playray.colorgui;

import java.awt.Button;
import java.awt.Color;

public class GlossyButton extends Button
{
	public GlossyButton(String label, int colour)
	{
		super(label);
		setBackground(colours[colour]);
	}

	private static final Color colours[] = {
		new Color(200, 200, 200), new Color(120, 200, 120), new Color(120, 160, 230), new Color(230, 140, 120)
	};
}
