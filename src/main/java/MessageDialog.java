/*
 * Shows a fixed 300 by 150 dialog with one localized message, picked by an integer type, and one
 * button that closes it. The title and body come from Game.textManager under keys made by joining
 * a shared prefix token, the type's entry and a suffix. That means type must index the four-entry
 * typeNames and modeNames tables. Every key part is built once, at class load, by passing a char
 * array through xorChars and then decodeString.
 */
import com.playray.client.StringDraw;
import com.playray.colorgui.GlossyButton;

import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class MessageDialog extends DialogBase implements ActionListener
{

	public MessageDialog(ClientWindow aClientWindow, int aType)
	{
		super(aClientWindow, 300, 150);
		type = aType;
		initButton();
	}

	public void paintContent(Graphics2D g)
	{
		g.setColor(getTextColor());
		g.setFont(Fonts.regular);
		// Text wraps within 270 pixels from (15, 35), which leaves 15-pixel margins in the
		// 300-wide dialog.
		StringDraw.drawStringWithMaxWidth(g, Game.textManager.get(tokens[2] + typeNames[type] + modeNames[type]), 15, 35, -1, 270);
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == closeButton)
		{
			close();
		}
	}

	@Override
	protected String getTitle()
	{
		return Game.textManager.get(tokens[2] + typeNames[type] + tokens[1]);
	}

	private void initButton()
	{
		closeButton = new GlossyButton(Game.textManager.get(tokens[0]), 3);
		// The button ends at x 285 and y 135, near the lower right corner of the dialog.
		closeButton.setBounds(185, 105, 100, 30);
		closeButton.addActionListener(this);
		add(closeButton);
	}

	private static final String typeNames[] = {
		decodeString(xorChars("")),
		decodeString(xorChars("")),
		decodeString(xorChars("")),
		decodeString(xorChars(""))
	};
	private static final String modeNames[] = {
		decodeString(xorChars("")),
		decodeString(xorChars("")),
		decodeString(xorChars("")),
		decodeString(xorChars(""))
	};
	private int type;
	private GlossyButton closeButton;

	private static final String tokens[] = {
		decodeString(xorChars("")),
		decodeString(xorChars("")),
		decodeString(xorChars(""))
	};

	// Only single-character strings get the extra XOR.
	private static char[] xorChars(String str)
	{
		char[] chars = str.toCharArray();
		int length;
		do
		{
			length = chars.length;
			// The loop body runs once, and any length other than 1, zero included, returns the
			// array unchanged.
			if (length != 1)
				return chars;
		}
		while (length == 0);
		chars[0] ^= 'S';
		return chars;
	}

	private static String decodeString(char s[])
	{
		for (int i = 0; i < s.length; i++)
		{
			// Each char is flipped with a key char chosen by its index modulo 5, so the key
			// repeats every five chars.
			s[i] ^= (i % 5 == 0) ? '\r' : (i % 5 == 1) ? '|' : (i % 5 == 2) ? '2' : (i % 5 == 3) ? 'r' : 'S';
		}
		return new String(s).intern();
	}
}
