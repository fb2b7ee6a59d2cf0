/*
 * Implements a scroll bar that its parent panel draws by calling paint, and that takes mouse input
 * by registering as the parent's listener. Thumb position and length are pixels along the track:
 * its height when vertical, its width when horizontal. setRange sizes the thumb from the visible
 * and max counts. Presses page or start a drag, drags move the thumb, and getValue maps the offset
 * back to a content position. When thumbSize is 0 or fills the track, input is ignored and only
 * the background is drawn.
 */
import com.playray.client.SPanel;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class ScrollBar implements MouseListener, MouseMotionListener
{
	public ScrollBar(SPanel aParent, int aX, int aY, int aW, int aH, int aMode)
	{
		this(aParent, aX, aY, aW, aH, aMode, false);
	}

	public ScrollBar(SPanel aParent, int aX, int aY, int aW, int aH, int aMode, boolean aHorizontal)
	{
		parent = aParent;
		x = aX;
		y = aY;
		w = aW;
		h = aH;
		mode = aMode;
		horizontal = aHorizontal;
		thumbSize = 0;
		dragMouseStart = -1;
		parent.addMouseListener(this);
		parent.addMouseMotionListener(this);
		// Config.counter, bumped here in debug mode, is tested by the methods below. When it is
		// zero, a handled branch returns; otherwise execution falls through to the next test.
		if (DialogBase.debugMode != 0)
		{
			Config.counter++;
		}
	}

	public void mouseEntered(MouseEvent e)
	{
	}

	public void mouseExited(MouseEvent e)
	{
	}

	public void mouseClicked(MouseEvent e) 
	{
	}

	public void mouseMoved(MouseEvent e)
	{
	}

	public void mousePressed(MouseEvent e)
	{
		int L = (horizontal ? w : h);
		// Presses only act when the thumb is shorter than the track.
		if (thumbSize > 0 && thumbSize < L)
		{
			int mouseX = e.getX();
			int mouseY = e.getY();
			if (!horizontal)
			{
				if (mouseX < x || mouseX >= x + w)
					return;
				// A press on the thumb saves its offset and the mouse y as the base for
				// mouseDragged.
				if (mouseY >= y + thumbOffset && mouseY < y + thumbOffset + thumbSize)
				{
					dragStart = thumbOffset;
					dragMouseStart = mouseY;
					if (Config.counter == 0)
						return;
				}
				// A press above the thumb pages back one thumb length, clamped at 0.
				if (mouseY >= y && mouseY < y + thumbOffset)
				{
					thumbOffset = thumbOffset - thumbSize;
					if (thumbOffset < 0)
						thumbOffset = 0;
					parent.repaint();
					if (Config.counter == 0)
						return;
				}
				// A press below the thumb pages forward. For example, with h 100, thumb 40 and
				// offset 50, the offset becomes 90 and is clamped to 60.
				if (mouseY < y + thumbOffset + thumbSize || mouseY >= y + h)
					return;
				thumbOffset = thumbOffset + thumbSize;
				if (thumbOffset > h - thumbSize)
					thumbOffset = h - thumbSize;
				parent.repaint();
				if (Config.counter == 0)
					return;
			}
			// The horizontal case repeats the same three regions along x.
			if (mouseY >= y && mouseY < y + h)
			{
				if (mouseX >= x + thumbOffset && mouseX < x + thumbOffset + thumbSize)
				{
					dragStart = thumbOffset;
					dragMouseStart = mouseX;
					if (Config.counter == 0)
						return;
				}
				if (mouseX >= x && mouseX < x + thumbOffset)
				{
					thumbOffset = thumbOffset - thumbSize;
					if (thumbOffset < 0)
						thumbOffset = 0;
					parent.repaint();
					if (Config.counter == 0)
						return;
				}
				if (mouseX >= x + thumbOffset + thumbSize && mouseX < x + w)
				{
					thumbOffset = thumbOffset + thumbSize;
					if (thumbOffset > w - thumbSize)
						thumbOffset = w - thumbSize;
					parent.repaint();
				}
			}
		}
	}

	public void mouseDragged(MouseEvent e)
	{
		// The new offset is the saved offset plus the mouse travel, clamped to 0 through L minus
		// thumbSize. For example, start 20, press at 100 and drag to 130 gives 50.
		if (dragMouseStart >= 0)
		{
			int ofs;
			clamp:
			{
				if (!horizontal)
				{
					ofs = dragStart + (e.getY() - dragMouseStart);
					clampY:
					{
						if (ofs < 0)
						{
							ofs = 0;
							if (Config.counter == 0)
								break clampY;
						}
						if (ofs > h - thumbSize)
						{
							ofs = h - thumbSize;
						}
					}
					if (Config.counter == 0)
						break clamp;
				}
				ofs = dragStart + (e.getX() - dragMouseStart);
				if (ofs < 0)
				{
					ofs = 0;
					if (Config.counter == 0)
						break clamp;
				}
				if (ofs > w - thumbSize)
				{
					ofs = w - thumbSize;
				}
			}
			// A repaint is requested only when the thumb actually moved.
			if (ofs != thumbOffset)
			{
				thumbOffset = ofs;
				parent.repaint();
			}
		}
	}

	public void mouseReleased(MouseEvent e)
	{
		if (dragMouseStart >= 0)
			dragMouseStart = -1;
	}

	public void paint(Graphics2D g)
	{
		int L = (horizontal ? w : h);
		// The background colors are translucent, with alpha 64 or 32, marking an inactive bar.
		if (thumbSize == 0 || thumbSize >= L)
		{
			g.setColor(backgroundColors[mode]);
			g.fillRoundRect(x, y, w, h, 12, 12);
			if (Config.counter == 0)
				return;
		}
		g.setColor(trackColors[mode]);
		g.fillRoundRect(x, y, w, h, 12, 12);
		g.setColor(thumbColors[mode]);
		if (!horizontal)
		{
			g.fillRoundRect(x, y + thumbOffset, w, thumbSize, 12, 12);
			if (Config.counter == 0)
				return;
		}
		g.fillRoundRect(x + thumbOffset, y, thumbSize, h, 12, 12);
	}

	public void setRange(int aVisible, int aMax)
	{
		// The range is recomputed only when it changes, and a change always resets the thumb to
		// the start.
		if (aVisible != visible || aMax != max)
		{
			visible = aVisible;
			max = aMax;
			int L = (horizontal ? w : h);
			// All content fits, so the thumb fills the track and the bar becomes inactive.
			if (visible >= max)
			{
				thumbSize = L;
				if (Config.counter == 0)
				{
					thumbOffset = 0;
					return;
				}
			}
			// The thumb length is proportional to the visible share and at least 10. For example,
			// L 200, visible 50 and max 400 give 25.
			double ratio = 1.0 * visible / max;
			thumbSize = (int)(L * ratio + 0.5);
			if (thumbSize < 10)
				thumbSize = 10;
			thumbOffset = 0;
		}
	}

	public int getValue()
	{
		int L = (horizontal ? w : h);
		if (thumbSize > 0 && thumbSize < L)
		{
			// The offset maps linearly onto 0 through max minus visible. For example, L 200 and
			// thumb 25 give a track of 175, so offset 175 returns 350.
			int track = L - thumbSize;
			double ratio = 1.0 * thumbOffset / track;
			return (int)((max - visible) * ratio + 0.5);
		}
		return 0;
	}

	public void scroll(int amount)
	{
		int L = (horizontal ? w : h);
		// Each unit moves a quarter thumb length. With thumbSize 40 and amount 3 the thumb moves
		// 30 pixels, and a negative amount moves toward the start.
		thumbOffset = thumbOffset + amount * thumbSize / 4;
		if (thumbOffset < 0)
			thumbOffset = 0;
		if (thumbOffset > L - thumbSize)
			thumbOffset = L - thumbSize;
		parent.repaint();
	}

	public boolean isAtStart()
	{
		int L = (horizontal ? w : h);
		// An inactive bar counts as being at both the start and the end.
		return (thumbSize == 0 || thumbSize >= L || thumbOffset <= 0);
	}

	public boolean isAtEnd()
	{
		int L = (horizontal ? w : h);
		return (thumbSize == 0 || thumbSize >= L || thumbOffset >= L - thumbSize);
	}

	public void moveToEnd()
	{
		int L = (horizontal ? w : h);
		if (thumbSize > 0 && thumbSize < L)
		{
			// No repaint is requested here, so the caller must repaint.
			thumbOffset = L - thumbSize;
		}
	}

	private SPanel parent;
	private int x, y, w, h;
	private int mode;
	private boolean horizontal;
	/**
	 * These are content counts from setRange, not pixels.
	 */
	private int visible, max;
	private int thumbOffset, thumbSize;
	// dragMouseStart is -1 while no drag is in progress
	private int dragStart, dragMouseStart;

	/**
	 * Each table is indexed by mode and has two entries, so mode must be 0 or 1.
	 */
	private static final Color backgroundColors[] = {
		new Color(73, 13, 1, 64), new Color(0, 0, 160, 32)
	};

	private static final Color trackColors[] = {
		new Color(73, 13, 1), new Color(176, 176, 255)
	};
	private static final Color thumbColors[] = {
		new Color(235, 90, 2), new Color(16, 16, 255)
	};
}
