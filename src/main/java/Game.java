/*
 * Entry point: puts the client window into a frame that pack sizes to its preferred size. The text
 * manager loads when this class initializes.
 */
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class Game
{
	public static TextManager textManager = new TextManager();
	public static GameController controller;

	public static void main(String args[])
	{
		open();
	}

	static Frame open()
	{
		ClientWindow window = new ClientWindow();
		Frame frame = new Frame();
		frame.add(window);
		frame.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				// Options are saved first because System.exit ends the process at once.
				window.options.save();
				System.exit(0);
			}
		});
		frame.setResizable(false);
		frame.pack();
		frame.setVisible(true);
		return frame;
	}
}
