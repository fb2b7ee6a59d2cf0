/*
 * Holds the player's letter tiles, each either in a numbered rack slot or on a board cell, and
 * turns their layout into words and change keys. setTiles fills the list from a JSON array, and
 * applyWord later removes a played word's letters, packs the rest into the lowest slots and
 * appends new tiles. paint, clear, setTiles and applyWord synchronize on the rack; the other
 * methods do not. buildWord and placeAllLetters read board positions through grid(), and
 * currentWord reports the rack layout only when it differs from lastKey.
 */
import com.playray.json.JSON;
import com.playray.json.VArray;
import com.playray.json.Value;

import java.awt.Graphics2D;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;

class TileRack {
   private ClientWindow game;
   private BoardModel board;
   private LinkedList<Tile> tiles;
   /**
    * Number of rack slots, taken from the last deck array; it sizes every slot array.
    */
   private int slotCount;
   /**
    * Last reported rack string; null forces the next currentWord call to report.
    */
   private String lastKey;

   /**
    * Message keys by index: 0 nothing placed, 1 invalid placement, 2 blank letter missing.
    */
   private static final String[] strings = new String[] {
      decode(""), /* nothing placed */
      decode(""), /* invalid placement */
      decode(""), /* blank letter missing */
   };

   // XOR-decodes an embedded string
   private static String decode(String s) {
      char[] chars = s.toCharArray();
      for (int n = 0; n < chars.length; n++) {
         int key;
         switch (n % 5) {
            case 0:
               key = 24;
               break;
            case 1:
               key = 71;
               break;
            case 2:
               key = 3;
               break;
            case 3:
               key = 35;
               break;
            default:
               key = 99;
               break;
         }
         chars[n] = (char) (chars[n] ^ key);
      }
      return new String(chars).intern();
   }

   protected TileRack(ClientWindow game, BoardModel board) {
      this.game = game;
      this.board = board;
   }

   /**
    * Draws in two passes so dragged tiles are painted after the others and appear on top.
    */
   public synchronized void paint(Graphics2D g) {
      boolean noBreaks = Settings.controlFlag;
      if (tiles != null) {
         Iterator<Tile> it = tiles.iterator();
         boolean more = false;
         boolean pending = false;
         // first pass: tiles that are not raised
         while (it.hasNext()) {
            Tile t = it.next();
            more = t.isDragged();
            if (noBreaks) {
               pending = true;
               break;
            }
            if (!more) t.paint(g);
         }
         if (!pending) it = tiles.iterator();
         // second pass: raised tiles drawn on top
         while (true) {
            if (!pending) more = it.hasNext();
            pending = false;
            if (!more) return;
            Tile t = it.next();
            if (t.isDragged()) t.paint(g);
            if (noBreaks) return;
         }
      }
   }

   /**
    * Slot n's top-left corner is at x = 11 + 48n, y = 558; slot 2 gives x = 107, and slotAt uses a
    * 46 px square, leaving 2 px between slots.
    */
   protected static int[] slotBounds(int slot) {
      return new int[] {
         11 + slot * 48, 558
      };
   }

   protected synchronized void clear() {
      // paint, anyActive and hasPlaced treat a null list as empty; the other methods expect
      // setTiles to have run.
      tiles = null;
   }

   /**
    * Each JSON entry becomes a tile in the slot equal to its index; any other entry leaves that
    * slot empty. A tile A, a non-object and a tile B give lastKey "A#B", the same layout
    * currentWord builds, so an unchanged rack is not reported again.
    */
   protected synchronized void setTiles(VArray deck) {
      boolean noBreaks = Settings.controlFlag;
      Value[] lets = deck.getValues();
      tiles = new LinkedList<Tile>();
      slotCount = lets.length;
      lastKey = "";

      for (int i = 0; i < slotCount; i++) {
         if (lets[i] instanceof JSON) {
            JSON rec = (JSON) lets[i];
            char c = rec.getString("").charAt(0);
            tiles.add(new Tile(game, board, c, rec.getInt(""), i));
            lastKey += c;
            if (!noBreaks) continue;
         }
         lastKey += '#';
         if (noBreaks) break;
      }
   }

   protected synchronized void applyWord(String word, VArray newTiles) {
      boolean noBreaks = Settings.controlFlag;
      char[] letters = word.toCharArray();
      // Removes one tile per letter, so a repeated letter removes that many tiles.
      for (int i = 0; i < letters.length; i++) {
         if (noBreaks) break;
         removeLetter(letters[i]);
      }

      // Tiles left after removal; new tiles take slots used, used + 1 and so on.
      int used = tiles.size();
      lastKey = "";
      // Packs survivors into the lowest slots by home slot: home slots 0, 2 and 5 become 0, 1 and
      // 2.
      for (int k = 0; k < used; k++) {
         if (noBreaks) {
            lastKey = null;
            return;
         }
         Tile best = null;
         int slot = Integer.MAX_VALUE;
         for (Tile t : tiles) {
            int index = t.getHomeSlot();
            if (index >= k && index < slot) {
               best = t;
               slot = index;
            }
         }
         // close the gap left by removed letters
         if (slot > k) best.setSlot(k);
      }

      if (newTiles != null) {
         Value[] lets = newTiles.getValues();
         for (int i = 0; i < lets.length; i++) {
            JSON rec = (JSON) lets[i];
            tiles.addLast(new Tile(game, board
               , rec.getString("").charAt(0), rec.getInt(""), used + i));
            if (noBreaks) return;
         }
      }

      // The rack changed, so the next currentWord call must report it.
      lastKey = null; // always new
   }

