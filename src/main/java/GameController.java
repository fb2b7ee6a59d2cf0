/*
 * Runs the playing area: the board, the seven-slot rack and the shuffle, recall and play buttons.
 * A press picks up the tile under the pointer or puts a typing cursor on a free cell; a release
 * drops the tile into a slot or onto a free cell, or else sends it back to a free slot. Typed
 * letters are laid at the cursor, which moves right. Each change passes through changed(), and a
 * daemon thread repaints every 25 ms while tiles still glide. Play builds a word and opens a
 * choice dialog; confirm commits its letters and refills the rack.
 */
import com.playray.client.SPanel;
import com.playray.colorgui.GlossyButton;

import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

// The board and the rack: drags tiles with the mouse, lays typed letters, and plays words through the server.
public class GameController extends SPanel implements ActionListener, Runnable
{
	public GameController(ClientWindow aClientWindow)
	{
		game = aClientWindow;
		setBounds(0, 0, 550, 620);
		rack = new TileRack(game, board);
		// The first seven tiles come from the server as soon as the controller is built.
		rack.setTiles(server.deal());
		shuffleButton = addButton("button.shuffle", 2, 358);
		recallButton = addButton("button.recall", 3, 422);
		playButton = addButton("button.play", 1, 486);
		// No tile lies on the board yet, so there is nothing to recall.
		recallButton.setEnabled(false);
		MouseAdapter mouse = new MouseAdapter()
		{
			public void mousePressed(MouseEvent e)
			{
				press(e.getX(), e.getY());
			}

			public void mouseDragged(MouseEvent e)
			{
				if (dragged != null)
				{
					dragged.dragTo(e.getX(), e.getY());
					repaint();
				}
			}

			public void mouseReleased(MouseEvent e)
			{
				release(e.getX(), e.getY());
			}
		};
		addMouseListener(mouse);
		addMouseMotionListener(mouse);
		addKeyListener(new KeyAdapter()
		{
			public void keyTyped(KeyEvent e)
			{
				type(Character.toUpperCase(e.getKeyChar()));
			}
		});
		Thread animator = new Thread(this);
		// A daemon thread does not keep the JVM running after the window closes.
		animator.setDaemon(true);
		animator.start();
	}

	private GlossyButton addButton(String key, int colour, int x)
	{
		GlossyButton button = new GlossyButton(Game.textManager.get(key), colour);
		button.setBounds(x, 566, 60, 30);
		button.addActionListener(this);
		add(button);
		return button;
	}

	private void press(int x, int y)
	{
		if (over)
			return;
		// Focus is needed for key typing to reach the key listener.
		requestFocus();
		// Every press clears the cursor; it returns only if this press lands on a free cell.
		cursor = null;
		dragged = rack.hitTest(x, y);
		if (dragged != null)
			dragged.startDrag(x, y);
		else
		{
			int cell[] = board.cellAt(x, y);
			if (cell != null && isFree(cell[0], cell[1]))
				cursor = cell;
		}
		repaint();
	}

	private void release(int x, int y)
	{
		if (dragged == null)
			return;
		Tile tile = dragged;
		dragged = null;
		// The slot is checked first, so it wins if a point lies in both a slot and a cell.
		int slot = rack.slotAt(x, y);
		int cell[] = board.cellAt(x, y);
		if (slot >= 0)
		{
			// Makes room before the tile takes the slot: dragging A from slot 0 onto slot 3 of
			// ABCDEFG gives the order BCDAEFG.
			rack.shiftTile(slot, -1);
			tile.setSlot(slot);
		}
		else if (cell != null && isFree(cell[0], cell[1]))
			tile.placeAt(cell[0], cell[1]);
		else
			rack.moveToFreeSlot(tile);
		changed();
	}

