/*
 * Top-level 800 by 620 panel: loads the option flags from the stored user data, then adds the
 * message panel on the right and the game controller, which it also publishes through
 * Game.controller.
 */
import com.playray.client.SPanel;

import java.awt.Color;
import java.awt.Dimension;

public class ClientWindow extends SPanel
{
	public ClientWindow()
	{
		setPreferredSize(new Dimension(800, 620));
		setSize(800, 620);
		setBackground(new Color(60, 90, 60));
		options = new OptionFlags(this);
		options.load(dataHolder.getUserData());
		messages = new MessagePanel(560, 11, 229, 598);
		add(messages);
		Game.controller = new GameController(this);
		add(Game.controller);
	}

	// centred on top of everything
	public void showDialog(DialogBase dialog)
	{
		dialog.setLocation((getWidth() - dialog.getWidth()) / 2, (getHeight() - dialog.getHeight()) / 2);
		// Index 0 is the top of the z-order, so the dialog is painted over the board and the
		// message panel.
		add(dialog, 0);
	}

	public DataHolder dataHolder = new DataHolder();
	public MessagePanel messages;
	public OptionFlags options;
}