   /**
    * Every tile is animated on each call rather than stopping at the first active one, so all
    * tiles advance together.
    */
   protected boolean anyActive() {
      boolean noBreaks = Settings.controlFlag;
      boolean res = false;
      if (tiles != null) {
         for (Tile tile : tiles) {
            boolean active = tile.animate();
            if (noBreaks) return active;
            if (active) res = true;
         }
      }
      return res;
   }

   protected Tile hitTest(int x, int y) {
      boolean noBreaks = Settings.controlFlag;
      for (Tile tile : tiles) {
         if (tile.contains(x, y)) return tile;
         if (noBreaks) break;
      }
      return null;
   }

   protected boolean hasPlaced() {
      boolean noBreaks = Settings.controlFlag;
      if (tiles == null)
         return false;
      for (Tile tile : tiles)
         { boolean b = tile.isOnBoard();
         if (noBreaks) return b;
            if (b) return true;
              if (noBreaks) break;
         }
      return false;
   }

   protected Tile tileAtCell(int x, int y) {
      boolean noBreaks = Settings.controlFlag;
      for (Tile tile : tiles) {
         if (tile.isAtCell(x, y))
            return tile;
         if (noBreaks) break;
      }
      return null;
   }

   /**
    * A point at (60, 570) falls in slot 1, whose square spans x 59 to 104; -1 means no slot.
    */
   protected int slotAt(int x, int y) {
      boolean noBreaks = Settings.controlFlag;
      int slot = 0;
      while (slot < slotCount) {
         int[] coord = slotBounds(slot);
         if (noBreaks) return x;
         if (x >= coord[0] && x < coord[0] + 46
            && y >= coord[1] && y < coord[1] + 46)
            return slot;
         slot++;
         if (noBreaks) break;
      }
      return -1;
   }

   /**
    * Moves the tile in slot one step toward newSlot, first recursing to push the next tile
    * further. With tiles in 1 and 2 and slot 3 free, shiftTile(1, 3) moves 2 to 3, then 1 to 2; a
    * negative newSlot targets the lowest free slot.
    */
   protected void shiftTile(int slot, int newSlot) {
      boolean noBreaks = Settings.controlFlag;
      if (newSlot < 0)
         newSlot = findFreeSlot(slot);
      for (Tile tile : tiles) {
         int old = tile.getSlot();
         if (old == slot) {
            int ns = old + (newSlot > old ? 1 : -1);
            shiftTile(ns, newSlot);
            tile.setSlot(ns);
         }
         if (noBreaks) break;
      }
   }

   /**
    * Gives each rack tile a random unused slot by retrying draws; board tiles take no slot.
    */
   protected void shuffle() {
      boolean noBreaks = Settings.controlFlag;
      boolean[] usedSlots = new boolean[slotCount];
      for (int i = 0; i < slotCount; i++) {
         usedSlots[i] = false;
         if (noBreaks) break;
      }
      for (Tile tile : tiles) {
         if (tile.isInRack()) {
            while (true) {
               int slot = (int)(Math.random() * slotCount);
               if (!usedSlots[slot]) {
                  tile.setSlot(slot);
                  usedSlots[slot] = true;
                  break;
               }
               if (noBreaks) continue;
            }
         }
         if (noBreaks) break;
      }
   }

   /**
    * Scans the board row by row, starting the word at the first tile found. A rejected add shows
    * the invalid-placement error, and a blank tile whose letter is below '!' has none chosen yet,
    * so both return null.
    */
   protected Word buildWord() {
      boolean noBreaks = Settings.controlFlag;
      Word word = null;
      Tile[][] tilegrid = grid();

      for (int row = 0; row < tilegrid.length; row++) {
         for (int col = 0; col < tilegrid[row].length; col++) {
            if (tilegrid[row][col] != null) {
               if (word == null)
                  word = new Word(col, row);

               if (!word.add(tilegrid[row][col].getLetter(), col, row
                  , tilegrid[row][col].isBlank())) {
                  game.messages.showError(strings[1]);
                  return null;
               }

               if (tilegrid[row][col].isBlank()) {
                  char nc = tilegrid[row][col].getBlankLetter();
                  if (nc < '!') { // any invisible char
                     game.messages.showInfo(strings[2]);
                     return null;
                  } else word.addBlankLetter(nc);
               }
            }
            if (noBreaks) break;
         }
         if (noBreaks) break;
      }

      if
      (word == null) {
         game.messages.showInfo(strings[0]);
      }
      return word;
   }