	// lays the rack tile with the letter, else a blank that then shows it
	private void type(char c)
	{
		// Ignored after game over, with no cursor, for non-letters, or when the cursor cell has
		// been taken since.
		if (over || cursor == null || !Character.isLetter(c) || !isFree(cursor[0], cursor[1]))
			return;
		Tile tile = rack.findTileByChar(c);
		// The blank is used only when no tile carries the letter: with AB?CDEF, typing Z lays the
		// blank showing Z.
		if (tile == null && (tile = rack.findTileByChar('?')) != null)
			tile.setBlankLetter(c);
		if (tile == null)
			return;
		tile.placeAt(cursor[0], cursor[1]);
		// The cursor moves one column right and is dropped once it passes the last column.
		if (++cursor[0] >= board.getGridSize().getColumns())
			cursor = null;
		changed();
	}

	private boolean isFree(int col, int row)
	{
		// A cell is free only if it has no committed letter and no laid tile.
		return board.getLetter(col, row) == 0 && rack.tileAtCell(col, row) == null;
	}

	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();
		if (source == shuffleButton)
			rack.shuffle();
		else if (source == recallButton)
			rack.placeAllLetters();
		else if (source == playButton)
		{
			word = rack.buildWord();
			// A null word opens no dialog.
			if (word != null)
				game.showDialog(new ChoiceDialog(game, word.length()));
		}
		// Runs after every button so the server order and the recall button stay current.
		changed();
	}

	// plays the word that Play found: its letters stay on the board and the rack is refilled
	public void confirm()
	{
		for (Tile tile : rack.sortedTiles())
		{
			if (tile.isOnBoard())
				board.setLetter(tile.getColumn(), tile.getRow(), tile.isBlank() ? tile.getBlankLetter() : tile.getLetter());
		}
		String letters = word.getLetters();
		// The server draws one new tile for each letter played.
		rack.applyWord(letters, server.play(letters));
		changed();
		// The game ends only when the rack is empty and the bag cannot refill it.
		if (rack.sortedTiles().length == 0 && server.isBagEmpty())
		{
			rack.clear();
			over = true;
			for (Component button : getComponents())
				button.setEnabled(false);
			game.showDialog(new MessageDialog(game, 0));
		}
	}

	// hands a changed rack order to the server
	private void changed()
	{
		String key = rack.currentWord();
		// Only a non-null order is sent; the server keeps the last one it receives.
		if (key != null)
			server.keepRackOrder(key);
		// Recall is enabled exactly while a tile lies on the board.
		recallButton.setEnabled(rack.hasPlaced());
		repaint();
	}

	public void paint(Graphics g)
	{
		Graphics2D g2 = (Graphics2D) g;
		g2.setColor(getParent().getBackground());
		g2.fillRect(0, 0, getWidth(), getHeight());
		board.paint(g2);
		g2.setColor(SLOT);
		for (int i = 0; i < 7; i++)
		{
			int b[] = TileRack.slotBounds(i);
			// Slot backgrounds are drawn under the tiles.
			g2.fillRoundRect(b[0], b[1], 46, 46, 8, 8);
		}
		if (cursor != null)
		{
			int b[] = BoardModel.cellBounds(cursor[0], cursor[1]);
			g2.setColor(Color.red);
			// The outline starts one pixel outside the 46-pixel cell and spans 48 pixels.
			g2.drawRect(b[0] - 1, b[1] - 1, 47, 47);
		}
		// The rack is painted last, so its tiles, including a dragged one, lie above the board.
		rack.paint(g2);
	}

	// repaints while tiles glide to their places
	public void run()
	{
		while (true)
		{
			try
			{
				Thread.sleep(25);
			}
			catch (InterruptedException e)
			{
				// An interrupt ends the thread.
				return;
			}
			// The repaint runs on the event thread, and only while a tile is still moving.
			EventQueue.invokeLater(() ->
			{
				if (rack.anyActive())
					repaint();
			});
		}
	}

	private static final Color SLOT = new Color(40, 60, 40);
	private ClientWindow game;
	/**
	 * board, rack and server are package-private so that tests can reach them.
	 */
	BoardModel board = new BoardModel();
	TileRack rack;
	GameServer server = new GameServer();
	private GlossyButton shuffleButton, recallButton, playButton;
	private Tile dragged;
	private int cursor[];
	private Word word;
	private boolean over;
}
