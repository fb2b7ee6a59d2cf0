/*
 * Exercises the client end to end. Each test builds a fresh ClientWindow with its user data
 * redirected to a temporary file, sends synthetic mouse, key and action events, and checks tile
 * places, button states, the rack order the server recorded and the board letters. Buttons are
 * found by child index in the order the controller adds them: 0 shuffle, 1 recall, 2 play. A newly
 * shown dialog is child 0 of the window.
 */
import static org.junit.jupiter.api.Assertions.*;

import com.playray.json.JSON;
import com.playray.json.VArray;
import com.playray.json.Value;

import java.awt.Button;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GameTest
{
	Path userData;
	ClientWindow game;
	GameController controller;
	TileRack rack;

	@BeforeEach
	void open() throws Exception
	{
		userData = Files.createTempDirectory("game").resolve("userdata.txt");
		// Set before the window is built, because DataHolder reads the property when its field is
		// initialized.
		System.setProperty("userdata", userData.toString());
		game = new ClientWindow();
		// The constructor has just published this controller.
		controller = Game.controller;
		rack = controller.rack;
	}

	Tile[] deal(String letters)
	{
		Value records[] = new Value[letters.length()];
		for (int i = 0; i < records.length; i++)
			records[i] = new JSON().put("", letters.substring(i, i + 1));
		rack.setTiles(new VArray(records));
		// Sorted by home slot, so tiles[i] starts in slot i, which the tests rely on.
		return rack.sortedTiles();
	}

	void mouse(int id, int xy[])
	{
		// The 20-pixel offset lands inside the 46-pixel tile, clear of its edges.
		controller.dispatchEvent(new MouseEvent(controller, id, 0, 0, xy[0] + 20, xy[1] + 20, 1, false));
	}

	void drag(int from[], int to[])
	{
		mouse(MouseEvent.MOUSE_PRESSED, from);
		mouse(MouseEvent.MOUSE_DRAGGED, to);
		mouse(MouseEvent.MOUSE_RELEASED, to);
	}

	void type(String s)
	{
		for (char c : s.toCharArray())
			controller.getKeyListeners()[0].keyTyped(new KeyEvent(controller, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
	}

	void click(Component button)
	{
		button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, ""));
	}

	Button button(int index)
	{
		return (Button) controller.getComponent(index);
	}

	@Test
	void startShowsTheDealtTiles()
	{
		// Opens a real frame.
		Frame frame = Game.open();
		assertTrue(Game.controller.isShowing());
		assertEquals(7, Game.controller.rack.sortedTiles().length);
		frame.dispose();
	}

	@Test
	void optionsAreReadAndSavedAsVersionThree() throws Exception
	{
		game.options.save();
		// Defaults save as version 3 with six flags; a version 2 string with five flags is read
		// and saved in version 3 form.
		assertEquals("3:t,f,t,t,t,t", Files.readString(userData));
		Files.writeString(userData, "2:f,t,t,f,t");
		new ClientWindow().options.save();
		assertEquals("3:f,f,t,t,f,t", Files.readString(userData));
		OptionFlags unchanged = new ClientWindow().options;
		Files.delete(userData);
		unchanged.save();
		// After the delete, save writes nothing, so the file stays absent.
		assertFalse(Files.exists(userData));
		Files.writeString(userData, "4:f,f,f,f,f,f");
		new ClientWindow().options.save();
		// A string marked 4 is not applied, and the defaults are saved.
		assertEquals("3:t,f,t,t,t,t", Files.readString(userData));
	}

	@Test
	void dropOnATakenSlotShiftsTowardTheFreeSlot()
	{
		Tile tiles[] = deal("ABCDEFG");
		drag(TileRack.slotBounds(0), TileRack.slotBounds(3));
		assertEquals(3, tiles[0].getSlot());
		// A moved from slot 0 to slot 3, and B, C and D each moved down one slot.
		assertEquals("BCDAEFG", controller.server.rackOrder);
		assertNull(rack.currentWord());
		controller.server.rackOrder = null;
		// Dropping a tile back on its own slot reports no new order.
		drag(TileRack.slotBounds(6), TileRack.slotBounds(6));
		assertNull(controller.server.rackOrder);
	}

	@Test
	void layOnTheBoardAndRecall()
	{
		Tile tiles[] = deal("ABCDEFG");
		drag(TileRack.slotBounds(0), BoardModel.cellBounds(5, 5));
		assertTrue(tiles[0].isAtCell(5, 5));
		assertNull(rack.currentWord());
		assertTrue(button(1).isEnabled());
		// The cell already holds A, so B goes back to the rack, into A's empty slot 0.
		drag(TileRack.slotBounds(1), BoardModel.cellBounds(5, 5));
		assertTrue(tiles[1].isInRack());
		// A tile on the board can be picked up and moved again.
		drag(BoardModel.cellBounds(5, 5), BoardModel.cellBounds(6, 5));
		assertTrue(tiles[0].isAtCell(6, 5));
		click(button(1));
		assertTrue(tiles[0].isInRack());
		assertFalse(button(1).isEnabled());
		// Recalled A takes the free slot 1, behind B in slot 0.
		assertEquals("BACDEFG", controller.server.rackOrder);
	}

	@Test
	void shuffleGivesEachTileItsOwnSlot()
	{
		Tile tiles[] = deal("ABCDEFG");
		click(button(0));
		// Each slot sets its own bit, so the sum is 127 only if slots 0 to 6 are all distinct.
		assertEquals(127, java.util.Arrays.stream(tiles).mapToInt(t -> 1 << t.getSlot()).sum());
	}

	@Test
	void typingLaysTilesAndBlanks()
	{
		Tile tiles[] = deal("AB?CDEF");
		mouse(MouseEvent.MOUSE_PRESSED, BoardModel.cellBounds(2, 2));
		// b lays B at (2, 2), z has no Z tile and uses the blank at (3, 2), and q finds neither a
		// Q nor a free blank, so nothing more is laid.
		type("bzq");
		assertTrue(tiles[1].isAtCell(2, 2));
		assertTrue(tiles[2].isAtCell(3, 2));
		assertEquals('Z', tiles[2].getBlankLetter());
		assertEquals(2, java.util.Arrays.stream(tiles).filter(Tile::isOnBoard).count());
	}

	@Test
	void playChecksTheLaidTiles()
	{
		deal("AB?CDEF");
		click(button(2));
		drag(TileRack.slotBounds(0), BoardModel.cellBounds(1, 1));
		drag(TileRack.slotBounds(1), BoardModel.cellBounds(2, 2));
		click(button(2));
		drag(BoardModel.cellBounds(2, 2), BoardModel.cellBounds(2, 1));
		drag(TileRack.slotBounds(2), BoardModel.cellBounds(3, 1));
		click(button(2));
		// Three plays leave three messages, and only the second is an error.
		assertEquals(java.util.List.of(false, true, false), game.messages.errors);
		// The message panel is still child 0, so no dialog was put in front of it.
		assertEquals(game.messages, game.getComponent(0));
	}

	@Test
	void choiceDialogPlaysTheWordOrCancels()
	{
		Tile tiles[] = deal("ABCDEFG");
		drag(TileRack.slotBounds(1), BoardModel.cellBounds(1, 1));
		drag(TileRack.slotBounds(3), BoardModel.cellBounds(1, 2));
		click(button(2));
		ChoiceDialog dialog = (ChoiceDialog) game.getComponent(0);
		// The dialog's child 1 closes it and leaves the tiles where they lie.
		click(dialog.getComponent(1));
		assertNull(dialog.getParent());
		assertTrue(tiles[1].isOnBoard());
		click(button(2));
		// The component at (20, 110) of the new dialog confirms the play.
		click(game.getComponent(0).getComponentAt(20, 110));
		assertEquals('B', controller.board.getLetter(1, 1));
		assertEquals('D', controller.board.getLetter(1, 2));
		Tile now[] = rack.sortedTiles();
		assertEquals(7, now.length);
		// The five unplayed letters keep the front slots, and a new tile fills slot 6.
		assertEquals("ACEFG", "" + now[0].getLetter() + now[1].getLetter() + now[2].getLetter() + now[3].getLetter() + now[4].getLetter());
		assertEquals(6, now[6].getSlot());
		drag(TileRack.slotBounds(0), BoardModel.cellBounds(1, 1));
		// Cell (1, 1) now holds a committed letter, so the tile returns to the rack.
		assertTrue(now[0].isInRack());
	}

	@Test
	void gameOverClearsTheRackAndTellsSo()
	{
		deal("AB");
		// Emptying the bag means the play cannot refill the rack.
		controller.server.bag.clear();
		drag(TileRack.slotBounds(0), BoardModel.cellBounds(4, 4));
		drag(TileRack.slotBounds(1), BoardModel.cellBounds(5, 4));
		click(button(2));
		click(game.getComponent(0).getComponentAt(20, 110));
		MessageDialog dialog = (MessageDialog) game.getComponent(0);
		assertFalse(button(2).isEnabled());
		assertFalse(rack.anyActive());
		click(dialog.getComponent(0));
		assertNull(dialog.getParent());
	}

	@Test
	void messageDialogsOfEachTypeOpenAndClose()
	{
		// Types 0 to 3 are each shown, painted and closed.
		for (int type = 0; type < 4; type++)
		{
			MessageDialog dialog = new MessageDialog(game, type);
			game.showDialog(dialog);
			// Painting into an offscreen image checks that each type paints.
			dialog.paint(new BufferedImage(300, 150, BufferedImage.TYPE_INT_RGB).getGraphics());
			click(dialog.getComponent(0));
			assertNull(dialog.getParent());
		}
	}

	@Test
	void messagePanelFollowsNewLinesAndPages()
	{
		MessagePanel messages = game.messages;
		for (int i = 0; i < 100; i++)
			messages.showInfo("line " + i);
		assertEquals(100 - 36, messages.bar.getValue());
		// A press near the top pages back by 36 lines to 28, and a press near the bottom pages
		// forward to 64.
		MouseEvent above = new MouseEvent(messages, MouseEvent.MOUSE_PRESSED, 0, 0, 220, 10, 1, false);
		messages.dispatchEvent(above);
		assertEquals(100 - 72, messages.bar.getValue());
		messages.dispatchEvent(new MouseEvent(messages, MouseEvent.MOUSE_PRESSED, 0, 0, 220, 580, 1, false));
		assertEquals(100 - 36, messages.bar.getValue());
		messages.showInfo("line 100");
		// At the end, each new line moves the view one line on.
		assertEquals(101 - 36, messages.bar.getValue());
		ScrollBar across = new ScrollBar(messages, 0, 0, 200, 10, 0, true);
		across.setRange(50, 100);
		across.scroll(10);
		assertTrue(across.isAtEnd());
		// With 50 of 100 visible, scrolling 10 stops at 50, the end.
		assertEquals(50, across.getValue());
	}
}