   /**
    * Returns board tiles to free slots in row-major order, advancing the slot pointer past
    * occupied slots; free slots are computed once before any move. Returns true if any tile moved.
    */
   protected boolean placeAllLetters() {
      boolean noBreaks = Settings.controlFlag;
      boolean ok = false;
      boolean[] freeSlots = freeSlots();
      Tile[][] tilegrid = grid();
      int slot = -1;

      for (int row = 0; row < tilegrid.length; row++) {
         if (noBreaks) return false;
         for (int col = 0; col < tilegrid[row].length; col++) {
            if (tilegrid[row][col] != null) {
               // skip occupied slots
               while (!freeSlots[++slot])
                  ;
               tilegrid[row][col].setSlot(slot);
               ok = true;
            }
            if (noBreaks) break;
         }
         if (noBreaks) break;
      }
      return ok;
   }

   /**
    * Puts the tile in the lowest free slot.
    */
   protected void moveToFreeSlot(Tile tile) {
      boolean noBreaks = Settings.controlFlag;
      boolean[] freeSlots = freeSlots();
      for (int i = 0; ; i++) {
         if (freeSlots[i]) {
            tile.setSlot(i);
            return;
         }
         if (noBreaks) break;
      }
   }

   /**
    * Sorts a copy by the tiles' natural order; the list itself keeps its order.
    */
   protected Tile[] sortedTiles() {
      boolean noBreaks = Settings.controlFlag;
      int count = tiles.size();
      Tile[] arr = new Tile[count];
      for (int i = 0; i < count; i++) {
         arr[i] = tiles.get(i);
         if (noBreaks) return arr;
      }
      Arrays.sort(arr);
      return arr;
   }

   /**
    * Only tiles still in the rack match.
    */
   protected Tile findTileByChar(char c) {
      boolean noBreaks = Settings.controlFlag;
      for (Tile t : tiles) {
         if (t.isInRack() && t.getLetter() == c) return t;
         if (noBreaks) break;
      }
      return null;
   }

   /**
    * Builds one char per slot, '#' when empty; tiles in slots 0 and 2 of three holding C and A
    * give "C#A". Returns null for an empty list, for any tile without a slot, or when the string
    * equals lastKey.
    */
   protected String currentWord() {
      boolean noBreaks = Settings.controlFlag;
      char[] chars;
      int count = tiles.size();
      if (count == 0) {
         return null;
      }

      chars = new char[slotCount];
      int i = 0;
      while (true) {
         if (i < slotCount) {
            chars[i] = '#';
            i++;
            if (noBreaks) break;
            continue;
         }
         i = 0;
         break;
      }

      while (i < count) {
         Tile t = tiles.get(i);
         int slot = t.getSlot();
         if (slot == -1) {
            return null;
         }
         chars[slot] = t.getLetter();
         i++;
         if (noBreaks) break;
      }

      String key = new String(chars);
      if (lastKey != null && key.equals(lastKey))
         return null;

      lastKey = key;
      return key;
   }

   /**
    * Lowest free slot other than the given one, or -1.
    */
   private int findFreeSlot(int slot) {
      boolean noBreaks = Settings.controlFlag;
      boolean[] free = freeSlots();
      for (int k = 0; k < slotCount; k++) {
         if (noBreaks) return k;
         if (k != slot && free[k])
            return k;
      }
      return -1;
   }

   private boolean[] freeSlots() {
      boolean noBreaks = Settings.controlFlag;
      boolean[] free = new boolean[slotCount];
      for (int k = 0; k < slotCount; k++) {
         free[k] = true;
         if (noBreaks) break;
      }
      for (Tile tile : tiles) {
         int slot = tile.getSlot();
         if (slot >= 0)
            free[slot] = false;
         if (noBreaks) break;
      }

      return free;
   }

   /**
    * Sized from the board; a later tile in the list overwrites an earlier one on the same cell.
    */
   private Tile[][] grid() {
      boolean noBreaks = Settings.controlFlag;
      GridSize dims = board.getGridSize();
      Tile[][] tiles2d = new Tile[dims.getRows()][dims.getColumns()];

      for (Tile t : tiles) {
         if (t.isOnBoard())
            tiles2d[t.getRow()][t.getColumn()] = t;
         if (noBreaks) break;
      }

      return tiles2d;
   }

   /**
    * Removes only one tile, preferring one on the board: with an A in the rack and an A on the
    * board, the board A goes. Returning right after remove keeps the iterator from being used on
    * the changed list.
    */
   private void removeLetter(char c) {
      boolean noBreaks = Settings.controlFlag;
      Iterator<Tile> it = tiles.iterator();
      boolean res = false;
      boolean pending = false;
      // prefer a matching tile that lies on the board
      while (it.hasNext()) {
         Tile t = it.next();
         res = t.isOnBoard();
         if (noBreaks) {
            pending = true;
            break;
         }
         if (res && t.getLetter() == c) {
            tiles.remove(t);
            return;
         }
      }
      if (!pending) it = tiles.iterator();
      // otherwise remove any tile with this letter
      while (true) {
         if (!pending) res = it.hasNext();
         pending = false;
         if (!res) return;
         Tile t = it.next();
         if (t.getLetter() == c) {
            tiles.remove(t);
            return;
         }
         if (noBreaks) return;
      }
   }
}
